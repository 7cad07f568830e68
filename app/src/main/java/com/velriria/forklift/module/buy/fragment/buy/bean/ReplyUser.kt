/*
 * Holds one nested reply with the same fields as ReplyBean, all read-only.
 */
package com.velriria.forklift.module.buy.fragment.buy.bean

data class ReplyUser(
    val addtime: String,
    val id: Int,
    val image_src: String,
    val isshow: Int,
    val mobile: String,
    val qzid: Int,
    val realname: String,
    val reason: String,
    val remarks: String,
    val userid: Int
)
