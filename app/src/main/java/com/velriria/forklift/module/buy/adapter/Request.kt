/*
 * Java-callable helpers that post follow and cancel-follow requests with the user and subuser ids,
 * both sharing one reply callback.
 */
package com.velriria.forklift.module.buy.adapter

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Follow and unfollow from a contact row; the reply body reaches the callback on the main thread,
 * a failed request or an empty body does not.
 */
object Request {
    @JvmStatic
    fun followUser(userid: Int, subuser: Int, callback: ResultCallback<BaseOutParam>) =
        RetrofitFactory.getInstance().API().followUser(hashMapOf("userid" to userid, "subuser" to subuser)).enqueue(reply(callback))

    @JvmStatic
    fun cancelFollowUser(userid: Int, subuser: Int, callback: ResultCallback<BaseOutParam>) =
        RetrofitFactory.getInstance().API().cancelFollow(hashMapOf("userid" to userid, "subuser" to subuser)).enqueue(reply(callback))

    private fun reply(callback: ResultCallback<BaseOutParam>) = object : Callback<BaseOutParam> {
        override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
            // Any non-null body reaches success whatever its code, so the caller checks code
            // itself.
            response.body()?.let { callback.success(it) }
        }

        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {}
    }
}
