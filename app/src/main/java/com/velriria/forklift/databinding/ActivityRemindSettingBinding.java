package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityRemindSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout flReport;

  @NonNull
  public final Switch followRemind;

  @NonNull
  public final Switch noRemind;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. bind accepts any
   * view class under view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivityRemindSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout flReport, @NonNull Switch followRemind, @NonNull Switch noRemind,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.back = back;
    this.flReport = flReport;
    this.followRemind = followRemind;
    this.noRemind = noRemind;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root. attachToParent true then adds it by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_remind_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_report;
      RelativeLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      id = R.id.follow_remind;
      // Switch here is android.widget.Switch. A view with id follow_remind of another class throws
      // ClassCastException at this assignment instead of breaking out.
      Switch followRemind = ViewBindings.findChildViewById(rootView, id);
      if (followRemind == null) {
        break missingId;
      }

      id = R.id.no_remind;
      Switch noRemind = ViewBindings.findChildViewById(rootView, id);
      if (noRemind == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ActivityRemindSettingBinding((LinearLayout) rootView, back, flReport, followRemind,
          noRemind, viewStatusBar);
    }
    // id holds the first id not found. With back present but fl_report absent, the message ends
    // with com.velriria.forklift:id/fl_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
