/*
 * Binds the real-name payment layout: two text inputs for name and id card, a price display, a
 * submit control, a back icon and a title. inflate builds R.layout.activity_real_name_pay and
 * passes it to bind, which callers may also use on an existing tree. bind looks up the six child
 * ids in order. It returns a binding only when all are present and otherwise throws an exception
 * naming the first missing id.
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

public final class ActivityRealNamePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so the entered id card text is read from this view when needed. The binding keeps
   * no copy of the text.
   */
  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView paySubmit;

  @NonNull
  public final ImageView realNameBack;

  @NonNull
  public final TextView realNameTitle;

  private ActivityRealNamePayBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdCard,
      @NonNull EditText etName, @NonNull TextView payPrice, @NonNull TextView paySubmit,
      @NonNull ImageView realNameBack, @NonNull TextView realNameTitle) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.payPrice = payPrice;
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
  public static ActivityRealNamePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container layout params and no attachment; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNamePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always manual. A true attachToParent requires a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_real_name_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNamePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two inputs are resolved first. With et_id_card and pay_price both missing, the message
      // names et_id_card.
      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.pay_price;
      // pay_price must be a TextView or a subclass; the inferred type turns any other class into a
      // ClassCastException at this assignment.
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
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

      // The root must be a LinearLayout; a different root type fails this cast instead of
      // producing the missing-view error.
      return new ActivityRealNamePayBinding((LinearLayout) rootView, etIdCard, etName, payPrice,
          paySubmit, realNameBack, realNameTitle);
    }
    // id holds the id of the failed lookup, and getResourceName converts it to a readable name
    // such as pay_submit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
