/*
 * Binds the popwindow_report layout. It exposes the LinearLayout root through getRoot and a nested
 * LinearLayout, buyList_report, as a public field. Both inflate overloads end in bind, which
 * throws a NullPointerException naming buyList_report when that view is not found.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class PopwindowReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyListReport;

  private PopwindowReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyListReport) {
    this.rootView = rootView;
    this.buyListReport = buyListReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment, when requested, is the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popwindow_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buyList_report;
      LinearLayout buyListReport = ViewBindings.findChildViewById(rootView, id);
      if (buyListReport == null) {
        break missingId;
      }

      // buyList_report is the only lookup, so this is reached whenever it exists. The root must be
      // a LinearLayout or the cast throws.
      return new PopwindowReportBinding((LinearLayout) rootView, buyListReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
