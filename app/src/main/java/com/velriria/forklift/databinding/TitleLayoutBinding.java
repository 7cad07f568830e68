/*
 * Binds the title-bar layout to typed references for its back frame and icon, right-side icon,
 * rounded and plain right-side labels, title text, divider and status-bar views. The inflate
 * methods produce the view tree and route it through bind, which checks every child by id and only
 * then builds the holder. The first absent child ends the search and raises an exception naming
 * its resource, so callers can read any field without a null check.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.velriria.forklift.R;

public final class TitleLayoutBinding implements ViewBinding {
    /**
     * bind casts the supplied root to LinearLayout, so the layout's top element must be of that
     * type or binding fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RoundTextView rtvRight;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewStatusBar;

    private TitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack,
            @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull RoundTextView rtvRight,
            @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull View viewDivider,
            @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.flBack = flBack;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.rtvRight = rtvRight;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; attachToParent is honoured by the explicit addView
        // below, and bind runs on the same root either way.
        View root = inflater.inflate(R.layout.title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every id is assigned before its lookup, so a null result and break leave id holding the
        // first missing view's id; lookups run in the order written here, which fixes which view
        // is reported when several are missing.
        missingId: {
            id = R.id.fl_back;
            FrameLayout flBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.rtv_right;
            // RoundTextView comes from the com.flyco.roundview library; the view with this id must
            // be of that type or the assignment fails at run time with a ClassCastException.
            RoundTextView rtvRight = ViewBindings.findChildViewById(rootView, id);
            if (rtvRight == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Only reached once all eight children are found.
            return new TitleLayoutBinding((LinearLayout) rootView, flBack, ivBack, ivRight, rtvRight, tvRight,
                    tvTitle, viewDivider, viewStatusBar);
        }
        // Converts the stored numeric id into its resource name, so a missing title is reported by
        // its tv_title entry, then throws NullPointerException with that name appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
