package com.velriria.forklift.module.login

import android.content.Intent

import com.tencent.imsdk.v2.V2TIMCallback
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.utils.ToastUtils

class SetSelfInfoCallback(private val activity: LoginByPhoneActivity) : V2TIMCallback {
    override fun onSuccess() {
        ToastUtils.showShortToast("登录成功")
        // This runs once the profile update has answered. MainActivity opens, then finish()
        // removes the login screen.
        val mainIntent = Intent(activity, MainActivity::class.java)
        activity.startActivity(mainIntent)
        activity.finish()
    }

    // The account is signed in already; only the IM profile copy failed, so the app opens as on
    // success and the error is shown.
    override fun onError(code: Int, desc: String) {
        onSuccess()
        ToastUtils.showShortToast(desc)
    }
}
