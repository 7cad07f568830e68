/*
 * Binds the post_item_grid_image layout, a FrameLayout root with five ImageViews, a
 * RelativeLayout, a LinearLayout and a TextView below it. The inflate overloads build the tree and
 * pass it to bind. bind checks the eight IDs in a fixed order and only then calls the private
 * constructor, so every field of an instance is non-null.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class PostItemGridImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gridImageCoverIcon;

  @NonNull
  public final ImageView gridImageCoverTag;

  @NonNull
  public final ImageView gridImageDel;

  @NonNull
  public final ImageView gridImageImage;

  @NonNull
  public final RelativeLayout gridImageImageContainer;

  @NonNull
  public final LinearLayout gridImageUploadContainer;

  @NonNull
  public final TextView gridImageUploadType;

  @NonNull
  public final ImageView gridImageVideoIcon;

  private PostItemGridImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gridImageCoverIcon, @NonNull ImageView gridImageCoverTag,
      @NonNull ImageView gridImageDel, @NonNull ImageView gridImageImage,
      @NonNull RelativeLayout gridImageImageContainer,
      @NonNull LinearLayout gridImageUploadContainer, @NonNull TextView gridImageUploadType,
      @NonNull ImageView gridImageVideoIcon) {
    this.rootView = rootView;
    this.gridImageCoverIcon = gridImageCoverIcon;
    this.gridImageCoverTag = gridImageCoverTag;
    this.gridImageDel = gridImageDel;
    this.gridImageImage = gridImageImage;
    this.gridImageImageContainer = gridImageImageContainer;
    this.gridImageUploadContainer = gridImageUploadContainer;
    this.gridImageUploadType = gridImageUploadType;
    this.gridImageVideoIcon = gridImageVideoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root is returned detached,
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. When attachToParent is true, the explicit addView does
    // it, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.post_item_grid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemGridImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in this order, and the first null ends the block with id still pointing at
    // it. For example, if gridImage_uploadType is missing, the first six views are found, the
    // error names gridImage_uploadType, and gridImage_videoIcon is never looked up.
    missingId: {
      id = R.id.gridImage_coverIcon;
      ImageView gridImageCoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridImageCoverIcon == null) {
        break missingId;
      }

      id = R.id.gridImage_coverTag;
      ImageView gridImageCoverTag = ViewBindings.findChildViewById(rootView, id);
      if (gridImageCoverTag == null) {
        break missingId;
      }

      id = R.id.gridImage_del;
      ImageView gridImageDel = ViewBindings.findChildViewById(rootView, id);
      if (gridImageDel == null) {
        break missingId;
      }

      id = R.id.gridImage_image;
      ImageView gridImageImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImageImage == null) {
        break missingId;
      }

      id = R.id.gridImage_imageContainer;
      // Containers are bound like the leaf views and must be present too. A view of a different
      // type under this ID fails on assignment with a ClassCastException rather than a null.
      RelativeLayout gridImageImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridImageImageContainer == null) {
        break missingId;
      }

      id = R.id.gridImage_uploadContainer;
      LinearLayout gridImageUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridImageUploadContainer == null) {
        break missingId;
      }

      id = R.id.gridImage_uploadType;
      TextView gridImageUploadType = ViewBindings.findChildViewById(rootView, id);
      if (gridImageUploadType == null) {
        break missingId;
      }

      id = R.id.gridImage_videoIcon;
      ImageView gridImageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridImageVideoIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even after all eight lookups have
      // succeeded.
      return new PostItemGridImageBinding((FrameLayout) rootView, gridImageCoverIcon,
          gridImageCoverTag, gridImageDel, gridImageImage, gridImageImageContainer,
          gridImageUploadContainer, gridImageUploadType, gridImageVideoIcon);
    }
    // getResourceName gives the readable resource name for the message. This line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
