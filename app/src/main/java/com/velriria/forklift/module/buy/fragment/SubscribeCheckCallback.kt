/*
 * Checks whether this profile is followed and copies the answer into the fragment's followed and
 * focusedStatus flags and its follow listener.
 */
package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.base.BaseOutParam

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 检查粉丝关注情况
 */
class SubscribeCheckCallback(private val fragment: MyFragment):Callback<BaseOutParam> {

    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        if(response.isSuccessful){
            response.body()?.apply {
                // Code 0 means followed, and any other code means not followed. An HTTP failure or
                // an empty body leaves the flags and listener unchanged.
                if(code==0){
                    fragment.followed=true
                    fragment.focusedStatus = true
                    fragment.mOnFollowClickListener?.setFollowed(true)
                }else{
                    fragment.focusedStatus = false
                    fragment.followed=false
                    fragment.mOnFollowClickListener?.setFollowed(false)
                }
            }
        }
    }

    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
    }
}
