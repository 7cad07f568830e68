/*
 * Gives typed access to the views of R.layout.activity_upload_wx_qrcode: two icons, one of them
 * the QR code image, and two text views. inflate loads the layout and calls bind. bind finds the
 * four children in order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first one missing. The root must be a LinearLayout.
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

public final class ActivityUploadWxQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wxQrCodeBack;

  @NonNull
  public final TextView wxQrCodeBuyVip;

  @NonNull
  public final ImageView wxQrCodeImage;

  @NonNull
  public final TextView wxQrCodeSubmit;

  /**
   * Private, and called only by bind after all four lookups succeeded, so no field is null.
   */
  private ActivityUploadWxQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wxQrCodeBack, @NonNull TextView wxQrCodeBuyVip,
      @NonNull ImageView wxQrCodeImage, @NonNull TextView wxQrCodeSubmit) {
    this.rootView = rootView;
    this.wxQrCodeBack = wxQrCodeBack;
    this.wxQrCodeBuyVip = wxQrCodeBuyVip;
    this.wxQrCodeImage = wxQrCodeImage;
    this.wxQrCodeSubmit = wxQrCodeSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadWxQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadWxQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout and not the parent. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_upload_wx_qrcode, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadWxQrcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // id is set before each search, so a break leaves it at the failed lookup. A view of the wrong
    // class under a right id throws ClassCastException.
    missingId: {
      id = R.id.wxQrCode_back;
      ImageView wxQrCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (wxQrCodeBack == null) {
        break missingId;
      }

      id = R.id.wxQrCode_buyVip;
      TextView wxQrCodeBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (wxQrCodeBuyVip == null) {
        break missingId;
      }

      id = R.id.wxQrCode_image;
      ImageView wxQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (wxQrCodeImage == null) {
        break missingId;
      }

      id = R.id.wxQrCode_submit;
      TextView wxQrCodeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (wxQrCodeSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups, so a root of another type passes them
      // and then throws ClassCastException.
      return new ActivityUploadWxQrcodeBinding((LinearLayout) rootView, wxQrCodeBack, wxQrCodeBuyVip,
          wxQrCodeImage, wxQrCodeSubmit);
    }
    // id holds the failed lookup, e.g. "com.velriria.forklift:id/wxQrCode_image" if the image view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
