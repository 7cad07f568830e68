/*
 * Lets the user pick a membership length, shows the resulting expiry date and price, and starts a
 * WeChat payment for it. On setup the screen asks the server for the user's membership state and
 * expiry, then preselects the 12-month option. Each option tap recomputes the end date and fetches
 * the price for that length. Paying sends the chosen month count and purchase type to the server,
 * turns the returned fields into a PayReq for the WeChat SDK, and registers this activity to
 * receive the payment result. The user-info reply arrives after the first option is chosen, so it
 * re-runs the selected option to count from the stored expiry.
 */
package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.api.bean.WxPayBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.WebViewActivity
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.wxapi.WXPayEntryActivity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the callback that WXPayEntryActivity calls with the payment result once this activity
 * is passed to setCallBack.
 */
class BuyVipActivity : BaseActivity(), WXPayEntryActivity.WXPayCallBack {

    /**
     * Created only in initData; pay dereferences it with !!, so initData must have run before the
     * pay button is used.
     */
    private var api: IWXAPI? = null
    /**
     * Becomes true only when the server reports vip == 1; until the user-info reply arrives it
     * stays false, so dates count from today.
     */
    private var mVip: Boolean = false
    var mCalendar: Calendar? = null
    /**
     * Working date for the end-time label; mMonth is 1-based, unlike Calendar.MONTH.
     */
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0
    private var mSelectedMonth: Int = 0//保存被选中 一个月数
    /**
     * Membership expiry in Unix seconds as returned by the server; resetDateValue multiplies it by
     * 1000 for Calendar.
     */
    private var htime: Int = 0
    private var mBuyType: Int = 0//保存被选中 购买类型，新开通还是续费

    override fun getContentViewId(): Int = R.layout.activity_buy_vip


