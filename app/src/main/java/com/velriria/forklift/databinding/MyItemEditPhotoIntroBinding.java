/*
 * Binds the my_item_edit_photo_intro layout: bind finds two ImageViews under a RelativeLayout root
 * and stores them with the root in a final instance. Every inflate path goes through bind, so
 * callers never receive a partly filled binding.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class MyItemEditPhotoIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editPhotoIntroImage;

  @NonNull
  public final ImageView editPhotoIntroSettings;

  private MyItemEditPhotoIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editPhotoIntroImage, @NonNull ImageView editPhotoIntroSettings) {
    // Only references are stored; bind has already checked both children for null.
    this.rootView = rootView;
    this.editPhotoIntroImage = editPhotoIntroImage;
    this.editPhotoIntroSettings = editPhotoIntroSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemEditPhotoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemEditPhotoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the layout root, not the parent, reach bind, while a given
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.my_item_edit_photo_intro, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemEditPhotoIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks past the construction; id then holds editPhotoIntro_image or
    // editPhotoIntro_settings, whichever was checked first and found missing.
    missingId: {
      id = R.id.editPhotoIntro_image;
      ImageView editPhotoIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoIntroImage == null) {
        break missingId;
      }

      id = R.id.editPhotoIntro_settings;
      ImageView editPhotoIntroSettings = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoIntroSettings == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type shows up as
      // ClassCastException only when both IDs are present.
      return new MyItemEditPhotoIntroBinding((RelativeLayout) rootView, editPhotoIntroImage,
          editPhotoIntroSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
