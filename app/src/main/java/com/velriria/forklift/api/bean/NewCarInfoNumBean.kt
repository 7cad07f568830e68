package com.velriria.forklift.api.bean

/**
 * count: listings in the list asked for; num: how many came after the given last id; maxid: the
 * newest id.
 */
data class NewCarInfoNumBean(var code: Int = 0, var count: Int = 0, var num: Int = 0, var maxid: Int = 0)
