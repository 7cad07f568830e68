/*
 * Uploads the current video as a multipart form and continues the upload chain. It reads the video
 * path from mCurrentUpload and the car id from mMyCarBean. A response with code 0 stores the
 * returned imageid on mCurrentUpload, adds it to mUploadVideoIds and calls uploadNextPhoto. A
 * network failure or any other code calls uploadFailed instead.
 */
package com.velriria.forklift.module.buy.fragment

import android.util.Log
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun PostFragmentV2.uploadVideoFiles() {
    // Strips the URI scheme so File gets a plain filesystem path.
    val videoPath = mCurrentUpload?.videoPath?.replace("file://", "")
    val file = File(videoPath)
    val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

    //拼接body
    val parts = MultipartBody.Builder()
    parts.setType(MultipartBody.FORM)
    parts.addFormDataPart("filename", file.name, body)
    parts.addFormDataPart("sort", "0") // 视频的排序为0
    // With no car bean loaded, the form sends "0" as the car id.
    parts.addFormDataPart("carid", if (mMyCarBean != null) mMyCarBean?.id!! else "0")
    parts.addFormDataPart("userid", "" + App.userid)
    val formBody = parts.build()

    RetrofitFactory.getInstance().API().uploadCarVideo(formBody)
        .enqueue(object : Callback<BaseOutParam> {
            override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                Log.i("error", "网络请求失败")
                uploadFailed()
            }

            override fun onResponse(
                call: Call<BaseOutParam>,
                response: Response<BaseOutParam>
            ) {
                // Only an accepted upload gives the video its id and moves on; anything else stops
                // the chain.
                if (response.body()?.code != 0) return uploadFailed()
                // The same imageid is kept twice: once on the current upload item and once in the
                // list of uploaded video ids.
                mCurrentUpload?.id = response.body()!!.imageid
                mUploadVideoIds.add(response.body()?.imageid)
                uploadNextPhoto()
            }
        })
}
