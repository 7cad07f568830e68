/*
 * Wraps the buy_view_my_avatar layout, a LinearLayout with a rounded avatar image and a nick name
 * text. The inflate overloads inflate it and hand the root to bind, which returns a binding only
 * when both views are found and otherwise throws naming the missing ID.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

public final class BuyViewMyAvatarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RoundedImageView buyContactAvatar;
    public final TextView buyContactNickName;

    private BuyViewMyAvatarBinding(LinearLayout rootView, RoundedImageView buyContactAvatar, TextView buyContactNickName) {
        this.rootView = rootView;
        this.buyContactAvatar = buyContactAvatar;
        this.buyContactNickName = buyContactNickName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BuyViewMyAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static BuyViewMyAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here and addView below does the attaching, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.buy_view_my_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyViewMyAvatarBinding bind(View rootView) {
        View view = rootView;
        int i = R.id.buy_contactAvatar;
        // The avatar must be a RoundedImageView or subclass; a plain ImageView under this ID fails
        // the cast.
        RoundedImageView buyContactAvatar = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.buy_contactAvatar);
        if (buyContactAvatar != null) {
            i = R.id.buy_contactNickName;
            TextView buyContactNickName = (TextView) ViewBindings.findChildViewById(view, R.id.buy_contactNickName);
            if (buyContactNickName != null) {
                return new BuyViewMyAvatarBinding((LinearLayout) rootView, buyContactAvatar, buyContactNickName);
            }
        }
        // Names buy_contactAvatar if the avatar is absent, since the nick name lookup is then
        // never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
