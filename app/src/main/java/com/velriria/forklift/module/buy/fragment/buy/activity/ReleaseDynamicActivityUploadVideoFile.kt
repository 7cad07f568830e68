package com.velriria.forklift.module.buy.fragment.buy.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReleaseDynamicActivityUploadVideoFile(
    private val file: String,
    private val activity: ReleaseDynamicActivity
) {
    /**
     * Only the request setup runs on IO. Because enqueue returns at once, run() does not wait for
     * the upload.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ReleaseDynamicActivityUploadVideoFileWork(file, activity).run()
        }
    }
}
