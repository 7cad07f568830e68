/*
 * Binds the item_sales_car layout: a RelativeLayout root holding seventeen child views, among them
 * text and image views, an ExpandableTextView, a MessagePicturesLayout, a RecyclerView and several
 * container layouts. inflate builds the tree and hands the root to bind. bind looks up every child
 * by id in one fixed order, stops at the first missing one with an exception naming its id, and
 * builds the binding only when all were found. Once built, each public field references a view of
 * its declared type.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;
import com.velriria.forklift.module.preview.MessagePicturesLayout;

public final class ItemSalesCarBinding implements ViewBinding {
  /**
   * The outer RelativeLayout returned by getRoot; rlHeader is a separate RelativeLayout found
   * under it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyListAddress;

  @NonNull
  public final RoundedImageView buyListAvatar;

  @NonNull
  public final TextView buyListChat;

  /**
   * An ExpandableTextView, not a plain TextView; a plain TextView under buyList_des makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ExpandableTextView buyListDes;

  @NonNull
  public final TextView buyListDial;

  @NonNull
  public final ImageView buyListMenu;

  @NonNull
  public final TextView buyListNickName;

  /**
   * Typed as the app's MessagePicturesLayout, so the view with id buyList_nineGrid must be of that
   * class or a subclass.
   */
  @NonNull
  public final MessagePicturesLayout buyListNineGrid;

  /**
   * Only the reference is kept; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView buyListPhotos;

  @NonNull
  public final LinearLayout buyListReportInv;

  @NonNull
  public final TextView buyListTime;

  @NonNull
  public final TextView buyListTitle;

  @NonNull
  public final ImageView ivDealer;

  @NonNull
  public final LinearLayout llBuyListDes;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvWarn;

  /**
   * Private, so only bind creates instances. Eleven of the arguments are TextViews, ImageViews or
   * LinearLayouts that share a type with another argument, so the call in bind must keep this
   * exact order; swapping two of one type compiles but wires the wrong views.
   */
  private ItemSalesCarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyListAddress, @NonNull RoundedImageView buyListAvatar,
      @NonNull TextView buyListChat, @NonNull ExpandableTextView buyListDes,
      @NonNull TextView buyListDial, @NonNull ImageView buyListMenu,
      @NonNull TextView buyListNickName, @NonNull MessagePicturesLayout buyListNineGrid,
      @NonNull RecyclerView buyListPhotos, @NonNull LinearLayout buyListReportInv,
      @NonNull TextView buyListTime, @NonNull TextView buyListTitle, @NonNull ImageView ivDealer,
      @NonNull LinearLayout llBuyListDes, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.buyListAddress = buyListAddress;
    this.buyListAvatar = buyListAvatar;
    this.buyListChat = buyListChat;
    this.buyListDes = buyListDes;
    this.buyListDial = buyListDial;
    this.buyListMenu = buyListMenu;
    this.buyListNickName = buyListNickName;
    this.buyListNineGrid = buyListNineGrid;
    this.buyListPhotos = buyListPhotos;
    this.buyListReportInv = buyListReportInv;
    this.buyListTime = buyListTime;
    this.buyListTitle = buyListTitle;
    this.ivDealer = ivDealer;
    this.llBuyListDes = llBuyListDes;
    this.llContent = llContent;
    this.rlHeader = rlHeader;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSalesCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSalesCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.item_sales_car, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSalesCarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Lookups follow field-name order, from buyList_address to tv_warn; with buyList_time and
      // tv_warn both missing, the message names buyList_time and tv_warn is never looked up.
      id = R.id.buyList_address;
      TextView buyListAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyListAddress == null) {
        break missingId;
      }

      id = R.id.buyList_avatar;
      RoundedImageView buyListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buyListAvatar == null) {
        break missingId;
      }

      id = R.id.buyList_chat;
      TextView buyListChat = ViewBindings.findChildViewById(rootView, id);
      if (buyListChat == null) {
        break missingId;
      }

      id = R.id.buyList_des;
      // The result is assigned as an ExpandableTextView, so a view of another class under this id
      // fails here with ClassCastException, not with the missing-view exception.
      ExpandableTextView buyListDes = ViewBindings.findChildViewById(rootView, id);
      if (buyListDes == null) {
        break missingId;
      }

      id = R.id.buyList_dial;
      TextView buyListDial = ViewBindings.findChildViewById(rootView, id);
      if (buyListDial == null) {
        break missingId;
      }

      id = R.id.buyList_menu;
      ImageView buyListMenu = ViewBindings.findChildViewById(rootView, id);
      if (buyListMenu == null) {
        break missingId;
      }

      id = R.id.buyList_nickName;
      TextView buyListNickName = ViewBindings.findChildViewById(rootView, id);
      if (buyListNickName == null) {
        break missingId;
      }

      id = R.id.buyList_nineGrid;
      // Same typed assignment: the view under buyList_nineGrid must be a MessagePicturesLayout, or
      // ClassCastException is thrown here.
      MessagePicturesLayout buyListNineGrid = ViewBindings.findChildViewById(rootView, id);
      if (buyListNineGrid == null) {
        break missingId;
      }

      id = R.id.buyList_photos;
      RecyclerView buyListPhotos = ViewBindings.findChildViewById(rootView, id);
      if (buyListPhotos == null) {
        break missingId;
      }

      id = R.id.buyList_reportInv;
      LinearLayout buyListReportInv = ViewBindings.findChildViewById(rootView, id);
      if (buyListReportInv == null) {
        break missingId;
      }

      id = R.id.buyList_time;
      TextView buyListTime = ViewBindings.findChildViewById(rootView, id);
      if (buyListTime == null) {
        break missingId;
      }

      id = R.id.buyList_title;
      TextView buyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyListTitle == null) {
        break missingId;
      }

      id = R.id.iv_dealer;
      ImageView ivDealer = ViewBindings.findChildViewById(rootView, id);
      if (ivDealer == null) {
        break missingId;
      }

      id = R.id.ll_buyList_des;
      LinearLayout llBuyListDes = ViewBindings.findChildViewById(rootView, id);
      if (llBuyListDes == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views; the cast needs the layout
      // root to be a RelativeLayout.
      return new ItemSalesCarBinding((RelativeLayout) rootView, buyListAddress, buyListAvatar,
          buyListChat, buyListDes, buyListDial, buyListMenu, buyListNickName, buyListNineGrid,
          buyListPhotos, buyListReportInv, buyListTime, buyListTitle, ivDealer, llBuyListDes,
          llContent, rlHeader, tvWarn);
    }
    // id holds the id of the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
