/*
 * Receives each page of the follow list for FollowAndFansFragment. Whatever the outcome, it first
 * stops the refresh and load-more spinners. A successful page 1 is written as JSON to shared
 * preferences under SHARED_MINE_GUANZHU. Every successful body is then handed to parseGuanZhuData.
 * An unsuccessful HTTP reply touches no data.
 */
package com.velriria.forklift.module.my.fragment

import android.util.Log

import com.alibaba.fastjson.JSON
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.utils.SharedPreferenceUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 关注列表
 */
internal class FollowListCallback(private val fragment: FollowAndFansFragment) : Callback<FollowAndFansBean> {
    
    override fun onResponse(call: Call<FollowAndFansBean>, response: Response<FollowAndFansBean>) {
        // Both spinners are stopped on any reply or failure, because this callback serves the
        // first page as well as later pages.
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishRefresh()
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishLoadMore()
        if (response.isSuccessful) {

            // Only the first page is cached. With mPage 1 the stored JSON is replaced before
            // parsing. With mPage 3 the store is left as it was and the page is only parsed.
            if (fragment.mPage == 1) {
                SharedPreferenceUtils.putStringValue(fragment.context,
                    "SHARED_MINE_GUANZHU", JSON.toJSONString(response.body()))
            }
            fragment.parseGuanZhuData(response.body()!!)
        }
    }
    
    override fun onFailure(call: Call<FollowAndFansBean>, t: Throwable) {
        Log.i("error", "网络请求失败")
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishRefresh()
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishLoadMore()
    }
}
