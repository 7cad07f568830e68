package com.velriria.forklift.module.chat

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.orhanobut.logger.Logger

/** After the JMessage re-login the record picker takes events again. */
class LoginResultCallback(private val activity: SelectChatActivity) : BasicCallback() {
    override fun gotResult(i: Int, s: String?) {
        Logger.i("登录成功：$i$s")
        JMessageClient.registerEventReceiver(activity)
    }
}
