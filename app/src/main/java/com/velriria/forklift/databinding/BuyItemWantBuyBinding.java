/*
 * Wraps the buy_item_want_buy layout and keeps references to its seven required views: one image
 * and six TextViews. The inflate overloads pass the inflated root to bind, which also works
 * directly on a root the caller already holds. bind checks the children one by one and returns an
 * instance only when all seven are present, throwing on the first that is not.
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

public final class BuyItemWantBuyBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which the ViewBinding interface requires.
     */
    private final LinearLayout rootView;
    public final TextView wantBuyAddress;
    public final TextView wantBuyChat;
    public final TextView wantBuyContent;
    public final TextView wantBuyDial;
    public final ImageView wantBuyImage;
    public final TextView wantBuyNickName;
    public final TextView wantBuyPostTime;

    private BuyItemWantBuyBinding(LinearLayout rootView, TextView wantBuyAddress, TextView wantBuyChat, TextView wantBuyContent, TextView wantBuyDial, ImageView wantBuyImage, TextView wantBuyNickName, TextView wantBuyPostTime) {
        this.rootView = rootView;
        this.wantBuyAddress = wantBuyAddress;
        this.wantBuyChat = wantBuyChat;
        this.wantBuyContent = wantBuyContent;
        this.wantBuyDial = wantBuyDial;
        this.wantBuyImage = wantBuyImage;
        this.wantBuyNickName = wantBuyNickName;
        this.wantBuyPostTime = wantBuyPostTime;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BuyItemWantBuyBinding inflate(LayoutInflater inflater) {
        // Shortcut for inflating without a parent; the returned root is detached, so the caller
        // must add getRoot() to a hierarchy.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static BuyItemWantBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false so the call returns the layout root itself; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.buy_item_want_buy, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyItemWantBuyBinding bind(View rootView) {
        View view = rootView;
        // i records the ID being checked, so the error thrown at the end reports the first absent
        // view.
        int i = R.id.wantBuy_address;
        TextView wantBuyAddress = (TextView) ViewBindings.findChildViewById(view, R.id.wantBuy_address);
        if (wantBuyAddress != null) {
            i = R.id.wantBuy_chat;
            TextView wantBuyChat = (TextView) ViewBindings.findChildViewById(view, R.id.wantBuy_chat);
            if (wantBuyChat != null) {
                i = R.id.wantBuy_content;
                TextView wantBuyContent = (TextView) ViewBindings.findChildViewById(view, R.id.wantBuy_content);
                if (wantBuyContent != null) {
                    i = R.id.wantBuy_dial;
                    TextView wantBuyDial = (TextView) ViewBindings.findChildViewById(view, R.id.wantBuy_dial);
                    if (wantBuyDial != null) {
                        i = R.id.wantBuy_image;
                        // This ID must resolve to an ImageView or a subclass, otherwise the cast
                        // throws ClassCastException instead of the missing-view error.
                        ImageView wantBuyImage = (ImageView) ViewBindings.findChildViewById(view, R.id.wantBuy_image);
                        if (wantBuyImage != null) {
                            i = R.id.wantBuy_nickName;
                            TextView wantBuyNickName = (TextView) ViewBindings.findChildViewById(view, R.id.wantBuy_nickName);
                            if (wantBuyNickName != null) {
                                i = R.id.wantBuy_postTime;
                                TextView wantBuyPostTime = (TextView) ViewBindings.findChildViewById(view, R.id.wantBuy_postTime);
                                if (wantBuyPostTime != null) {
                                    return new BuyItemWantBuyBinding((LinearLayout) rootView, wantBuyAddress, wantBuyChat, wantBuyContent, wantBuyDial, wantBuyImage, wantBuyNickName, wantBuyPostTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if wantBuy_dial is absent after address, chat and content were found, i is
        // R.id.wantBuy_dial and the message names it; image, nick name and post time are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
