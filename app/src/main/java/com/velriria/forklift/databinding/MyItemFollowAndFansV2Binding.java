/*
 * Binds the my_item_follow_and_fans_v2 layout: six followAndFans views and a RelativeLayout root,
 * which is exposed both as getRoot() and as mDetail. Both inflate methods lead into bind, which
 * looks up the six children in a fixed order and throws, naming the first absent ID, before any
 * instance exists. It has the same field names as the first follow/fans binding but no tvLetter,
 * and its root type differs, so code written for one binding does not compile against the other
 * where those members differ.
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

public final class MyItemFollowAndFansV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Same object as rootView, typed RelativeLayout here, unlike the LinearLayout in the first
   * follow/fans binding.
   */
  @NonNull
  public final RelativeLayout mDetail;

  private MyItemFollowAndFansV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView followAndFansAddFollow, @NonNull ImageView followAndFansAvatar,
      @NonNull TextView followAndFansNickName, @NonNull ImageView followAndFansNotification,
      @NonNull TextView followAndFansOnSaleNum, @NonNull TextView followAndFansSoldNum,
      @NonNull RelativeLayout mDetail) {
    // Only references are kept; bind has already checked the six children.
    this.rootView = rootView;
    this.followAndFansAddFollow = followAndFansAddFollow;
    this.followAndFansAvatar = followAndFansAvatar;
    this.followAndFansNickName = followAndFansNickName;
    this.followAndFansNotification = followAndFansNotification;
    this.followAndFansOnSaleNum = followAndFansOnSaleNum;
    this.followAndFansSoldNum = followAndFansSoldNum;
    this.mDetail = mDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant RelativeLayout return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static MyItemFollowAndFansV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemFollowAndFansV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; a given parent only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.my_item_follow_and_fans_v2, parent, false);
    // A true attachToParent with a null parent fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemFollowAndFansV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so the break leaves the failing ID there for the error
    // message; the order runs from followAndFans_addFollow to followAndFans_soldNum.
    missingId: {
      id = R.id.followAndFans_addFollow;
      // The declared local type fixes the cast, so a matching ID on a view of an unrelated class
      // throws ClassCastException instead of breaking out.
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

      // The root cast comes after all six lookups, so a layout that lacks a child reports that ID
      // before any mismatch in the root type can show.
      RelativeLayout mDetail = (RelativeLayout) rootView;

      // The root goes in twice, as rootView and as mDetail.
      return new MyItemFollowAndFansV2Binding((RelativeLayout) rootView, followAndFansAddFollow,
          followAndFansAvatar, followAndFansNickName, followAndFansNotification,
          followAndFansOnSaleNum, followAndFansSoldNum, mDetail);
    }
    // Only the six lookups can reach this point, so the message always names one of the
    // followAndFans IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
