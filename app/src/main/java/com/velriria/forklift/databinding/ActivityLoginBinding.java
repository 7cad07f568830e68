/*
 * Holds typed references to the views of the login screen layout, so calling code does not repeat
 * id lookups. An instance comes either from inflate, which builds R.layout.activity_login and
 * passes the result to bind, or from bind on a view tree the caller already has. bind resolves all
 * six required child ids in a fixed order. It either returns a binding whose fields are all set or
 * throws naming the first id it could not find. getRoot returns the LinearLayout given to bind,
 * which is the view a caller installs as the screen's content.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final TextView loginGo;

  @NonNull
  public final TextView loginSkip;

  @NonNull
  public final View viewStatusBar;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreement,
      @NonNull TextView loginAgreement, @NonNull ImageView loginBack, @NonNull TextView loginGo,
      @NonNull TextView loginSkip, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.loginAgreement = loginAgreement;
    this.loginBack = loginBack;
    this.loginGo = loginGo;
    this.loginSkip = loginSkip;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere; the caller is expected to add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root, and
    // false always stops it from attaching. Attaching is done by hand below, so passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before it searches, which is what lets a break carry the right id
    // out. If all six views are found, the method returns from inside the block and the code after
    // it never runs.
    missingId: {
      id = R.id.agreement;
      // findChildViewById returns a type inferred from the variable, so a view with this id but of
      // another class fails with ClassCastException at this assignment rather than reaching the
      // null check.
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      TextView loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_go;
      TextView loginGo = ViewBindings.findChildViewById(rootView, id);
      if (loginGo == null) {
        break missingId;
      }

      id = R.id.login_skip;
      TextView loginSkip = ViewBindings.findChildViewById(rootView, id);
      if (loginSkip == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a tree with any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, agreement, loginAgreement, loginBack,
          loginGo, loginSkip, viewStatusBar);
    }
    // getResourceName turns the numeric id into its resource name, so a missing login_skip view
    // gives a message ending in that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
