package com.velriria.forklift.module.buy.fragment

import android.util.Log
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun PostFragmentV2.uploadPhotoRequest(body: MultipartBody.Part) {
    withContext(Dispatchers.IO) {
        RetrofitFactory.getInstance().API()
            .uploadDynamicImage(
                body
            )
            .enqueue(object : Callback<BaseOutParam> {
                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                    Log.i("error", "网络请求失败")
                    uploadFailed()
                }

                override fun onResponse(
                    call: Call<BaseOutParam>,
                    response: Response<BaseOutParam>
                ) {
                    if (response.isSuccessful && response.body()?.code == 0) {
                        // An id from a type 2 upload goes to the front of mUploadPhotoIds and
                        // others are appended, so the type 2 id always comes first. The entity
                        // keeps its id, so a retry does not upload it again.
                        mCurrentUpload?.id = response.body()!!.imageid
                        if (mCurrentUpload != null && mCurrentUpload!!.type == 2) {
                            mUploadPhotoIds.add(0, response.body()?.imageid)
                        } else {
                            mUploadPhotoIds.add(response.body()?.imageid)
                        }
                        // The next photo is uploaded only after a successful response. A failed
                        // call or a refused upload stops the chain.
                        uploadNextPhoto()
                    } else {
                        uploadFailed()
                    }
                }
            })
    }
}
