/*
 * Handles the server's reply to an unfollow request for one row of the list. Only an HTTP success
 * whose body has code 0 changes anything. On the fans list the row stays and its myissub flag is
 * cleared. On the follow list the row is removed. Then the adapter redraws and a toast confirms.
 */
package com.velriria.forklift.module.my.fragment

import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.utils.ToastUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 取消关注
 */
internal class CancelFollowCallback(
    private val fragment: FollowAndFansFragment,
    private val dataBean: FollowAndFansBean.DataBean,
    private val i: Int) : Callback<BaseOutParam> {
    
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        if (response.isSuccessful) {
            val followBaseOutParam = response.body()
            if (followBaseOutParam != null) {
                if (followBaseOutParam.code == 0) {
                    // followMode is read when the reply arrives, so the branch follows the
                    // fragment's current mode rather than its mode when the request was sent.
                    if (fragment.followMode) { //***粉丝列表
                        dataBean.myissub = false
                    } else {  //***关注列表 直接去除数据
                        // The row is found by its bean: an earlier unfollow's removal may have
                        // moved it since the long press gave i.
                        fragment.dataBeanList.remove(dataBean)
                    }
                    fragment.mFollowAndFansAdapter!!.notifyDataSetChanged()
                    ToastUtils.showShortToast("取消关注成功")
                }
            }
        }
    }
    
    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
    
    }
}
