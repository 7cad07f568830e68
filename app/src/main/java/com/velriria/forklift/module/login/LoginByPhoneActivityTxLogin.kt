package com.velriria.forklift.module.login

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

/**
 * 请求用户签名的方法。
 */
fun requestUserSig(activity: LoginByPhoneActivity) {
    // Asynchronous first step of the chain: signature, TUI login, profile update, then
    // MainActivity.
    RetrofitFactory.getInstance().API()
        .getUserSig(App.getUser_2().userid.toString())
        .enqueue(UserSigCallback(activity))
}
