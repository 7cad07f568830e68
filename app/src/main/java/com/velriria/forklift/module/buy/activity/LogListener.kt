/*
 * Writes each IM SDK log line to logcat at INFO under tag V2TIM, ignoring its level; null becomes
 * empty.
 */
package com.velriria.forklift.module.buy.activity

import android.util.Log
import com.tencent.imsdk.v2.V2TIMLogListener

/** Passes the IM SDK's log to logcat. */
class LogListener : V2TIMLogListener() {
    override fun onLog(logLevel: Int, logContent: String?) {
        Log.println(Log.INFO, "V2TIM", logContent ?: "")
    }
}
