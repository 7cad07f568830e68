/*
 * Wraps the buy_item_filter_tag layout, a LinearLayout holding one close ImageView and one name
 * TextView, and builds the binding only when bind, which both inflate overloads call, finds both
 * views.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class BuyItemFilterTagBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView buyFilterTagClose;
    public final TextView buyFilterTagName;

    private BuyItemFilterTagBinding(LinearLayout rootView, ImageView buyFilterTagClose, TextView buyFilterTagName) {
        this.rootView = rootView;
        this.buyFilterTagClose = buyFilterTagClose;
        this.buyFilterTagName = buyFilterTagName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BuyItemFilterTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attach false and adds to parent by hand, which requires a non-null parent when
     * attachToParent is true.
     */
    public static BuyItemFilterTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.buy_item_filter_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyItemFilterTagBinding bind(View rootView) {
        View view = rootView;
        // The close view is checked first, so if both IDs are missing the error names
        // buy_filterTagClose.
        int i = R.id.buy_filterTagClose;
        ImageView buyFilterTagClose = (ImageView) ViewBindings.findChildViewById(view, R.id.buy_filterTagClose);
        if (buyFilterTagClose != null) {
            i = R.id.buy_filterTagName;
            TextView buyFilterTagName = (TextView) ViewBindings.findChildViewById(view, R.id.buy_filterTagName);
            if (buyFilterTagName != null) {
                return new BuyItemFilterTagBinding((LinearLayout) rootView, buyFilterTagClose, buyFilterTagName);
            }
        }
        // Only one of the two IDs can appear here: the one held in i when the first null lookup
        // occurred.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
