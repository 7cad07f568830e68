/*
 * Holds one type entry; only selected can change after construction.
 */
package com.velriria.forklift.module.buy.fragment.buy.bean

data class TypeBean(
    val id: Int,
    val qzcount: Int,
    val sortid: Int,
    val title: String,
    var selected: Boolean
)
