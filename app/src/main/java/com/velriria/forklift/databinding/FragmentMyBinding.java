/*
 * Wraps the view tree of the fragment_my layout and exposes its required views as typed, non-null
 * fields. Either inflate overload builds the tree from the layout resource and hands the root to
 * bind, and callers that already hold an inflated tree can call bind directly. bind resolves each
 * id in a fixed order and turns the nomore_layout child into a FansNoMoreLayoutBinding. Only then
 * does it call the private constructor, so an instance exists only when every lookup has
 * succeeded.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

/**
 * Each field is final and written once in the private constructor, so a binding never changes
 * after bind returns and stays tied to the one view tree it was built from.
 */
public final class FragmentMyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SmartRefreshLayout myRefreshLayout;

    @NonNull
    public final ImageView mySettingsTop;

    @NonNull
    public final NestedScrollView nestedScrollview;

    /**
     * Holds the binding object built from the nomore_layout child rather than the child view
     * itself; views inside that included layout are reached through this object.
     */
    @NonNull
    public final FansNoMoreLayoutBinding nomoreLayout;

    @NonNull
    public final LinearLayout rlTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final View viewStatusBar;

    private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack,
            @NonNull ImageView ivBack, @NonNull SmartRefreshLayout myRefreshLayout,
            @NonNull ImageView mySettingsTop, @NonNull NestedScrollView nestedScrollview,
            @NonNull FansNoMoreLayoutBinding nomoreLayout, @NonNull LinearLayout rlTitle,
            @NonNull RecyclerView rvList, @NonNull TextView tvUsername, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.flBack = flBack;
        this.ivBack = ivBack;
        this.myRefreshLayout = myRefreshLayout;
        this.mySettingsTop = mySettingsTop;
        this.nestedScrollview = nestedScrollview;
        this.nomoreLayout = nomoreLayout;
        this.rlTitle = rlTitle;
        this.rvList = rvList;
        this.tvUsername = tvUsername;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true the inflater would return the parent
        // instead of the layout's own root, and bind needs that root; attaching is done by addView
        // below instead.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the lookup; its resource name is reported.
        int id;
        // id is set before each lookup and never changed after a failure, so on a break it still
        // holds the id that was not found. For example, if fl_back and iv_back are present but
        // my_refreshLayout is not, the message names my_refreshLayout and nothing after it is
        // looked up.
        missingId: {
            id = R.id.fl_back;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment; a view with this id but of another type throws ClassCastException
            // instead of giving null.
            FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.my_refreshLayout;
            SmartRefreshLayout myRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (myRefreshLayout == null) {
                break missingId;
            }

            id = R.id.my_settings_top;
            ImageView mySettingsTop = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsTop == null) {
                break missingId;
            }

            id = R.id.nestedScrollview;
            NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.nomore_layout;
            View nomoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (nomoreLayout == null) {
                break missingId;
            }
            // Checks on the children of nomore_layout happen inside FansNoMoreLayoutBinding.bind,
            // so the message below only ever covers the nomore_layout view itself.
            FansNoMoreLayoutBinding binding_nomoreLayout = FansNoMoreLayoutBinding.bind(nomoreLayout);

            id = R.id.rl_title;
            LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // The root is assumed to be a RelativeLayout; any other root type throws
            // ClassCastException here, and only after all ten lookups have passed.
            return new FragmentMyBinding((RelativeLayout) rootView, flBack, ivBack,
                    myRefreshLayout, mySettingsTop, nestedScrollview, binding_nomoreLayout, rlTitle,
                    rvList, tvUsername, viewStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
