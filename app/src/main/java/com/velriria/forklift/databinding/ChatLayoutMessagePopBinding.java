/*
 * Binds the chat_layout_message_pop layout, exposing its two TextView children, messageCopy and
 * messageDelete, as final fields. inflate passes the inflated root to bind. bind looks up both ids
 * and builds the instance, or throws NullPointerException naming the first one missing.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ChatLayoutMessagePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageCopy;

  @NonNull
  public final TextView messageDelete;

  private ChatLayoutMessagePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageCopy, @NonNull TextView messageDelete) {
    this.rootView = rootView;
    this.messageCopy = messageCopy;
    this.messageDelete = messageDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutMessagePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutMessagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from LayoutInflater here, so the inflated view is what reaches
    // bind. parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.chat_layout_message_pop, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutMessagePopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // message_copy is checked before message_delete, so if both are absent the error names
    // message_copy.
    missingId: {
      id = R.id.message_copy;
      TextView messageCopy = ViewBindings.findChildViewById(rootView, id);
      if (messageCopy == null) {
        break missingId;
      }

      id = R.id.message_delete;
      TextView messageDelete = ViewBindings.findChildViewById(rootView, id);
      if (messageDelete == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new ChatLayoutMessagePopBinding((LinearLayout) rootView, messageCopy, messageDelete);
    }
    // The package:type/entry name from getResourceName goes into the exception message, so a
    // missing message_delete gives a name ending in id/message_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
