/*
 * Binds the my_item_follow_and_fans layout: six followAndFans views, a letter label, and the
 * LinearLayout root, which is also exposed as mDetail. Both inflate methods lead into bind, which
 * looks up seven children by ID in a fixed order, casts the root once for mDetail, and throws with
 * the first absent ID. The V2 binding looks up the same six followAndFans IDs but expects a
 * RelativeLayout root and no tv_letter, so neither binding can bind the other's layout.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class MyItemFollowAndFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followAndFansAddFollow;

  @NonNull
  public final ImageView followAndFansAvatar;

  @NonNull
  public final TextView followAndFansNickName;

  @NonNull
  public final ImageView followAndFansNotification;

  @NonNull
  public final TextView followAndFansOnSaleNum;

  @NonNull
  public final TextView followAndFansSoldNum;

  /**
   * Same object as rootView, so a change made through mDetail also shows through getRoot().
   */
  @NonNull
  public final LinearLayout mDetail;

  /**
   * Present only in this layout; a layout without tv_letter fails in bind with that ID named.
   */
  @NonNull
  public final TextView tvLetter;

  private MyItemFollowAndFansBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followAndFansAddFollow, @NonNull ImageView followAndFansAvatar,
      @NonNull TextView followAndFansNickName, @NonNull ImageView followAndFansNotification,
      @NonNull TextView followAndFansOnSaleNum, @NonNull TextView followAndFansSoldNum,
      @NonNull LinearLayout mDetail, @NonNull TextView tvLetter) {
    // Stores references only; bind guarantees that all eight arguments are non-null.
    this.rootView = rootView;
    this.followAndFansAddFollow = followAndFansAddFollow;
    this.followAndFansAvatar = followAndFansAvatar;
    this.followAndFansNickName = followAndFansNickName;
    this.followAndFansNotification = followAndFansNotification;
    this.followAndFansOnSaleNum = followAndFansOnSaleNum;
    this.followAndFansSoldNum = followAndFansSoldNum;
    this.mDetail = mDetail;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemFollowAndFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemFollowAndFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view for bind; the parent only supplies
    // LayoutParams, and attaching happens through the addView below.
    View root = inflater.inflate(R.layout.my_item_follow_and_fans, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-ID exception from bind comes after the root has already been attached.
    return bind(root);
  }

  @NonNull
  public static MyItemFollowAndFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching, so the break reports the first missing ID
    // in order, from followAndFans_addFollow through tv_letter.
    missingId: {
      id = R.id.followAndFans_addFollow;
      // The local's type sets the cast inside findChildViewById, so a view with this ID but an
      // unrelated class throws ClassCastException, not the missing-ID error.
      TextView followAndFansAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansAddFollow == null) {
        break missingId;
      }

      id = R.id.followAndFans_avatar;
      ImageView followAndFansAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansAvatar == null) {
        break missingId;
      }

      id = R.id.followAndFans_nickName;
      TextView followAndFansNickName = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansNickName == null) {
        break missingId;
      }

      id = R.id.followAndFans_notification;
      ImageView followAndFansNotification = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansNotification == null) {
        break missingId;
      }

      id = R.id.followAndFans_onSaleNum;
      TextView followAndFansOnSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansOnSaleNum == null) {
        break missingId;
      }

      id = R.id.followAndFans_soldNum;
      TextView followAndFansSoldNum = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansSoldNum == null) {
        break missingId;
      }

      // mDetail is taken from the root between lookups; if the root is not a LinearLayout this
      // cast throws ClassCastException, and tv_letter is never checked.
      LinearLayout mDetail = (LinearLayout) rootView;

      id = R.id.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mDetail, both the same object.
      return new MyItemFollowAndFansBinding((LinearLayout) rootView, followAndFansAddFollow,
          followAndFansAvatar, followAndFansNickName, followAndFansNotification,
          followAndFansOnSaleNum, followAndFansSoldNum, mDetail, tvLetter);
    }
    // id can hold any of the seven lookup IDs; the root cast never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
