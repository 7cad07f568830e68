/*
 * Gives typed access to the views of the my_item_my_car layout. Its RelativeLayout root holds two
 * ImageViews, a RoundedImageView and nine TextViews. Both inflate overloads build the view tree
 * and end in bind, the only caller of the private constructor, so every instance has all twelve
 * child fields set. A missing ID stops binding with a NullPointerException naming that ID.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

public final class MyItemMyCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsDealer;

  @NonNull
  public final ImageView ivIvIsDealer2;

  @NonNull
  public final TextView myCarAddress;

  @NonNull
  public final TextView myCarDatetime;

  @NonNull
  public final RoundedImageView myCarImage;

  @NonNull
  public final TextView myCarImageNum;

  @NonNull
  public final TextView myCarManager;

  @NonNull
  public final TextView myCarPrice;

  @NonNull
  public final TextView myCarShare;

  @NonNull
  public final TextView myCarSold;

  @NonNull
  public final TextView myCarTitle;

  @NonNull
  public final TextView myCarViewNum;

  private MyItemMyCarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsDealer,
      @NonNull ImageView ivIvIsDealer2, @NonNull TextView myCarAddress,
      @NonNull TextView myCarDatetime, @NonNull RoundedImageView myCarImage,
      @NonNull TextView myCarImageNum, @NonNull TextView myCarManager, @NonNull TextView myCarPrice,
      @NonNull TextView myCarShare, @NonNull TextView myCarSold, @NonNull TextView myCarTitle,
      @NonNull TextView myCarViewNum) {
    this.rootView = rootView;
    this.ivIsDealer = ivIsDealer;
    this.ivIvIsDealer2 = ivIvIsDealer2;
    this.myCarAddress = myCarAddress;
    this.myCarDatetime = myCarDatetime;
    this.myCarImage = myCarImage;
    this.myCarImageNum = myCarImageNum;
    this.myCarManager = myCarManager;
    this.myCarPrice = myCarPrice;
    this.myCarShare = myCarShare;
    this.myCarSold = myCarSold;
    this.myCarTitle = myCarTitle;
    this.myCarViewNum = myCarViewNum;
  }

  /**
   * Returns the root typed as RelativeLayout rather than plain View, so callers can use it as a
   * layout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyItemMyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyItemMyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root's layout attributes
    // resolve against it, and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.my_item_my_car, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, because parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyItemMyCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so when a null check breaks out of the block it still
    // names the view that was not found.
    missingId: {
      id = R.id.iv_isDealer;
      // Lookups run in a fixed order. For example, if myCar_price is absent, the seven lookups
      // before it succeed, id becomes R.id.myCar_price, and the four after it are never tried.
      ImageView ivIsDealer = ViewBindings.findChildViewById(rootView, id);
      if (ivIsDealer == null) {
        break missingId;
      }

      id = R.id.iv_iv_isDealer2;
      ImageView ivIvIsDealer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIvIsDealer2 == null) {
        break missingId;
      }

      id = R.id.myCar_address;
      TextView myCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (myCarAddress == null) {
        break missingId;
      }

      id = R.id.myCar_datetime;
      TextView myCarDatetime = ViewBindings.findChildViewById(rootView, id);
      if (myCarDatetime == null) {
        break missingId;
      }

      id = R.id.myCar_image;
      // The RoundedImageView type comes from the assignment target, so a view of another type
      // under this ID fails with a ClassCastException rather than giving null.
      RoundedImageView myCarImage = ViewBindings.findChildViewById(rootView, id);
      if (myCarImage == null) {
        break missingId;
      }

      id = R.id.myCar_imageNum;
      TextView myCarImageNum = ViewBindings.findChildViewById(rootView, id);
      if (myCarImageNum == null) {
        break missingId;
      }

      id = R.id.myCar_manager;
      TextView myCarManager = ViewBindings.findChildViewById(rootView, id);
      if (myCarManager == null) {
        break missingId;
      }

      id = R.id.myCar_price;
      TextView myCarPrice = ViewBindings.findChildViewById(rootView, id);
      if (myCarPrice == null) {
        break missingId;
      }

      id = R.id.myCar_share;
      TextView myCarShare = ViewBindings.findChildViewById(rootView, id);
      if (myCarShare == null) {
        break missingId;
      }

      id = R.id.myCar_sold;
      TextView myCarSold = ViewBindings.findChildViewById(rootView, id);
      if (myCarSold == null) {
        break missingId;
      }

      id = R.id.myCar_title;
      TextView myCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myCarTitle == null) {
        break missingId;
      }

      id = R.id.myCar_viewNum;
      TextView myCarViewNum = ViewBindings.findChildViewById(rootView, id);
      if (myCarViewNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null. The cast assumes the layout root is a
      // RelativeLayout.
      return new MyItemMyCarBinding((RelativeLayout) rootView, ivIsDealer, ivIvIsDealer2,
          myCarAddress, myCarDatetime, myCarImage, myCarImageNum, myCarManager, myCarPrice,
          myCarShare, myCarSold, myCarTitle, myCarViewNum);
    }
    // Runs only after a break out of the labeled block and turns the numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
