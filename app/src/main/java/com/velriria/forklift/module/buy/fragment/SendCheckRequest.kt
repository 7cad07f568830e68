/*
 * Sends a check for the current user and reacts only when the reply's code is nonzero, showing a
 * hint dialog that carries the server's message.
 */
package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun PostFragmentV2.sendCheckRequest() {
    RetrofitFactory.getInstance().API()
        .sendCheck(
            App.getUserid()
        )
        .enqueue(object : Callback<BaseOutParam> {
            override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                if (response.isSuccessful) {
                    val param = response.body()
                    if (param != null) {
                        // Code 0 shows nothing; code 1 gets its own title and button text, and any
                        // other nonzero code gets the generic "提示" title with "确定".
                        if (param.code != 0) {
                            if (param.code == 1) {
                                showHintDialog("开通会员提示",param.message, "去开通")
                            }else {
                                showHintDialog("提示",param.message, "确定")
                            }
                        }
                    }
                }
            }

            // Network failures are ignored and no dialog appears.
            override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

            }
        })
}
