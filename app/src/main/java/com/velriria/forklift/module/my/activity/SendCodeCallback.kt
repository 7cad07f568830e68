/*
 * Handles the reply to the send-code request. A 2xx reply starts the activity's countdown timer,
 * if it is set, and moves focus and the soft keyboard to the code field. A network failure shows a
 * toast.
 */
package com.velriria.forklift.module.my.activity

import android.widget.EditText
import com.velriria.forklift.R
import com.velriria.forklift.utils.KeyBoardUtils
import com.velriria.forklift.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 功能描述: 发送验证码请求
 **/
class SendCodeCallback(private val activity: ChangePhoneNumActivity) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ToastUtils.showShortToast("发送验证码失败")
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // A non-2xx reply does nothing: no toast and no timer.
        if (response.isSuccessful) {
            activity.mCountDownTimer?.start()
            activity.findViewById<EditText>(R.id.changePhoneNum_verifyCode).requestFocus()
            KeyBoardUtils.openKeybord(activity, activity.findViewById<EditText>(R.id.changePhoneNum_verifyCode))
        }
    }
}
