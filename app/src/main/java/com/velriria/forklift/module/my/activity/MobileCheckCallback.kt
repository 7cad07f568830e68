package com.velriria.forklift.module.my.activity

import com.velriria.forklift.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The code fits the new phone: reload the user; otherwise close the HUD and say so. */
class MobileCheckCallback(private val activity: ChangePhoneNumActivity) : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            UserIsBindCoroutine(activity).run()
        } else {
            activity.vHUD.dismiss()
            ToastUtils.showShortToast("验证码错误")
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        activity.vHUD.dismiss()
        ToastUtils.showShortToast("网络请求失败")
    }
}
