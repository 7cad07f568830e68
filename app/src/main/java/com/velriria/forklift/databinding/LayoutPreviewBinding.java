/*
 * Binds the layout_preview layout, a FrameLayout that holds an error image, a picture view, a
 * progress view and a video player. Both inflate overloads pass the new root into bind, and bind
 * can also wrap a root inflated elsewhere. Each of the four children is looked up by id in a fixed
 * order. The first one that cannot be found stops the lookup and is reported by name in a
 * NullPointerException.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dueeeke.videoplayer.player.VideoView;
import com.velriria.forklift.R;
import com.velriria.forklift.module.preview.ProgressView;

public final class LayoutPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView errorPic;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final VideoView videoView;

    private LayoutPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView errorPic,
            @NonNull ImageView ivPic, @NonNull ProgressView progressView,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.errorPic = errorPic;
        this.ivPic = ivPic;
        this.progressView = progressView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static LayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and the third argument false keeps the inflater
        // from attaching. The explicit addView below attaches the root instead when asked.
        View root = inflater.inflate(R.layout.layout_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static LayoutPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the views under rootView, and the typed local takes
            // whatever type that view has. A view of another class under this id would fail the
            // assignment with ClassCastException.
            ImageView errorPic = ViewBindings.findChildViewById(rootView, R.id.error_pic);
            if (errorPic == null) {
                id = R.id.error_pic;
                break missingId;
            }

            ImageView ivPic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
            if (ivPic == null) {
                id = R.id.iv_pic;
                break missingId;
            }

            ProgressView progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
            if (progressView == null) {
                id = R.id.progress_view;
                break missingId;
            }

            VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
            if (videoView == null) {
                id = R.id.video_view;
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast requires the root to be a
            // FrameLayout.
            return new LayoutPreviewBinding((FrameLayout) rootView, errorPic, ivPic, progressView,
                    videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
