/*
 * Builds a typed holder over the activity_circle_detail layout. That layout mixes standard views
 * with widgets from third-party view libraries: a rounded image, a pull-to-refresh container, a
 * rounded text view and a video player. The inflate overloads create the tree from the layout and
 * pass its root to bind. bind resolves twelve ids in a fixed order and returns the holder only
 * when every one of them is found; otherwise it throws a NullPointerException carrying the
 * resource name of the first failure. Because each field's declared type is the class bind
 * searched for, callers can use the library widgets' own APIs directly without casting.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dueeeke.videoplayer.player.VideoView;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

/**
 * The fields mirror the layout: changing a widget's class or id in the layout only takes effect
 * here if the matching field type, the local variable in bind and the constructor argument all
 * change with it.
 */
public final class ActivityCircleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivUserHeader;

  /**
   * Declared with the refresh library's own layout type, so its refresh and load-more listeners
   * can be set on this field directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Two separate RecyclerViews, one for comments and one for pictures; each needs its own adapter
   * and layout manager.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvPics;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewNum;

  /**
   * Declared with the video player library's class, not the platform VideoView of the same simple
   * name, as the import shows.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityCircleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivUserHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvPics,
      @NonNull NestedScrollView scrollView, @NonNull RoundTextView tvComment,
      @NonNull TextView tvDesc, @NonNull TextView tvMessageNum, @NonNull TextView tvNickname,
      @NonNull TextView tvTime, @NonNull TextView tvViewNum, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivUserHeader = ivUserHeader;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.rvPics = rvPics;
    this.scrollView = scrollView;
    this.tvComment = tvComment;
    this.tvDesc = tvDesc;
    this.tvMessageNum = tvMessageNum;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvViewNum = tvViewNum;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens once per call, so two calls give two independent trees and two independent
    // holders.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each of the twelve lookups below can leave this block; only a full run through them reaches
    // the return.
    missingId: {
      id = R.id.iv_user_header;
      RoundedImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      // findChildViewById is declared generically, so the result is typed by the variable it is
      // assigned to; if the element with this id has another class, the mismatch shows up as a
      // ClassCastException here rather than as a null.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is camelCase, and it is looked up by that exact name.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_view_num;
      TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNum == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share the
      // TextView type, so swapping two of them would still compile and wire the wrong views.
      return new ActivityCircleDetailBinding((LinearLayout) rootView, ivUserHeader, refreshLayout,
          rvComment, rvPics, scrollView, tvComment, tvDesc, tvMessageNum, tvNickname, tvTime,
          tvViewNum, videoView);
    }
    // Turning the id into its name means a missing video_view, for example, is reported by its
    // resource name and not by the raw integer stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
