/*
 * Binds the fragment_chat layout, whose root is a RelativeLayout, exposing cv_notify, the fl_close
 * and fl_message frames, a RoundedImageView header, the ll_chat_hint and ll_top rows,
 * rl_notify_tip, rl_top and two TextViews. The inflate overloads hand the inflated root to bind,
 * which resolves ten ids in declaration order and either returns a holder with every field set or
 * throws with the resource name of the first missing id.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velriria.forklift.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout; bind casts the incoming root to that class, so
   * the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvNotify;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flMessage;

  /**
   * bind's assignment casts the view found under iv_header to RoundedImageView, so the layout must
   * declare that class there.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final LinearLayout llChatHint;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlNotifyTip;

  /**
   * Uses the same id, rl_top, as FragmentBuyBinding; each bind searches only below its own root,
   * so the two lookups do not mix.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNotifyOn;

  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvNotify,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flMessage,
      @NonNull RoundedImageView ivHeader, @NonNull LinearLayout llChatHint,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlNotifyTip,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAppName, @NonNull TextView tvNotifyOn) {
    this.rootView = rootView;
    this.cvNotify = cvNotify;
    this.flClose = flClose;
    this.flMessage = flMessage;
    this.ivHeader = ivHeader;
    this.llChatHint = llChatHint;
    this.llTop = llTop;
    this.rlNotifyTip = rlNotifyTip;
    this.rlTop = rlTop;
    this.tvAppName = tvAppName;
    this.tvNotifyOn = tvNotifyOn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it after
   * inflation.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so LayoutParams come from the parent while the
    // attach step stays explicit; bind then runs on the inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup jumps past the return to the shared error path after this block, so one
    // throw covers all ten views.
    missingId: {
      id = R.id.cv_notify;
      CardView cvNotify = ViewBindings.findChildViewById(rootView, id);
      if (cvNotify == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_message;
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundedImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_chat_hint;
      LinearLayout llChatHint = ViewBindings.findChildViewById(rootView, id);
      if (llChatHint == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_notify_tip;
      RelativeLayout rlNotifyTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyTip == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_notify_on;
      TextView tvNotifyOn = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyOn == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, so none of the constructor's
      // @NonNull arguments is null here.
      return new FragmentChatBinding((RelativeLayout) rootView, cvNotify, flClose, flMessage,
          ivHeader, llChatHint, llTop, rlNotifyTip, rlTop, tvAppName, tvNotifyOn);
    }
    // id still holds the value from the lookup that failed, e.g. R.id.ll_top if every earlier view
    // was found, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
