/*
 * Generic click callback that receives an item of type T and its position.
 */
package com.velriria.forklift.module.buy.fragment.buy.inter

interface OnItemClickListener<T> {
    fun click(t: T, position: Int)
}
