package com.velriria.forklift.module.my.activity

import android.view.View
import android.widget.LinearLayout
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun ChatUserInfoActivity.requestFollow() {
    val hashMap = HashMap<String?, Any?>()
    hashMap["userid"] = App.getUserid()
    hashMap["subuser"] = mChatUserId
    val call = RetrofitFactory.getInstance().API().followUser(hashMap)
    call.enqueue(object : Callback<BaseOutParam> {
        override fun onResponse(
            call: Call<BaseOutParam>,
            response: Response<BaseOutParam>
        ) {
            if (response.isSuccessful) {
                val baseOutParam = response.body()
                // Only a body with code 0 counts as followed; a 2xx reply with another code or no
                // body changes nothing.
                if (baseOutParam != null && baseOutParam.code == 0) {
                    setFollowed(true)
                    focused = true
                    // The fragment is optional; when present it is kept in step with this screen's
                    // follow state.
                    if (mMyFragment != null) {
                        mMyFragment!!.setFollowed(true)
                    }
                    findViewById<LinearLayout>(R.id.chatUserInfo_toast).visibility = View.VISIBLE
                    mHandler.sendEmptyMessageDelayed(1001, 1000)
                }
            }
        }

        // Failures leave the follow state unchanged.
        override fun onFailure(
            call: Call<BaseOutParam>,
            t: Throwable
        ) {
        }
    })
}
