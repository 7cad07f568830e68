package com.velriria.forklift.api.bean

/**
 * One listing as stored, for editing: ids of brand (b_id), model (n_id) and tonnage (t_id), the
 * cover picture id (picfmid), pictures and videos with their ids.
 */
data class CarInfoBean(val code: Int = 0, val message: String = "", val data: DataBean? = null) {
    data class DataBean(
        val brandName: String = "",
        val numberName: String = "",
        val tonnageName: String = "",
        val year: String = "",
        val price: Float = 0f,
        val content: String = "",
        val address: String = "",
        val phone: String = "",
        val b_id: Int = 0,
        val n_id: Int = 0,
        val t_id: Int = 0,
        val picfmid: Int = 0,
        val cImages: List<ImageBean>? = null,
        val videoList: List<VideoBean>? = null
    )

    data class ImageBean(val id: Int = 0, val savename: String = "")
    data class VideoBean(val id: Int = 0, val osspath: String = "")
}
