/*
 * Binds the item_reply layout, a LinearLayout root holding eight child views: a rounded avatar
 * image, a RecyclerView and six TextViews for comment and reply details. inflate creates the tree
 * and passes its root to bind. bind finds every child by id in a fixed order and only then builds
 * the binding, so each public field is non-null. The first child it cannot find ends binding with
 * an exception naming that id.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

public final class ItemReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RoundedImageView; a plain ImageView under id iv_comment_header would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCommentHeader;

  /**
   * Only the RecyclerView reference is stored; nothing here sets an adapter or layout manager on
   * it, so that stays with the caller.
   */
  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentUser;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvReplyTag;

  @NonNull
  public final TextView tvReplyUser;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments
   * match the fields one to one in the same order.
   */
  private ItemReplyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCommentHeader, @NonNull RecyclerView rvReply,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentTime,
      @NonNull TextView tvCommentUser, @NonNull TextView tvReplyCount,
      @NonNull TextView tvReplyTag, @NonNull TextView tvReplyUser) {
    this.rootView = rootView;
    this.ivCommentHeader = ivCommentHeader;
    this.rvReply = rvReply;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentUser = tvCommentUser;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyTag = tvReplyTag;
    this.tvReplyUser = tvReplyUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters; attaching happens below when
    // requested.
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The eight lookups run in field-name order, from iv_comment_header to tv_reply_user; with
      // rv_reply and tv_reply_user both missing, only rv_reply is reported.
      id = R.id.iv_comment_header;
      RoundedImageView ivCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentHeader == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      // The lookup result is assigned as a RecyclerView, so a view of another class under rv_reply
      // fails here with ClassCastException rather than the missing-view exception.
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_user;
      TextView tvCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUser == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_tag;
      TextView tvReplyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTag == null) {
        break missingId;
      }

      id = R.id.tv_reply_user;
      TextView tvReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUser == null) {
        break missingId;
      }

      // Six of the arguments are TextViews, so their order must match the constructor's parameter
      // order; swapping two would still compile but bind the wrong views.
      return new ItemReplyBinding((LinearLayout) rootView, ivCommentHeader, rvReply,
          tvCommentContent, tvCommentTime, tvCommentUser, tvReplyCount, tvReplyTag, tvReplyUser);
    }
    // id keeps the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
