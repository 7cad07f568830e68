/*
 * Asks the server whether the saved unionId is bound, falling back to an empty string if none is
 * saved; IsBindCallback handles the reply.
 */
package com.velriria.forklift.module.my.activity

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.utils.SPUtils

internal class IsBindRequest(private val activity: ChangePhoneNumActivity) {
    fun run() {
        val body: String = SPUtils.getString(activity, "unionId") ?: ""
        RetrofitFactory.getInstance()
                .API().isBind(body).enqueue(IsBindCallback(activity))
    }

}
