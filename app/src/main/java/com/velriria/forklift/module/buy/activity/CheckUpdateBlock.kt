/*
 * Builds the coroutine block behind MainActivity's update check: checkUpdate runs as a blocking
 * call on the scope's dispatcher, then the main thread shows a dialog or a toast. An exception or
 * an empty body counts as no update.
 */
package com.velriria.forklift.module.buy.activity

import android.graphics.Color
import com.aries.ui.widget.alert.UIAlertDialog
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks the server for a version newer than versionCode and offers its download. */
fun CheckUpdateBlock(versionCode: Int, activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val bean = runCatching { RetrofitFactory.getInstance().API().checkUpdate(versionCode).execute().body() }.getOrNull()
    val data = bean?.data
    withContext(Dispatchers.Main) {
        // A dialog needs code 0, a reported version above versionCode and a non-empty url; for
        // example, version 12 against 11 offers the download.
        if (bean?.code == 0 && data != null && data.version > versionCode && data.url.isNotEmpty()) {
            UIAlertDialog.DividerIOSBuilder(activity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("发现新版本")
                .setMessage(data.content)
                .setNegativeButton("取消", null)
                .setPositiveButton("更新") { _, _ -> activity.downLoadApk(data.url) }
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .create()
                .show()
        } else if (activity.manualUpdate) {
            ToastUtils.showShortToast("当前已是最新版本")
        }
        // Reset on every path, so only a check started by hand shows the up-to-date toast.
        activity.manualUpdate = false
    }
}
