/*
 * Handles the first real-name step. Tapping either ID image sets mType and opens a single-image
 * picker. The picked file is uploaded in a coroutine with side face or back, and a code 0 reply
 * stores that side's URL and shows its preview. Submit needs both URLs, passes them with the
 * front's card data to payment or to resubmission, and then finishes.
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
import com.velriria.forklift.api.bean.RealNameCard
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/** Real-name step 1: photos of both sides of the ID card; then the fee (or, after a rejection, the resubmit form). */
class RealNameActivity : BaseActivity() {
    /**
     * URLs from the server for the front and back; each stays null until that side's upload
     * returns code 0.
     */
    private var mZhengMianUrl: String? = null
    private var mFanMianUrl: String? = null
    /**
     * Card data read from the front upload; submit falls back to an empty IdcardBean if none came
     * back.
     */
    private var mIdcard: RealNameCard.IdcardBean? = null
    /**
     * The side the picker is open for, 1 front or 2 back; pick sets it before each launch.
     */
    private var mType = 1

    private val picker = registerImagePicker { images ->
        images.firstOrNull()?.let {
            val path = UriUtils.getFilePathFromURI(this, it.uri)
            // Copied before the coroutine, so this upload keeps the side it was picked for; type 2
            // sends side back.
            val type = mType
            GlobalScope.launch { uploadPhotoCoroutine(path, if (type == 1) "face" else "back", this@RealNameActivity, type) }
        }
    }

    override fun getContentViewId() = R.layout.activity_real_name

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.realName_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_zhengmian).setOnClickListener { pick(1) }
        findViewById<View>(R.id.iv_fanmian).setOnClickListener { pick(2) }
        findViewById<View>(R.id.save_submit).setOnClickListener {
            when {
                // The front is checked before the back, so with neither uploaded only the front
                // message shows.
                mZhengMianUrl.isNullOrEmpty() -> ToastUtils.showShortToast("请上传身份证正面")
                mFanMianUrl.isNullOrEmpty() -> ToastUtils.showShortToast("请上传身份证反面")
                else -> {
                    // dealer 3 goes to the resubmit form; a missing extra reads as 0 and goes to
                    // payment.
                    val next = if (intent.getIntExtra("dealer", 0) == 3) RealNameReSubmitActivity::class.java else RealNamePayActivity::class.java
                    startActivity(Intent(this, next).putExtra("up_url", mZhengMianUrl).putExtra("down_url", mFanMianUrl)
                        .putExtra("idcard", mIdcard ?: RealNameCard.IdcardBean()))
                    // Finishing here keeps this screen out of the back stack.
                    finish()
                }
            }
        }
    }

    override fun initData() {}

    private fun pick(type: Int) {
        mType = type
        picker.launch(ImagePickerConfig(isMultipleMode = false))
    }

    /** Uploads one side (type 1 front, 2 back); the front's reply may carry the name and number read from it. */
    private fun uploadPhotoTask(outfile: String, side: String, activity: RealNameActivity, type: Int) {
        val file = File(outfile)
        val part = MultipartBody.Part.createFormData("filename", file.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
        RetrofitFactory.getInstance().API().uploadImage(hashMapOf("userid" to App.getUserid(), "side" to side), part)
            .enqueue(object : Callback<RealNameCard> {
                override fun onResponse(call: Call<RealNameCard>, response: Response<RealNameCard>) {
                    val card = response.body() ?: return
                    // A non-zero code shows the server message and keeps the earlier URL for that
                    // side.
                    if (card.code != 0) return ToastUtils.showShortToast(card.message)
                    if (type == 1) {
                        activity.mZhengMianUrl = card.url
                        // Only the front's reply sets mIdcard, and uploading the front again
                        // replaces it.
                        activity.mIdcard = card.idcard
                    } else activity.mFanMianUrl = card.url
                    // The preview loads the server copy at card.url, not the local file.
                    Glide.with(activity).load(card.url).into(activity.findViewById<ImageView>(if (type == 1) R.id.iv_zhengmian else R.id.iv_fanmian))
                }

                override fun onFailure(call: Call<RealNameCard>, t: Throwable) {
                    ToastUtils.showShortToast("上传失败")
                }
            })
    }

    suspend fun uploadPhotoCoroutine(outfile: String, side: String, activity: RealNameActivity, type: Int) {

        // Runs the upload on the IO pool; caller suspends until it finishes.
        withContext(Dispatchers.IO){
            uploadPhotoTask(outfile, side, activity, type)
        }
    }
}
