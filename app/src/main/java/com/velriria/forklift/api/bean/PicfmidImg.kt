/*
 * Same three fields as PicImg, but id and status are Int.
 */
package com.velriria.forklift.api.bean

data class PicfmidImg(
    val id: Int,
    val savename: String,
    val status: Int
)
