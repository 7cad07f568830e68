/*
 * Binds each reply row as the replier's name and text joined by a colon, with the name in green.
 * Tapping a reply whose userid equals App.getUserid() opens a bottom delete dialog. When that
 * dialog reports a delete, the adapter dismisses it and forwards the reply with this row's
 * position to onDelReplyListener.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.velriria.forklift.R
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyUser
import com.velriria.forklift.module.buy.fragment.buy.inter.OnDelReplyListener
import com.velriria.forklift.utils.base.BaseAdapter
import com.velriria.forklift.utils.base.DialogUi

class ReplyAdapter(val context: Context) : BaseAdapter<ReplyUser>(context) {
    var onDelReplyListener: OnDelReplyListener? = null
    /**
     * Created on the first qualifying tap and then reused, so a single dialog instance serves
     * every row.
     */
    private val dialogUi: DialogUi by lazy {
        DialogUi(
            context
        )
    }

    override fun bindViewData(
        baseViewHolder: BaseViewHolder?,
        t: ReplyUser?,
        position: Int
    ) {
        if (baseViewHolder != null && t != null) {
            // For example, realname "ab" and remarks "hi" give "ab:hi", and the green span covers
            // indices 0 to 2, the name only. A null realname throws at the !! below.
            val ss = SpannableString(t.realname + ":" + t.remarks)
            ss.setSpan(
                ForegroundColorSpan(
                    (context.resources.getColor(R.color.green))
                ),
                0,
                t.realname!!.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            baseViewHolder.setText(R.id.tv_reply, ss)
            baseViewHolder.itemView.setOnClickListener {
                if (t.userid == App.getUserid()) {
                    dialogUi.showBottomDeleteReplyDialog(t, object : OnDelReplyListener {
                        override fun delete(t: ReplyUser, dialogPosition: Int) {
                            // Without a listener set, a delete from the dialog neither dismisses
                            // it nor does anything else.
                            if (onDelReplyListener != null) {
                                dialogUi.dismiss()
                                // Passes on this row's position; the dialog always gives 0.
                                onDelReplyListener!!.delete(t, position)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_reply_comment
    }
}
