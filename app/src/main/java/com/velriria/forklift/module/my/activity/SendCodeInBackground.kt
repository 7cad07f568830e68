/*
 * Runs SendCodeRequest inside a coroutine on the IO dispatcher, so the caller only needs to launch
 * run from a coroutine scope.
 */
package com.velriria.forklift.module.my.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述: 在IO线程中请求发送验证码
 **/
internal class SendCodeInBackground(private val activity: ChangePhoneNumActivity) {

    suspend fun run() {
        // Only the enqueue call runs on IO; SendCodeCallback handles the reply.
        withContext(Dispatchers.IO) {
            SendCodeRequest(activity).run()
        }
    }

}
