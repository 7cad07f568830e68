/*
 * Holds one record as an immutable data class; its generated equals, hashCode, copy and componentN
 * functions follow the constructor fields in declaration order.
 */
package com.velriria.forklift.api.bean

/**
 * Only picfmid_img, userInfo and videoList may be null, so readers must handle them; fields that
 * look numeric, such as price and year, stay strings.
 */
data class CarBean(
    val address: String,
    val addtime: String,
    val addtime_format: String,
    val cityName: String,
    val content: String,
    val count: Int,
    val id: String,
    val isensure: String,
    val isshare: String,
    val jubaocount: String,
    val name: String,
    val phone: String,
    val pic_img: List<PicImg>,
    val pic_img_count: Int,
    val picfmid_img: PicfmidImg?,
    val price: String,
    val provinceName: String,
    val pubuser: String,
    val status: String,
    val type: String,
    val userInfo: UserInfo?,
    val userid: String,
    val videoList: List<VideoListBean>?,
    val year: String,
    val maxid: Int
)
