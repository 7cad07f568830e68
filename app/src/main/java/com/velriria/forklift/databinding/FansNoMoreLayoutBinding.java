/*
 * View binding for the fans_no_more_layout footer, whose root is a LinearLayout. Both inflate
 * forms build the view and hand it to bind, which only checks and casts the root.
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

/**
 * Binding for fans_no_more_layout, the "no more" list footer; it has no looked-up child.
 */
public final class FansNoMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FansNoMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from parent; attaching, when asked, happens
    // by hand below.
    View root = inflater.inflate(R.layout.fans_no_more_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansNoMoreLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new FansNoMoreLayoutBinding((LinearLayout) rootView);
  }
}
