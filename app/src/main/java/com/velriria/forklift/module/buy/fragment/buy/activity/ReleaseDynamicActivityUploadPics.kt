package com.velriria.forklift.module.buy.fragment.buy.activity

import com.velriria.forklift.api.RetrofitFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class ReleaseDynamicActivityUploadPics(private val activity: ReleaseDynamicActivity) {

    fun upload() {
        // Each image is sent as its own request with its own callback, so the responses can arrive
        // in any order.
        for (entity in activity.mImageGridList) {
            val file = File(
                entity?.imagePath?.replace("file://", "")
            )
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData("filename", file.name, requestBody)
            RetrofitFactory.getInstance().API().uploadFile(part)
                .enqueue(ReleaseDynamicActivityUploadPicsCallback(activity))
        }
    }


}
