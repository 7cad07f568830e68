/*
 * Binds the fragment_circle layout, whose root is a FrameLayout, with a btn_release FrameLayout, a
 * RoundFrameLayout progress view, a SmartRefreshLayout and the rv_dynamics RecyclerView. bind
 * checks the four ids in order and throws with the name of the first one absent, otherwise it
 * returns the holder; both inflate overloads end in bind.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

public final class FragmentCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout: bind's assignment casts the view found under btn_release to that class.
   */
  @NonNull
  public final FrameLayout btnRelease;

  @NonNull
  public final RoundFrameLayout progressView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDynamics;

  private FragmentCircleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnRelease,
      @NonNull RoundFrameLayout progressView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDynamics) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.progressView = progressView;
    this.refreshLayout = refreshLayout;
    this.rvDynamics = rvDynamics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_release, progress_view, refresh_layout, rv_dynamics; the first null breaks
    // out with id still set, so if only rv_dynamics is missing the error names rv_dynamics.
    missingId: {
      id = R.id.btn_release;
      FrameLayout btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RoundFrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_dynamics;
      RecyclerView rvDynamics = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamics == null) {
        break missingId;
      }

      // Reaching here means all four views were found; rootView must itself be a FrameLayout or
      // this cast throws.
      return new FragmentCircleBinding((FrameLayout) rootView, btnRelease, progressView,
          refreshLayout, rvDynamics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
