/*
 * Callback for deleting a ReplyBean, with its list position.
 */
package com.velriria.forklift.module.buy.fragment.buy.inter

import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyBean

interface OnDelClickListener {
    fun delete(t:ReplyBean, position: Int)
}
