/*
 * Wraps the activity_chatting_system layout, a LinearLayout root holding a back control, a
 * ListView and a status bar view, in a holder with typed fields. The inflate overloads produce the
 * root and delegate to bind, which checks the three ids in order and throws a NullPointerException
 * naming the first that is absent. No state is kept beyond the four references set in the
 * constructor.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityChattingSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chattingBack;

  /**
   * A plain ListView here, so any adapter supplied for it must be a ListAdapter rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final ListView chattingList;

  /**
   * Typed only as View, so bind accepts any widget class carrying this id.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivityChattingSystemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chattingBack, @NonNull ListView chattingList,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.chattingBack = chattingBack;
    this.chattingList = chattingList;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChattingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from the parent
    // without joining it yet.
    View root = inflater.inflate(R.layout.activity_chatting_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChattingSystemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id still set, so only one missing view is ever
    // reported, even when several are absent.
    missingId: {
      id = R.id.chatting_back;
      TextView chattingBack = ViewBindings.findChildViewById(rootView, id);
      if (chattingBack == null) {
        break missingId;
      }

      id = R.id.chatting_list;
      ListView chattingList = ViewBindings.findChildViewById(rootView, id);
      if (chattingList == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after the three lookups have passed.
      return new ActivityChattingSystemBinding((LinearLayout) rootView, chattingBack, chattingList,
          viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
