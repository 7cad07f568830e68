package com.velriria.forklift.module.my.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadPhotoCoroutine(outfile: String, side: String, activity: RealNameActivity, type: Int) {

    // Runs the upload on the IO pool; caller suspends until it finishes.
    withContext(Dispatchers.IO){
        uploadPhotoTask(outfile, side, activity, type)
    }
}
