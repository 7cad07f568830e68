/*
 * Callbacks for deleting a circle by id or clicking a CircleBean, each with its row position.
 */
package com.velriria.forklift.module.my.interfaces

import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean

interface OnMyCircleClickListener {

    /**
     * 删除
     */
    fun delete(id: Int, position: Int)

    /**
     * 点击
     */
    fun click(circleBean: CircleBean, position: Int)
}
