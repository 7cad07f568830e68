/*
 * Handles the reply to the bound-user query on the phone-change screen. A successful reply with a
 * body keeps the locally known unionId on the new user record and stores that record in App and in
 * shared preferences. It then starts JMessage registration and calls the activity's txLogin. Any
 * reply or failure closes the activity's HUD.
 */
package com.velriria.forklift.module.my.activity

import android.content.Context
import cn.jpush.im.android.api.JMessageClient
import com.alibaba.fastjson.JSON
import com.velriria.forklift.api.bean.UserEntity
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.SPUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  查询绑定的用户信息并保存
 */
class IsBindCallback(private val activity: ChangePhoneNumActivity) : Callback<UserEntity> {
    override fun onResponse(call: Call<UserEntity>, response: Response<UserEntity>) {
        // The HUD closes on any reply, even a non-2xx one or a null body.
        activity.vHUD.dismiss()
        if (response.isSuccessful) {
            val body: UserEntity? = response.body()
            // A successful reply with a null body ends the flow here: nothing is stored and
            // txLogin is not called.
            if (null != body) {
                var unionIdTemp: String? = null
                // unionId comes from the in-memory user or, if that is null, from the user JSON
                // saved earlier under "userInfo". If neither has one, the result is null.
                if (App.getCurrentUser().unionId == null) {
                    val userInfo: String? =
                            SPUtils.getString(activity, "userInfo")
                    if (null != userInfo) {
                        val userEntity: UserEntity =
                                JSON.parseObject(userInfo, UserEntity::class.java)
                        unionIdTemp = userEntity.unionId
                    }
                } else {
                    unionIdTemp = App.getCurrentUser().unionId
                }
                // This overwrites whatever unionId the server sent, so the stored record keeps the
                // locally known one.
                body.unionId = unionIdTemp;
                //之前请求接口时保存的用户信息
                App.setUser(body)
                App.setUserid(body.userid)

                SPUtils.putInt(activity, "userId", body.userid)
                SPUtils.putString(activity, "nickname", body.nickname)
                SPUtils.putString(activity, "phone", body.mobile)
                SPUtils.putString(activity, "header", body.headimgurl)
                SPUtils.putString(activity, "userInfo", JSON.toJSONString(body))

                //极光IM注册
                JMessageClient.register(
                        App.getChatId(App.getUserid().toString()),
                        App.getChatId(App.getUserid().toString()),
                        JMessageRegisterCallback()
                )
                // txLogin runs as soon as registration is started, without waiting for
                // JMessageRegisterCallback.
                activity.txLogin()
            }
        }
    }

    override fun onFailure(call: Call<UserEntity>, t: Throwable) {
        activity.vHUD.dismiss()
    }
}
