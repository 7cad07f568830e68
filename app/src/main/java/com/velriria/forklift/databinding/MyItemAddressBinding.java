/*
 * Binds the my_item_address layout, whose root LinearLayout is exposed twice, as getRoot() and as
 * addressContainer. Both inflate methods end in bind, which looks up the two TextViews by ID and
 * throws on the first one that is absent.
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

public final class MyItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView addressDetails;

  @NonNull
  public final TextView addressName;

  private MyItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextView addressDetails,
      @NonNull TextView addressName) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressDetails = addressDetails;
    this.addressName = addressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind expects; attaching,
    // when asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any ID is stored, so a root that is not a LinearLayout fails with
      // ClassCastException and never reaches the missing-ID message.
      LinearLayout addressContainer = (LinearLayout) rootView;

      id = R.id.address_details;
      TextView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // rootView and addressContainer receive the same cast object.
      return new MyItemAddressBinding((LinearLayout) rootView, addressContainer, addressDetails,
          addressName);
    }
    // Only the two lookups can break out, so the reported name is address_details or address_name,
    // whichever is checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
