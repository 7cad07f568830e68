package com.velriria.forklift.module.my.activity

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Uploads one ID-card photo (side "face" or "back"); keeps its URL (and the card read from the front) and shows it. */
fun uploadPhotoTask(outfile: String, side: String, activity: RealNameActivity, type: Int) {
    val file = File(outfile)
    val part = MultipartBody.Part.createFormData("filename", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
    val params = hashMapOf<String, Any>("userid" to App.getUserid(), "side" to side)
    val card = runCatching { RetrofitFactory.getInstance().API().uploadImage(params, part).execute().body() }.getOrNull()
    activity.runOnUiThread {
        if (card == null || card.code != 0) {
            ToastUtils.showShortToast(card?.message ?: "上传失败")
            return@runOnUiThread
        }
        if (type == 1) {
            activity.mZhengMianUrl = card.url
            activity.mIdcard = card.idcard
        } else activity.mFanMianUrl = card.url
        Glide.with(activity).load(card.url).into(activity.findViewById<ImageView>(if (type == 1) R.id.iv_zhengmian else R.id.iv_fanmian))
    }
}
