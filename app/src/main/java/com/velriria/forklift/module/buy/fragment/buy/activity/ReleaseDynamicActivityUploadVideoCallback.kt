package com.velriria.forklift.module.buy.fragment.buy.activity

import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 上传视频的callback
 */
class ReleaseDynamicActivityUploadVideoCallback(private val activity: ReleaseDynamicActivity) :
    Callback<BaseOutParam> {
    /**
     * On a network failure, show the error text and close the progress dialog.
     */
    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
        ToastUtils.showShortToast(t.message)
        activity.progressDialog.dismiss()
    }

    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        if (response.isSuccessful) {
            val baseOutParam = response.body()
            if (baseOutParam != null) {
                // Code 0 means success. The returned imageid must be stored as the video id before
                // releaseDynamic runs, and the dialog stays open for that step.
                if (baseOutParam.code == 0) {
                    activity.uploadVideoId = baseOutParam.imageid
                    activity.releaseDynamic()
                } else {
                    activity.progressDialog.dismiss()
                    ToastUtils.showShortToast(baseOutParam.message)
                }
            }
        }
    }
}
