/*
 * Wraps the buy_item_option layout: a LinearLayout root with a letter text, an option text and an
 * underline view. bind looks up the three children in order and fails on the first missing one,
 * while the container field is taken from the root itself without a lookup.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class BuyItemOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Refers to the same object as getRoot(), so changes made through either are seen by both.
     */
    public final LinearLayout buyItemOptionContainer;
    public final TextView buyItemOptionLetter;
    public final TextView buyItemOptionText;
    public final View buyItemOptionUnderline;

    private BuyItemOptionBinding(LinearLayout rootView, LinearLayout buyItemOptionContainer, TextView buyItemOptionLetter, TextView buyItemOptionText, View buyItemOptionUnderline) {
        this.rootView = rootView;
        this.buyItemOptionContainer = buyItemOptionContainer;
        this.buyItemOptionLetter = buyItemOptionLetter;
        this.buyItemOptionText = buyItemOptionText;
        this.buyItemOptionUnderline = buyItemOptionUnderline;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BuyItemOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static BuyItemOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false at inflation and the root is added afterwards, so root stays the
        // layout's top view; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.buy_item_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyItemOptionBinding bind(View rootView) {
        View view = rootView;
        // The root layout itself serves as the option container
        LinearLayout buyItemOptionContainer = (LinearLayout) rootView;
        // Because the container needs no lookup, i starts at the first child that does.
        int i = R.id.buy_item_optionLetter;
        TextView buyItemOptionLetter = (TextView) ViewBindings.findChildViewById(view, R.id.buy_item_optionLetter);
        if (buyItemOptionLetter != null) {
            i = R.id.buy_item_optionText;
            TextView buyItemOptionText = (TextView) ViewBindings.findChildViewById(view, R.id.buy_item_optionText);
            if (buyItemOptionText != null) {
                i = R.id.buy_item_optionUnderline;
                // No cast is applied, so the underline may be any View subclass; only its presence
                // is checked.
                View buyItemOptionUnderline = ViewBindings.findChildViewById(view, R.id.buy_item_optionUnderline);
                if (buyItemOptionUnderline != null) {
                    return new BuyItemOptionBinding((LinearLayout) rootView, buyItemOptionContainer, buyItemOptionLetter, buyItemOptionText, buyItemOptionUnderline);
                }
            }
        }
        // The container can never be the cause here; a root that is not a LinearLayout fails
        // earlier, at the container cast, with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
