/*
 * Coroutine block that logs the current user into JMessage, with the chat id as both user name and
 * password; the outcome is only written to the log.
 */
package com.velriria.forklift.module.buy.activity

import android.util.Log
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.velriria.forklift.global.App
import kotlinx.coroutines.CoroutineScope

/** Signs the logged-in user in to JMessage under the app's chat id. */
fun LoginStatusChangeBlock(): suspend CoroutineScope.() -> Unit = {
    val chatId = App.getChatId(App.getUserid().toString())
    JMessageClient.login(chatId, chatId, object : BasicCallback() {
        override fun gotResult(code: Int, msg: String?) {
            Log.i("JMessage", "login $code $msg")
        }
    })
}
