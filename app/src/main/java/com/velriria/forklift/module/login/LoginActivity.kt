/*
 * Runs the login screen: once the agreement box is checked, it initializes the SDK, registers a
 * callback on WXEntryActivity and starts WxLogin.loginWx(). The returned unionId is checked with
 * the isBind endpoint. An empty body or a failed request forwards the unionId, avatar and nickname
 * to BindPhoneNumActivity, while a found user is cached in App and SPUtils. txLogin then fetches a
 * user signature, logs into the TUI IM service under the user's jiguang_name, pushes nickname and
 * avatar to the IM profile, and opens MainActivity. Each step starts from the previous step's
 * callback, so the order is fixed.
 */
package com.velriria.forklift.module.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserEntity
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.module.buy.activity.WebViewActivity
import com.velriria.forklift.module.inter.OnResponse
import com.velriria.forklift.module.my.activity.SDK_APPID
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.WxLogin
import com.velriria.forklift.wxapi.WXEntryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Entry screen offering the login chain, a phone-login route and the agreement page.
 */
class LoginActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.login_go).setOnClickListener {
            // App.initSDK and the login run on every tap while the box is checked, so repeated
            // taps initialize and log in again; unchecked, only a toast is shown.
            if (findViewById<CheckBox>(R.id.agreement).isChecked) {
                App.initSDK(this)
                login()
            } else {
                ToastUtils.showShortToast("请先同意协议！")
            }
        }
        // The phone route is not gated by the agreement checkbox.
        findViewById<TextView>(R.id.login_skip).setOnClickListener {
            startActivity(
                Intent(
                    this@LoginActivity,
                    LoginByPhoneActivity::class.java
                )
            )
        }
        findViewById<TextView>(R.id.login_agreement).setOnClickListener {
            startActivity(
                Intent(
                    this@LoginActivity,
                    WebViewActivity::class.java
                )
            )
        }
    }

    private fun login() {
        // onResponse is a single shared slot on WXEntryActivity, so this assignment replaces any
        // earlier callback; it must be set before loginWx() so the result has a receiver.
        WXEntryActivity.onResponse = object : OnResponse {
            override fun onSuccess(unionId: String, headimgurl: String, nickname: String) {
                loginByUnionId(unionId, headimgurl, nickname)
            }

            // A failed external login does nothing here, leaving the user on this screen.
            override fun onFail() {}
        }
        WxLogin.loginWx()
    }

    private fun loginByUnionId(unionId: String, headImageUrl: String, nickname: String) {
        // The coroutine is in GlobalScope and is not cancelled with the activity; enqueue already
        // runs the request asynchronously, so the IO context only covers issuing the call.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().isBind(unionId)
                    .enqueue(object : Callback<UserEntity?> {
                        override fun onResponse(
                            call: Call<UserEntity?>,
                            response: Response<UserEntity?>
                        ) {
                            // A non-2xx status falls through with no navigation and no message.
                            if (response.isSuccessful) {
                                val entity = response.body()
                                // A successful response with no body means the unionId has no
                                // bound account, so the profile fields go to BindPhoneNumActivity
                                // under the keys "id", "avatar" and "nickName".
                                if (entity == null) {
                                    val intent =
                                        Intent(this@LoginActivity, BindPhoneNumActivity::class.java)
                                    intent.putExtra("id", unionId)
                                    intent.putExtra("avatar", headImageUrl)
                                    intent.putExtra("nickName", nickname)
                                    startActivity(intent)
                                } else {
                                    // setUser must happen before txLogin, which reads the user
                                    // back through App.getCurrentUser().
                                    App.setUserid(entity.userid)
                                    App.setUser(entity)
                                    // These SPUtils keys hold the login across restarts;
                                    // "userInfo" keeps the whole entity as fastjson text alongside
                                    // the separate fields.
                                    SPUtils.putInt(
                                        this@LoginActivity,
                                        "userId",
                                        entity.userid
                                    )
                                    SPUtils.putString(
                                        this@LoginActivity,
                                        "userInfo",
                                        JSON.toJSONString(entity)
                                    )
                                    SPUtils.putString(
                                        this@LoginActivity,
                                        "nickname",
                                        entity.nickname
                                    )
                                    SPUtils.putString(
                                        this@LoginActivity,
                                        "phone",
                                        entity.mobile
                                    )
                                    SPUtils.putString(
                                        this@LoginActivity,
                                        "header",
                                        entity.headimgurl
                                    )
                                    SPUtils.putString(
                                        this@LoginActivity,
                                        "unionId",
                                        unionId
                                    )
                                    txLogin()
                                }
                            }
                        }

                        // A transport failure is treated the same as an unbound account and opens
                        // the bind screen.
                        override fun onFailure(call: Call<UserEntity?>, t: Throwable) {
                            val intent = Intent(this@LoginActivity, BindPhoneNumActivity::class.java)
                            intent.putExtra("id", unionId)
                            intent.putExtra("avatar", headImageUrl)
                            intent.putExtra("nickName", nickname)
                            startActivity(intent)
                        }
                    })
            }
        }
    }

    /**
     * Second half of the login; besides loginByUnionId, any caller must first have set App's
     * current user.
     */
    fun txLogin(){
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // The signature is requested for the numeric userid, while the IM login below uses
                // jiguang_name as its user ID.
                RetrofitFactory.getInstance().API().getUserSig(App.getCurrentUser().userid.toString())
                    .enqueue(object : Callback<BaseResponse<String>> {
                        override fun onResponse(
                            call: Call<BaseResponse<String>>,
                            response: Response<BaseResponse<String>>
                        ) {
                            // With no body, userSig is null and is still passed to TUILogin.
                            if (response.isSuccessful){
                                var body = response.body()
                                var userSig = body?.data
                                val jiguang_name = App.getCurrentUser().jiguang_name
                                // SDKAppID of the IM service
                                TUILogin.login(this@LoginActivity, SDK_APPID, jiguang_name, userSig, object : TUICallback() {
                                    override fun onSuccess() {
                                        Log.i("imlogin", "login success")
                                        val headimgurl: String? = App.getCurrentUser().headimgurl
                                        val nickname: String? = App.getCurrentUser().nickname
                                        val info = V2TIMUserFullInfo()
                                        info.nickname = nickname
                                        info.faceUrl = headimgurl
                                        // The app moves on once the profile update answers; a
                                        // failed update is shown. Errors in TUILogin keep the user
                                        // on this screen.
                                        V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
                                            override fun onSuccess() {
                                                ToastUtils.showShortToast("登录成功")
                                                // finish() removes the login screen, so Back from
                                                // MainActivity does not return here.
                                                val mainIntent = Intent(this@LoginActivity, MainActivity::class.java)
                                                startActivity(mainIntent)
                                                finish()
                                            }

                                            override fun onError(code: Int, desc: String) {
                                                // This call resolves to the enclosing
                                                // V2TIMCallback's onSuccess, so the error path still
                                                // shows the success toast and opens MainActivity,
                                                // then shows desc.
                                                onSuccess()
                                                ToastUtils.showShortToast(desc)
                                            }
                                        })

                                    }

                                    override fun onError(errorCode: Int, errorMessage: String) {
                                        Log.i("imlogin", "login failed")
                                    }
                                })
                            }
                        }

                        // If the signature request fails, nothing is shown and the user stays on
                        // this screen.
                        override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                        }

                    })
            }

        }
    }
}
