/*
 * Gives typed, non-null references to the views of the fragment_buy layout: five option labels and
 * their containers, three option lists, the post-info progress row, the search icon, and a
 * SlidingTabLayout alongside a ViewPager. Both inflate overloads end in bind, which is also the
 * entry point when the layout was inflated elsewhere. bind resolves the ids one after another and
 * either returns a populated holder or throws naming the first id it could not find, so a returned
 * instance never has a null field.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.velriria.forklift.R;

/**
 * Holds references only: the constructor assigns the views it is given without copying, so they
 * belong to the hierarchy under getRoot.
 */
public final class FragmentBuyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, which narrows the View type declared
   * by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyOption1;

  @NonNull
  public final TextView buyOption2;

  @NonNull
  public final TextView buyOption3;

  @NonNull
  public final TextView buyOption4;

  @NonNull
  public final TextView buyOption5;

  @NonNull
  public final LinearLayout buyOptionContainer;

  @NonNull
  public final ListView buyOptionList1;

  @NonNull
  public final ListView buyOptionList2;

  /**
   * Unlike buyOptionList1 and buyOptionList2 this is an ExpandableListView, so it takes an
   * ExpandableListAdapter rather than a plain list adapter.
   */
  @NonNull
  public final ExpandableListView buyOptionList3;

  @NonNull
  public final LinearLayout buyOptionListContainer;

  @NonNull
  public final ImageView buyPostInfoImage;

  @NonNull
  public final TextView buyPostInfoProgress;

  @NonNull
  public final ProgressBar buyPostInfoProgressBar;

  @NonNull
  public final LinearLayout buyPostInfoProgressContainer;

  @NonNull
  public final ImageView buySearch;

  @NonNull
  public final SlidingTabLayout buyTabLayout;

  @NonNull
  public final ViewPager buyViewPager;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Private, so the only way to get an instance is through bind, after each view has passed its
   * null check.
   */
  private FragmentBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView buyOption1,
      @NonNull TextView buyOption2, @NonNull TextView buyOption3, @NonNull TextView buyOption4,
      @NonNull TextView buyOption5, @NonNull LinearLayout buyOptionContainer,
      @NonNull ListView buyOptionList1, @NonNull ListView buyOptionList2,
      @NonNull ExpandableListView buyOptionList3, @NonNull LinearLayout buyOptionListContainer,
      @NonNull ImageView buyPostInfoImage, @NonNull TextView buyPostInfoProgress,
      @NonNull ProgressBar buyPostInfoProgressBar,
      @NonNull LinearLayout buyPostInfoProgressContainer, @NonNull ImageView buySearch,
      @NonNull SlidingTabLayout buyTabLayout, @NonNull ViewPager buyViewPager,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.buyOption1 = buyOption1;
    this.buyOption2 = buyOption2;
    this.buyOption3 = buyOption3;
    this.buyOption4 = buyOption4;
    this.buyOption5 = buyOption5;
    this.buyOptionContainer = buyOptionContainer;
    this.buyOptionList1 = buyOptionList1;
    this.buyOptionList2 = buyOptionList2;
    this.buyOptionList3 = buyOptionList3;
    this.buyOptionListContainer = buyOptionListContainer;
    this.buyPostInfoImage = buyPostInfoImage;
    this.buyPostInfoProgress = buyPostInfoProgress;
    this.buyPostInfoProgressBar = buyPostInfoProgressBar;
    this.buyPostInfoProgressContainer = buyPostInfoProgressContainer;
    this.buySearch = buySearch;
    this.buyTabLayout = buyTabLayout;
    this.buyViewPager = buyViewPager;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not turned into
   * LayoutParams until the view is added to some container.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater build the root's LayoutParams
    // from the parent without adding it, and keeps the return value the inflated root rather than
    // the parent; the add happens next, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when a required id is absent below
   * rootView, and ClassCastException if a found view or rootView itself is of the wrong class. Ids
   * are checked in field order, so with both buy_search and rl_top absent the message names
   * buy_search.
   */
  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit: any null lookup breaks to the lines after it,
    // while success returns from inside, so reaching those lines means a view was missing.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed,
      // which the error message reports.
      id = R.id.buy_option1;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of another class under this id fails here.
      TextView buyOption1 = ViewBindings.findChildViewById(rootView, id);
      if (buyOption1 == null) {
        break missingId;
      }

      id = R.id.buy_option2;
      TextView buyOption2 = ViewBindings.findChildViewById(rootView, id);
      if (buyOption2 == null) {
        break missingId;
      }

      id = R.id.buy_option3;
      TextView buyOption3 = ViewBindings.findChildViewById(rootView, id);
      if (buyOption3 == null) {
        break missingId;
      }

      id = R.id.buy_option4;
      TextView buyOption4 = ViewBindings.findChildViewById(rootView, id);
      if (buyOption4 == null) {
        break missingId;
      }

      id = R.id.buy_option5;
      TextView buyOption5 = ViewBindings.findChildViewById(rootView, id);
      if (buyOption5 == null) {
        break missingId;
      }

      id = R.id.buy_optionContainer;
      LinearLayout buyOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyOptionContainer == null) {
        break missingId;
      }

      id = R.id.buy_optionList1;
      ListView buyOptionList1 = ViewBindings.findChildViewById(rootView, id);
      if (buyOptionList1 == null) {
        break missingId;
      }

      id = R.id.buy_optionList2;
      ListView buyOptionList2 = ViewBindings.findChildViewById(rootView, id);
      if (buyOptionList2 == null) {
        break missingId;
      }

      id = R.id.buy_optionList3;
      ExpandableListView buyOptionList3 = ViewBindings.findChildViewById(rootView, id);
      if (buyOptionList3 == null) {
        break missingId;
      }

      id = R.id.buy_optionListContainer;
      LinearLayout buyOptionListContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyOptionListContainer == null) {
        break missingId;
      }

      id = R.id.buy_postInfoImage;
      ImageView buyPostInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (buyPostInfoImage == null) {
        break missingId;
      }

      id = R.id.buy_postInfoProgress;
      TextView buyPostInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (buyPostInfoProgress == null) {
        break missingId;
      }

      id = R.id.buy_postInfoProgressBar;
      ProgressBar buyPostInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyPostInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.buy_postInfoProgressContainer;
      LinearLayout buyPostInfoProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyPostInfoProgressContainer == null) {
        break missingId;
      }

      id = R.id.buy_search;
      ImageView buySearch = ViewBindings.findChildViewById(rootView, id);
      if (buySearch == null) {
        break missingId;
      }

      id = R.id.buy_tabLayout;
      SlidingTabLayout buyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTabLayout == null) {
        break missingId;
      }

      id = R.id.buy_viewPager;
      ViewPager buyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (buyViewPager == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups succeeded, so a wrong root
      // class shows up as ClassCastException, not the missing-id error.
      return new FragmentBuyBinding((LinearLayout) rootView, buyOption1, buyOption2, buyOption3,
          buyOption4, buyOption5, buyOptionContainer, buyOptionList1, buyOptionList2, buyOptionList3,
          buyOptionListContainer, buyPostInfoImage, buyPostInfoProgress, buyPostInfoProgressBar,
          buyPostInfoProgressContainer, buySearch, buyTabLayout, buyViewPager, rlTop);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry such as
    // ...:id/buy_option3, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
