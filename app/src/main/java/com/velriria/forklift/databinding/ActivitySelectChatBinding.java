/*
 * Gives typed access to the views of the chat selection layout: text controls, a RecyclerView
 * list, a record tips row with its icon and text, and a message count text. The inflate overloads
 * load R.layout.activity_select_chat and pass the root to bind. bind looks up eight children by id
 * in order and uses the root LinearLayout itself as chattingRootView, so getRoot and that field
 * return the same object. The first missing child stops bind with a NullPointerException naming
 * its id.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivitySelectChatBinding implements ViewBinding {
  /**
   * Same object as chattingRootView, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chattingBack;

  @NonNull
  public final TextView chattingConfirm;

  @NonNull
  public final RecyclerView chattingList;

  @NonNull
  public final TextView chattingNickName;

  @NonNull
  public final LinearLayout chattingRecordTips;

  @NonNull
  public final ImageView chattingRecordTipsIcon;

  @NonNull
  public final TextView chattingRecordTipsText;

  /**
   * Not a looked-up child: bind stores the root view itself here.
   */
  @NonNull
  public final LinearLayout chattingRootView;

  @NonNull
  public final TextView tvMsgNum;

  /**
   * Private, and reached only from bind after every lookup succeeded, so no field is null.
   */
  private ActivitySelectChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chattingBack, @NonNull TextView chattingConfirm,
      @NonNull RecyclerView chattingList, @NonNull TextView chattingNickName,
      @NonNull LinearLayout chattingRecordTips, @NonNull ImageView chattingRecordTipsIcon,
      @NonNull TextView chattingRecordTipsText, @NonNull LinearLayout chattingRootView,
      @NonNull TextView tvMsgNum) {
    this.rootView = rootView;
    this.chattingBack = chattingBack;
    this.chattingConfirm = chattingConfirm;
    this.chattingList = chattingList;
    this.chattingNickName = chattingNickName;
    this.chattingRecordTips = chattingRecordTips;
    this.chattingRecordTipsIcon = chattingRecordTipsIcon;
    this.chattingRecordTipsText = chattingRecordTipsText;
    this.chattingRootView = chattingRootView;
    this.tvMsgNum = tvMsgNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself and not the parent. The parent,
    // if any, only provides layout params.
    View root = inflater.inflate(R.layout.activity_select_chat, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // Each step sets id before searching, so a break leaves id at the failed lookup. A view found
    // under the right id but of another class than its local throws ClassCastException rather than
    // the missing-view error.
    missingId: {
      id = R.id.chatting_back;
      TextView chattingBack = ViewBindings.findChildViewById(rootView, id);
      if (chattingBack == null) {
        break missingId;
      }

      id = R.id.chatting_confirm;
      TextView chattingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (chattingConfirm == null) {
        break missingId;
      }

      id = R.id.chatting_list;
      RecyclerView chattingList = ViewBindings.findChildViewById(rootView, id);
      if (chattingList == null) {
        break missingId;
      }

      id = R.id.chatting_nickName;
      TextView chattingNickName = ViewBindings.findChildViewById(rootView, id);
      if (chattingNickName == null) {
        break missingId;
      }

      id = R.id.chatting_recordTips;
      LinearLayout chattingRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordTips == null) {
        break missingId;
      }

      id = R.id.chatting_recordTipsIcon;
      ImageView chattingRecordTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordTipsIcon == null) {
        break missingId;
      }

      id = R.id.chatting_record_tips_text;
      TextView chattingRecordTipsText = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordTipsText == null) {
        break missingId;
      }

      // The root itself plays this role, so there is no child lookup for it. This cast runs before
      // the tv_msg_num lookup, so a root that is not a LinearLayout throws ClassCastException even
      // when tv_msg_num is also missing.
      LinearLayout chattingRootView = (LinearLayout) rootView;

      id = R.id.tv_msg_num;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      // Casts rootView a second time for the root parameter. The result is the same reference as
      // chattingRootView.
      return new ActivitySelectChatBinding((LinearLayout) rootView, chattingBack, chattingConfirm,
          chattingList, chattingNickName, chattingRecordTips, chattingRecordTipsIcon,
          chattingRecordTipsText, chattingRootView, tvMsgNum);
    }
    // id holds the lookup that failed; getResourceName gives "package:id/name", e.g.
    // "com.velriria.forklift:id/tv_msgNum".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named; the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
