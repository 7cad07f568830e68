/*
 * Handles the server's reply to publishing a post and reports the outcome to the form and as a
 * PostProgressEvent on EventBus. Only a reply with code 0 clears the form; a refusal or a network
 * failure leaves the entered data in place so it can be sent again.
 */
package com.velriria.forklift.module.buy.fragment

import android.util.Log
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class PublishInfoCallback(val fragment: PostFragmentV2):Callback<BaseOutParam> {
    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
        //发送失败
        Log.i("error",t.message.toString())
        fragment.uploadFailed("网络错误")
    }

    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        // Submit is re-enabled for any HTTP reply, before the status or body is checked.
        fragment.rootView.findViewById<TextView>(R.id.post_submit).isClickable = true
        if (response.isSuccessful) {
           // A null body shows no toast and posts no event.
           response.body()?.let {
                if (it.code == 0) {
                    ToastUtils.showShortToast("发布成功")
						// On success the form is cleared before -1 is posted.
						fragment.cleanAllData()
						val postProgressEvent = PostProgressEvent()
						postProgressEvent.progress = -1
						EventBus.getDefault().post(postProgressEvent)
					} else {
						//免费额度发布完
						if (it.message.contains("发布3条")) {
							val postProgressEvent = PostProgressEvent()
							postProgressEvent.progress = -2
							EventBus.getDefault().post(postProgressEvent)
						} else {
							ToastUtils.showShortToast(it.message)
							val postProgressEvent = PostProgressEvent()
							postProgressEvent.progress = -1
							EventBus.getDefault().post(postProgressEvent)
						}
                }

            }
        } else {
            fragment.uploadFailed("网络错误")
        }
    }

}
