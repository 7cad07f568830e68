/*
 * Parsed album reply whose entries pair a nullable id with a Resources of file id and osspath;
 * data stays null when absent.
 */
package com.velriria.forklift.api.bean

/**
 * A user's photo album, in order.
 */
data class UserInfoRollpagerBean(val code: Int = 0, val data: List<DataBean>? = null) {
    data class DataBean(val id: Int? = null, val resources: Resources = Resources())
    data class Resources(var id: Int = 0, var osspath: String = "")
}
