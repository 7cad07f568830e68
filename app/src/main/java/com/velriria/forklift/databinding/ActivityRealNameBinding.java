/*
 * Binds the real-name screen layout, which has two image views, a back icon, a title, a submit
 * control and a description text. inflate builds R.layout.activity_real_name and calls bind;
 * callers with an existing tree call bind directly. bind resolves the six child ids in order. It
 * then builds the binding, or throws naming the first id that is absent, so a returned binding
 * never has an unset field.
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

public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFanmian;

  @NonNull
  public final ImageView ivZhengmian;

  /**
   * The id realName_back also appears in the other real-name layouts. Each bind searches only the
   * tree it is given, so the ids never clash between bindings.
   */
  @NonNull
  public final ImageView realNameBack;

  @NonNull
  public final TextView realNameTitle;

  @NonNull
  public final TextView saveSubmit;

  @NonNull
  public final TextView tvDescribe;

  private ActivityRealNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFanmian,
      @NonNull ImageView ivZhengmian, @NonNull ImageView realNameBack,
      @NonNull TextView realNameTitle, @NonNull TextView saveSubmit,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.ivFanmian = ivFanmian;
    this.ivZhengmian = ivZhengmian;
    this.realNameBack = realNameBack;
    this.realNameTitle = realNameTitle;
    this.saveSubmit = saveSubmit;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attaching happens on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two image views are checked first. If iv_fanmian is missing, the exception names it
      // even when later ids are also absent.
      id = R.id.iv_fanmian;
      ImageView ivFanmian = ViewBindings.findChildViewById(rootView, id);
      if (ivFanmian == null) {
        break missingId;
      }

      id = R.id.iv_zhengmian;
      ImageView ivZhengmian = ViewBindings.findChildViewById(rootView, id);
      if (ivZhengmian == null) {
        break missingId;
      }

      id = R.id.realName_back;
      ImageView realNameBack = ViewBindings.findChildViewById(rootView, id);
      if (realNameBack == null) {
        break missingId;
      }

      id = R.id.realName_title;
      TextView realNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (realNameTitle == null) {
        break missingId;
      }

      id = R.id.save_submit;
      // save_submit must be a TextView or a subclass, since the inferred type makes any other
      // class throw ClassCastException at this assignment.
      TextView saveSubmit = ViewBindings.findChildViewById(rootView, id);
      if (saveSubmit == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new ActivityRealNameBinding((LinearLayout) rootView, ivFanmian, ivZhengmian,
          realNameBack, realNameTitle, saveSubmit, tvDescribe);
    }
    // id holds the last id assigned before the break, which is the one that failed, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
