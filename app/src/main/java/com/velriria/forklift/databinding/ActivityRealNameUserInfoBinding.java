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

public final class ActivityRealNameUserInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the same view bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityBack;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ActivityRealNameUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityBack, @NonNull TextView activityTitle, @NonNull TextView tvAddress,
      @NonNull TextView tvCategory, @NonNull TextView tvMobile, @NonNull TextView tvRealName,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.activityBack = activityBack;
    this.activityTitle = activityTitle;
    this.tvAddress = tvAddress;
    this.tvCategory = tvCategory;
    this.tvMobile = tvMobile;
    this.tvRealName = tvRealName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. Without a parent, the root's own layout_width and
    // layout_height are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when attachToParent is true, so bind runs on the layout's own root.
    // Passing true here would make the inflater return the parent instead. The manual addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_real_name_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_back;
      ImageView activityBack = ViewBindings.findChildViewById(rootView, id);
      if (activityBack == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_realName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The argument order must match the private
      // constructor, and the cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityRealNameUserInfoBinding((LinearLayout) rootView, activityBack,
          activityTitle, tvAddress, tvCategory, tvMobile, tvRealName, tvTime, tvType);
    }
    // id still holds the first failed lookup. For example, it is R.id.tv_mobile when the first
    // four views exist. getResourceName turns it into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
