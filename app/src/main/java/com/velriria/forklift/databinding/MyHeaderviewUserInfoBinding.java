/*
 * Ties the views of the my_headerview_user_info layout to typed fields so callers reach each child
 * without their own lookups. An instance comes only from one of the two inflate methods or from
 * bind, and both inflate paths end in bind. bind finds all 27 child views by ID, stops at the
 * first one that is absent, and otherwise hands them all to the private constructor. The
 * RelativeLayout root and every field are final and set once, so an instance keeps the same view
 * objects for its whole life.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.velriria.forklift.R;
import com.velriria.forklift.widget.DrawableTextView;

/**
 * Each public field matches one child ID in the layout, and there are no setters, so getting
 * different views means binding again into a new instance.
 */
public final class MyHeaderviewUserInfoBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the passed view to RelativeLayout before storing it, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout IDs with underscores dropped and each following word
   * capitalized, so iv_my_dealer becomes ivMyDealer and my_introEmptyTips becomes
   * myIntroEmptyTips.
   */
  @NonNull
  public final ImageView ivMyDealer;

  @NonNull
  public final TextView myAddress;

  @NonNull
  public final RoundedImageView myAvatar;

  @NonNull
  public final FrameLayout myBack;

  @NonNull
  public final TextView myEditAddressIntro;

  @NonNull
  public final TextView myEditIntro;

  @NonNull
  public final TextView myEditPhotoIntro;

  @NonNull
  public final TextView myFans;

  @NonNull
  public final TextView myFollow;

  @NonNull
  public final TextView myGoToMap;

  @NonNull
  public final TextView myIntro;

  @NonNull
  public final LinearLayout myIntroContainer;

  @NonNull
  public final TextView myIntroEmptyTips;

  /**
   * RollPagerView from the jude library; bind only finds and stores it and sets no adapter.
   */
  @NonNull
  public final RollPagerView myIntroRollpager;

  /**
   * Tencent TextureMapView; binding makes no map calls, so any map setup is left to whoever uses
   * this field.
   */
  @NonNull
  public final TextureMapView myMap;

  @NonNull
  public final TextView myNickName2;

  @NonNull
  public final TextView myOnSaleNum;

  @NonNull
  public final TextView myPostNum;

  @NonNull
  public final TextView mySaleNum;

  @NonNull
  public final LinearLayout mySettings;

  @NonNull
  public final TextView myShare;

  /**
   * flyco CommonTabLayout; no tabs are added during binding.
   */
  @NonNull
  public final CommonTabLayout myTabLayout;

  @NonNull
  public final ImageView myUserInfoBg;

  /**
   * tvMyVip and tvRealName use the app's own DrawableTextView, so the layout must declare that
   * class for these two IDs, not a plain TextView.
   */
  @NonNull
  public final DrawableTextView tvMyVip;

  @NonNull
  public final DrawableTextView tvRealName;

  /**
   * Despite the tv prefix, tv_shi and tv_xin are bound as FrameLayout, so code using these two
   * fields gets container methods, not text methods.
   */
  @NonNull
  public final FrameLayout tvShi;

  @NonNull
  public final FrameLayout tvXin;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself does no checks.
   */
  private MyHeaderviewUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMyDealer, @NonNull TextView myAddress,
      @NonNull RoundedImageView myAvatar, @NonNull FrameLayout myBack,
      @NonNull TextView myEditAddressIntro, @NonNull TextView myEditIntro,
      @NonNull TextView myEditPhotoIntro, @NonNull TextView myFans, @NonNull TextView myFollow,
      @NonNull TextView myGoToMap, @NonNull TextView myIntro,
      @NonNull LinearLayout myIntroContainer, @NonNull TextView myIntroEmptyTips,
      @NonNull RollPagerView myIntroRollpager, @NonNull TextureMapView myMap,
      @NonNull TextView myNickName2, @NonNull TextView myOnSaleNum, @NonNull TextView myPostNum,
      @NonNull TextView mySaleNum, @NonNull LinearLayout mySettings, @NonNull TextView myShare,
      @NonNull CommonTabLayout myTabLayout, @NonNull ImageView myUserInfoBg,
      @NonNull DrawableTextView tvMyVip, @NonNull DrawableTextView tvRealName,
      @NonNull FrameLayout tvShi, @NonNull FrameLayout tvXin) {
    // Only stores references and touches no view, so building an instance has no visible effect on
    // the screen.
    this.rootView = rootView;
    this.ivMyDealer = ivMyDealer;
    this.myAddress = myAddress;
    this.myAvatar = myAvatar;
    this.myBack = myBack;
    this.myEditAddressIntro = myEditAddressIntro;
    this.myEditIntro = myEditIntro;
    this.myEditPhotoIntro = myEditPhotoIntro;
    this.myFans = myFans;
    this.myFollow = myFollow;
    this.myGoToMap = myGoToMap;
    this.myIntro = myIntro;
    this.myIntroContainer = myIntroContainer;
    this.myIntroEmptyTips = myIntroEmptyTips;
    this.myIntroRollpager = myIntroRollpager;
    this.myMap = myMap;
    this.myNickName2 = myNickName2;
    this.myOnSaleNum = myOnSaleNum;
    this.myPostNum = myPostNum;
    this.mySaleNum = mySaleNum;
    this.mySettings = mySettings;
    this.myShare = myShare;
    this.myTabLayout = myTabLayout;
    this.myUserInfoBg = myUserInfoBg;
    this.tvMyVip = tvMyVip;
    this.tvRealName = tvRealName;
    this.tvShi = tvShi;
    this.tvXin = tvXin;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout through a covariant override,
   * so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHeaderviewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHeaderviewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true, so inflate returns
    // the layout's own root and not the parent, which is what bind needs; the parent is used only
    // to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.my_headerview_user_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a child ID is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, not only one inflated here; rootView
   * must itself be the RelativeLayout root, because it is cast and not searched for.
   */
  @NonNull
  public static MyHeaderviewUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a lookup returns null the break
    // leaves id holding exactly the failing ID. The checks run in field order, and only the first
    // absent view is reported.
    missingId: {
      id = R.id.iv_my_dealer;
      // findChildViewById takes its return type from the local variable, so a child with the right
      // ID but an unrelated class throws ClassCastException here instead of taking the missing-ID
      // path.
      ImageView ivMyDealer = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDealer == null) {
        break missingId;
      }

      id = R.id.my_address;
      TextView myAddress = ViewBindings.findChildViewById(rootView, id);
      if (myAddress == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      RoundedImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_back;
      FrameLayout myBack = ViewBindings.findChildViewById(rootView, id);
      if (myBack == null) {
        break missingId;
      }

      id = R.id.my_edit_address_intro;
      TextView myEditAddressIntro = ViewBindings.findChildViewById(rootView, id);
      if (myEditAddressIntro == null) {
        break missingId;
      }

      id = R.id.my_edit_intro;
      TextView myEditIntro = ViewBindings.findChildViewById(rootView, id);
      if (myEditIntro == null) {
        break missingId;
      }

      id = R.id.my_edit_photo_intro;
      TextView myEditPhotoIntro = ViewBindings.findChildViewById(rootView, id);
      if (myEditPhotoIntro == null) {
        break missingId;
      }

      id = R.id.my_fans;
      TextView myFans = ViewBindings.findChildViewById(rootView, id);
      if (myFans == null) {
        break missingId;
      }

      id = R.id.my_follow;
      TextView myFollow = ViewBindings.findChildViewById(rootView, id);
      if (myFollow == null) {
        break missingId;
      }

      id = R.id.my_go_to_map;
      TextView myGoToMap = ViewBindings.findChildViewById(rootView, id);
      if (myGoToMap == null) {
        break missingId;
      }

      id = R.id.my_intro;
      TextView myIntro = ViewBindings.findChildViewById(rootView, id);
      if (myIntro == null) {
        break missingId;
      }

      id = R.id.my_intro_container;
      LinearLayout myIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (myIntroContainer == null) {
        break missingId;
      }

      id = R.id.my_introEmptyTips;
      TextView myIntroEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (myIntroEmptyTips == null) {
        break missingId;
      }

      id = R.id.my_introRollpager;
      RollPagerView myIntroRollpager = ViewBindings.findChildViewById(rootView, id);
      if (myIntroRollpager == null) {
        break missingId;
      }

      id = R.id.my_map;
      // Found like the other children; a missing my_map stops binding, just as a missing text view
      // would.
      TextureMapView myMap = ViewBindings.findChildViewById(rootView, id);
      if (myMap == null) {
        break missingId;
      }

      id = R.id.my_nickName2;
      TextView myNickName2 = ViewBindings.findChildViewById(rootView, id);
      if (myNickName2 == null) {
        break missingId;
      }

      id = R.id.my_onSaleNum;
      TextView myOnSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (myOnSaleNum == null) {
        break missingId;
      }

      id = R.id.my_postNum;
      TextView myPostNum = ViewBindings.findChildViewById(rootView, id);
      if (myPostNum == null) {
        break missingId;
      }

      id = R.id.my_saleNum;
      TextView mySaleNum = ViewBindings.findChildViewById(rootView, id);
      if (mySaleNum == null) {
        break missingId;
      }

      id = R.id.my_settings;
      LinearLayout mySettings = ViewBindings.findChildViewById(rootView, id);
      if (mySettings == null) {
        break missingId;
      }

      id = R.id.my_share;
      TextView myShare = ViewBindings.findChildViewById(rootView, id);
      if (myShare == null) {
        break missingId;
      }

      id = R.id.my_tab_layout;
      CommonTabLayout myTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTabLayout == null) {
        break missingId;
      }

      id = R.id.my_user_info_bg;
      ImageView myUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (myUserInfoBg == null) {
        break missingId;
      }

      id = R.id.tv_my_vip;
      DrawableTextView tvMyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVip == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      DrawableTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_shi;
      FrameLayout tvShi = ViewBindings.findChildViewById(rootView, id);
      if (tvShi == null) {
        break missingId;
      }

      id = R.id.tv_xin;
      FrameLayout tvXin = ViewBindings.findChildViewById(rootView, id);
      if (tvXin == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root is cast only here, so a root of
      // another type throws ClassCastException after every child has been found.
      return new MyHeaderviewUserInfoBinding((RelativeLayout) rootView, ivMyDealer, myAddress,
          myAvatar, myBack, myEditAddressIntro, myEditIntro, myEditPhotoIntro, myFans, myFollow,
          myGoToMap, myIntro, myIntroContainer, myIntroEmptyTips, myIntroRollpager, myMap,
          myNickName2, myOnSaleNum, myPostNum, mySaleNum, mySettings, myShare, myTabLayout,
          myUserInfoBg, tvMyVip, tvRealName, tvShi, tvXin);
    }
    // Turns the numeric ID left in id into its full resource name, of the form package:id/my_map
    // for a missing map view, so the message names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
