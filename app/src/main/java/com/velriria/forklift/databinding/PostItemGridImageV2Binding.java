/*
 * Connects one grid-item layout to typed references for its seven named child views, so callers
 * reach the image, its container, the cover and video icons, the cover tag and the upload
 * container and label without repeated id lookups. Either inflate method builds the view tree and
 * hands it to bind, which resolves every child in a fixed order and only then calls the private
 * constructor. If any child is absent, bind stops at the first gap and throws with that id's
 * resource name, so a binding never exists half-filled.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class PostItemGridImageV2Binding implements ViewBinding {
    /**
     * Exposed only through getRoot, and bind casts whatever view it is given to LinearLayout, so a
     * layout whose top element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gridImageCoverIcon;

    @NonNull
    public final ImageView gridImageCoverTag;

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

    /**
     * Private so instances come only from bind, after every reference has been checked non-null;
     * all fields are final and stay fixed for the binding's lifetime.
     */
    private PostItemGridImageV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView gridImageCoverIcon,
            @NonNull ImageView gridImageCoverTag, @NonNull ImageView gridImageImage,
            @NonNull RelativeLayout gridImageImageContainer, @NonNull LinearLayout gridImageUploadContainer,
            @NonNull TextView gridImageUploadType, @NonNull ImageView gridImageVideoIcon) {
        this.rootView = rootView;
        this.gridImageCoverIcon = gridImageCoverIcon;
        this.gridImageCoverTag = gridImageCoverTag;
        this.gridImageImage = gridImageImage;
        this.gridImageImageContainer = gridImageImageContainer;
        this.gridImageUploadContainer = gridImageUploadContainer;
        this.gridImageUploadType = gridImageUploadType;
        this.gridImageVideoIcon = gridImageVideoIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostItemGridImageV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so this delegates with attachToParent
        // false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostItemGridImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag passed to the inflater is always false, so it never attaches; a given
        // parent still supplies layout parameters for the root, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.post_item_grid_image_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostItemGridImageV2Binding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so when a lookup returns null the break leaves
        // id naming exactly the missing view; with several absent, the earliest in this order is
        // reported.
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

            id = R.id.gridImage_image;
            ImageView gridImageImage = ViewBindings.findChildViewById(rootView, id);
            if (gridImageImage == null) {
                break missingId;
            }

            id = R.id.gridImage_imageContainer;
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

            // Reached only when all seven lookups succeeded.
            return new PostItemGridImageV2Binding((LinearLayout) rootView, gridImageCoverIcon, gridImageCoverTag,
                    gridImageImage, gridImageImageContainer, gridImageUploadContainer, gridImageUploadType,
                    gridImageVideoIcon);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing cover tag
        // is reported by its gridImage_coverTag entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
