/*
 * Callback for deleting a ReplyUser, with its list position.
 */
package com.velriria.forklift.module.buy.fragment.buy.inter

import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyUser

interface OnDelReplyListener {
    fun delete(t: ReplyUser, position: Int)
}
