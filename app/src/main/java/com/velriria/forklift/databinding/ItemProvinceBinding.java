/*
 * Binds the item_province layout: a LinearLayout root containing an inner LinearLayout and two
 * TextViews, one for a letter and one for the province name. inflate builds the tree and hands its
 * root to bind, which resolves all three children by id and fails with an exception naming the
 * first one it cannot find.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ItemProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by id, so it is a different view from rootView although both are
   * LinearLayouts; getRoot returns the outer one, not this.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvProvinceName;

  private ItemProvinceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextView tvAlpha, @NonNull TextView tvProvinceName) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvAlpha = tvAlpha;
    this.tvProvinceName = tvProvinceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProvinceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Lookups run ll_main, tv_alpha, tv_province_name; if ll_main and tv_alpha are both missing,
      // the message names ll_main only.
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_province_name;
      TextView tvProvinceName = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceName == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a LinearLayout for the
      // cast to hold.
      return new ItemProvinceBinding((LinearLayout) rootView, llMain, tvAlpha, tvProvinceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
