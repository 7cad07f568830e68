/*
 * Binds the layout for posting a want-to-buy entry, giving typed access to its title, back icon,
 * text input and submit control. inflate builds R.layout.activity_post_want_buy and forwards it to
 * bind; bind also works on a tree the caller already inflated. The four child ids are resolved in
 * order, and the first one that is absent aborts binding with an exception naming it. All fields
 * are final, so a binding reflects the tree it was made from for its whole life.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityPostWantBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final ImageView postWantBuyBack;

  /**
   * An EditText, so callers read the entered text from here. The binding holds the view, not its
   * contents, so it does not capture the text.
   */
  @NonNull
  public final EditText postWantBuyContent;

  @NonNull
  public final TextView postWantBuySubmit;

  private ActivityPostWantBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView postTitle,
      @NonNull ImageView postWantBuyBack, @NonNull EditText postWantBuyContent,
      @NonNull TextView postWantBuySubmit) {
    this.rootView = rootView;
    this.postTitle = postTitle;
    this.postWantBuyBack = postWantBuyBack;
    this.postWantBuyContent = postWantBuyContent;
    this.postWantBuySubmit = postWantBuySubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostWantBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no container layout params and must be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostWantBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand after inflation. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_post_want_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostWantBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If post_title and postWantBuy_submit are both
      // missing, the message names post_title.
      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.postWantBuy_back;
      ImageView postWantBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (postWantBuyBack == null) {
        break missingId;
      }

      id = R.id.postWantBuy_content;
      // The type is inferred from the variable, so a postWantBuy_content view that is not an
      // EditText throws ClassCastException at this assignment, not the missing-view error.
      EditText postWantBuyContent = ViewBindings.findChildViewById(rootView, id);
      if (postWantBuyContent == null) {
        break missingId;
      }

      id = R.id.postWantBuy_submit;
      TextView postWantBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (postWantBuySubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast.
      return new ActivityPostWantBuyBinding((LinearLayout) rootView, postTitle, postWantBuyBack,
          postWantBuyContent, postWantBuySubmit);
    }
    // id is the one assigned just before the failed lookup, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
