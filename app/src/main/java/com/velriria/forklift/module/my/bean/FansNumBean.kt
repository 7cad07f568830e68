package com.velriria.forklift.module.my.bean

/**
 * v1: how many users this user follows; v2: how many follow this user.
 */
data class FansNumBean(var v1: Int? = 0, var v2: Int? = 0)
