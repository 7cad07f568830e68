/*
 * Binds the popupwindow_tonn layout, a LinearLayout root holding an ExpandableListView. The root
 * doubles as mainLayout1, so bind looks up only rv_tonn. The private constructor is reached only
 * once that lookup succeeds.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class PopupwindowTonnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout1;

  @NonNull
  public final ExpandableListView rvTonn;

  private PopupwindowTonnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout1, @NonNull ExpandableListView rvTonn) {
    this.rootView = rootView;
    this.mainLayout1 = mainLayout1;
    this.rvTonn = rvTonn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowTonnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowTonnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_tonn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowTonnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken directly from the root rather than found by ID, so mainLayout1 and getRoot are the
      // same view and no ID check is needed for it.
      LinearLayout mainLayout1 = (LinearLayout) rootView;

      id = R.id.rv_tonn;
      // rv_tonn is bound as an ExpandableListView, not a RecyclerView, so callers give it an
      // ExpandableListAdapter rather than a RecyclerView adapter.
      ExpandableListView rvTonn = ViewBindings.findChildViewById(rootView, id);
      if (rvTonn == null) {
        break missingId;
      }

      return new PopupwindowTonnBinding((LinearLayout) rootView, mainLayout1, rvTonn);
    }
    // Runs only when rv_tonn is absent, so the message always names rv_tonn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
