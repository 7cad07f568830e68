package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory

/**
 * 获取用户的经销商企业信息
 */
fun MyFragment.requestUserDealer(){
    // mUserId is passed unchanged, with no fallback to App.userid.
    RetrofitFactory.getInstance().API()
        .sellerInfo(mUserId).enqueue(UserDealerCallback(this))
}
