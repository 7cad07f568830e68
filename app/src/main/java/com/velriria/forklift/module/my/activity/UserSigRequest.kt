/*
 * Requests a user signature for the current user and passes the reply to UserSigCallback on
 * ChangePhoneNumActivity.
 */
package com.velriria.forklift.module.my.activity

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

internal class UserSigRequest(private val activity: ChangePhoneNumActivity){
    fun run() {
        // The numeric userid is sent as text; the signature it returns goes to UserSigCallback.
        val userId = App.getCurrentUser().userid.toString()
        RetrofitFactory.getInstance().API().getUserSig(userId).enqueue(UserSigCallback(activity))
    }
}