    override fun initView(savedInstanceState: Bundle?) {

        mCalendar = Calendar.getInstance()
        // The request is asynchronous, so the resetDateValue call below still sees mVip as false
        // and uses today's date.
        refreshUserInfo()
        resetDateValue()

        (findViewById<TextView>(R.id.buyVip_startTime)).text =
            String.format("开通时间：%1\$d-%2$02d-%3$02d", mYear - 1, mMonth, mDay)
        (findViewById<TextView>(R.id.buyVip_endTime)).text =
            String.format("到期时间：%1\$d-%2$02d-%3$02d", mYear, mMonth, mDay)

        arrayOf(
            (findViewById<TextView>(R.id.buyVip_12)),
            (findViewById<TextView>(R.id.buyVip_6)),
            (findViewById<TextView>(R.id.buyVip_3)),
            (findViewById<TextView>(R.id.buyVip_1))
        ).forEach { it.setOnClickListener { view -> selectedOption(view) } }
        // Preselecting also computes the first end date and requests the 12-month price.
        selectedOption(findViewById(R.id.buyVip_12))


        findViewById<ImageView>(R.id.buyVip_back).setOnClickListener { finish() }
        // The HUD is dismissed in both pay callbacks, whatever the response.
        findViewById<TextView>(R.id.buyVip_pay).setOnClickListener { vHUD.show();pay() }
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.vendor-site.example/huiyuan.html")
            startActivity(intent)
        }


    }


    private fun pay() {
        // The coroutine only enqueues the call; Retrofit delivers the callbacks on Android's main
        // thread, where the views and HUD are touched.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map: HashMap<String, Any> = hashMapOf()
                map["userid"] = App.getUserid()
                map["month"] = mSelectedMonth
                // 1 for renewal, 0 for a new membership, as set from the user-info reply.
                map["typeid"] = mBuyType
                map["openid"] = ""
                RetrofitFactory.getInstance().API().weixinPay(map)
                    .enqueue(object : Callback<WxPayBean> {
                        override fun onFailure(call: Call<WxPayBean>, t: Throwable) {
                            vHUD.dismiss()
                            (ToastUtils.showShortToast("网络请求失败"))
                        }

                        override fun onResponse(
                            call: Call<WxPayBean>,
                            response: Response<WxPayBean>
                        ) {
                            vHUD.dismiss()
                            // A non-success status or a null body only dismisses the HUD, with no
                            // message shown.
                            if (response.isSuccessful) {
                                response.body()?.run {
                                    val req = PayReq()
                                    req.appId = appId
                                    req.partnerId = partnerId
                                    req.prepayId = prepayId
                                    req.nonceStr = nonceStr
                                    req.timeStamp = timeStamp
                                    req.packageValue = packageValue
                                    req.sign = sign
                                    // Registered before sendReq so that the result passed back
                                    // through the WeChat entry activity reaches onWxPayCallBack.
                                    WXPayEntryActivity.setCallBack(this@BuyVipActivity)
                                    if (api!!.sendReq(req)) {
                                        Log.d("-->", "正在调起微信支付")
                                    } else {
                                        Log.d("-->", "调起微信支付失败")
                                    }
                                }

                            }
                        }
                    })
            }
        }
    }

    override fun initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api?.registerApp("YOUR_WX_APP_ID")
    }

    fun refreshUserInfo() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().userInfo(App.getUserid())
                    .enqueue(object : Callback<UserInfoBean> {
                        override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {
                            (ToastUtils.showShortToast("请求网络失败"))
                        }

                        override fun onResponse(
                            call: Call<UserInfoBean>,
                            response: Response<UserInfoBean>
                        ) {
                            if (response.isSuccessful) {
                                response.body()?.run {
                                    // Any vip value other than 1 is treated as not a member.
                                    if (vip == 1) {
                                        mVip = true
                                        mBuyType = 1//续费会员
                                    } else {
                                        mVip = false
                                        mBuyType = 0//新开会员
                                    }

                                    // The expiry is stored here, and the selected option is
                                    // chosen again so its end date counts from it.
                                    this@BuyVipActivity.htime = this.htime
                                    listOf(R.id.buyVip_12, R.id.buyVip_6, R.id.buyVip_3, R.id.buyVip_1).map { findViewById<TextView>(it) }
                                        .firstOrNull { it.isSelected }?.let { selectedOption(it) }

                                    findViewById<TextView>(R.id.bindPhoneNum_currentPhoneNum).text =
                                        "当前绑定手机号：$mobile"
                                    // Only members get the renewal wording and the linear_mw_ver
                                    // row; the non-member branch leaves the title and button text
                                    // as the layout defines them.
                                    if (mVip) {
                                        findViewById<TextView>(R.id.buyVip_title).text = "续费会员"
                                        findViewById<TextView>(R.id.buyVip_pay).text = "立即续费"
                                        findViewById<LinearLayout>(R.id.linear_mw_ver).visibility =
                                            View.VISIBLE
                                    } else {
                                        findViewById<LinearLayout>(R.id.linear_mw_ver).visibility =
                                            View.GONE
                                    }



                                }
                            }
                        }
                    })

            }

        }
    }

    override fun onWxPayCallBack(baseResp: BaseResp) {
        baseResp.run {
            // errCode 0 is success in the WeChat SDK; any other code leaves the screen open
            // without a message.
            if (errCode == 0) {
                ToastUtils.showShortToast("支付成功")
                finish()
            }
        }
    }


    /**
     * Loads mYear, mMonth and mDay from the expiry for members, and otherwise from mCalendar's
     * current time, which initView set to now.
     */
    fun resetDateValue() {
        if (mVip) {
            // htime is in seconds; Calendar expects milliseconds.
            mCalendar!!.timeInMillis = htime.toLong() * 1000
            mYear = mCalendar?.get(Calendar.YEAR)!! //vip有效期年份
            mMonth = mCalendar?.get(Calendar.MONTH)!! + 1 //vip有效期月份
            mDay = mCalendar?.get(Calendar.DAY_OF_MONTH)!! //vip有效期日期
        } else {
            mYear = mCalendar?.get(Calendar.YEAR)!!
            mMonth =  mCalendar?.get(Calendar.MONTH)!! + 1
            mDay = mCalendar?.get(Calendar.DAY_OF_MONTH)!!
        }
    }

    /**
     * Highlights the tapped option, reads the month count from its label, and recomputes the end
     * date from a freshly reset base, so repeated taps do not add months on top of each other.
     */
    fun selectedOption(v: View) {
        listOf(
            (findViewById<TextView>(R.id.buyVip_12)),
            (findViewById<TextView>(R.id.buyVip_6)),
            (findViewById<TextView>(R.id.buyVip_3)),
            (findViewById<TextView>(R.id.buyVip_1))
        ).forEach {
            it.run {
                isSelected = false
                setTextColor(Color.parseColor("#40c642"))
            }
        }

        (v as TextView).run {
            isSelected = true
            setTextColor(Color.WHITE)

            // Labels must read like "3个月"; any other text makes toInt throw.
            val month = text.toString().replace("个月", "").toInt()

            resetDateValue()

            mSelectedMonth = month
            // Example: a base month of 11 plus 3 gives 14; the year rises by 13 / 12 = 1 and the
            // month becomes 13 % 12 + 1 = 2.
            mMonth += month
            // carry whole years over, keeping the month in 1..12
            mYear += (mMonth - 1) / 12
            mMonth = (mMonth - 1) % 12 + 1

            (this@BuyVipActivity.findViewById<TextView>(R.id.buyVip_endTime)).text =
                String.format("到期时间：%1\$d-%2$02d-%3$02d", mYear, mMonth, mDay)

            // Each selection, including the one re-run after user info arrives, starts a new price
            // request.
            getPrices(month)

        }
    }

    /**
     * Fetches the price for a month count; the body's message fills the price label and v1 fills
     * the discount label.
     */
    private fun getPrices(month: Int) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().vipPrice(month).enqueue(object :
                    Callback<BaseOutParam> {
                    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                        (ToastUtils.showShortToast("网络请求失败"))
                    }

                    override fun onResponse(
                        call: Call<BaseOutParam>,
                        response: Response<BaseOutParam>
                    ) {
                        // A non-success response leaves the previously shown price and discount in
                        // place.
                        if (response.isSuccessful) {
                            response.body()?.run {
                                (findViewById<TextView>(R.id.buyVip_money)).text =
                                    String.format("￥%1\$s元", message)
                                (findViewById<TextView>(R.id.buyVip_discount)).text =
                                    String.format("%1\$s折", v1)
                            }
                        }
                    }
                })
            }
        }
    }


}
