/*
 * Holds one reply record with an optional nested list of ReplyUser entries.
 */
package com.velriria.forklift.module.buy.fragment.buy.bean

/**
 * ReplyList may be null, and nothing here checks ReplyListCount against its size.
 */
data class ReplyBean(
    val addtime: String,
    val id: Int,
    val image_src: String,
    val isshow: Int,
    val mobile: String,
    val qzid: Int,
    var realname: String,
    val reason: String,
    var remarks: String,
    val userid: Int,
    val ReplyListCount: Int,
    val addtime_str: String,
    val ReplyList: ArrayList<ReplyUser>?
)
