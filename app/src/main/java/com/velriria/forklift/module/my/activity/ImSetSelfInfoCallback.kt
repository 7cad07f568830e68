package com.velriria.forklift.module.my.activity

import android.content.Intent
import com.tencent.imsdk.v2.V2TIMCallback
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.utils.ToastUtils

class ImSetSelfInfoCallback(private val activity: ChangePhoneNumActivity) : V2TIMCallback {

    override fun onSuccess() {
        ToastUtils.showShortToast("更换成功")
        val intent = Intent(activity, MainActivity::class.java)
        // MainActivity reads the "change_phone" flag; finish removes this screen from the back
        // stack.
        intent.putExtra("change_phone", true)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * The phone is changed and IM signed in already; only the IM profile copy failed, so the app
     * goes on as on success and the error is shown.
     */
    override fun onError(code: Int, desc: String?) {
        onSuccess()
        ToastUtils.showShortToast(desc)
    }
}
