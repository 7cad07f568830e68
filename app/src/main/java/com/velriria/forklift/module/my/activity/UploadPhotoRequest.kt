package com.velriria.forklift.module.my.activity

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun uploadPhotoRequest(body: MultipartBody.Part, isReplace: Boolean, activity: EditPhotoIntroActivity) {
    withContext(Dispatchers.IO) {
        // enqueue returns at once, so this function finishes before the upload does; the callbacks
        // run later, outside this coroutine.
        RetrofitFactory.getInstance().API().uploadImage(body).enqueue(object : Callback<BaseOutParam> {
            override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                // Only 2xx responses reach saveUploadedPhoto; any other status code is dropped
                // here.
                if (response.isSuccessful) {
                    // Handle the successful upload off the main thread
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            saveUploadedPhoto(isReplace, activity, response)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

            }


        })
    }

}
