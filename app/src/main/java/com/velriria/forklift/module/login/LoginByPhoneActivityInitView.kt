package com.velriria.forklift.module.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initViewIo(
    activity: LoginByPhoneActivity
) {
        // Runs initViewIoBlock on the IO dispatcher; the caller suspends until it returns.
        withContext(Dispatchers.IO) {
            initViewIoBlock(activity)
        }
}
