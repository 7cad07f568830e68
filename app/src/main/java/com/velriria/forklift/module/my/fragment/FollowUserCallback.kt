/*
 * Handles the reply to a follow request for one list row. On code 0 it sets the row's myissub
 * flag, redraws the list if an adapter exists, and shows the fragment's followAndFans_toast
 * layout. It then posts message 1001 to the fragment's handler one second later. Any other reply,
 * or a failed call, leaves the row unchanged.
 */
package com.velriria.forklift.module.my.fragment

import android.view.View
import android.widget.LinearLayout

import com.velriria.forklift.R
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.base.BaseOutParam

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 关注用户/粉丝
 */
internal class FollowUserCallback(private val dataBean: FollowAndFansBean.DataBean, private val fragment: FollowAndFansFragment) : Callback<BaseOutParam> {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        if (response.isSuccessful) {
            val followBaseOutParam = response.body()
            if (followBaseOutParam != null) {
                if (followBaseOutParam.code == 0) {
                    dataBean.myissub = true
                    fragment.mFollowAndFansAdapter?.notifyDataSetChanged()
    
                    fragment.rootView.findViewById<LinearLayout>(R.id.followAndFans_toast).visibility = View.VISIBLE
                    fragment.mHandler.sendEmptyMessageDelayed(1001, 1000)
                }
            }
        }
    }
    
    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {}
}
