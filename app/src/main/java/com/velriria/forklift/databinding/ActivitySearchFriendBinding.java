/*
 * Holds typed references to the views of the friend search layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the tree from
 * R.layout.activity_search_friend and passes its root to bind. bind can also take a tree inflated
 * elsewhere. It finds thirteen required children by id in a fixed order and runs the private
 * constructor only once all are found, so a returned binding has every field set. getRoot returns
 * the top RelativeLayout of that tree.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

public final class ActivitySearchFriendBinding implements ViewBinding {
  /**
   * Top of the bound tree: the exact view bind received, not one of the thirteen looked-up
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout followAndFansToast;

  @NonNull
  public final RelativeLayout searchEmptyLayout;

  @NonNull
  public final ImageView searchFriendBack;

  @NonNull
  public final TextView searchFriendGoSettings;

  @NonNull
  public final EditText searchFriendKeyword;

  @NonNull
  public final ListView searchFriendList;

  @NonNull
  public final LinearLayout searchFriendListContainer;

  @NonNull
  public final SmartRefreshLayout searchFriendRefreshLayout;

  /**
   * A child found under the id searchFriend_rootView; it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout searchFriendRootView;

  @NonNull
  public final TextView searchFriendSearch;

  @NonNull
  public final LinearLayout searchFriendTipsContainer;

  @NonNull
  public final TextView searchFriendTipsText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build one. bind calls it only after every lookup returned
   * a view, which is why none of these fields is null.
   */
  private ActivitySearchFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout followAndFansToast, @NonNull RelativeLayout searchEmptyLayout,
      @NonNull ImageView searchFriendBack, @NonNull TextView searchFriendGoSettings,
      @NonNull EditText searchFriendKeyword, @NonNull ListView searchFriendList,
      @NonNull LinearLayout searchFriendListContainer,
      @NonNull SmartRefreshLayout searchFriendRefreshLayout,
      @NonNull LinearLayout searchFriendRootView, @NonNull TextView searchFriendSearch,
      @NonNull LinearLayout searchFriendTipsContainer, @NonNull TextView searchFriendTipsText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.followAndFansToast = followAndFansToast;
    this.searchEmptyLayout = searchEmptyLayout;
    this.searchFriendBack = searchFriendBack;
    this.searchFriendGoSettings = searchFriendGoSettings;
    this.searchFriendKeyword = searchFriendKeyword;
    this.searchFriendList = searchFriendList;
    this.searchFriendListContainer = searchFriendListContainer;
    this.searchFriendRefreshLayout = searchFriendRefreshLayout;
    this.searchFriendRootView = searchFriendRootView;
    this.searchFriendSearch = searchFriendSearch;
    this.searchFriendTipsContainer = searchFriendTipsContainer;
    this.searchFriendTipsText = searchFriendTipsText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout's root layout params are
   * not resolved against any container, and the view stays detached.
   */
  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach; the parent, if given,
    // only supplies layout params. LayoutInflater with attach true would return the parent rather
    // than the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. Lookups run in field order and stop at the first child not
   * found. For example, a missing search_empty_layout throws "Missing required view with ID:
   * com.velriria.forklift:id/search_empty_layout". rootView must be a RelativeLayout; any other root
   * throws ClassCastException at construction, after every child was found.
   */
  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // The return at the end of this block is the only way out with a binding, and falling out of
    // the block means a lookup failed. Each result is cast to the type of its local, so a view
    // with the right id but another class throws ClassCastException here rather than the
    // missing-view message.
    missingId: {
      id = R.id.followAndFans_toast;
      // findChildViewById searches the root's descendants, so an id set on the root view itself
      // would not be matched.
      LinearLayout followAndFansToast = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansToast == null) {
        break missingId;
      }

      id = R.id.search_empty_layout;
      RelativeLayout searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }

      id = R.id.searchFriend_back;
      ImageView searchFriendBack = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendBack == null) {
        break missingId;
      }

      id = R.id.searchFriend_goSettings;
      TextView searchFriendGoSettings = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendGoSettings == null) {
        break missingId;
      }

      id = R.id.searchFriend_keyword;
      EditText searchFriendKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendKeyword == null) {
        break missingId;
      }

      id = R.id.searchFriend_list;
      ListView searchFriendList = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendList == null) {
        break missingId;
      }

      id = R.id.searchFriend_listContainer;
      LinearLayout searchFriendListContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendListContainer == null) {
        break missingId;
      }

      id = R.id.searchFriend_refreshLayout;
      SmartRefreshLayout searchFriendRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendRefreshLayout == null) {
        break missingId;
      }

      id = R.id.searchFriend_rootView;
      LinearLayout searchFriendRootView = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendRootView == null) {
        break missingId;
      }

      id = R.id.searchFriend_search;
      TextView searchFriendSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendSearch == null) {
        break missingId;
      }

      id = R.id.searchFriend_tipsContainer;
      LinearLayout searchFriendTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendTipsContainer == null) {
        break missingId;
      }

      id = R.id.searchFriend_tipsText;
      TextView searchFriendTipsText = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendTipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type, such as the four
      // TextViews, so swapping two would still compile but bind the wrong views.
      return new ActivitySearchFriendBinding((RelativeLayout) rootView, followAndFansToast,
          searchEmptyLayout, searchFriendBack, searchFriendGoSettings, searchFriendKeyword,
          searchFriendList, searchFriendListContainer, searchFriendRefreshLayout,
          searchFriendRootView, searchFriendSearch, searchFriendTipsContainer, searchFriendTipsText,
          tvTitle);
    }
    // Each step assigns id before it searches, so on arrival here id still holds the constant of
    // the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
