package com.velriria.forklift.api.bean

/**
 * A user's profile banner picture.
 */
data class UserInfoBannerBean(var code: Int = 0, var message: String = "", var data: String = "")
