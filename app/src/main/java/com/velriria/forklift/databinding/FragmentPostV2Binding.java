/*
 * Wraps the view tree of the fragment_post_v2 layout and exposes its views as typed fields. That
 * tree is a LinearLayout root holding EditText inputs, an EditMoneyText, a RecyclerView, a
 * NestedScrollView and many TextView and container views. The inflate overloads build the tree and
 * hand its root to bind. bind resolves twenty-four ids in a fixed order, takes postRootView from
 * the root itself, and then calls the private constructor. No instance is created unless every
 * lookup succeeds and the root is a LinearLayout.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;
import com.velriria.forklift.widget.EditMoneyText;

/**
 * All twenty-five public fields are final and set once in the private constructor, so a binding
 * never changes after bind returns.
 */
public final class FragmentPostV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout djfkwejgwekl;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llScrollViewTop;

  @NonNull
  public final TextView postAddress;

  @NonNull
  public final ImageView postBack;

  @NonNull
  public final TextView postBrand;

  @NonNull
  public final TextView postCloseMore;

  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final EditText postDescription;

  @NonNull
  public final TextView postGoToCircle;

  @NonNull
  public final TextView postGoToPostBuy;

  @NonNull
  public final LinearLayout postMoreContainer;

  @NonNull
  public final EditText postPhoneNum;

  @NonNull
  public final TextView postPickImageCount;

  /**
   * The post_price element must be an EditMoneyText or a subclass of it, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditMoneyText postPrice;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout postRootView;

  @NonNull
  public final RelativeLayout postScrollParent;

  @NonNull
  public final LinearLayout postSelectAddress;

  @NonNull
  public final LinearLayout postSelectBrand;

  @NonNull
  public final TextView postSubmit;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final RecyclerView recyclerPhoto;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDelete;

  private FragmentPostV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout djfkwejgwekl, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llScrollViewTop, @NonNull TextView postAddress,
      @NonNull ImageView postBack, @NonNull TextView postBrand, @NonNull TextView postCloseMore,
      @NonNull RelativeLayout postContainer, @NonNull EditText postDescription,
      @NonNull TextView postGoToCircle, @NonNull TextView postGoToPostBuy,
      @NonNull LinearLayout postMoreContainer, @NonNull EditText postPhoneNum,
      @NonNull TextView postPickImageCount, @NonNull EditMoneyText postPrice,
      @NonNull LinearLayout postRootView, @NonNull RelativeLayout postScrollParent,
      @NonNull LinearLayout postSelectAddress, @NonNull LinearLayout postSelectBrand,
      @NonNull TextView postSubmit, @NonNull TextView postTitle,
      @NonNull RecyclerView recyclerPhoto, @NonNull RelativeLayout rlTop,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.djfkwejgwekl = djfkwejgwekl;
    this.llBottom = llBottom;
    this.llScrollViewTop = llScrollViewTop;
    this.postAddress = postAddress;
    this.postBack = postBack;
    this.postBrand = postBrand;
    this.postCloseMore = postCloseMore;
    this.postContainer = postContainer;
    this.postDescription = postDescription;
    this.postGoToCircle = postGoToCircle;
    this.postGoToPostBuy = postGoToPostBuy;
    this.postMoreContainer = postMoreContainer;
    this.postPhoneNum = postPhoneNum;
    this.postPickImageCount = postPickImageCount;
    this.postPrice = postPrice;
    this.postRootView = postRootView;
    this.postScrollParent = postScrollParent;
    this.postSelectAddress = postSelectAddress;
    this.postSelectBrand = postSelectBrand;
    this.postSubmit = postSubmit;
    this.postTitle = postTitle;
    this.recyclerPhoto = recyclerPhoto;
    this.rlTop = rlTop;
    this.scrollView = scrollView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no LayoutParams are generated for the
    // root element and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root that bind expects; parent is passed only so the root gets LayoutParams from
    // it.
    View root = inflater.inflate(R.layout.fragment_post_v2, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent, since addView is called
      // on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostV2Binding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its resource name is reported.
    int id;
    // Before each lookup, id is set to the next required id, and a failed lookup leaves it
    // untouched, so the throw below names the first missing view. If djfkwejgwekl, ll_bottom and
    // ll_scrollView_top are found but post_address is not, the message names post_address and the
    // remaining twenty lookups never run.
    missingId: {
      id = R.id.djfkwejgwekl;
      // findChildViewById is generic, so the result is cast to LinearLayout at this assignment. A
      // view with this id but of another type throws ClassCastException rather than giving null,
      // and the same holds for every later lookup.
      LinearLayout djfkwejgwekl = ViewBindings.findChildViewById(rootView, id);
      if (djfkwejgwekl == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_scrollView_top;
      LinearLayout llScrollViewTop = ViewBindings.findChildViewById(rootView, id);
      if (llScrollViewTop == null) {
        break missingId;
      }

      id = R.id.post_address;
      TextView postAddress = ViewBindings.findChildViewById(rootView, id);
      if (postAddress == null) {
        break missingId;
      }

      id = R.id.post_back;
      ImageView postBack = ViewBindings.findChildViewById(rootView, id);
      if (postBack == null) {
        break missingId;
      }

      id = R.id.post_brand;
      TextView postBrand = ViewBindings.findChildViewById(rootView, id);
      if (postBrand == null) {
        break missingId;
      }

      id = R.id.post_closeMore;
      TextView postCloseMore = ViewBindings.findChildViewById(rootView, id);
      if (postCloseMore == null) {
        break missingId;
      }

      id = R.id.post_container;
      RelativeLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.post_description;
      EditText postDescription = ViewBindings.findChildViewById(rootView, id);
      if (postDescription == null) {
        break missingId;
      }

      id = R.id.post_goToCircle;
      TextView postGoToCircle = ViewBindings.findChildViewById(rootView, id);
      if (postGoToCircle == null) {
        break missingId;
      }

      id = R.id.post_goToPostBuy;
      TextView postGoToPostBuy = ViewBindings.findChildViewById(rootView, id);
      if (postGoToPostBuy == null) {
        break missingId;
      }

      id = R.id.post_moreContainer;
      LinearLayout postMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (postMoreContainer == null) {
        break missingId;
      }

      id = R.id.post_phoneNum;
      EditText postPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (postPhoneNum == null) {
        break missingId;
      }

      id = R.id.post_pickImageCount;
      TextView postPickImageCount = ViewBindings.findChildViewById(rootView, id);
      if (postPickImageCount == null) {
        break missingId;
      }

      id = R.id.post_price;
      EditMoneyText postPrice = ViewBindings.findChildViewById(rootView, id);
      if (postPrice == null) {
        break missingId;
      }

      // The root is cast here, between post_price and post_scrollParent. A root that is not a
      // LinearLayout therefore throws ClassCastException before the nine later ids are checked,
      // and no lookup is spent on postRootView.
      LinearLayout postRootView = (LinearLayout) rootView;

      id = R.id.post_scrollParent;
      RelativeLayout postScrollParent = ViewBindings.findChildViewById(rootView, id);
      if (postScrollParent == null) {
        break missingId;
      }

      id = R.id.post_selectAddress;
      LinearLayout postSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (postSelectAddress == null) {
        break missingId;
      }

      id = R.id.post_selectBrand;
      LinearLayout postSelectBrand = ViewBindings.findChildViewById(rootView, id);
      if (postSelectBrand == null) {
        break missingId;
      }

      id = R.id.post_submit;
      TextView postSubmit = ViewBindings.findChildViewById(rootView, id);
      if (postSubmit == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.recycler_photo;
      RecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // This second cast targets the same object as postRootView, so the rootView field and
      // postRootView end up identical.
      return new FragmentPostV2Binding((LinearLayout) rootView, djfkwejgwekl, llBottom,
          llScrollViewTop, postAddress, postBack, postBrand, postCloseMore, postContainer,
          postDescription, postGoToCircle, postGoToPostBuy, postMoreContainer, postPhoneNum,
          postPickImageCount, postPrice, postRootView, postScrollParent, postSelectAddress,
          postSelectBrand, postSubmit, postTitle, recyclerPhoto, rlTop, scrollView, tvDelete);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
