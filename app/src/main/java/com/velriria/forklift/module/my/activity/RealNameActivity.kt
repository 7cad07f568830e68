package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.RealNameCard
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Real-name verification, step one: the ID card's front (type 1) and back (type 2) photos, uploaded as picked.
 * A rejected application ("dealer" 3) goes on to RealNameReSubmitActivity, a new one to RealNamePayActivity (both issue 12,
 * named by class name so that this screen builds without them).
 */
class RealNameActivity : BaseActivity() {
    var mZhengMianUrl = ""
    var mFanMianUrl = ""
    var mIdcard: RealNameCard.IdcardBean? = null
    private var side = 1

    private val picker = registerImagePicker { images ->
        val path = images.firstOrNull()?.let { UriUtils.getFilePathFromURI(this, it.uri) } ?: return@registerImagePicker
        GlobalScope.launch { uploadPhotoCoroutine(path, if (side == 1) "face" else "back", this@RealNameActivity, side) }
    }

    override fun getContentViewId(): Int = R.layout.activity_real_name

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.realName_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_zhengmian).setOnClickListener { pick(1) }
        findViewById<ImageView>(R.id.iv_fanmian).setOnClickListener { pick(2) }
        findViewById<TextView>(R.id.save_submit).setOnClickListener {
            when {
                mZhengMianUrl.isEmpty() -> ToastUtils.showShortToast("请上传身份证正面")
                mFanMianUrl.isEmpty() -> ToastUtils.showShortToast("请上传身份证反面")
                else -> startActivity(Intent().setClassName(this, "$packageName.module.my.activity." +
                        if (intent.getIntExtra("dealer", 0) == 3) "RealNameReSubmitActivity" else "RealNamePayActivity")
                    .putExtra("up_url", mZhengMianUrl).putExtra("down_url", mFanMianUrl).putExtra("idcard", mIdcard))
            }
        }
    }

    override fun initData() {}

    private fun pick(type: Int) {
        side = type
        picker.launch(ImagePickerConfig(isMultipleMode = false))
    }
}
