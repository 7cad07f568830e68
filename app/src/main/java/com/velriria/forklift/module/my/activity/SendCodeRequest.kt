/*
 * Asks the server to send a verification code to the number typed on ChangePhoneNumActivity.
 * SendCodeCallback handles the reply.
 */
package com.velriria.forklift.module.my.activity

import android.widget.EditText
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory

/**
 * 功能描述: 通过协程发送验证码
 **/
internal class SendCodeRequest(private val activity: ChangePhoneNumActivity) {

    /**
     * The phone text goes out as typed, unlike MobileCheckRequest, which reads it through
     * StringUtils.
     */
    fun run() {
        // The field is read when run is called, so the code goes to whatever text the field holds
        // at that moment.
        RetrofitFactory.getInstance()
                .API()
                .mobileCode(activity.findViewById<EditText>(R.id.changePhoneNum_phoneNum).text.toString())
                .enqueue(SendCodeCallback(activity))

    }
}
