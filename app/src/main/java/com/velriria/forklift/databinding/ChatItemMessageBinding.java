/*
 * Binds the chat_item_message layout, exposing 23 typed child views as final public fields. Among
 * them are left and right avatar views that the choose-item variant lacks. Either inflate overload
 * inflates the layout and passes its root to bind. bind resolves each child by id in a fixed order
 * and builds the instance only when none is missing. Otherwise it throws a NullPointerException
 * carrying the full resource name of the first absent id. getRoot returns the LinearLayout root,
 * and nothing here changes after construction.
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
 * The non-null annotations on the fields hold because the only constructor call sits behind a null
 * check for every one of them.
 */
public final class ChatItemMessageBinding implements ViewBinding {
  /**
   * The same View object handed to bind, narrowed to LinearLayout, and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivUnReadLeft and ivUnReadRight are the only ImageView fields here whose ids begin with iv_.
   * The rest come from message_ ids.
   */
  @NonNull
  public final ImageView ivUnReadLeft;

  @NonNull
  public final ImageView ivUnReadRight;

  @NonNull
  public final TextView messageCarAddress;

  /**
   * Declared as ImageView, so the matching layout element may be any ImageView, whereas the left
   * and right image and avatar fields demand a RoundedImageView.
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

  /**
   * Typed RoundedImageView here, while ChatItemMessageSystemBinding binds the same
   * R.id.message_leftAvatar as a plain ImageView. The two layouts may therefore use different
   * element types under that id without conflict.
   */
  @NonNull
  public final RoundedImageView messageLeftAvatar;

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

  /**
   * Like messageLeftAvatar, it must be a RoundedImageView in the layout, or the assignment inside
   * bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView messageRightAvatar;

  @NonNull
  public final LinearLayout messageRightBubble;

  @NonNull
  public final RoundedImageView messageRightImage;

  /**
   * Its id is message_RightSoundIcon, capitalised differently from message_leftSoundIcon. Renaming
   * either id in the layout requires the same change in bind.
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
   * Private, so the all-present guarantee made by bind cannot be bypassed by direct construction.
   */
  private ChatItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUnReadLeft,
      @NonNull ImageView ivUnReadRight, @NonNull TextView messageCarAddress,
      @NonNull ImageView messageCarImage, @NonNull LinearLayout messageCarInfoContainer,
      @NonNull TextView messageCarPrice, @NonNull TextView messageCarTitle,
      @NonNull TextView messageCarYear, @NonNull LinearLayout messageLeft,
      @NonNull RoundedImageView messageLeftAvatar, @NonNull LinearLayout messageLeftBubble,
      @NonNull RoundedImageView messageLeftImage, @NonNull ImageView messageLeftSoundIcon,
      @NonNull TextView messageLeftStatus, @NonNull TextView messageLeftText,
      @NonNull LinearLayout messageRight, @NonNull RoundedImageView messageRightAvatar,
      @NonNull LinearLayout messageRightBubble, @NonNull RoundedImageView messageRightImage,
      @NonNull ImageView messageRightSoundIcon, @NonNull TextView messageRightStatus,
      @NonNull TextView messageRightText, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.ivUnReadLeft = ivUnReadLeft;
    this.ivUnReadRight = ivUnReadRight;
    this.messageCarAddress = messageCarAddress;
    this.messageCarImage = messageCarImage;
    this.messageCarInfoContainer = messageCarInfoContainer;
    this.messageCarPrice = messageCarPrice;
    this.messageCarTitle = messageCarTitle;
    this.messageCarYear = messageCarYear;
    this.messageLeft = messageLeft;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageLeftBubble = messageLeftBubble;
    this.messageLeftImage = messageLeftImage;
    this.messageLeftSoundIcon = messageLeftSoundIcon;
    this.messageLeftStatus = messageLeftStatus;
    this.messageLeftText = messageLeftText;
    this.messageRight = messageRight;
    this.messageRightAvatar = messageRightAvatar;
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
    // Returns the bound root. The caller is responsible for adding it to a container unless
    // inflate was asked to attach it.
    return rootView;
  }

  @NonNull
  public static ChatItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_width and layout_height are ignored
    // until a container supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so LayoutInflater returns the inflated view itself
    // rather than the parent. parent still supplies LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.chat_item_message, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so the partially built view is never returned to the
    // caller.
    return bind(root);
  }

  @NonNull
  public static ChatItemMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each break leaves this labeled block early, skipping the constructor call and leaving id set
    // to the lookup that failed.
    missingId: {
      // id is assigned before every lookup so that the error message can name the view that was
      // not found. Drop an assignment and the message would name the previous id.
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

      // The avatar lookups sit between message_left and message_leftBubble, and between
      // message_right and message_rightBubble. When several views are absent, this position
      // decides which one is reported.
      id = R.id.message_leftAvatar;
      RoundedImageView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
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

      id = R.id.message_rightAvatar;
      RoundedImageView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAvatar == null) {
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

      // The capital R in this id must match the layout exactly. Lookup is by the generated
      // integer, so a differently spelled id simply yields null here.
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

      // The cast requires the layout's root element to be a LinearLayout. Otherwise
      // ClassCastException is thrown even when all 23 children were found.
      return new ChatItemMessageBinding((LinearLayout) rootView, ivUnReadLeft, ivUnReadRight,
          messageCarAddress, messageCarImage, messageCarInfoContainer, messageCarPrice,
          messageCarTitle, messageCarYear, messageLeft, messageLeftAvatar, messageLeftBubble,
          messageLeftImage, messageLeftSoundIcon, messageLeftStatus, messageLeftText, messageRight,
          messageRightAvatar, messageRightBubble, messageRightImage, messageRightSoundIcon,
          messageRightStatus, messageRightText, messageTime);
    }
    // Turns the integer id into its package:type/entry name, so a missing message_leftAvatar
    // produces a message ending in id/message_leftAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name attached, so the layout mismatch is
    // reported when binding happens rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
