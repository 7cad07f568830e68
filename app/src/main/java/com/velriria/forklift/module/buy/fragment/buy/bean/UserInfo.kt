/*
 * Holds a read-only user record, a subset of ReplyBean's user fields.
 */
package com.velriria.forklift.module.buy.fragment.buy.bean

data class UserInfo(
    val image_src: String,
    val mobile: String,
    val realname: String,
    val userid: Int
)
