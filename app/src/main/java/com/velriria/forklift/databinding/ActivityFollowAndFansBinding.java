/*
 * Binds the activity_follow_and_fans layout, a LinearLayout root holding a back image, a tab strip
 * and a ViewPager, into a holder with typed fields. inflate creates the tree and delegates to
 * bind, which looks up the three ids in order and throws a NullPointerException naming the first
 * that is missing. The holder only exposes the views; linking the tab strip to the pager is left
 * to its caller.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.velriria.forklift.R;

public final class ActivityFollowAndFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView followAndFansBack;

  /**
   * Declared with the tab library's own sliding tab class, so its methods, such as linking to the
   * pager below, can be called without a cast.
   */
  @NonNull
  public final SlidingTabLayout followAndFansTabLayout;

  @NonNull
  public final ViewPager followAndFansViewPager;

  private ActivityFollowAndFansBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView followAndFansBack,
      @NonNull SlidingTabLayout followAndFansTabLayout,
      @NonNull ViewPager followAndFansViewPager) {
    this.rootView = rootView;
    this.followAndFansBack = followAndFansBack;
    this.followAndFansTabLayout = followAndFansTabLayout;
    this.followAndFansViewPager = followAndFansViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowAndFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowAndFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root
    // while leaving addView to the branch below.
    View root = inflater.inflate(R.layout.activity_follow_and_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowAndFansBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run back, tab layout, pager; if both the tab layout and the pager are missing, only
    // the tab layout id is reported.
    missingId: {
      id = R.id.followAndFans_back;
      ImageView followAndFansBack = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansBack == null) {
        break missingId;
      }

      id = R.id.followAndFans_tabLayout;
      SlidingTabLayout followAndFansTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansTabLayout == null) {
        break missingId;
      }

      id = R.id.followAndFans_viewPager;
      ViewPager followAndFansViewPager = ViewBindings.findChildViewById(rootView, id);
      if (followAndFansViewPager == null) {
        break missingId;
      }

      // Called only after all three views were found; the LinearLayout cast is the last step that
      // can still fail.
      return new ActivityFollowAndFansBinding((LinearLayout) rootView, followAndFansBack,
          followAndFansTabLayout, followAndFansViewPager);
    }
    // getResourceName maps the failed id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
