/*
 * Builds the phone check for ChangePhoneNumActivity's submit button, which shows the HUD just
 * before run; MobileCheckCallback dismisses it.
 */
package com.velriria.forklift.module.my.activity

import android.widget.EditText
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.StringUtils

/**
 * 功能描述: 提交新手机号和验证码校验
 **/
internal class MobileCheckRequest(private val activity: ChangePhoneNumActivity) {

    /**
     * Sends the entered phone and code to mobileCheck; enqueue returns at once and
     * MobileCheckCallback handles the reply.
     */
    fun run() {
        val map = HashMap<String, Any>()
        // Keys "phone" and "code" are the request field names; "userid" names whose phone changes.
        map["userid"] = App.getUserid()
        // Both values are read from their fields at the moment of the tap.
        map["phone"] = StringUtils.getString(activity.findViewById<EditText>(R.id.changePhoneNum_phoneNum))
        map["code"] = StringUtils.getString(activity.findViewById<EditText>(R.id.changePhoneNum_verifyCode))
        RetrofitFactory.getInstance()
                .API()
                .mobileCheck(map)
                .enqueue(MobileCheckCallback(activity))
    }
}
