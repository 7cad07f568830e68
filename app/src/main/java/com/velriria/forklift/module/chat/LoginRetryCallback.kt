/*
 * Handles the result of a JMessageClient login. The code and text are only logged, and the given
 * activity is registered for IM events whatever the result code is.
 */
package com.velriria.forklift.module.chat

import android.app.Activity
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.orhanobut.logger.Logger

/** After the JMessage re-login the chat screen (or the record picker) takes events again. */
class LoginRetryCallback(private val activity: Activity) : BasicCallback() {
    override fun gotResult(i: Int, s: String?) {
        Logger.i("登录成功：$i$s")
        JMessageClient.registerEventReceiver(activity)
    }
}
