/*
 * Loads the user's profile into MyFragment. A successful response stops the pull-to-refresh
 * animation if that layout is present, stores the body as mUserInfo, renders it and then asks the
 * fragment to refresh the dealer data.
 */
package com.velriria.forklift.module.buy.fragment

import com.alibaba.fastjson.JSON
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.UserInfoBean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 获取用户的个人信息
 */
class UserInfoCallback(private val fragment: MyFragment):Callback<UserInfoBean> {

    override fun onResponse(call: Call<UserInfoBean>, response: Response<UserInfoBean>) {
        if (response.isSuccessful) {
            if (fragment.rootView.findViewById<SmartRefreshLayout>(R.id.my_refreshLayout) != null) {
                fragment.rootView.findViewById<SmartRefreshLayout>(R.id.my_refreshLayout).finishRefresh()
            }
            // The body is not checked here. A null body is stored as mUserInfo and is still
            // serialized and passed on.
            fragment.mUserInfo = response.body()
            fragment.parseData(JSON.toJSONString(response.body()))
            // This runs after mUserInfo is assigned, so any dealer handling that reads mUserInfo
            // sees the new value.
            fragment.refreshUserDealer()
        }
    }

    override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {
    }

}
