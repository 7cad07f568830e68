/*
 * Binds the fragment_follow_and_fans layout with a RelativeLayout root: a SmartRefreshLayout, a
 * ListView, a ZzLetterSideBar, the tvDialog TextView and the followAndFans_toast LinearLayout.
 * Callers inflate through either overload or pass an existing root to bind; bind looks up the five
 * ids in order and returns the holder only when all are present, otherwise it throws naming the
 * first missing one.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public final class FragmentFollowAndFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout followAndFansRefreshLayout;

  @NonNull
  public final LinearLayout followAndFansToast;

  @NonNull
  public final ListView listView;

  /**
   * The found view is cast to ZzLetterSideBar at its assignment in bind, so the layout must
   * declare that class under sidebar.
   */
  @NonNull
  public final ZzLetterSideBar sidebar;

  @NonNull
  public final TextView tvDialog;

  /**
   * Private so only bind can build an instance, and only after its five null checks pass.
   */
  private FragmentFollowAndFansBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout followAndFansRefreshLayout,
      @NonNull LinearLayout followAndFansToast, @NonNull ListView listView,
      @NonNull ZzLetterSideBar sidebar, @NonNull TextView tvDialog) {
    this.rootView = rootView;
    this.followAndFansRefreshLayout = followAndFansRefreshLayout;
    this.followAndFansToast = followAndFansToast;
    this.listView = listView;
    this.sidebar = sidebar;
    this.tvDialog = tvDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowAndFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as it receives addView.
   */
  @NonNull
  public static FragmentFollowAndFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for LayoutParams; attaching is done explicitly next, so bind
    // receives the inflated root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_follow_and_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowAndFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in the order followAndFans_refreshLayout, followAndFans_toast, listView,
    // sidebar, tvDialog; with listView and sidebar both missing, the error names listView because
    // the break happens at the first null.
    missingId: {
      id = R.id.followAndFans_refreshLayout;
      SmartRefreshLayout followAndFansRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansRefreshLayout == null) {
        break missingId;
      }

      id = R.id.followAndFans_toast;
      LinearLayout followAndFansToast = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansToast == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sidebar;
      ZzLetterSideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.tvDialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      return new FragmentFollowAndFansBinding((RelativeLayout) rootView,
          followAndFansRefreshLayout, followAndFansToast, listView, sidebar, tvDialog);
    }
    // Converts the failing id to its resource name for the message; the exception is a
    // NullPointerException, matching the null lookup that triggered it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
