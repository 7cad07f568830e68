/*
 * Gives typed access to the child views of the chat_choose_item_message layout through 23 final
 * public fields, so callers skip repeated id lookups. Both inflate overloads end in bind. bind
 * looks up every child by id and calls the private constructor only when all of them are found. If
 * any is absent it throws a NullPointerException that names the first missing id. Fields never
 * change after construction, and getRoot hands back the LinearLayout that bind received.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

/**
 * Every public field is non-null because bind rejects a null lookup before the constructor runs.
 * Code holding an instance therefore needs no null checks on these views.
 */
public final class ChatChooseItemMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same View passed to bind, narrowed to
   * LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivMineSelect and ivSelect exist only in this binding. ChatItemMessageBinding has neither and
   * binds messageLeftAvatar and messageRightAvatar instead, so code shared between the two layouts
   * cannot rely on either pair.
   */
  @NonNull
  public final ImageView ivMineSelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUnReadLeft;

  @NonNull
  public final ImageView ivUnReadRight;

  @NonNull
  public final TextView messageCarAddress;

  /**
   * A plain ImageView, whereas messageLeftImage and messageRightImage are RoundedImageView. Each
   * layout element must be of its declared type or a subclass, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView messageCarImage;

  @NonNull
  public final LinearLayout messageCarInfoContainer;

  @NonNull
  public final TextView messageCarPrice;

  @NonNull
  public final TextView messageCarTitle;

  @NonNull
  public final TextView messageCarYear;

  @NonNull
  public final LinearLayout messageLeft;

  @NonNull
  public final LinearLayout messageLeftBubble;

  @NonNull
  public final RoundedImageView messageLeftImage;

  @NonNull
  public final ImageView messageLeftSoundIcon;

  @NonNull
  public final TextView messageLeftStatus;

  @NonNull
  public final TextView messageLeftText;

  @NonNull
  public final LinearLayout messageRight;

  @NonNull
  public final LinearLayout messageRightBubble;

  @NonNull
  public final RoundedImageView messageRightImage;

  /**
   * Bound from R.id.message_RightSoundIcon, with a capital R unlike message_leftSoundIcon. The
   * layout must carry that exact spelling or bind reports it as missing.
   */
  @NonNull
  public final ImageView messageRightSoundIcon;

  @NonNull
  public final TextView messageRightStatus;

  @NonNull
  public final TextView messageRightText;

  @NonNull
  public final TextView messageTime;

  /**
   * Private, so bind is the only way to obtain an instance and its null checks cannot be bypassed.
   */
  private ChatChooseItemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMineSelect, @NonNull ImageView ivSelect, @NonNull ImageView ivUnReadLeft,
      @NonNull ImageView ivUnReadRight, @NonNull TextView messageCarAddress,
      @NonNull ImageView messageCarImage, @NonNull LinearLayout messageCarInfoContainer,
      @NonNull TextView messageCarPrice, @NonNull TextView messageCarTitle,
      @NonNull TextView messageCarYear, @NonNull LinearLayout messageLeft,
      @NonNull LinearLayout messageLeftBubble, @NonNull RoundedImageView messageLeftImage,
      @NonNull ImageView messageLeftSoundIcon, @NonNull TextView messageLeftStatus,
      @NonNull TextView messageLeftText, @NonNull LinearLayout messageRight,
      @NonNull LinearLayout messageRightBubble, @NonNull RoundedImageView messageRightImage,
      @NonNull ImageView messageRightSoundIcon, @NonNull TextView messageRightStatus,
      @NonNull TextView messageRightText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.ivMineSelect = ivMineSelect;
    this.ivSelect = ivSelect;
    this.ivUnReadLeft = ivUnReadLeft;
    this.ivUnReadRight = ivUnReadRight;
    this.messageCarAddress = messageCarAddress;
    this.messageCarImage = messageCarImage;
    this.messageCarInfoContainer = messageCarInfoContainer;
    this.messageCarPrice = messageCarPrice;
    this.messageCarTitle = messageCarTitle;
    this.messageCarYear = messageCarYear;
    this.messageLeft = messageLeft;
    this.messageLeftBubble = messageLeftBubble;
    this.messageLeftImage = messageLeftImage;
    this.messageLeftSoundIcon = messageLeftSoundIcon;
    this.messageLeftStatus = messageLeftStatus;
    this.messageLeftText = messageLeftText;
    this.messageRight = messageRight;
    this.messageRightBubble = messageRightBubble;
    this.messageRightImage = messageRightImage;
    this.messageRightSoundIcon = messageRightSoundIcon;
    this.messageRightStatus = messageRightStatus;
    this.messageRightText = messageRightText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind. After the single-argument inflate it has no parent until the
    // caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static ChatChooseItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root, so the root element's
    // layout_width and layout_height take effect only once a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatChooseItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking LayoutInflater not to attach lets it derive the root's
    // LayoutParams from that parent. It still returns the inflated view rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.chat_choose_item_message, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The view is added with the LayoutParams produced by the inflate call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing a child fails here in the same way
    // as a direct call to bind.
    return bind(root);
  }

  @NonNull
  public static ChatChooseItemMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the error path with id still holding the failing resource.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one
      // checked is reported. For example, if both iv_select and message_time are missing, the
      // error names iv_select.
      id = R.id.iv_mine_select;
      ImageView ivMineSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_un_read_left;
      ImageView ivUnReadLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUnReadLeft == null) {
        break missingId;
      }

      id = R.id.iv_un_read_right;
      ImageView ivUnReadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUnReadRight == null) {
        break missingId;
      }

      id = R.id.message_carAddress;
      TextView messageCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (messageCarAddress == null) {
        break missingId;
      }

      id = R.id.message_carImage;
      ImageView messageCarImage = ViewBindings.findChildViewById(rootView, id);
      if (messageCarImage == null) {
        break missingId;
      }

      id = R.id.message_carInfoContainer;
      LinearLayout messageCarInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageCarInfoContainer == null) {
        break missingId;
      }

      id = R.id.message_carPrice;
      TextView messageCarPrice = ViewBindings.findChildViewById(rootView, id);
      if (messageCarPrice == null) {
        break missingId;
      }

      id = R.id.message_carTitle;
      TextView messageCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageCarTitle == null) {
        break missingId;
      }

      id = R.id.message_carYear;
      TextView messageCarYear = ViewBindings.findChildViewById(rootView, id);
      if (messageCarYear == null) {
        break missingId;
      }

      id = R.id.message_left;
      LinearLayout messageLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageLeft == null) {
        break missingId;
      }

      id = R.id.message_leftBubble;
      LinearLayout messageLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftBubble == null) {
        break missingId;
      }

      id = R.id.message_leftImage;
      RoundedImageView messageLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftImage == null) {
        break missingId;
      }

      id = R.id.message_leftSoundIcon;
      ImageView messageLeftSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftSoundIcon == null) {
        break missingId;
      }

      id = R.id.message_leftStatus;
      TextView messageLeftStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftStatus == null) {
        break missingId;
      }

      id = R.id.message_leftText;
      TextView messageLeftText = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftText == null) {
        break missingId;
      }

      id = R.id.message_right;
      LinearLayout messageRight = ViewBindings.findChildViewById(rootView, id);
      if (messageRight == null) {
        break missingId;
      }

      id = R.id.message_rightBubble;
      LinearLayout messageRightBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageRightBubble == null) {
        break missingId;
      }

      id = R.id.message_rightImage;
      RoundedImageView messageRightImage = ViewBindings.findChildViewById(rootView, id);
      if (messageRightImage == null) {
        break missingId;
      }

      id = R.id.message_RightSoundIcon;
      ImageView messageRightSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageRightSoundIcon == null) {
        break missingId;
      }

      id = R.id.message_rightStatus;
      TextView messageRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageRightStatus == null) {
        break missingId;
      }

      id = R.id.message_rightText;
      TextView messageRightText = ViewBindings.findChildViewById(rootView, id);
      if (messageRightText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here even when every child was found.
      return new ChatChooseItemMessageBinding((LinearLayout) rootView, ivMineSelect, ivSelect,
          ivUnReadLeft, ivUnReadRight, messageCarAddress, messageCarImage, messageCarInfoContainer,
          messageCarPrice, messageCarTitle, messageCarYear, messageLeft, messageLeftBubble,
          messageLeftImage, messageLeftSoundIcon, messageLeftStatus, messageLeftText, messageRight,
          messageRightBubble, messageRightImage, messageRightSoundIcon, messageRightStatus,
          messageRightText, messageTime);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, so a
    // missing message_time gives a name ending in id/message_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch between layout and binding surfaces at bind time instead of later, at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
