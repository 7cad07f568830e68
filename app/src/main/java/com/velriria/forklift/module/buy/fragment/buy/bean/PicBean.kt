package com.velriria.forklift.module.buy.fragment.buy.bean

/**
 * 帖子使用的图片的对象
 */
data class PicBean(
    val filename: String,
    val filepath: String,
    val id: Int,
    val iscompleted: Int,
    val isshow: Int,
    val osspath: String,
    val qzid: Int,
    val reason: String,
    val sortid: Int,
    val usercount: Int,
    val userid: Int
)
