/*
 * Gives typed access to the views of R.layout.activity_webview: a back icon, a title text, a plain
 * View under view_status_bar and a WebView. inflate loads the layout and calls bind. bind finds
 * the four children in order and builds the binding only when all exist. The first missing child
 * ends bind with a NullPointerException naming its id.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView realNameTitle;

  /**
   * Typed as plain View, so a view of any class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView realNameTitle, @NonNull View viewStatusBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.realNameTitle = realNameTitle;
    this.viewStatusBar = viewStatusBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout and not the parent. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // id is set before each search, so a break leaves it at the failed lookup. A wrong-class view
    // under a right id throws ClassCastException.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.realName_title;
      TextView realNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (realNameTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new ActivityWebviewBinding((LinearLayout) rootView, ivBack, realNameTitle,
          viewStatusBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
