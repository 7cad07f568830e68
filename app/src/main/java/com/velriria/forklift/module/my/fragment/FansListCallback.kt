/*
 * Receives each page of the fans list for FollowAndFansFragment. Every reply or failure first
 * stops both refresh spinners. A successful reply for page 1 is also saved as JSON in shared
 * preferences under SHARED_MINE_FANS. Every successful body goes to the fragment's parseFansData.
 * An unsuccessful HTTP reply only stops the spinners.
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
 * 粉丝
 */
internal class FansListCallback(private val fragment: FollowAndFansFragment) : Callback<FollowAndFansBean> {
    
    override fun onResponse(call: Call<FollowAndFansBean>, response: Response<FollowAndFansBean>) {
        // Refresh and load-more are both finished on any reply or failure, since either one may
        // have started this request.
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishRefresh()
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishLoadMore()
        if (response.isSuccessful) {
            
            // Only the first page is cached. For example, mPage 1 overwrites the stored copy and
            // is then parsed, while mPage 2 is only parsed, so the cache always holds the list's
            // head.
            if (fragment.mPage == 1) {
                SharedPreferenceUtils.putStringValue(fragment.context,
                    "SHARED_MINE_FANS", JSON.toJSONString(response.body()))
            }
            fragment.parseFansData(response.body()!!)
        }
    }
    
    override fun onFailure(call: Call<FollowAndFansBean>, t: Throwable) {
        Log.i("error", "网络请求失败")
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishRefresh()
        fragment.rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout).finishLoadMore()
    }
}
