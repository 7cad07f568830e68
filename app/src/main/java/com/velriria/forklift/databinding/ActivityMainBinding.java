/*
 * Binds the main drawer screen's layout to typed fields, covering the bottom navigation, the
 * pager, the header views and the slide-out menu entries. inflate creates R.layout.activity_main
 * without attaching it and then calls bind, which is also the entry point for an already inflated
 * tree. bind looks up eighteen child ids in order and takes the drawer from the root view itself.
 * It then builds the binding, or throws naming the first id it could not find. Every public field
 * is final and is set exactly once by the private constructor, so a binding never changes after
 * bind returns.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;
import com.velriria.forklift.widget.NoAnimationViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RoundedImageView mainAvatar;

  @NonNull
  public final RelativeLayout mainBody;

  /**
   * Same object as rootView. bind takes it from the root instead of looking it up, so code can
   * reach the drawer through this field or through getRoot() with identical effect.
   */
  @NonNull
  public final DrawerLayout mainDrawer;

  @NonNull
  public final TextView mainFansNum;

  @NonNull
  public final TextView mainFollowMe;

  @NonNull
  public final LinearLayout mainFragmentContainer;

  @NonNull
  public final LinearLayout mainMenuBuy;

  @NonNull
  public final LinearLayout mainMenuCircle;

  @NonNull
  public final LinearLayout mainMenuSearch;

  @NonNull
  public final LinearLayout mainMenuSettings;

  @NonNull
  public final TextView mainNickName;

  @NonNull
  public final ImageView mainSearch;

  @NonNull
  public final LinearLayout mainSlideBox;

  @NonNull
  public final ImageView mainSlideBoxSwitch;

  @NonNull
  public final LinearLayout mainTitleBarIcon;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Typed as the app's own NoAnimationViewPager, so the layout must declare vp_main with that
   * class or a subclass for binding to succeed.
   */
  @NonNull
  public final NoAnimationViewPager vpMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull RoundedImageView mainAvatar,
      @NonNull RelativeLayout mainBody, @NonNull DrawerLayout mainDrawer,
      @NonNull TextView mainFansNum, @NonNull TextView mainFollowMe,
      @NonNull LinearLayout mainFragmentContainer, @NonNull LinearLayout mainMenuBuy,
      @NonNull LinearLayout mainMenuCircle, @NonNull LinearLayout mainMenuSearch,
      @NonNull LinearLayout mainMenuSettings, @NonNull TextView mainNickName,
      @NonNull ImageView mainSearch, @NonNull LinearLayout mainSlideBox,
      @NonNull ImageView mainSlideBoxSwitch, @NonNull LinearLayout mainTitleBarIcon,
      @NonNull TextView tvCustomer, @NonNull TextView tvPrivacy,
      @NonNull NoAnimationViewPager vpMain) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.mainAvatar = mainAvatar;
    this.mainBody = mainBody;
    this.mainDrawer = mainDrawer;
    this.mainFansNum = mainFansNum;
    this.mainFollowMe = mainFollowMe;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainMenuBuy = mainMenuBuy;
    this.mainMenuCircle = mainMenuCircle;
    this.mainMenuSearch = mainMenuSearch;
    this.mainMenuSettings = mainMenuSettings;
    this.mainNickName = mainNickName;
    this.mainSearch = mainSearch;
    this.mainSlideBox = mainSlideBox;
    this.mainSlideBoxSwitch = mainSlideBoxSwitch;
    this.mainTitleBarIcon = mainTitleBarIcon;
    this.tvCustomer = tvCustomer;
    this.tvPrivacy = tvPrivacy;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params; this is the usual form
    // when the result goes straight to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A true attachToParent adds the root afterwards, so
    // it needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so with several views absent the exception reports the
      // earliest one. For example, with bottom_nav and vp_main both gone it names bottom_nav, and
      // only after that one is restored does vp_main show up.
      id = R.id.bottom_nav;
      // The result type is inferred from the variable. A bottom_nav view that is not a
      // BottomNavigationView therefore throws ClassCastException at this assignment rather than
      // failing the null check.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.main_avatar;
      RoundedImageView mainAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mainAvatar == null) {
        break missingId;
      }

      id = R.id.main_body;
      RelativeLayout mainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainBody == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root drawer could never
      // be found by id; it is cast directly instead. No id is assigned for it, so a non-drawer
      // root fails here with ClassCastException, not with the missing-view message.
      DrawerLayout mainDrawer = (DrawerLayout) rootView;

      id = R.id.main_fansNum;
      TextView mainFansNum = ViewBindings.findChildViewById(rootView, id);
      if (mainFansNum == null) {
        break missingId;
      }

      id = R.id.main_followMe;
      TextView mainFollowMe = ViewBindings.findChildViewById(rootView, id);
      if (mainFollowMe == null) {
        break missingId;
      }

      id = R.id.main_fragmentContainer;
      LinearLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_menu_buy;
      LinearLayout mainMenuBuy = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBuy == null) {
        break missingId;
      }

      id = R.id.main_menu_circle;
      LinearLayout mainMenuCircle = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuCircle == null) {
        break missingId;
      }

      id = R.id.main_menu_search;
      LinearLayout mainMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSearch == null) {
        break missingId;
      }

      id = R.id.main_menu_settings;
      LinearLayout mainMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSettings == null) {
        break missingId;
      }

      id = R.id.main_nickName;
      TextView mainNickName = ViewBindings.findChildViewById(rootView, id);
      if (mainNickName == null) {
        break missingId;
      }

      id = R.id.main_search;
      ImageView mainSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.main_slideBox;
      LinearLayout mainSlideBox = ViewBindings.findChildViewById(rootView, id);
      if (mainSlideBox == null) {
        break missingId;
      }

      id = R.id.main_slideBoxSwitch;
      ImageView mainSlideBoxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mainSlideBoxSwitch == null) {
        break missingId;
      }

      id = R.id.main_titleBarIcon;
      LinearLayout mainTitleBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBarIcon == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.vp_main;
      // As with every lookup, a view with this id but of another class causes a ClassCastException
      // at this assignment, which is distinct from the null path.
      NoAnimationViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and also passed as mainDrawer, which is
      // why those two fields hold the same reference.
      return new ActivityMainBinding((DrawerLayout) rootView, bottomNav, mainAvatar, mainBody,
          mainDrawer, mainFansNum, mainFollowMe, mainFragmentContainer, mainMenuBuy, mainMenuCircle,
          mainMenuSearch, mainMenuSettings, mainNickName, mainSearch, mainSlideBox,
          mainSlideBoxSwitch, mainTitleBarIcon, tvCustomer, tvPrivacy, vpMain);
    }
    // At this point id holds the last value assigned before the break, which is the id of the
    // first view that was not found. getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
