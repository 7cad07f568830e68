/*
 * Receives WeChat Pay results. onCreate passes the incoming intent to a WeChat API object created
 * with Constants.APP_ID, naming this activity as the handler, and then finishes at once. onResp
 * forwards the response to the single callback held in the companion object. Each setCallBack call
 * replaces the previous callback, and a response that arrives with no callback set is dropped.
 */
package com.velriria.forklift.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velriria.forklift.utils.Constants

/** WeChat Pay answers here; the result goes to the screen that set [setCallBack]. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    interface WXPayCallBack {
        fun onWxPayCallBack(baseResp: BaseResp)
    }

    companion object {
        /**
         * Shared by every instance of the activity. It holds only the most recently registered
         * callback, and nothing in this file ever clears it.
         */
        private var callBack: WXPayCallBack? = null

        @JvmStatic
        fun setCallBack(callBack: WXPayCallBack) {
            this.callBack = callBack
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(intent, this)
        finish()
    }

    /**
     * Requests are ignored. Only pay responses reach the registered callback.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        callBack?.onWxPayCallBack(resp)
    }
}
