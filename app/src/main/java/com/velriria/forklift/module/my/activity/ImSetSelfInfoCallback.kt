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
     * On error nothing is shown and this screen stays open.
     */
    override fun onError(code: Int, desc: String?) {
    }
}
