/*
 * Holds typed references to the divider and the type-name text of the item_type layout, whose root
 * is a FrameLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both routes end in bind, which looks up each child by id and
 * stops with an exception if one is absent.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ItemTypeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvTypeName;

    private ItemTypeBinding(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root detached. Attaching happens just below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static ItemTypeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block records the id of the first absent child and jumps out. divider is
        // checked before tvTypeName, so this order decides which id is reported when both are
        // gone.
        missingId: {
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            TextView tvTypeName = ViewBindings.findChildViewById(rootView, R.id.tv_type_name);
            if (tvTypeName == null) {
                id = R.id.tv_type_name;
                break missingId;
            }

            return new ItemTypeBinding((FrameLayout) rootView, divider, tvTypeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
