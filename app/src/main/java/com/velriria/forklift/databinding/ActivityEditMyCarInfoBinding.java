/*
 * Wraps the activity_edit_my_car_info layout, whose root is the only view it binds. bind does no
 * id lookups: it checks for a null root, then stores the same LinearLayout both as the private
 * root and as the public container field.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velriria.forklift.R;

public final class ActivityEditMyCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind assigns the root view to both.
   */
  @NonNull
  public final LinearLayout container;

  private ActivityEditMyCarInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_my_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyCarInfoBinding bind(@NonNull View rootView) {
    // This explicit check replaces the per-id lookups the other bind methods use. A null root
    // throws here, with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. There is no id to look up,
    // so no missing-view message is built.
    LinearLayout container = (LinearLayout) rootView;

    return new ActivityEditMyCarInfoBinding((LinearLayout) rootView, container);
  }
}
