package com.velriria.forklift.module.buy.fragment.buy.bean

/**
 * 圈子列表item的实体类
 */
data class CircleBean(
    val address: String,
    val addtime: String,
    val cateid: Int,
    val id: Int,
    val imageid: Int,
    val imgList :List<PicBean>,
    val videoList: List<PicBean>,
    val isshow: Int,
    val latitude: String,
    val longitude: String,
    val qzReply: ReplyBean?,
    val reason: String,
    val remarks: String,
    var replycount: Int,
    val title: String,
    val userInfo: UserInfo,
    val userid: Int,
    val viewImg: ViewImg?,
    val addtime_str: String,
    val viewcount: Int,
    val Category :TypeBean
)
