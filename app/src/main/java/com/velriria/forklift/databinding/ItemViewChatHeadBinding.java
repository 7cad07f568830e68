/*
 * Binds the item_view_chat_head layout, a LinearLayout row holding an avatar, a message text, a
 * time text and an unread-count text. The inflate overloads create the row and pass it to bind,
 * and bind can also wrap a row that already exists. bind resolves every looked-up child by id and
 * throws on the first absent one. A returned binding therefore has all of its fields set.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

public final class ItemViewChatHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView sysAvatar;

    /**
     * Refers to the same object as the root, not to a child view.
     */
    @NonNull
    public final LinearLayout sysItem;

    @NonNull
    public final TextView sysMessage;

    @NonNull
    public final TextView sysTime;

    @NonNull
    public final TextView sysUnreadMsgNum;

    private ItemViewChatHeadBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView sysAvatar, @NonNull LinearLayout sysItem,
            @NonNull TextView sysMessage, @NonNull TextView sysTime,
            @NonNull TextView sysUnreadMsgNum) {
        this.rootView = rootView;
        this.sysAvatar = sysAvatar;
        this.sysItem = sysItem;
        this.sysMessage = sysMessage;
        this.sysTime = sysTime;
        this.sysUnreadMsgNum = sysUnreadMsgNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static ItemViewChatHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static ItemViewChatHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_chat_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static ItemViewChatHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RoundedImageView sysAvatar = ViewBindings.findChildViewById(rootView, R.id.sys_avatar);
            if (sysAvatar == null) {
                id = R.id.sys_avatar;
                break missingId;
            }

            // sysItem is not looked up: it is the root itself cast to LinearLayout. A root of any
            // other type fails here with ClassCastException before the remaining lookups run.
            LinearLayout sysItem = (LinearLayout) rootView;

            TextView sysMessage = ViewBindings.findChildViewById(rootView, R.id.sys_message);
            if (sysMessage == null) {
                id = R.id.sys_message;
                break missingId;
            }

            TextView sysTime = ViewBindings.findChildViewById(rootView, R.id.sys_time);
            if (sysTime == null) {
                id = R.id.sys_time;
                break missingId;
            }

            TextView sysUnreadMsgNum = ViewBindings.findChildViewById(rootView, R.id.sys_unreadMsgNum);
            if (sysUnreadMsgNum == null) {
                id = R.id.sys_unreadMsgNum;
                break missingId;
            }

            return new ItemViewChatHeadBinding((LinearLayout) rootView, sysAvatar, sysItem,
                    sysMessage, sysTime, sysUnreadMsgNum);
        }
        // Turns the numeric id into its resource name, in the form package:id/entry, so the
        // exception names the view the layout lacks rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
