/*
 * Holds two helpers for the posting screen. The first shows a dialog saying a permission was
 * refused, and its positive button opens the system settings page for this app. The second winds
 * down a failed upload. It restores the submit button, dismisses the HUD, shows a toast and
 * broadcasts a progress value of -1.
 */
package com.velriria.forklift.module.buy.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.aries.ui.widget.alert.UIAlertDialog
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/** Tells that a permission was refused and offers the app's settings page. */
fun Fragment.showSysPermissionsDialog() {
    UIAlertDialog.DividerIOSBuilder(context)
        .setBackgroundColor(Color.WHITE)
        .setTitle("权限被拒绝")
        .setMessage("请在设置中开启所需权限后重试")
        .setNegativeButton("取消") { _, _ -> }
        .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
        .setPositiveButton("去设置") { _, _ ->
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
        }
        .setPositiveButtonTextColor(Color.parseColor("#40C642"))
        .create()
        .show()
}

/** Ends an upload run that failed: submit usable again, HUD and the progress bar gone, the user told. */
fun PostFragmentV2.uploadFailed(message: String = "上传失败请重试") {
    // The button becomes pressable again, so the user can resubmit after the failure.
    rootView.findViewById<TextView>(R.id.post_submit).isClickable = true
    vHUD?.dismiss()
    ToastUtils.showShortToast(message)
    // Every subscriber to PostProgressEvent on the default EventBus receives the -1 value.
    EventBus.getDefault().post(PostProgressEvent().apply { progress = -1 })
}
