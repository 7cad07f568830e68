/*
 * Gives typed access to the address selection layout's views: two icons, a ListView, a MapView and
 * two text views. The inflate overloads load R.layout.activity_select_address and hand the root to
 * bind. bind finds the six required children in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. The root must
 * be a LinearLayout.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.velriria.forklift.R;

public final class ActivitySelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectAddressBack;

  @NonNull
  public final ListView selectAddressList;

  @NonNull
  public final ImageView selectAddressLocation;

  @NonNull
  public final MapView selectAddressMapView;

  @NonNull
  public final TextView selectAddressSearch;

  @NonNull
  public final TextView selectAddressSubmit;

  /**
   * Private, and bind calls it only after all six lookups returned a view, so no field is null.
   */
  private ActivitySelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectAddressBack, @NonNull ListView selectAddressList,
      @NonNull ImageView selectAddressLocation, @NonNull MapView selectAddressMapView,
      @NonNull TextView selectAddressSearch, @NonNull TextView selectAddressSubmit) {
    this.rootView = rootView;
    this.selectAddressBack = selectAddressBack;
    this.selectAddressList = selectAddressList;
    this.selectAddressLocation = selectAddressLocation;
    this.selectAddressMapView = selectAddressMapView;
    this.selectAddressSearch = selectAddressSearch;
    this.selectAddressSubmit = selectAddressSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView. This keeps
    // root as the inflated layout, which bind needs as its search root.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // Each step sets id before searching, so a break leaves it at the failed lookup. A view found
    // under the right id but of a class other than its local's type throws ClassCastException
    // instead of the missing-view error.
    missingId: {
      id = R.id.selectAddress_back;
      ImageView selectAddressBack = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressBack == null) {
        break missingId;
      }

      id = R.id.selectAddress_list;
      ListView selectAddressList = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressList == null) {
        break missingId;
      }

      id = R.id.selectAddress_location;
      ImageView selectAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressLocation == null) {
        break missingId;
      }

      id = R.id.selectAddress_mapView;
      MapView selectAddressMapView = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressMapView == null) {
        break missingId;
      }

      id = R.id.selectAddress_search;
      TextView selectAddressSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressSearch == null) {
        break missingId;
      }

      id = R.id.selectAddress_submit;
      TextView selectAddressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups. A root of another type therefore passes
      // them and then fails with ClassCastException.
      return new ActivitySelectAddressBinding((LinearLayout) rootView, selectAddressBack,
          selectAddressList, selectAddressLocation, selectAddressMapView, selectAddressSearch,
          selectAddressSubmit);
    }
    // Only the first missing id is reported, because the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
