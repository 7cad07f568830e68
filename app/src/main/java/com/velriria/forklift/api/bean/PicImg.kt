/*
 * Immutable data class in which id, savename and status are all strings.
 */
package com.velriria.forklift.api.bean

data class PicImg(
    val id: String,
    val savename: String,
    val status: String
)
