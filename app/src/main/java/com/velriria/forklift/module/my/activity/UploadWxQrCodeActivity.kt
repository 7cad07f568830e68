/*
 * Shows and replaces the user's WeChat QR code. initData loads the saved address from the profile.
 * Tapping the image picks one picture, uploads it, and displays the address the server returns.
 * The submit button saves the displayed address with uploadWXQRCode. mUrl links these steps: show
 * is the only place that sets it, and submit refuses to run while it is empty.
 */
package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/** My WeChat QR code: pick a picture, upload it, save its address as the profile's erweima. */
class UploadWxQrCodeActivity : BaseActivity() {
    /**
     * Stays null until a saved or uploaded picture has been displayed, and submit then shows a
     * prompt instead of saving.
     */
    private var mUrl: String? = null

    private val picker = registerImagePicker { images ->
        images.firstOrNull()?.let {
            val file = File(UriUtils.getFilePathFromURI(this, it.uri))
            // The file is sent as the multipart part "filename". On code 0 the reply's message is
            // taken as the picture's address and shown. This only updates mUrl; the profile
            // changes only when submit succeeds.
            RetrofitFactory.getInstance().API().uploadImage(MultipartBody.Part.createFormData("filename", file.name,
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))).enqueue(reply { body -> show(body.message) })
        }
    }

    override fun getContentViewId() = R.layout.activity_upload_wx_qrcode

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.wxQrCode_back).setOnClickListener { finish() }
        findViewById<View>(R.id.wxQrCode_image).setOnClickListener { picker.launch(ImagePickerConfig(isMultipleMode = false)) }
        findViewById<View>(R.id.wxQrCode_buyVip).setOnClickListener { startActivity(Intent(this, BuyVipActivity::class.java)) }
        findViewById<View>(R.id.wxQrCode_submit).setOnClickListener {
            val url = mUrl
            if (url.isNullOrEmpty()) ToastUtils.showShortToast("请上传微信二维码")
            else RetrofitFactory.getInstance().API().uploadWXQRCode(App.getUserid(), url).enqueue(reply {
                ToastUtils.showShortToast("保存成功")
                finish()
            })
        }
    }

    override fun initData() {
        RetrofitFactory.getInstance().API().userInfo(App.getUserid()).enqueue(object : Callback<UserInfoBean> {
            override fun onResponse(call: Call<UserInfoBean>, response: Response<UserInfoBean>) {
                // A missing body, a null erweima or an empty address leaves the image and mUrl
                // unchanged.
                response.body()?.erweima?.let { if (it.isNotEmpty()) show(it) }
            }

            // A failed profile load shows nothing, and the screen still works for a new upload.
            override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {}
        })
    }

    private fun show(url: String) {
        mUrl = url
        Glide.with(this).load(url).into(findViewById<ImageView>(R.id.wxQrCode_image))
    }

    /**
     * Builds a callback shared by the upload and the save: a reply with no body is dropped, code 0
     * runs ok, and any other code shows the server's message.
     */
    private fun reply(ok: (BaseOutParam) -> Unit) = object : Callback<BaseOutParam> {
        override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
            val body = response.body() ?: return
            if (body.code == 0) ok(body) else ToastUtils.showShortToast(body.message)
        }

        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
            ToastUtils.showShortToast("网络请求失败")
        }
    }
}
