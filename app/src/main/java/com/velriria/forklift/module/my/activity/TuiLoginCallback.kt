/*
 * Continues the phone-change flow after Tencent TUI login. On success it copies the current user's
 * nickname and avatar into the IM profile and hands the result to ImSetSelfInfoCallback, which
 * opens MainActivity.
 */
package com.velriria.forklift.module.my.activity

import android.util.Log
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.velriria.forklift.global.App

class TuiLoginCallback(private val activity: ChangePhoneNumActivity) : TUICallback() {
    override fun onSuccess() {
        Log.i("imlogin", "login success")
        val avatar: String? = App.getCurrentUser().headimgurl
        val nickname: String? = App.getCurrentUser().nickname
        val info: V2TIMUserFullInfo = V2TIMUserFullInfo()
        info.setNickname(nickname)
        info.faceUrl = avatar
        V2TIMManager.getInstance().setSelfInfo(info, ImSetSelfInfoCallback(activity))
    }

    /**
     * A failed login only logs, so the flow stops here.
     */
    override fun onError(errorCode: Int, errorMessage: String?) {
        Log.i("imlogin", "login failed")
    }

}
