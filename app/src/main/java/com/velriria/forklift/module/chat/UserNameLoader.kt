/*
 * Fetches the partner's nickname with execute(), which blocks the calling thread; the title is
 * then set on the UI thread.
 */
package com.velriria.forklift.module.chat

import android.app.Activity
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory

/** The chat partner's nickname from the server as the screen title; nothing for an unknown id. */
fun loadUserName(uid: String?, activity: Activity) {
    // A null or non-numeric uid, a thrown exception, a missing body, a code other than 0 or a null
    // nickname all return and leave the title untouched.
    val name = runCatching { RetrofitFactory.getInstance().API().userInfo(uid!!.toInt()).execute().body() }
        .getOrNull()?.takeIf { it.code == 0 }?.nickname ?: return
    activity.runOnUiThread { activity.findViewById<TextView>(R.id.chatting_nickName)?.text = name }
}
