package com.velriria.forklift.api.bean

/**
 * The seller shown with a listing.
 */
data class UserInfo(
    var userid: Int = 0,
    var nickname: String = "",
    var headimgurl: String = "",
    var mobile: String = "",
    var jiguang_name: String = ""
)
