/*
 * Binds the chat_item_message_system layout, exposing its five child views as final public fields.
 * Both inflate overloads hand the inflated root to bind. bind finds each child by id and builds
 * the instance only if all five exist, throwing NullPointerException with the name of the first
 * missing id otherwise.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ChatItemMessageSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageLeft;

  /**
   * A plain ImageView here, although ChatItemMessageBinding binds the same id as RoundedImageView.
   * Each layout decides the element type on its own.
   */
  @NonNull
  public final ImageView messageLeftAvatar;

  @NonNull
  public final LinearLayout messageLeftBubble;

  @NonNull
  public final TextView messageLeftText;

  @NonNull
  public final TextView messageTime;

  /**
   * Private, so bind is the only route and all five views are guaranteed non-null.
   */
  private ChatItemMessageSystemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageLeft, @NonNull ImageView messageLeftAvatar,
      @NonNull LinearLayout messageLeftBubble, @NonNull TextView messageLeftText,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.messageLeft = messageLeft;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageLeftBubble = messageLeftBubble;
    this.messageLeftText = messageLeftText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined at this step, so the inflated view rather than parent is
    // returned. parent, when given, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.chat_item_message_system, parent, false);
    // A true flag needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMessageSystemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Checks run in order message_left, message_leftAvatar, message_leftBubble, message_leftText,
    // message_time. With both message_left and message_time missing, only message_left is
    // reported.
    missingId: {
      id = R.id.message_left;
      LinearLayout messageLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageLeft == null) {
        break missingId;
      }

      id = R.id.message_leftAvatar;
      ImageView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.message_leftBubble;
      LinearLayout messageLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftBubble == null) {
        break missingId;
      }

      id = R.id.message_leftText;
      TextView messageLeftText = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws even when
      // every child was found.
      return new ChatItemMessageSystemBinding((LinearLayout) rootView, messageLeft, messageLeftAvatar,
          messageLeftBubble, messageLeftText, messageTime);
    }
    // Reached only after a break. It produces a package:type/entry name such as one ending in
    // id/message_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
