package com.velriria.forklift.api.bean

/**
 * A WeChat Pay order to hand to the WeChat app (PayReq fields).
 */
data class WxPayBean(
    var code: Int = 0,
    var message: String = "",
    var appId: String = "",
    var partnerId: String = "",
    var prepayId: String = "",
    var nonceStr: String = "",
    var timeStamp: String = "",
    var packageValue: String = "",
    var sign: String = ""
)
