/*
 * Handles the mobileCheck reply for ChangePhoneNumActivity. A non-2xx reply or a network failure
 * dismisses the HUD and shows a toast. A saved, non-empty unionId leaves the HUD up and runs
 * IsBindRequest. Otherwise the HUD is dismissed, the new phone is saved locally, and txLogin
 * starts.
 */
package com.velriria.forklift.module.my.activity

import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.velriria.forklift.R
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The code fits the new phone: reload the user by its WeChat unionId (a phone-only account has
 * none, so its saved copy takes the new phone), then sign in to IM again.
 */
class MobileCheckCallback(private val activity: ChangePhoneNumActivity) : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // Any non-2xx status is treated as a wrong code.
        if (!response.isSuccessful) {
            activity.vHUD.dismiss()
            ToastUtils.showShortToast("验证码错误")
        } else if (!SPUtils.getString(activity, "unionId").isNullOrEmpty()) {
            IsBindRequest(activity).run()
        } else {
            activity.vHUD.dismiss()
            val user = App.getCurrentUser()
            // The new phone is read again from the field, trimmed, and written to both the
            // in-memory user and the saved userInfo JSON before txLogin.
            user.mobile = activity.findViewById<EditText>(R.id.changePhoneNum_phoneNum).text.toString().trim()
            SPUtils.putString(activity, "phone", user.mobile)
            SPUtils.putString(activity, "userInfo", JSON.toJSONString(user))
            activity.txLogin()
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        activity.vHUD.dismiss()
        ToastUtils.showShortToast("网络请求失败")
    }
}
