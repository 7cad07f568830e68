package com.velriria.forklift.module.my.fragment

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.api.bean.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowAndFansFragment{

    // Loads the user's profile, then resolves the matching JMessage user.
    private fun userInfo(mid:String,dataBean: FollowAndFansBean.DataBean) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // mid must parse as a decimal Int, since toInt throws NumberFormatException inside
                // the coroutine before any request is sent.
                RetrofitFactory.getInstance().API().userInfo(mid.toInt()).enqueue(object :Callback<UserInfoBean>{
                    override fun onResponse(call: Call<UserInfoBean>, response: Response<UserInfoBean>) {
                        // Only 2xx responses go on to the JMessage lookup; other status codes end
                        // here without a callback.
                        if(response.isSuccessful){
                            val bean=response.body()
                            // The profile's jiguang_name is the JMessage username, so a null body
                            // passes null.
                            JMessageClient.getUserInfo(bean?.jiguang_name,"",object :GetUserInfoCallback(){
                                override fun gotResult(responseCode: Int, responseMessage: String?, info: UserInfo?) {
                                }
                            })
                        }
                    }

                    override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {

                    }

                })
            }
        }
    }
}
