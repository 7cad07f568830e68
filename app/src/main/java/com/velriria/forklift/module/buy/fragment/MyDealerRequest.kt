package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

/**
 * 获取经销商信息
 */
fun MyFragment.requestMyDealer() {
    // The owner's own centre uses App.userid and another user's centre uses mUserId. Otherwise the
    // id stays 0 and "0" is sent.
    var userId: Int? = 0
    if (editable) {
        userId = App.userid
    } else if (mUserId != null && mUserId != "") {
        //非自己的个人中心
        userId = mUserId?.toInt()
    }
    RetrofitFactory.getInstance().API()
        .sellerInfo(userId.toString()).enqueue(MyDealerCallback(this))
}
