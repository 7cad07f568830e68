package com.velriria.forklift.module.my.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun followInBackground(activity: ChatUserInfoActivity) {
    activity.requestFollow()
}

/**
 * requestFollow only enqueues the call, so this returns before any response.
 */
internal suspend fun launchFollow(activity: ChatUserInfoActivity) {
    withContext(Dispatchers.IO) {
        followInBackground(activity)
    }
}
