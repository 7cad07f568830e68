/*
 * Holds one read-only image entry; equality compares all three fields.
 */
package com.velriria.forklift.module.buy.fragment.buy.bean

data class ViewImg(
    val filepath: String,
    val id: Int,
    val isshow: Int
)
