/*
 * Replaces the phone login with a bind request. Its map joins the phone and SMS code with the
 * unionid, avatar and nickname taken from the intent. A reply with code 0 and a user goes through
 * the same saveUser and requestUserSig chain as a normal login. The validation and SDK start in
 * the parent's initView still run before this.
 */
package com.velriria.forklift.module.login

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.NeedBindBean
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Binds a phone to a new WeChat account (extras "id" = unionId, "avatar", "nickName"), then logs in. */
class BindPhoneNumActivity : LoginByPhoneActivity() {
    override fun login(phone: String, code: String) {
        // A missing id extra becomes an empty unionid; absent avatar and nickName extras also
        // become empty strings.
        val unionId = intent.getStringExtra("id") ?: ""
        val map: HashMap<String, Any> = hashMapOf("unionid" to unionId, "phone" to phone, "code" to code,
            "headimgurl" to (intent.getStringExtra("avatar") ?: ""), "nickname" to (intent.getStringExtra("nickName") ?: ""))
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().bindPhone(map).enqueue(object : Callback<NeedBindBean> {
                    override fun onResponse(call: Call<NeedBindBean>, response: Response<NeedBindBean>) {
                        val body = response.body()
                        val user = body?.data
                        if (body?.code == 0 && user != null) {
                            // The unionId saved is the one from the intent, not a field of the
                            // reply.
                            saveUser(this@BindPhoneNumActivity, user, unionId)
                            requestUserSig()
                        } else {
                            // Shows the server message when there is one, else the generic
                            // bind-failure text.
                            ToastUtils.showShortToast(body?.message ?: "绑定失败")
                        }
                    }

                    override fun onFailure(call: Call<NeedBindBean>, t: Throwable) {
                        ToastUtils.showShortToast("网络请求失败")
                    }
                })
            }
        }
    }
}
