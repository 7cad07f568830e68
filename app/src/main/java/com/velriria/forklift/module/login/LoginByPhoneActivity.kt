/*
 * Handles phone-and-code login, plus the helpers that other screens share. The send button asks
 * for an SMS code and starts a 60 s countdown only after a 2xx reply. The submit button checks the
 * agreement, the phone and the code, starts the SDKs, and calls the open login method. A
 * successful reply stores the user through saveUser, then requestUserSig continues to the IM
 * sign-in. Subclasses override login, and ChangePhoneNumActivity reuses sendCodeCountDown.
 */
package com.velriria.forklift.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserEntity
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.WebViewActivity
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Keeps the signed-in user in App and in the saved keys, as LoginActivity does. */
fun saveUser(context: Context, user: UserEntity, unionId: String?) {
    // Sets memory first, then the same values in SPUtils under fixed keys. userInfo holds the
    // whole user as fastjson JSON; the other keys hold single fields.
    App.setUserid(user.userid)
    App.setUser(user)
    SPUtils.putInt(context, "userId", user.userid)
    SPUtils.putString(context, "userInfo", JSON.toJSONString(user))
    SPUtils.putString(context, "nickname", user.nickname)
    SPUtils.putString(context, "phone", user.mobile)
    SPUtils.putString(context, "header", user.headimgurl)
    SPUtils.putString(context, "unionId", unionId)
}

/** 60 s countdown on a send-code button, which stays disabled until it ends. */
fun sendCodeCountDown(send: TextView): CountDownTimer {
    // The label is captured when the timer is built, so onFinish restores the original text rather
    // than a countdown string.
    val label = send.text
    // Runs 60 000 ms in total with a tick every 1 000 ms. The button is disabled from the first
    // tick and enabled again only in onFinish.
    return object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            send.isEnabled = false
            // Shows whole seconds, truncated: 45 600 ms left shows 45s.
            send.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            send.isEnabled = true
            send.text = label
        }
    }
}

/** Log in with phone and SMS code; BindPhoneNumActivity reuses it to bind a phone to a WeChat account. */
open class LoginByPhoneActivity : BaseActivity() {
    /**
     * Built in initView, started only when sendCode gets a 2xx reply, and cancelled in onDestroy.
     */
    var mCountDownTimer: CountDownTimer? = null

    override fun getContentViewId() = R.layout.my_activity_login_by_phone_num

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        val send = findViewById<TextView>(R.id.bind_phone_num_send_verify_code)
        mCountDownTimer = sendCodeCountDown(send)
        send.setOnClickListener {
            if (phone().isEmpty()) ToastUtils.showShortToast("请输入手机号")
            else GlobalScope.launch { sendCodeInBackground() }
        }
        findViewById<TextView>(R.id.bing_phone_num_submit).setOnClickListener {
            val code = findViewById<EditText>(R.id.bind_phone_num_verify_code).text.toString().trim()
            // Checks run in a fixed order (agreement, then phone, then code), and only the first
            // failing check is reported.
            if (!findViewById<CheckBox>(R.id.agreement).isChecked) {
                ToastUtils.showShortToast("请先同意协议！")
            } else if (phone().isEmpty()) {
                ToastUtils.showShortToast("请输入手机号")
            } else if (code.isEmpty()) {
                ToastUtils.showShortToast("请输入验证码")
            } else {
                // As in LoginActivity, the SDKs start only once the agreement is ticked.
                App.initSDK(this)
                // Dispatches to the open login, so a subclass override receives the same checked
                // phone and code.
                login(phone(), code)
            }
        }
        findViewById<TextView>(R.id.login_agreement).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java))
        }
    }

    /**
     * Read fresh from the field on every call and trimmed, so a phone made only of spaces counts
     * as empty.
     */
    fun phone() = findViewById<EditText>(R.id.bind_phone_num_phone_num).text.toString().trim()

    suspend fun sendCodeInBackground() {
        // Runs sendCode on the IO dispatcher; the caller suspends until it returns.
        withContext(Dispatchers.IO) {
            sendCode()
        }
    }

    /** Asks the server to send an SMS code to the entered phone; the countdown starts once it is sent. */
    private fun sendCode() {
        RetrofitFactory.getInstance().API().mobileCode(phone()).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Only a 2xx reply starts the countdown; the Void body is never read.
                if (response.isSuccessful) mCountDownTimer?.start() else ToastUtils.showShortToast("发送验证码失败")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                ToastUtils.showShortToast("发送验证码失败")
            }
        })
    }

    /**
     * Default phone login; subclasses replace it but keep the checks and SDK start done in
     * initView.
     */
    open fun login(phone: String, code: String) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().loginByMobile(phone, code)
                    .enqueue(object : Callback<BaseResponse<UserEntity>> {
                        override fun onResponse(call: Call<BaseResponse<UserEntity>>, response: Response<BaseResponse<UserEntity>>) {
                            val body = response.body()
                            val user: UserEntity? = body?.data
                            // Success needs both code 0 and non-null data. A 2xx reply that fails
                            // either check shows the server message or the fallback text.
                            if (body?.code == 0 && user != null) {
                                // Stores the reply's own unionId, unlike the bind flow, which
                                // stores the one from its intent.
                                saveUser(this@LoginByPhoneActivity, user, user.unionId)
                                // saveUser runs first because it puts the user into App, and
                                // requestUserSig reads the user id from App.
                                requestUserSig()
                            } else {
                                ToastUtils.showShortToast(body?.message ?: "登录失败")
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse<UserEntity>>, t: Throwable) {
                            ToastUtils.showShortToast("网络请求失败")
                        }
                    })
            }
        }
    }

    /**
     * 请求用户签名的方法。
     */
    fun requestUserSig() {
        // Asynchronous first step of the chain: signature, TUI login, profile update, then
        // MainActivity.
        RetrofitFactory.getInstance().API()
            .getUserSig(App.getCurrentUser().userid.toString())
            .enqueue(UserSigCallback(this))
    }

    override fun onDestroy() {
        // Cancelling stops any pending tick from writing to the button after the screen is gone.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }
}
