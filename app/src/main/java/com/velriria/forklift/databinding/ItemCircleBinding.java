/*
 * Wraps the view tree of the item_circle layout and exposes fifteen required child views as typed
 * fields. Among them are a RoundedImageView, an ExpandableTextView, a PrepareView, a FrameLayout
 * and a RecyclerView. The inflate overloads build the tree and pass its root to bind, which
 * resolves each id in a fixed order and only then calls the private constructor. Every field is
 * filled, or bind throws before an instance exists.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

/**
 * Fields are final and set once through the private constructor, so each binding belongs to
 * exactly one inflated item view for its whole life.
 */
public final class ItemCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSinglePhoto;

  @NonNull
  public final RoundedImageView ivUserHeader;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentUser;

  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMsg;

  @NonNull
  public final TextView tvViewNum;

  /**
   * Declared as PrepareView from the com.dueeeke.videocontroller package, so the video_view
   * element must be that type or a subclass, or its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final PrepareView videoView;

  private ItemCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSinglePhoto,
      @NonNull RoundedImageView ivUserHeader, @NonNull LinearLayout llComment,
      @NonNull FrameLayout playerContainer, @NonNull RecyclerView rvPics,
      @NonNull TextView tvAddress, @NonNull TextView tvComment, @NonNull TextView tvCommentUser,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvMessageNum,
      @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull TextView tvTotalMsg,
      @NonNull TextView tvViewNum, @NonNull PrepareView videoView) {
    this.rootView = rootView;
    this.ivSinglePhoto = ivSinglePhoto;
    this.ivUserHeader = ivUserHeader;
    this.llComment = llComment;
    this.playerContainer = playerContainer;
    this.rvPics = rvPics;
    this.tvAddress = tvAddress;
    this.tvComment = tvComment;
    this.tvCommentUser = tvCommentUser;
    this.tvDesc = tvDesc;
    this.tvMessageNum = tvMessageNum;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTotalMsg = tvTotalMsg;
    this.tvViewNum = tvViewNum;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, since it would then return the parent rather than
    // this layout's root. With attachToParent false, the parent only supplies LayoutParams and the
    // caller adds the view itself.
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its resource name is reported.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the first missing id in
    // it. For example, with iv_single_photo through tv_address found but tv_comment absent, the
    // message names tv_comment and the last eight lookups are skipped.
    missingId: {
      id = R.id.iv_single_photo;
      // The generic result is cast to ImageView at this assignment; an element with this id but of
      // a different view type throws ClassCastException rather than returning null.
      ImageView ivSinglePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      RoundedImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_user;
      TextView tvCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUser == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_msg;
      TextView tvTotalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMsg == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.video_view;
      PrepareView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails with ClassCastException, and
      // only after all fifteen lookups pass.
      return new ItemCircleBinding((LinearLayout) rootView, ivSinglePhoto, ivUserHeader, llComment,
          playerContainer, rvPics, tvAddress, tvComment, tvCommentUser, tvDesc, tvMessageNum,
          tvNickname, tvTime, tvTotalMsg, tvViewNum, videoView);
    }
    // getResourceName turns the id left by the break into its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
