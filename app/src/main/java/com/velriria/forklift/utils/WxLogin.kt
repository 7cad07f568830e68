/*
 * Sends a WeChat authorization request for the user-info scope. The API object is built on the
 * application context with the app id from Constants.
 */
package com.velriria.forklift.utils

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velriria.forklift.global.App

object WxLogin {
    /** Asks WeChat to sign in; its answer (an auth code) arrives at wxapi.WXEntryActivity. */
    @JvmStatic
    fun loginWx() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "forklift_login"
        WXAPIFactory.createWXAPI(App.getInstance(), Constants.APP_ID, true).sendReq(req)
    }
}
