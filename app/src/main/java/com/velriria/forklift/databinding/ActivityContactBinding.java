/*
 * Binds the activity_contact layout, rooted in a RelativeLayout, into a holder with a back button,
 * a ListView, the pull-to-refresh container around it and a toast-style LinearLayout. inflate
 * creates the tree and calls bind, which resolves the four ids one after another and throws a
 * NullPointerException with the name of the first one not found. The finished holder exposes the
 * widgets as final fields and the root through getRoot.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactBack;

  @NonNull
  public final ListView contactList;

  /**
   * Declared with the refresh library's own type, so refresh callbacks can be attached through
   * this field without a cast.
   */
  @NonNull
  public final SmartRefreshLayout contactRefreshLayout;

  @NonNull
  public final LinearLayout followAndFansToast;

  private ActivityContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView contactBack,
      @NonNull ListView contactList, @NonNull SmartRefreshLayout contactRefreshLayout,
      @NonNull LinearLayout followAndFansToast) {
    this.rootView = rootView;
    this.contactBack = contactBack;
    this.contactList = contactList;
    this.contactRefreshLayout = contactRefreshLayout;
    this.followAndFansToast = followAndFansToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this overload is the same as passing a null parent and false, so the returned root
    // has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block turns the four null checks into one exit path leading to the single throw
    // below.
    missingId: {
      id = R.id.contact_back;
      ImageView contactBack = ViewBindings.findChildViewById(rootView, id);
      if (contactBack == null) {
        break missingId;
      }

      id = R.id.contact_list;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_refreshLayout;
      SmartRefreshLayout contactRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactRefreshLayout == null) {
        break missingId;
      }

      // This id reuses the followAndFans_ prefix seen in the follow-and-fans layout, yet it is
      // resolved here against this layout's own tree.
      id = R.id.followAndFans_toast;
      LinearLayout followAndFansToast = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansToast == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the RelativeLayout cast then fails only if
      // the layout's root type changes.
      return new ActivityContactBinding((RelativeLayout) rootView, contactBack, contactList,
          contactRefreshLayout, followAndFansToast);
    }
    // The id is still the one whose lookup failed, so the message names exactly that element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
