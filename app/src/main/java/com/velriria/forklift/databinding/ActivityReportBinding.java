package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportBack;

  @NonNull
  public final EditText reportContent;

  /**
   * The five reportRadio fields are typed as TextView, so they have no checked state of their own.
   * Whatever choice they represent is not tracked by this binding.
   */
  @NonNull
  public final TextView reportRadio1;

  @NonNull
  public final TextView reportRadio2;

  @NonNull
  public final TextView reportRadio3;

  @NonNull
  public final TextView reportRadio4;

  @NonNull
  public final TextView reportRadio5;

  @NonNull
  public final TextView reportSubmit;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportBack,
      @NonNull EditText reportContent, @NonNull TextView reportRadio1,
      @NonNull TextView reportRadio2, @NonNull TextView reportRadio3,
      @NonNull TextView reportRadio4, @NonNull TextView reportRadio5,
      @NonNull TextView reportSubmit) {
    this.rootView = rootView;
    this.reportBack = reportBack;
    this.reportContent = reportContent;
    this.reportRadio1 = reportRadio1;
    this.reportRadio2 = reportRadio2;
    this.reportRadio3 = reportRadio3;
    this.reportRadio4 = reportRadio4;
    this.reportRadio5 = reportRadio5;
    this.reportSubmit = reportSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach. Placing getRoot() on screen, for
    // example with setContentView, is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always unattached so the returned view is the layout's own root for bind. The flag is
    // honoured afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.report_back;
      ImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_content;
      EditText reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      // The five radio lookups run in numeric order. If several are missing, the error names the
      // lowest-numbered one, for example report_radio2 when report_radio1 exists.
      id = R.id.report_radio1;
      TextView reportRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (reportRadio1 == null) {
        break missingId;
      }

      id = R.id.report_radio2;
      TextView reportRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (reportRadio2 == null) {
        break missingId;
      }

      id = R.id.report_radio3;
      TextView reportRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (reportRadio3 == null) {
        break missingId;
      }

      id = R.id.report_radio4;
      TextView reportRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (reportRadio4 == null) {
        break missingId;
      }

      id = R.id.report_radio5;
      TextView reportRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (reportRadio5 == null) {
        break missingId;
      }

      id = R.id.report_submit;
      TextView reportSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reportSubmit == null) {
        break missingId;
      }

      // The argument order matches the constructor. Swapping two of the same-typed TextViews here
      // would still compile but would bind the wrong views.
      return new ActivityReportBinding((LinearLayout) rootView, reportBack, reportContent,
          reportRadio1, reportRadio2, reportRadio3, reportRadio4, reportRadio5, reportSubmit);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName gives the
    // package:id/entry text, such as com.velriria.forklift:id/report_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
