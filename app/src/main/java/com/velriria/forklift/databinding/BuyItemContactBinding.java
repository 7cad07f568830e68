/*
 * Wraps the buy_item_contact layout and keeps references to nine required views: an avatar, three
 * car images and their container, three texts and a RelativeLayout. Callers create it through
 * inflate, which defers to bind, or hand bind a root they already hold. bind looks the views up in
 * a fixed order and returns an instance only if every one is present, so no field of a built
 * instance is null.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

public final class BuyItemContactBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * RoundedImageView comes from the makeramen roundedimageview library; the four image fields
     * are typed to it, so a plain ImageView under these IDs fails the cast in bind.
     */
    public final RoundedImageView contactItemAvatar;
    public final RoundedImageView contactItemCar1;
    public final RoundedImageView contactItemCar2;
    public final RoundedImageView contactItemCar3;
    public final LinearLayout contactItemCarContainer;
    public final TextView contactItemContactName;
    public final TextView contactItemFollow;
    public final TextView contactItemNickName;
    public final RelativeLayout rlInfo;

    private BuyItemContactBinding(LinearLayout rootView, RoundedImageView contactItemAvatar, RoundedImageView contactItemCar1, RoundedImageView contactItemCar2, RoundedImageView contactItemCar3, LinearLayout contactItemCarContainer, TextView contactItemContactName, TextView contactItemFollow, TextView contactItemNickName, RelativeLayout rlInfo) {
        this.rootView = rootView;
        this.contactItemAvatar = contactItemAvatar;
        this.contactItemCar1 = contactItemCar1;
        this.contactItemCar2 = contactItemCar2;
        this.contactItemCar3 = contactItemCar3;
        this.contactItemCarContainer = contactItemCarContainer;
        this.contactItemContactName = contactItemContactName;
        this.contactItemFollow = contactItemFollow;
        this.contactItemNickName = contactItemNickName;
        this.rlInfo = rlInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BuyItemContactBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-derived layout
        // params; the caller adds getRoot() where it belongs.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static BuyItemContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; attaching is left to
        // the addView below so that root remains the layout's own top view.
        View root = inflater.inflate(R.layout.buy_item_contact, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyItemContactBinding bind(View rootView) {
        View view = rootView;
        // Each step sets i before its lookup, keeping the exception message in step with the check
        // that failed.
        int i = R.id.contactItem_avatar;
        RoundedImageView contactItemAvatar = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.contactItem_avatar);
        if (contactItemAvatar != null) {
            i = R.id.contactItem_car1;
            RoundedImageView contactItemCar1 = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.contactItem_car1);
            if (contactItemCar1 != null) {
                i = R.id.contactItem_car2;
                RoundedImageView contactItemCar2 = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.contactItem_car2);
                if (contactItemCar2 != null) {
                    i = R.id.contactItem_car3;
                    RoundedImageView contactItemCar3 = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.contactItem_car3);
                    if (contactItemCar3 != null) {
                        i = R.id.contactItem_carContainer;
                        LinearLayout contactItemCarContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contactItem_carContainer);
                        if (contactItemCarContainer != null) {
                            i = R.id.contactItem_contactName;
                            TextView contactItemContactName = (TextView) ViewBindings.findChildViewById(view, R.id.contactItem_contactName);
                            if (contactItemContactName != null) {
                                i = R.id.contactItem_follow;
                                TextView contactItemFollow = (TextView) ViewBindings.findChildViewById(view, R.id.contactItem_follow);
                                if (contactItemFollow != null) {
                                    i = R.id.contactItem_nickName;
                                    TextView contactItemNickName = (TextView) ViewBindings.findChildViewById(view, R.id.contactItem_nickName);
                                    if (contactItemNickName != null) {
                                        i = R.id.rl_info;
                                        RelativeLayout rlInfo = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_info);
                                        if (rlInfo != null) {
                                            // rootView is cast only at this point, so a root of
                                            // another type passes every lookup and then fails with
                                            // ClassCastException.
                                            return new BuyItemContactBinding((LinearLayout) rootView, contactItemAvatar, contactItemCar1, contactItemCar2, contactItemCar3, contactItemCarContainer, contactItemContactName, contactItemFollow, contactItemNickName, rlInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with all three car images found but contactItem_carContainer absent, i
        // holds R.id.contactItem_carContainer and the message names that resource, while the name,
        // follow, nick name and rl_info lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
