/*
 * Collects a name and ID number, makes sure the real-name fee is paid through WeChat Pay, then
 * sends the application with two photo addresses passed in by the previous screen. initData fills
 * the fields from an optional "idcard" extra and calls checkPaid(false) only to show the price or
 * the paid state. The submit button calls checkPaid(true): a paid account goes straight to
 * submitRealName, and an unpaid one goes to pay, which orders the fee and opens WeChat. The WeChat
 * result comes back through onWxPayCallBack, which asks the server again before submitting. A
 * code-0 reply to the submission opens RealNameFinishActivity.
 */
package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.RealNameCard
import com.velriria.forklift.api.bean.RealNamePay
import com.velriria.forklift.api.bean.WxPayBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.Constants
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.wxapi.WXPayEntryActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Real-name step 2: name and ID number, the fee through WeChat Pay, then the application is sent. */
class RealNamePayActivity : BaseActivity(), WXPayEntryActivity.WXPayCallBack {
    /**
     * initData fills this from the "up_url" extra and mFanMianUrl from "down_url". Both stay empty
     * strings when the extra is missing, and they are sent as zhengmian and fanmian.
     */
    var mZhengMianUrl: String = ""
    var mFanMianUrl: String = ""

    override fun getContentViewId() = R.layout.activity_real_name_pay

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.realName_back).setOnClickListener { finish() }
        findViewById<View>(R.id.pay_submit).setOnClickListener {
            when {
                // The check uses the trimmed text, so a field holding only spaces counts as empty
                // and no server call is made.
                TextUtils.isEmpty(field(R.id.et_name)) -> ToastUtils.showShortToast("请输入姓名")
                TextUtils.isEmpty(field(R.id.et_id_card)) -> ToastUtils.showShortToast("请输入身份证号")
                else -> checkPaid(true)
            }
        }
    }

    private fun field(id: Int) = findViewById<EditText>(id).text.toString().trim { it <= ' ' }

    override fun initData() {
        mZhengMianUrl = intent.getStringExtra("up_url") ?: ""
        mFanMianUrl = intent.getStringExtra("down_url") ?: ""
        (intent.getSerializableExtra("idcard") as RealNameCard.IdcardBean?)?.let {
            findViewById<EditText>(R.id.et_name).setText(it.name)
            findViewById<EditText>(R.id.et_id_card).setText(it.num)
        }
        // With false, the reply only sets the price label when the screen opens.
        checkPaid(false)
    }

    /** Asks the server whether the fee is paid: if so (and [submit]) the application is sent, else the fee is ordered. */
    private fun checkPaid(submit: Boolean) {
        RetrofitFactory.getInstance().API().sellerGetPrice(App.getUserid()).enqueue(object : Callback<RealNamePay> {
            override fun onResponse(call: Call<RealNamePay>, response: Response<RealNamePay>) {
                // A reply with no body returns here without any message and takes no further step.
                val body = response.body() ?: return
                // The label follows the server: ispay 1 shows the paid text and any other value
                // shows the amount, e.g. money 99 gives "￥99元".
                findViewById<TextView>(R.id.pay_price).text = if (body.ispay == 1) "已支付" else "￥${body.money}元"
                // When submit is false this call only refreshes the label, so the fee is never
                // ordered from initData.
                if (submit) if (body.ispay == 1) submitRealName(this@RealNamePayActivity) else pay()
            }

            override fun onFailure(call: Call<RealNamePay>, t: Throwable) {
                ToastUtils.showShortToast("网络请求失败")
            }
        })
    }

    private fun pay() {
        RetrofitFactory.getInstance().API().sellerAddOrder(hashMapOf("userid" to App.getUserid())).enqueue(object : Callback<WxPayBean> {
            override fun onResponse(call: Call<WxPayBean>, response: Response<WxPayBean>) {
                val bean = response.body() ?: return
                // Any nonzero code shows the server's message and stops before WeChat is opened.
                if (bean.code != 0) return ToastUtils.showShortToast(bean.message)
                val req = PayReq()
                req.appId = bean.appId
                req.partnerId = bean.partnerId
                req.prepayId = bean.prepayId
                req.nonceStr = bean.nonceStr
                req.timeStamp = bean.timeStamp
                req.packageValue = bean.packageValue
                req.sign = bean.sign
                // The callback is registered before sendReq so that the payment result can reach
                // this activity.
                WXPayEntryActivity.setCallBack(this@RealNamePayActivity)
                WXAPIFactory.createWXAPI(this@RealNamePayActivity, Constants.APP_ID).sendReq(req)
            }

            override fun onFailure(call: Call<WxPayBean>, t: Throwable) {
                ToastUtils.showShortToast("网络请求失败")
            }
        })
    }

    override fun onWxPayCallBack(baseResp: BaseResp) {
        // A success code from WeChat is not acted on by itself. checkPaid asks the server again,
        // and only ispay 1 there leads to submission; otherwise a new order is made.
        if (baseResp.errCode == 0) checkPaid(true) else ToastUtils.showShortToast("支付未完成")
    }

    internal fun submitted() {
        // The "dealer" extra of 1 goes to the result screen. finish then removes this screen, so
        // back does not return to the form.
        startActivity(Intent(this, RealNameFinishActivity::class.java).putExtra("dealer", 1))
        finish()
    }

    /**
     * 实名信息
     */
    fun submitRealName(activity: RealNamePayActivity) {
        val map = HashMap<String, Any>()
        map.put("userid", App.userid)
        // Strips every char at or below space, like Java's trim, so other Unicode whitespace stays in
        // the value.
        map.put("realname", activity.findViewById<EditText>(R.id.et_name).text.toString().trim { it <= ' ' })
        map.put("idcard", activity.findViewById<EditText>(R.id.et_id_card).text.toString().trim { it <= ' ' })
        map.put("zhengmian", activity.mZhengMianUrl)
        map.put("fanmian", activity.mFanMianUrl)
        // enqueue returns at once; the reply is handled in RealNamePaySubmitCallback.
        RetrofitFactory.getInstance().API()
            .sellerSave(map)
            .enqueue(RealNamePaySubmitCallback(activity))
    }
}

/** The reply to the real-name application: code 0 opens the result screen, else the server's message. */
class RealNamePaySubmitCallback(private val activity: RealNamePayActivity) : Callback<BaseOutParam> {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        val body = response.body() ?: return
        ToastUtils.showShortToast(body.message)
        if (body.code == 0) activity.submitted()
    }

    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
        ToastUtils.showShortToast("网络请求失败")
    }
}
