/*
 * Binds the fragment_buy_list layout: a RecyclerView, a SmartRefreshLayout and an included footer
 * whose views are wrapped in a nested FansNoMoreLayoutBinding. Both inflate overloads lead to
 * bind, which checks the three ids in turn and throws naming the first one not found.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

public final class FragmentBuyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buyList;

  @NonNull
  public final SmartRefreshLayout buyListRefreshLayout;

  /**
   * A nested binding rather than a View, so the footer's children are reached through its fields;
   * its root is the view found under R.id.footView.
   */
  @NonNull
  public final FansNoMoreLayoutBinding footView;

  private FragmentBuyListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView buyList,
      @NonNull SmartRefreshLayout buyListRefreshLayout, @NonNull FansNoMoreLayoutBinding footView) {
    this.rootView = rootView;
    this.buyList = buyList;
    this.buyListRefreshLayout = buyListRefreshLayout;
    this.footView = footView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buy_list;
      RecyclerView buyList = ViewBindings.findChildViewById(rootView, id);
      if (buyList == null) {
        break missingId;
      }

      id = R.id.buyList_refreshLayout;
      SmartRefreshLayout buyListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.footView;
      // Looked up as a plain View; its typed wrapping is left to FansNoMoreLayoutBinding.bind,
      // called only after this null check passes.
      View footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }
      // An exception thrown by the nested bind passes straight out of this method; the missingId
      // exit only handles the null checks made here.
      FansNoMoreLayoutBinding binding_footView = FansNoMoreLayoutBinding.bind(footView);

      return new FragmentBuyListBinding((LinearLayout) rootView, buyList, buyListRefreshLayout,
          binding_footView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
