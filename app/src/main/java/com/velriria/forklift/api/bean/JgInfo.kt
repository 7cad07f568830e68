package com.velriria.forklift.api.bean

/**
 * The app user behind an IM user name.
 */
data class JgInfo(var code: Int = 0, var message: String = "", var data: UserInfo? = null)
