package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

/**
 * 判断是否关注
 */
fun MyFragment.subscribeCheck() {
    val map = HashMap<String, Int?>()
    // When App.user_2 is null, the fragment's own mUserId is sent in place of App.userid.
    map["userid"] = if (App.user_2 == null) mUserId?.toInt() else App.userid
    map["subuser"] = mUserInfo?.userid
    RetrofitFactory.getInstance().API().subscribeCheck(map).enqueue(SubscribeCheckCallback(this))
}
