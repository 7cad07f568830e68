/*
 * Wraps the buy_headerview_buy layout and keeps direct references to its twelve required child
 * views, so callers reach them without repeated ID lookups. Both inflate overloads end in bind,
 * and bind can also be given a root that was inflated some other way. bind checks the children in
 * a fixed order and stops at the first absent one with an exception naming its ID, so a returned
 * instance always has every field set. The instance never rescans the tree, so its fields stay
 * tied to the one root it was built from.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class BuyHeaderviewBuyBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it as a LinearLayout rather than a
     * plain View.
     */
    private final LinearLayout rootView;
    public final LinearLayout buyContactMore;
    public final LinearLayout buyFilterBarContainer;
    public final LinearLayout buyFilterContainer;
    public final TextView buyFilterReset;
    public final TextView buyOption1;
    public final TextView buyOption2;
    public final TextView buyOption3;
    public final TextView buyOption4;
    public final TextView buyOption5;
    public final LinearLayout buyOptionContainer;
    public final TextView buyRss;
    public final RecyclerView rvContacts;

    /**
     * Private so that bind, after its null checks, is the only way to build an instance.
     */
    private BuyHeaderviewBuyBinding(LinearLayout rootView, LinearLayout buyContactMore, LinearLayout buyFilterBarContainer, LinearLayout buyFilterContainer, TextView buyFilterReset, TextView buyOption1, TextView buyOption2, TextView buyOption3, TextView buyOption4, TextView buyOption5, LinearLayout buyOptionContainer, TextView buyRss, RecyclerView rvContacts) {
        this.rootView = rootView;
        this.buyContactMore = buyContactMore;
        this.buyFilterBarContainer = buyFilterBarContainer;
        this.buyFilterContainer = buyFilterContainer;
        this.buyFilterReset = buyFilterReset;
        this.buyOption1 = buyOption1;
        this.buyOption2 = buyOption2;
        this.buyOption3 = buyOption3;
        this.buyOption4 = buyOption4;
        this.buyOption5 = buyOption5;
        this.buyOptionContainer = buyOptionContainer;
        this.buyRss = buyRss;
        this.rvContacts = rvContacts;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BuyHeaderviewBuyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and
        // nothing is attached, so the caller has to add getRoot() to a hierarchy itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static BuyHeaderviewBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflating with attach true would return the
        // parent instead of the layout root; the parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.buy_headerview_buy, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyHeaderviewBuyBinding bind(View rootView) {
        View view = rootView;
        // i tracks the ID of the lookup in progress, so the exception at the end names whichever
        // view was missing.
        int i = R.id.buy_contactMore;
        // The search covers the root's descendants, not the root itself; a view found under this
        // ID but of another class throws ClassCastException here rather than the missing-view
        // error.
        LinearLayout buyContactMore = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buy_contactMore);
        if (buyContactMore != null) {
            i = R.id.buy_filterBarContainer;
            LinearLayout buyFilterBarContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buy_filterBarContainer);
            if (buyFilterBarContainer != null) {
                i = R.id.buy_filterContainer;
                LinearLayout buyFilterContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buy_filterContainer);
                if (buyFilterContainer != null) {
                    i = R.id.buy_filterReset;
                    TextView buyFilterReset = (TextView) ViewBindings.findChildViewById(view, R.id.buy_filterReset);
                    if (buyFilterReset != null) {
                        i = R.id.buy_option1;
                        TextView buyOption1 = (TextView) ViewBindings.findChildViewById(view, R.id.buy_option1);
                        if (buyOption1 != null) {
                            i = R.id.buy_option2;
                            TextView buyOption2 = (TextView) ViewBindings.findChildViewById(view, R.id.buy_option2);
                            if (buyOption2 != null) {
                                i = R.id.buy_option3;
                                TextView buyOption3 = (TextView) ViewBindings.findChildViewById(view, R.id.buy_option3);
                                if (buyOption3 != null) {
                                    i = R.id.buy_option4;
                                    TextView buyOption4 = (TextView) ViewBindings.findChildViewById(view, R.id.buy_option4);
                                    if (buyOption4 != null) {
                                        i = R.id.buy_option5;
                                        TextView buyOption5 = (TextView) ViewBindings.findChildViewById(view, R.id.buy_option5);
                                        if (buyOption5 != null) {
                                            i = R.id.buy_optionContainer;
                                            LinearLayout buyOptionContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buy_optionContainer);
                                            if (buyOptionContainer != null) {
                                                i = R.id.buy_rss;
                                                TextView buyRss = (TextView) ViewBindings.findChildViewById(view, R.id.buy_rss);
                                                if (buyRss != null) {
                                                    i = R.id.rv_contacts;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_contacts);
                                                    if (recyclerView != null) {
                                                        // Reached only when all lookups succeeded; the cast
                                                        // of rootView here is where a root that is not a
                                                        // LinearLayout fails.
                                                        return new BuyHeaderviewBuyBinding((LinearLayout) rootView, buyContactMore, buyFilterBarContainer, buyFilterContainer, buyFilterReset, buyOption1, buyOption2, buyOption3, buyOption4, buyOption5, buyOptionContainer, buyRss, recyclerView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if buy_option3 is absent, i was last set to R.id.buy_option3, so the
        // message ends with that ID's resource name and the lookups from buy_option4 on never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
