/*
 * Callback for a click on a ReplyBean, with its list position.
 */
package com.velriria.forklift.module.buy.fragment.buy.inter

import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyBean

interface OnCommentClickListener {
    fun click(t:ReplyBean, position: Int)
}
