/*
 * Gives typed access to the settings layout's views: a RoundTextView, two icons, four
 * RelativeLayout rows and a cache size text. inflate loads R.layout.activity_settings and calls
 * bind. bind checks all eight children in field order and builds the binding only when each is
 * found. A missing one raises a NullPointerException carrying its resource name. getRoot returns
 * the layout's LinearLayout root.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.velriria.forklift.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundTextView from the roundview library. The lookup result is cast to that class, so
   * a plain TextView under the id btn_exit would make bind throw ClassCastException.
   */
  @NonNull
  public final RoundTextView btnExit;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView settingsBack;

  @NonNull
  public final RelativeLayout settingsChangePhoneNum;

  @NonNull
  public final RelativeLayout settingsClearCache;

  @NonNull
  public final RelativeLayout settingsQrCode;

  @NonNull
  public final RelativeLayout settingsUpdateInfo;

  @NonNull
  public final TextView tvCacheSize;

  /**
   * Private, and called by bind only once all eight views exist, so no field is null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnExit,
      @NonNull ImageView ivClear, @NonNull ImageView settingsBack,
      @NonNull RelativeLayout settingsChangePhoneNum, @NonNull RelativeLayout settingsClearCache,
      @NonNull RelativeLayout settingsQrCode, @NonNull RelativeLayout settingsUpdateInfo,
      @NonNull TextView tvCacheSize) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ivClear = ivClear;
    this.settingsBack = settingsBack;
    this.settingsChangePhoneNum = settingsChangePhoneNum;
    this.settingsClearCache = settingsClearCache;
    this.settingsQrCode = settingsQrCode;
    this.settingsUpdateInfo = settingsUpdateInfo;
    this.tvCacheSize = tvCacheSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching happens through addView below. This way
    // root stays the inflated layout that bind searches.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // Each step sets id before searching, so a break leaves id at the failed lookup. A view under
    // the right id but of the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.btn_exit;
      RoundTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.settings_back;
      ImageView settingsBack = ViewBindings.findChildViewById(rootView, id);
      if (settingsBack == null) {
        break missingId;
      }

      id = R.id.settings_changePhoneNum;
      RelativeLayout settingsChangePhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (settingsChangePhoneNum == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache;
      RelativeLayout settingsClearCache = ViewBindings.findChildViewById(rootView, id);
      if (settingsClearCache == null) {
        break missingId;
      }

      id = R.id.settings_qrCode;
      RelativeLayout settingsQrCode = ViewBindings.findChildViewById(rootView, id);
      if (settingsQrCode == null) {
        break missingId;
      }

      id = R.id.settings_updateInfo;
      RelativeLayout settingsUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      // The four RelativeLayout arguments sit side by side, so swapping two would compile but bind
      // the wrong rows. The root cast runs only after all lookups.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnExit, ivClear, settingsBack,
          settingsChangePhoneNum, settingsClearCache, settingsQrCode, settingsUpdateInfo,
          tvCacheSize);
    }
    // Only the first missing id is named; the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
