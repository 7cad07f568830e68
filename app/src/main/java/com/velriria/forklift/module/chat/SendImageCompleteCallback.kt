/*
 * Send result for an image message: code 0 stays silent, and any other code shows a failure toast.
 */
package com.velriria.forklift.module.chat

import cn.jpush.im.api.BasicCallback
import com.velriria.forklift.utils.ToastUtils

/** Tells of an image that did not go out. */
class SendImageCompleteCallback : BasicCallback() {
    override fun gotResult(responseCode: Int, responseDesc: String?) {
        if (responseCode != 0) ToastUtils.showShortToast("图片发送失败")
    }
}
