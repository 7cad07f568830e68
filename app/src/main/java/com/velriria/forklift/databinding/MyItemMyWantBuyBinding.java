/*
 * Binds the my_item_my_want_buy layout, a RelativeLayout root with one ImageView and four
 * TextViews, exposed as public final fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up the five children by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class MyItemMyWantBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myWantBuyAddress;

  @NonNull
  public final TextView myWantBuyDatetime;

  @NonNull
  public final ImageView myWantBuyImage;

  @NonNull
  public final TextView myWantBuyManager;

  @NonNull
  public final TextView myWantBuyTitle;

  private MyItemMyWantBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myWantBuyAddress, @NonNull TextView myWantBuyDatetime,
      @NonNull ImageView myWantBuyImage, @NonNull TextView myWantBuyManager,
      @NonNull TextView myWantBuyTitle) {
    this.rootView = rootView;
    this.myWantBuyAddress = myWantBuyAddress;
    this.myWantBuyDatetime = myWantBuyDatetime;
    this.myWantBuyImage = myWantBuyImage;
    this.myWantBuyManager = myWantBuyManager;
    this.myWantBuyTitle = myWantBuyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemMyWantBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemMyWantBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_item_my_want_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemMyWantBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id before its lookup and breaks out on null, so id is left on the missing
    // view. For instance, a layout lacking myWantBuy_manager fails after address, datetime and
    // image were found, and title is never looked up.
    missingId: {
      id = R.id.myWantBuy_address;
      TextView myWantBuyAddress = ViewBindings.findChildViewById(rootView, id);
      if (myWantBuyAddress == null) {
        break missingId;
      }

      id = R.id.myWantBuy_datetime;
      TextView myWantBuyDatetime = ViewBindings.findChildViewById(rootView, id);
      if (myWantBuyDatetime == null) {
        break missingId;
      }

      id = R.id.myWantBuy_image;
      ImageView myWantBuyImage = ViewBindings.findChildViewById(rootView, id);
      if (myWantBuyImage == null) {
        break missingId;
      }

      id = R.id.myWantBuy_manager;
      TextView myWantBuyManager = ViewBindings.findChildViewById(rootView, id);
      if (myWantBuyManager == null) {
        break missingId;
      }

      id = R.id.myWantBuy_title;
      TextView myWantBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (myWantBuyTitle == null) {
        break missingId;
      }

      // Only reached when all five views exist. The root must be a RelativeLayout or this cast
      // throws.
      return new MyItemMyWantBuyBinding((RelativeLayout) rootView, myWantBuyAddress,
          myWantBuyDatetime, myWantBuyImage, myWantBuyManager, myWantBuyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
