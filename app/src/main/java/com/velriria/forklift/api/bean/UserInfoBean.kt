package com.velriria.forklift.api.bean

/**
 * A user's profile. vip 1 = member until htime (seconds); dealer 2 = verified dealer; addtime:
 * days since joining; jubaocount: reports against the user.
 */
data class UserInfoBean(
    var code: Int = 0,
    var userid: Int = 0,
    var nickname: String = "",
    var headimgurl: String = "",
    var mobile: String = "",
    var jiguang_name: String = "",
    var content: String = "",
    var erweima: String = "",
    var banner: String = "",
    var address: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var vip: Int = 0,
    var htime: Int = 0,
    var dealer: Int = 0,
    var addtime: Int = 0,
    var jubaocount: Int = 0,
    var sale_count: Int = 0,
    var sold_count: Int = 0,
    var post_count: Int = 0
)
