/*
 * Wraps the activity_chat_user_info layout, whose root is a RelativeLayout, in a holder of five
 * typed widget references. Both inflate overloads end in bind, which resolves the five ids in a
 * fixed order and either returns a filled holder or throws a NullPointerException naming the first
 * id that did not resolve. The holder keeps no other state; getRoot returns the RelativeLayout so
 * a caller can install the tree after binding.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velriria.forklift.R;

/**
 * Every public field is final and assigned once in the constructor, so a holder always reflects
 * the tree bind was given, even if views are later swapped in that tree.
 */
public final class ActivityChatUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatUserInfoChat;

  @NonNull
  public final ViewPager chatUserInfoContainer;

  @NonNull
  public final TextView chatUserInfoDial;

  @NonNull
  public final TextView chatUserInfoFollow;

  @NonNull
  public final LinearLayout chatUserInfoToast;

  private ActivityChatUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatUserInfoChat, @NonNull ViewPager chatUserInfoContainer,
      @NonNull TextView chatUserInfoDial, @NonNull TextView chatUserInfoFollow,
      @NonNull LinearLayout chatUserInfoToast) {
    this.rootView = rootView;
    this.chatUserInfoChat = chatUserInfoChat;
    this.chatUserInfoContainer = chatUserInfoContainer;
    this.chatUserInfoDial = chatUserInfoDial;
    this.chatUserInfoFollow = chatUserInfoFollow;
    this.chatUserInfoToast = chatUserInfoToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call on purpose; attaching happens only in the branch below,
    // and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to building the
    // error message.
    missingId: {
      id = R.id.chat_user_info_chat;
      TextView chatUserInfoChat = ViewBindings.findChildViewById(rootView, id);
      if (chatUserInfoChat == null) {
        break missingId;
      }

      id = R.id.chat_user_info_container;
      ViewPager chatUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.chat_user_info_dial;
      TextView chatUserInfoDial = ViewBindings.findChildViewById(rootView, id);
      if (chatUserInfoDial == null) {
        break missingId;
      }

      id = R.id.chat_user_info_follow;
      TextView chatUserInfoFollow = ViewBindings.findChildViewById(rootView, id);
      if (chatUserInfoFollow == null) {
        break missingId;
      }

      // This id mixes camelCase and an underscore, unlike the other four, so it has to be matched
      // exactly as written in the layout when renaming.
      id = R.id.chatUserInfo_toast;
      LinearLayout chatUserInfoToast = ViewBindings.findChildViewById(rootView, id);
      if (chatUserInfoToast == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here, after all five lookups have already succeeded.
      return new ActivityChatUserInfoBinding((RelativeLayout) rootView, chatUserInfoChat,
          chatUserInfoContainer, chatUserInfoDial, chatUserInfoFollow, chatUserInfoToast);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
