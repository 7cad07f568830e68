package com.velriria.forklift.api.bean

/**
 * data: 0 when the filter is not subscribed, else how many users subscribed it.
 */
data class RSSStatusBean(var code: Int = 0, var message: String = "", var data: Int = 0)
