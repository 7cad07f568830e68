/*
 * Gives typed access to the views of R.layout.activity_want_buy: a back icon, a ListView and a
 * SmartRefreshLayout. inflate loads the layout and calls bind. bind finds the three children in
 * order and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.forklift.R;

public final class ActivityWantBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wantBuyBack;

  @NonNull
  public final ListView wantBuyList;

  /**
   * The lookup result is cast to SmartRefreshLayout, so bind throws ClassCastException if the view
   * under wantBuy_refreshLayout is another class.
   */
  @NonNull
  public final SmartRefreshLayout wantBuyRefreshLayout;

  private ActivityWantBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView wantBuyBack,
      @NonNull ListView wantBuyList, @NonNull SmartRefreshLayout wantBuyRefreshLayout) {
    this.rootView = rootView;
    this.wantBuyBack = wantBuyBack;
    this.wantBuyList = wantBuyList;
    this.wantBuyRefreshLayout = wantBuyRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWantBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWantBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root stays the layout itself. The parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_want_buy, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWantBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // id is set before each search, so a break leaves it at the failed lookup.
    missingId: {
      id = R.id.wantBuy_back;
      ImageView wantBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (wantBuyBack == null) {
        break missingId;
      }

      id = R.id.wantBuy_list;
      ListView wantBuyList = ViewBindings.findChildViewById(rootView, id);
      if (wantBuyList == null) {
        break missingId;
      }

      id = R.id.wantBuy_refreshLayout;
      SmartRefreshLayout wantBuyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wantBuyRefreshLayout == null) {
        break missingId;
      }

      // The root cast runs after the three lookups, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityWantBuyBinding((LinearLayout) rootView, wantBuyBack, wantBuyList,
          wantBuyRefreshLayout);
    }
    // Only the first missing id is named; the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
