package com.velriria.forklift.module.buy.fragment.buy.activity

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class ReleaseDynamicActivityUploadVideoFileWork(
    private val file: String,
    private val activity: ReleaseDynamicActivity
) {
    /**
     * Builds one form request with the file, sort "0" and the current user id, then enqueues it.
     * The callback continues the release.
     */
    fun run() {
        val builder = MultipartBody.Builder()
        val requestBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            File(file)
        )
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("filename", File(file).name, requestBody)
        builder.addFormDataPart("sort", "0")
        // The "" + prefix sends the user id as a text form field.
        builder.addFormDataPart("userid", "" + App.getUserid())
        val multipartBody = builder.build()
        RetrofitFactory.getInstance().API().uploadCircleVideo(multipartBody)
            .enqueue(ReleaseDynamicActivityUploadVideoCallback(activity))
    }
}
