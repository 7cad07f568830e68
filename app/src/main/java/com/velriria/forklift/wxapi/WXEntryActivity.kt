/*
 * Receives WeChat's result intents. onCreate passes the intent to the WeChat API for dispatch to
 * onResp and finishes at once. A successful sign-in makes two OAuth calls on the IO dispatcher:
 * code to access token, then token to user info. The result goes to the static onResponse callback
 * on the main thread.
 */
package com.velriria.forklift.wxapi

import android.app.Activity
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velriria.forklift.module.inter.OnResponse
import com.velriria.forklift.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * WeChat answers here: a sign-in code is turned into the WeChat user (unionid, avatar, nickname)
 * through WeChat's OAuth API and handed to [onResponse].
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        /**
         * Static slot set by the code that starts sign-in. With none set, responses are dropped.
         */
        var onResponse: OnResponse? = null
        private const val APP_SECRET = "YOUR_WX_APP_SECRET"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        val callback = onResponse ?: return
        // Only sign-in responses are handled. Any error code other than 0, such as a user cancel,
        // reports failure.
        if (resp !is SendAuth.Resp) return
        if (resp.errCode != 0) return callback.onFail()
        GlobalScope.launch(Dispatchers.Main) {
            // Any network or parse failure becomes null and then onFail, the same as a reply
            // without a unionid.
            val user = withContext(Dispatchers.IO) { runCatching { userInfo(resp.code) }.getOrNull() }
            val unionId = user?.getString("unionid")
            if (unionId == null) callback.onFail()
            else callback.onSuccess(unionId, user.getString("headimgurl") ?: "", user.getString("nickname") ?: "")
        }
    }

    private fun get(url: String): JSONObject =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { JSON.parseObject(it.body!!.string()) }

    private fun userInfo(code: String): JSONObject {
        // The base URL can be overridden with the wechat.api system property; otherwise the public
        // API host is used.
        val url = System.getProperty("wechat.api", "https://api.weixin.qq.com")
        val token = get("$url/sns/oauth2/access_token?appid=${Constants.APP_ID}&secret=$APP_SECRET&code=$code&grant_type=authorization_code")
        // The user-info call needs both the access token and the openid from the first reply.
        return get("$url/sns/userinfo?access_token=${token.getString("access_token")}&openid=${token.getString("openid")}")
    }
}
