package com.velriria.forklift.api.bean

/**
 * Reply of binding a phone to a WeChat account: the user it logged in as.
 */
data class NeedBindBean(var code: Int = 0, var message: String = "", var data: UserEntity? = null)
