/*
 * Turns the activity_chat layout into typed references to its widgets. Either inflate overload
 * builds the view tree from the layout, adds it to a parent if asked, and passes the root to bind.
 * bind looks up seventeen child views by id and uses the root itself for an eighteenth field, then
 * packs them all into one holder whose fields never change. Callers reach each widget through the
 * public final fields and the whole tree through getRoot. Every call builds a new holder over the
 * tree it is given, and bind throws a NullPointerException naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is exposed only through getRoot, and bind casts it to
   * LinearLayout, so a layout with a different top element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chattingBack;

  @NonNull
  public final EditText chattingContent;

  @NonNull
  public final ImageView chattingFace;

  @NonNull
  public final ImageView chattingInputMethodSwitch;

  @NonNull
  public final RecyclerView chattingList;

  @NonNull
  public final ImageView chattingMore;

  @NonNull
  public final TextView chattingNickName;

  @NonNull
  public final ImageView chattingPhoto;

  @NonNull
  public final TextView chattingRecordBtn;

  @NonNull
  public final LinearLayout chattingRecordTips;

  @NonNull
  public final ImageView chattingRecordTipsIcon;

  @NonNull
  public final TextView chattingRecordTipsText;

  /**
   * This is not a separate child view: bind stores the root itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout chattingRootView;

  @NonNull
  public final TextView chattingSend;

  @NonNull
  public final LinearLayout funcMenu;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llPhoto;

  /**
   * Private so that instances come only from bind, which passes an argument here only after its
   * lookup came back non-null.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull TextView chattingBack,
      @NonNull EditText chattingContent, @NonNull ImageView chattingFace,
      @NonNull ImageView chattingInputMethodSwitch, @NonNull RecyclerView chattingList,
      @NonNull ImageView chattingMore, @NonNull TextView chattingNickName,
      @NonNull ImageView chattingPhoto, @NonNull TextView chattingRecordBtn,
      @NonNull LinearLayout chattingRecordTips, @NonNull ImageView chattingRecordTipsIcon,
      @NonNull TextView chattingRecordTipsText, @NonNull LinearLayout chattingRootView,
      @NonNull TextView chattingSend, @NonNull LinearLayout funcMenu,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout llCamera, @NonNull LinearLayout llPhoto) {
    this.rootView = rootView;
    this.chattingBack = chattingBack;
    this.chattingContent = chattingContent;
    this.chattingFace = chattingFace;
    this.chattingInputMethodSwitch = chattingInputMethodSwitch;
    this.chattingList = chattingList;
    this.chattingMore = chattingMore;
    this.chattingNickName = chattingNickName;
    this.chattingPhoto = chattingPhoto;
    this.chattingRecordBtn = chattingRecordBtn;
    this.chattingRecordTips = chattingRecordTips;
    this.chattingRecordTipsIcon = chattingRecordTipsIcon;
    this.chattingRecordTipsText = chattingRecordTipsText;
    this.chattingRootView = chattingRootView;
    this.chattingSend = chattingSend;
    this.funcMenu = funcMenu;
    this.layoutEdit = layoutEdit;
    this.llCamera = llCamera;
    this.llPhoto = llPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to size the root against, and nothing is
    // attached, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false so that the addView below is the only place the tree joins the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving this labeled block with break skips the return, so control reaches the throw below
    // only when a lookup came back null.
    missingId: {
      // id is set before each lookup so that on failure it still holds the id just tried. For
      // example, if chatting_back and chatting_content resolve but chatting_face does not, the
      // block exits with id equal to R.id.chatting_face.
      id = R.id.chatting_back;
      TextView chattingBack = ViewBindings.findChildViewById(rootView, id);
      if (chattingBack == null) {
        break missingId;
      }

      id = R.id.chatting_content;
      EditText chattingContent = ViewBindings.findChildViewById(rootView, id);
      if (chattingContent == null) {
        break missingId;
      }

      id = R.id.chatting_face;
      ImageView chattingFace = ViewBindings.findChildViewById(rootView, id);
      if (chattingFace == null) {
        break missingId;
      }

      id = R.id.chatting_inputMethodSwitch;
      ImageView chattingInputMethodSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chattingInputMethodSwitch == null) {
        break missingId;
      }

      id = R.id.chatting_list;
      RecyclerView chattingList = ViewBindings.findChildViewById(rootView, id);
      if (chattingList == null) {
        break missingId;
      }

      id = R.id.chatting_more;
      ImageView chattingMore = ViewBindings.findChildViewById(rootView, id);
      if (chattingMore == null) {
        break missingId;
      }

      id = R.id.chatting_nickName;
      TextView chattingNickName = ViewBindings.findChildViewById(rootView, id);
      if (chattingNickName == null) {
        break missingId;
      }

      id = R.id.chatting_photo;
      ImageView chattingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chattingPhoto == null) {
        break missingId;
      }

      id = R.id.chatting_recordBtn;
      TextView chattingRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordBtn == null) {
        break missingId;
      }

      id = R.id.chatting_recordTips;
      LinearLayout chattingRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordTips == null) {
        break missingId;
      }

      id = R.id.chatting_recordTipsIcon;
      ImageView chattingRecordTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordTipsIcon == null) {
        break missingId;
      }

      id = R.id.chatting_record_tips_text;
      TextView chattingRecordTipsText = ViewBindings.findChildViewById(rootView, id);
      if (chattingRecordTipsText == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is done. Because it sits
      // between two lookups, a missing chatting_send is still reported only after this cast has
      // run.
      LinearLayout chattingRootView = (LinearLayout) rootView;

      id = R.id.chatting_send;
      TextView chattingSend = ViewBindings.findChildViewById(rootView, id);
      if (chattingSend == null) {
        break missingId;
      }

      id = R.id.func_menu;
      LinearLayout funcMenu = ViewBindings.findChildViewById(rootView, id);
      if (funcMenu == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The root is cast again here and
      // handed over both as rootView and as chattingRootView.
      return new ActivityChatBinding((LinearLayout) rootView, chattingBack, chattingContent,
          chattingFace, chattingInputMethodSwitch, chattingList, chattingMore, chattingNickName,
          chattingPhoto, chattingRecordBtn, chattingRecordTips, chattingRecordTipsIcon,
          chattingRecordTipsText, chattingRootView, chattingSend, funcMenu, layoutEdit, llCamera,
          llPhoto);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows which element of the layout is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
