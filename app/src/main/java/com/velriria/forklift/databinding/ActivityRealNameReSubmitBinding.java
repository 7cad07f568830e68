/*
 * Turns the activity_real_name_re_submit layout into an object with typed references to its views.
 * inflate builds the tree from that layout and passes it to bind. bind finds etIdCard, etName,
 * paySubmit, realNameBack and realNameTitle by id and stores them with the LinearLayout root. A
 * child missing from the tree ends in a NullPointerException, so no half-filled binding is
 * returned.
 */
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

public final class ActivityRealNameReSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView paySubmit;

  @NonNull
  public final ImageView realNameBack;

  @NonNull
  public final TextView realNameTitle;

  private ActivityRealNameReSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull TextView paySubmit,
      @NonNull ImageView realNameBack, @NonNull TextView realNameTitle) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.paySubmit = paySubmit;
    this.realNameBack = realNameBack;
    this.realNameTitle = realNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameReSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameReSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for it, but attaching is left to
    // the flag below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_real_name_re_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameReSubmitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_id_card;
      // findChildViewById casts to the declared type. A view with this id but of another class
      // therefore throws ClassCastException at this assignment instead of breaking out.
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.pay_submit;
      TextView paySubmit = ViewBindings.findChildViewById(rootView, id);
      if (paySubmit == null) {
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

      return new ActivityRealNameReSubmitBinding((LinearLayout) rootView, etIdCard, etName,
          paySubmit, realNameBack, realNameTitle);
    }
    // Reached only through a break, with id holding the first lookup that failed. If etName is
    // absent, the message ends with a name like com.velriria.forklift:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
