package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dueeeke.videocontroller.component.PrepareView;
import com.flyco.roundview.RoundTextView;
import com.velriria.forklift.R;

public final class ActivityReleaseDynamicBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and it is the view a caller puts on screen or
   * adds to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnRelease;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llScrollViewTop;

  @NonNull
  public final PrepareView prepareView;

  @NonNull
  public final RecyclerView recyclerPhoto;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLoc;

  private ActivityReleaseDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnRelease, @NonNull EditText etContent, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llScrollViewTop, @NonNull PrepareView prepareView,
      @NonNull RecyclerView recyclerPhoto, @NonNull RecyclerView rvCategory,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDelete, @NonNull TextView tvLoc) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.etContent = etContent;
    this.flVideo = flVideo;
    this.ivDelete = ivDelete;
    this.llBottom = llBottom;
    this.llScrollViewTop = llScrollViewTop;
    this.prepareView = prepareView;
    this.recyclerPhoto = recyclerPhoto;
    this.rvCategory = rvCategory;
    this.scrollView = scrollView;
    this.tvDelete = tvDelete;
    this.tvLoc = tvLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout_width and layout_height are not turned into
    // layout params. A host must supply them or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is this layout's root, which bind needs.
    // With true, the inflater would return the parent. The flag is applied by hand afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_release_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseDynamicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_release;
      // Lookups run in declaration order. The first view not found stops the block, so later ones
      // are not searched and the error names only that first one.
      RoundTextView btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_scrollView_top;
      LinearLayout llScrollViewTop = ViewBindings.findChildViewById(rootView, id);
      if (llScrollViewTop == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      // The result of findChildViewById is cast to PrepareView. A view with id prepare_view of
      // another class therefore throws ClassCastException here instead of breaking out.
      PrepareView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.recycler_photo;
      RecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView tvLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoc == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The arguments must follow the constructor's order, and the
      // root cast throws ClassCastException if the layout's root becomes another type.
      return new ActivityReleaseDynamicBinding((LinearLayout) rootView, btnRelease, etContent,
          flVideo, ivDelete, llBottom, llScrollViewTop, prepareView, recyclerPhoto, rvCategory,
          scrollView, tvDelete, tvLoc);
    }
    // Reached only by a break. If btnRelease and etContent exist but flVideo does not, id is
    // R.id.fl_video and the message ends with com.velriria.forklift:id/fl_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
