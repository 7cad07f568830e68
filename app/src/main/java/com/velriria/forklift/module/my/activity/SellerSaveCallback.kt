/*
 * Handles the result of the save request by opening the activity's success dialog when the reply
 * code is 0, or showing the server's message as a toast for any other code.
 */
package com.velriria.forklift.module.my.activity

import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SellerSaveCallback(private val activity: RealNameReSubmitActivity) :
    Callback<BaseOutParam> {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        // Non-2xx responses, a null body and onFailure all end without any message to the user.
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (null != responseBody) {
                if (responseBody.code == 0) {
                    activity.showDialog()
                } else {
                    ToastUtils.showShortToast(responseBody.message)
                }
            }
        }
    }

    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
    }
}
