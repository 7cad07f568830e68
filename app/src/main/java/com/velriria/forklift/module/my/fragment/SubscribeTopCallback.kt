/*
 * Handles the reply to a request that puts a subscription on top. On code 0 it calls autoRefresh
 * on the fragment's refresh layout, which starts a refresh as if the user had pulled down, and
 * shows a success toast. Any other reply or a failed call is ignored.
 */
package com.velriria.forklift.module.my.fragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.utils.ToastUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 设置订阅置顶
 */
internal class SubscribeTopCallback(private val fragment: FollowAndFansFragment) : Callback<BaseOutParam> {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        if (response.isSuccessful) {
            val followBaseOutParam = response.body()
            if (followBaseOutParam != null) {
                if (followBaseOutParam.code == 0) {
                    fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).autoRefresh()
                    ToastUtils.showShortToast("设置成功")
                }
            }
        }
    }
    
    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {}
}
