package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

fun PostFragmentV2.requestCarInfo() {
    // The response fills the form through CarInfoCallback. A null mMyCarBean sends an empty id.
    RetrofitFactory.getInstance().API().carInfo(App.getUserid(),mMyCarBean?.id.orEmpty()).enqueue(CarInfoCallback(this))
}
