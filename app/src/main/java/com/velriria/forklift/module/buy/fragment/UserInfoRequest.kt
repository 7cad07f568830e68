package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

/**
 * 获取用户信息
 */
fun MyFragment.requestUserInfo() {
    // The id is chosen the same way as in requestMyDealer, with 0 when neither case applies.
    var userId: Int? = 0
    if (editable) {
        userId = App.userid
    } else if (mUserId != null && mUserId != "") {
        //非自己的个人中心
        userId = mUserId?.toInt()
    }
    // All requests are enqueued together, so their callbacks may finish in any order.
    RetrofitFactory.getInstance().API()
        .userInfo(userId).enqueue(UserInfoCallback(this))
    RetrofitFactory.getInstance().API()
        .subscribeCount(userId.toString()).enqueue(FansNumCallback(this))
    userBanner()
    RetrofitFactory.getInstance().API().userImgList(userId.toString()).enqueue(UserInfoRollpagerCallback(this))
}
