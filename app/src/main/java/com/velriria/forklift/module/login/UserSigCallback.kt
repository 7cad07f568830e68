/*
 * Turns the server's answer to a user-signature request into an IM login. On an HTTP-successful
 * reply, the returned data becomes the signature for TUILogin.login under the current user's
 * jiguang_name. TuiLoginCallback then sets the profile, and SetSelfInfoCallback opens
 * MainActivity.
 */
package com.velriria.forklift.module.login

import com.tencent.qcloud.tuicore.TUILogin
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.my.activity.SDK_APPID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用于获取用户签名的回调类。
 *
 * @param activity 关联的LoginByPhoneActivity实例，用于在登录完成后启动新的活动。
 */
class UserSigCallback(private val activity: LoginByPhoneActivity) : Callback<BaseResponse<String>> {
    /**
     * 请求成功时的回调方法。
     *
     * @param call 请求调用对象。
     * @param response 服务器响应的对象，包含用户签名。
     */
    override fun onResponse(
        call: Call<BaseResponse<String>>,
        response: Response<BaseResponse<String>>
    ) {
        // Only 2xx replies reach the login; any other status makes no call.
        if (response.isSuccessful) {
            val body = response.body()
            // A missing body gives null data, which is still passed on as the signature.
            val data = body?.data
            val name = App.getCurrentUser().jiguang_name
            // 使用用户信息进行登录
            TUILogin.login(
                activity, SDK_APPID, name,
                data, TuiLoginCallback(activity)
            )
        }
    }

    /**
     * 请求失败的回调方法。
     *
     * @param call 请求调用对象。
     * @param t 失败原因。
     */
    override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {}
}
