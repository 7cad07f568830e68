/*
 * Offers account settings: it shows and clears the app cache, opens the QR-code upload and
 * phone-number change screens, and logs the user out after confirmation. initData reads the cache
 * size once, and the clear-cache handler sets the label itself rather than reading it again.
 * Logging out blanks stored user data, signs out of both IM services, resets the App-level user
 * and restarts at the login screen with a fresh task.
 */
package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.im.android.api.JMessageClient
import com.aries.ui.widget.alert.UIAlertDialog
import com.flyco.roundview.RoundTextView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.velriria.forklift.R
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.module.login.LoginActivity
import com.velriria.forklift.utils.CleanDataUtils
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.SharedPreferenceUtils
import com.velriria.forklift.utils.ToastUtils

/**
 * 系统设置界面类
 */
class SettingsActivity : BaseActivity() {
    override fun getContentViewId() = R.layout.activity_settings

    override fun initData() {
        //计算缓存大小
        val totalCacheSize: String = CleanDataUtils.getTotalCacheSize(this)
        // The size is read only when the screen is set up, so it does not refresh while the
        // activity stays open.
        findViewById<TextView>(R.id.tv_cache_size).text = totalCacheSize
    }

     override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.settings_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.settings_qrCode).setOnClickListener {//跳转二维码页面
            startActivity(
                Intent(
                    this,
                    UploadWxQrCodeActivity::class.java
                )
            )
        }
        findViewById<RelativeLayout>(R.id.settings_changePhoneNum).setOnClickListener {//修改手机号码
            startActivity(
                Intent(
                    this,
                    ChangePhoneNumActivity::class.java
                )
            )
        }
        findViewById<RelativeLayout>(R.id.settings_clear_cache).setOnClickListener() { //清除缓存
            CleanDataUtils.clearAllCache(this)
            // The label is set to a fixed zero string instead of calling getTotalCacheSize again
            // after clearing.
            findViewById<TextView>(R.id.tv_cache_size).text="0.00M"
            ToastUtils.showShortToast("缓存清除成功");
        }
        findViewById<RoundTextView>(R.id.btn_exit).setOnClickListener() { //退出登录
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose
            // cancel or confirm.
            UIAlertDialog.DividerIOSBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBackgroundColor(Color.WHITE)
                .setTitle("注销账号")
                .setMessage("您确定要注销当前账号吗？")
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton(
                    "确定"
                ) { dialog, which ->
                    //清除存储的用户信息
                    SPUtils.putString(this, "nickname", "")
                    SPUtils.putString(this, "unionId", "")
                    SPUtils.putString(this, "phone", "")
                    SPUtils.putString(this, "header", "")
                    SPUtils.putInt(this, "userId", 0)
                    SPUtils.putString(this, "userInfo", null)
                    // Runs after the individual SPUtils keys are blanked, so both preference
                    // helpers are cleared before the IM logouts start.
                    SharedPreferenceUtils.clear(this)
                    //移除用户信息后返回登录界面

                    //腾讯IM退出
                    V2TIMManager.getInstance().logout(object : V2TIMCallback {
                        override fun onSuccess() {
                            Log.i("TAG", "登出成功")
                        }

                        // Logout errors are ignored, so the local sign-out below goes ahead
                        // whether or not the Tencent IM logout succeeds.
                        override fun onError(
                            code: Int,
                            desc: String
                        ) {
                        }
                    })
                    // JMessage logout is called right after the asynchronous Tencent logout is
                    // started, without waiting for its callback.
                    JMessageClient.logout()

                    // Resets the process-wide user id and user object, so code reading App no
                    // longer sees the old account.
                    App.setUserid(0)
                    App.setUser(null)
                    val intent = Intent(this, LoginActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes every existing activity in the task,
                    // including this one, so back cannot return to signed-in screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .create().show();
        }

    }


}
