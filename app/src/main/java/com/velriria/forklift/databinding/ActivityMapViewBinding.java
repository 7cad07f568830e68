/*
 * Binds the map screen layout: a constraint-layout root holding a MapView, a bottom panel with
 * address and nickname text, and an included title bar. inflate builds R.layout.activity_map_view
 * and passes it to bind, which looks up each child in order. The title include is bound through
 * TitleLayoutBinding, so this binding carries a nested binding rather than a plain view for it. A
 * missing id raises an exception naming that id; otherwise every field is set once and never
 * changes.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.velriria.forklift.R;

public final class ActivityMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MapView mapView;

  /**
   * Nested binding for the included title layout. Its own fields reach the views inside the
   * include, while the include's root is reached through that binding.
   */
  @NonNull
  public final TitleLayoutBinding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNickname;

  private ActivityMapViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull MapView mapView, @NonNull TitleLayoutBinding title, @NonNull TextView tvAddress,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.mapView = mapView;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller is responsible for placing getRoot()
    // on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. A true attachToParent then calls
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because only the include's root is needed here; its children are
      // resolved by the call below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the title include surfaces even
      // when tv_address or tv_nickname is also missing. Nothing here catches exceptions, so
      // anything TitleLayoutBinding.bind throws leaves this method unchanged.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityMapViewBinding((ConstraintLayout) rootView, llBottom, mapView,
          binding_title, tvAddress, tvNickname);
    }
    // id still holds the id of the failed lookup, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
