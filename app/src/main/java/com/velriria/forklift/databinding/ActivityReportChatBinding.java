package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.velriria.forklift.R;

public final class ActivityReportChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final FrameLayout flChooseMessage;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvReportContent;

  private ActivityReportChatBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnCommit, @NonNull EditText etContent, @NonNull EditText etPhone,
      @NonNull FrameLayout flChooseMessage, @NonNull TextView tvMessageNum,
      @NonNull TextView tvReportContent) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.flChooseMessage = flChooseMessage;
    this.tvMessageNum = tvMessageNum;
    this.tvReportContent = tvReportContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The root's own layout_width and layout_height are not applied as
    // layout params until a caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root, not the parent. attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportChatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_commit;
      RoundTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // et_content is also looked up by the release-dynamic binding. findChildViewById searches
      // only below the rootView it is given, so the match here comes from this tree.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_choose_message;
      FrameLayout flChooseMessage = ViewBindings.findChildViewById(rootView, id);
      if (flChooseMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_report_content;
      TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContent == null) {
        break missingId;
      }

      // All six views were found. The cast requires the layout root to stay a LinearLayout, or it
      // throws ClassCastException.
      return new ActivityReportChatBinding((LinearLayout) rootView, btnCommit, etContent, etPhone,
          flChooseMessage, tvMessageNum, tvReportContent);
    }
    // id holds the first failed lookup. If btnCommit and etContent exist but etPhone does not, the
    // message ends with com.velriria.forklift:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
