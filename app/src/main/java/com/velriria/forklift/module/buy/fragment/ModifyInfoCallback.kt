/*
 * Handles the reply to a post-modify request from PostFragmentV2. On a 2xx reply with a body, code
 * 0 shows a success toast and finishes the hosting activity, while any other code shows the
 * server's message. Both outcomes then post a PostProgressEvent with progress -1 on the default
 * EventBus.
 */
package com.velriria.forklift.module.buy.fragment

import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ModifyInfoCallback(val fragment: PostFragmentV2):Callback<BaseOutParam> {
    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
        // Submit is re-enabled on failure and on any HTTP response, so the user can press it
        // again; a failure or an HTTP error status is also told.
        fragment.uploadFailed("网络错误")
    }

    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        if (response.isSuccessful){
            // Re-enabled before the body is read, so a 2xx reply with a null body still frees the
            // button but shows nothing.
            fragment.rootView.findViewById<TextView>(R.id.post_submit).isClickable = true
            response.body()?.let {data->
                if (data.code == 0){
                    ToastUtils.showShortToast("修改成功")
                    if (fragment.activity != null){
                        fragment.activity?.finish()
                    }
                } else {
                    ToastUtils.showShortToast(data.message)
                }
                val event = PostProgressEvent()
                event.progress = -1
                EventBus.getDefault().post(event)
            }
        } else {
            fragment.uploadFailed("网络错误")
        }
    }

}
