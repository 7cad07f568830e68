package com.velriria.forklift.module.login

import android.content.Intent

import com.tencent.imsdk.v2.V2TIMCallback
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.utils.ToastUtils

class SetSelfInfoCallback(private val activity: LoginByPhoneActivity) : V2TIMCallback {
    override fun onSuccess() {
        ToastUtils.showShortToast("登录成功")
        // This runs only after the profile update succeeds. MainActivity opens, then finish()
        // removes the login screen.
        val mainIntent = Intent(activity, MainActivity::class.java)
        activity.startActivity(mainIntent)
        activity.finish()
    }

    override fun onError(code: Int, desc: String) {}
}
