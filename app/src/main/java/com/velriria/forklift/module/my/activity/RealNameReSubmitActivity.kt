/*
 * Lets the user resubmit a real-name check: their name, ID number and two ID image URLs. initData
 * reads the image URLs and an optional IdcardBean from the launching intent and prefills the name
 * and ID fields. The submit button checks the four values in a fixed order. submit() then builds a
 * request map and enqueues the save call with a SellerSaveCallback, which calls showDialog when
 * the server replies with code 0. The image URLs come only from the intent, and nothing here
 * changes them.
 */
package com.velriria.forklift.module.my.activity

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.RealNameCard
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealNameReSubmitActivity : BaseActivity() {

    /**
     * Set only from the "up_url" extra in initData. Submission is blocked while it is null or
     * empty.
     */
    private var mZhengMianUrl: String? = null
    private var mFanMianUrl: String? = null
    /**
     * Null when the intent has no "idcard" extra, in which case both text fields start blank.
     */
    private var mIdcard: RealNameCard.IdcardBean? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_real_name_re_submit
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.realName_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.pay_submit).setOnClickListener {
            // The predicate trims every leading and trailing char up to the space code, control
            // chars included, so " Ann\n" becomes "Ann".
            val name = findViewById<EditText>(R.id.et_name).text.toString().trim { it <= ' ' }
            val id_card = findViewById<EditText>(R.id.et_id_card).text.toString().trim { it <= ' ' }
            // Checks run in the order name, ID number, front image, back image, and only the first
            // missing value gets a toast.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast("请输入姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(id_card)) {
                ToastUtils.showShortToast("请输入身份证号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mZhengMianUrl)) {
                ToastUtils.showShortToast("请上传身份证正面")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mFanMianUrl)) {
                ToastUtils.showShortToast("请上传身份证反面")
                return@setOnClickListener
            }
            submit()
        }
    }

    override fun initData() {
        mZhengMianUrl = intent.getStringExtra("up_url")
        mFanMianUrl = intent.getStringExtra("down_url")
        val serializableExtra = intent.getSerializableExtra("idcard")
        if (serializableExtra != null) {
            // The cast throws ClassCastException if the extra is some other Serializable type.
            mIdcard = serializableExtra as RealNameCard.IdcardBean
        }
        if (mIdcard != null) {
            val et_name = findViewById<EditText>(R.id.et_name)
            et_name.setText(mIdcard!!.name)
            val et_id_card = findViewById<EditText>(R.id.et_id_card)
            et_id_card.setText(mIdcard!!.num)
        }
    }

    private fun submit() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map = HashMap<String, Any?>()
                map["userid"] = App.getUserid()
                // Re-reads and trims the fields the same way as the click handler, so the values
                // sent match the ones that were checked.
                map["realname"] = findViewById<EditText>(R.id.et_name).text.toString().trim { it <= ' ' }
                map["idcard"] = findViewById<EditText>(R.id.et_id_card).text.toString().trim { it <= ' ' }
                map["zhengmian"] = mZhengMianUrl
                map["fanmian"] = mFanMianUrl

                // The map is built as Any? and cast to the API's Any-valued type. enqueue runs the
                // call asynchronously and hands the result to the callback.
                RetrofitFactory.getInstance().API().sellerSave(map as HashMap<String, Any>)
                    .enqueue(SellerSaveCallback(this@RealNameReSubmitActivity))
            }
        }
    }

    internal fun showDialog() {
        // Not cancelable, so the only way out is the confirm button, which closes the dialog and
        // finishes the activity.
        AlertDialog.Builder(this).setCancelable(false)
            .setTitle("提交成功")
            .setMessage("认证申请已提交，审核结果会在1-2个工作日反馈")
            .setNegativeButton("", null)
            .setPositiveButton("确定") { dialog, which ->
                dialog.cancel()
                finish()
            }
            .show()
    }
}
