/*
 * Binds the popup_menu layout, a LinearLayout root holding two TextViews, so callers reach both
 * without their own lookups. The inflate overloads inflate the layout and hand the root to bind.
 * bind returns an instance only when both views are found and otherwise throws a
 * NullPointerException naming the missing ID.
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

public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPersonalPage;

  @NonNull
  public final TextView tvReport;

  private PopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPersonalPage,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvPersonalPage = tvPersonalPage;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, since the parent only informs layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_personal_page is checked first, so if both views are absent the message names it and
    // tv_report is never looked up.
    missingId: {
      id = R.id.tv_personal_page;
      TextView tvPersonalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPage == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new PopupMenuBinding((LinearLayout) rootView, tvPersonalPage, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
