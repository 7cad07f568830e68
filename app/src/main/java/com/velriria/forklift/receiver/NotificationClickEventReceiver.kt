/*
 * Sends a tapped JMessage notification to a screen. Registering in init makes JMessageClient
 * deliver click events to onEvent. For a sender whose user name has the fixed prefix, it opens a
 * one-to-one chat. For any other sender, it first fetches the current user's system notices and
 * opens them once they arrive.
 */
package com.velriria.forklift.receiver

import android.content.Context
import android.content.Intent
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.NotificationClickEvent
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.SystemNotification
import com.velriria.forklift.global.App
import com.velriria.forklift.module.chat.ChattingActivity
import com.velriria.forklift.module.chat.ChattingSystemActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Opens the chat of a tapped JMessage notification; a notice not sent by an app user opens the system notices. */
class NotificationClickEventReceiver(private val context: Context) {
    init {
        JMessageClient.registerEventReceiver(this)
    }

    fun onEvent(event: NotificationClickEvent) {
        val from = event.message.fromUser
        if (from.userName.startsWith("chanche@")) {
            // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity. The id
            // extra is the user name with the prefix stripped, so prefix plus "42" gives "42".
            context.startActivity(Intent(context, ChattingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("chatUserName", from.userName)
                .putExtra("ChatUserId", from.userName.removePrefix("chanche@"))
                .putExtra("chatUserAvatar", from.getExtra("headimgurl")))
            return
        }
        RetrofitFactory.getInstance().API().getSystemNotify(App.userid).enqueue(object : Callback<SystemNotification> {
            override fun onResponse(call: Call<SystemNotification>, response: Response<SystemNotification>) {
                // A missing body or null data ends silently, as onFailure does, so a tap can open
                // nothing.
                val data = response.body()?.data ?: return
                // The list is copied into an ArrayList so that the Serializable putExtra overload
                // accepts it.
                context.startActivity(Intent(context, ChattingSystemActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("datas", ArrayList(data)))
            }

            override fun onFailure(call: Call<SystemNotification>, t: Throwable) {}
        })
    }
}
