package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchAddressBack;

  @NonNull
  public final EditText searchAddressKeyword;

  /**
   * A ListView, so its rows come from an adapter the caller sets. The binding only holds the
   * reference.
   */
  @NonNull
  public final ListView searchAddressList;

  @NonNull
  public final View viewStatusBar;

  private ActivitySearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchAddressBack, @NonNull EditText searchAddressKeyword,
      @NonNull ListView searchAddressList, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.searchAddressBack = searchAddressBack;
    this.searchAddressKeyword = searchAddressKeyword;
    this.searchAddressList = searchAddressList;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root. The flag is applied by hand
    // afterwards and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.searchAddress_back;
      ImageView searchAddressBack = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressBack == null) {
        break missingId;
      }

      id = R.id.searchAddress_keyword;
      EditText searchAddressKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressKeyword == null) {
        break missingId;
      }

      id = R.id.searchAddress_list;
      ListView searchAddressList = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressList == null) {
        break missingId;
      }

      // Same id as in the remind-setting binding. It is typed View, so any view class under that
      // id passes without a cast error.
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ActivitySearchAddressBinding((LinearLayout) rootView, searchAddressBack,
          searchAddressKeyword, searchAddressList, viewStatusBar);
    }
    // Reached only by a break. If the first three views exist and view_status_bar does not, the
    // message ends with com.velriria.forklift:id/view_status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
