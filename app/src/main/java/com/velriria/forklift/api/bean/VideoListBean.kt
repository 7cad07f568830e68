package com.velriria.forklift.api.bean

/**
 * A video of a listing.
 */
data class VideoListBean(var id: Int = 0, var osspath: String = "")
