package com.velriria.forklift.module.login

import android.util.Log

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.velriria.forklift.global.App

class TuiLoginCallback(private val activity: LoginByPhoneActivity) : TUICallback() {
    override fun onSuccess() {
        Log.i("imlogin", "login success")
        // The stored user's nickname and avatar become this account's profile. The login screen
        // closes once SetSelfInfoCallback has its answer.
        val headimgurl: String? = App.getCurrentUser().getHeadimgurl()
        val nickname: String? = App.getCurrentUser().getNickname()
        val info = V2TIMUserFullInfo()
        info.setNickname(nickname)
        info.faceUrl = headimgurl
        V2TIMManager.getInstance().setSelfInfo(info, SetSelfInfoCallback(activity))
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        Log.i("imlogin", "login failed")
    }
}
