/*
 * Takes the UserSig from the server reply and uses it to log into Tencent TUI under the current
 * user's jiguang_name, with TuiLoginCallback to go on. Non-2xx replies and failures are ignored.
 */
package com.velriria.forklift.module.my.activity

import com.tencent.qcloud.tuicore.TUILogin
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 腾讯云IM SDKAppID
 */
const val SDK_APPID = 1400812763

class UserSigCallback(private val activity: ChangePhoneNumActivity) : Callback<BaseResponse<String>> {

    override fun onResponse(call: Call<BaseResponse<String>>, response: Response<BaseResponse<String>>) {
        if (response.isSuccessful) {
            // A null body gives a null userSig, which is still passed to TUILogin.login.
            val userSig = response.body()?.data
            val jiguangName = App.getCurrentUser().jiguang_name
            TUILogin.login(activity, SDK_APPID, jiguangName, userSig, TuiLoginCallback(activity))
        }
    }

    override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
    }

}
