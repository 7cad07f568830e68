/*
 * Merges the real-name and dealer lookup into MyFragment. It records the real name and
 * authentication flag, copies addtime and jubaocount from the user info, sets the dealer value on
 * that user info and redraws the profile from it. Failures are only logged.
 */
package com.velriria.forklift.module.buy.fragment

import android.util.Log

import com.alibaba.fastjson.JSON
import com.velriria.forklift.api.bean.RealNameInfo
import com.velriria.forklift.utils.SharedPreferenceUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 获取用户的经销商企业信息
 */
class UserDealerCallback(private val fragment: MyFragment):Callback<RealNameInfo> {

    override fun onFailure(call: Call<RealNameInfo>, t: Throwable) {
        Log.i("error", "网络请求失败")
    }

    override fun onResponse(call: Call<RealNameInfo>, response: Response<RealNameInfo>) {
        if (response.isSuccessful) {
            response.body()?.apply {
                if(code==0){
                    fragment.mRealname = data.realname
                    // These values are read from mUserInfo, which is not checked for null yet. If
                    // it is null, days and times both become null.
                    fragment.days = fragment.mUserInfo?.addtime
                    fragment.times = fragment.mUserInfo?.jubaocount
                    fragment.authentication = data.isIsAuthentication
                    if(fragment.mUserInfo!=null){
                        fragment.mUserInfo?.dealer = data.dealer
                        // The updated user info is cached only when editable. It is always
                        // serialized back to JSON and passed to parseData.
                        if(fragment.editable){
                            SharedPreferenceUtils.putStringValue(
                                fragment.context, "SHARED_MINE_INFO",
                                JSON.toJSONString(fragment.mUserInfo)
                            )
                        }
                        fragment.parseData(JSON.toJSONString(fragment.mUserInfo))
                    }
                }
            }
        }
    }
}
