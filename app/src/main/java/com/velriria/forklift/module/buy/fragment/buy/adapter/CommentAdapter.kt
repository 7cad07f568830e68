/*
 * Binds each top-level comment of a circle post together with its nested replies, shown through a
 * fresh ReplyAdapter on every bind. When more replies exist than are loaded, an "展开N条回复" link
 * calls replyMore, which fetches the full list and redraws that row. Deleting a reply calls the
 * server and then redraws the row with one fewer in its count. Callers should set the circle id
 * and listeners before rows are bound and tapped, because replyMore and the click handlers read
 * them at click time.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyBean
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyUser
import com.velriria.forklift.module.buy.fragment.buy.inter.OnCommentClickListener
import com.velriria.forklift.module.buy.fragment.buy.inter.OnDelClickListener
import com.velriria.forklift.module.buy.fragment.buy.inter.OnDelReplyListener
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.base.BaseAdapter
import com.velriria.forklift.utils.base.DialogUi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Comments of a circle post, each with its nested replies. Tapping my own comment offers delete,
 * tapping another's starts a reply.
 */
class CommentAdapter(val context: Context, private val dialogUi: DialogUi) : BaseAdapter<ReplyBean>(context) {
    /**
     * Stays 0 until setCircleId is called. It is sent with every replyMore request.
     */
    private var circleId = 0
    private var onCommentClickListener: OnCommentClickListener? = null
    private var onDelClickListener: OnDelClickListener? = null
    /**
     * Called after a reply is deleted on the server, before the row redraws, so the owner can
     * update any totals it shows.
     */
    var onReplyDeleted: (() -> Unit)? = null

    fun setCircleId(circleId: Int) {
        this.circleId = circleId
    }

    fun setOnCommentClickListener(listener: OnCommentClickListener) {
        onCommentClickListener = listener
    }

    fun setOnDelClickListener(listener: OnDelClickListener) {
        onDelClickListener = listener
    }

    override fun bindViewData(baseViewHolder: BaseViewHolder?, t: ReplyBean?, position: Int) {
        // A row with a null holder or bean is left unbound.
        if (baseViewHolder == null || t == null) return
        baseViewHolder.setCustomPic(R.id.iv_comment_header, t.image_src)
        baseViewHolder.setText(R.id.tv_comment_user, t.realname)
        baseViewHolder.setText(R.id.tv_comment_time, t.addtime_str)
        baseViewHolder.setText(R.id.tv_comment_content, t.remarks)
        // Rows are top-level comments, so the "回复 <user>" part stays hidden.
        baseViewHolder.hideView(R.id.tv_reply_tag)
        baseViewHolder.hideView(R.id.tv_reply_user)
        // A null reply list is treated as empty, so the count check below still works.
        val replies = t.ReplyList ?: arrayListOf()
        val replyAdapter = ReplyAdapter(context)
        replyAdapter.setList(replies)
        replyAdapter.onDelReplyListener = object : OnDelReplyListener {
            override fun delete(reply: ReplyUser, replyPosition: Int) {
                // Uses adapterPosition at click time instead of the bind position, so rows moved
                // since binding update in the right place.
                deleteReply(t, reply, baseViewHolder.adapterPosition)
            }
        }
        val rvReply = baseViewHolder.get(R.id.rv_reply) as RecyclerView
        rvReply.layoutManager = LinearLayoutManager(context)
        rvReply.adapter = replyAdapter
        // For example, a ReplyListCount of 5 with 2 replies loaded shows "展开3条回复".
        if (t.ReplyListCount > replies.size) {
            baseViewHolder.showView(R.id.tv_reply_count)
            baseViewHolder.setText(R.id.tv_reply_count, "展开${t.ReplyListCount - replies.size}条回复")
        } else {
            baseViewHolder.hideView(R.id.tv_reply_count)
        }
        // The listener is set even while the link is hidden. It can only fire once the link is
        // shown.
        baseViewHolder.get(R.id.tv_reply_count).setOnClickListener { replyMore(t, baseViewHolder.adapterPosition) }
        baseViewHolder.itemView.setOnClickListener {
            // The delete dialog always reports position 0, so the row's own position is passed on.
            if (t.userid == App.getUserid()) {
                dialogUi.showBottomDeleteDialog(t, object : OnDelClickListener {
                    override fun delete(bean: ReplyBean, dialogPosition: Int) {
                        onDelClickListener?.delete(bean, baseViewHolder.adapterPosition)
                    }
                })
            } else {
                onCommentClickListener?.click(t, baseViewHolder.adapterPosition)
            }
        }
    }

    private fun replyMore(t: ReplyBean, position: Int) {
        RetrofitFactory.getInstance().API().replyMore(circleId, 1, t.id).enqueue(object : Callback<BaseResponse<List<ReplyUser>>> {
            override fun onResponse(call: Call<BaseResponse<List<ReplyUser>>>, response: Response<BaseResponse<List<ReplyUser>>>) {
                val body = response.body()
                if (body?.code == 0) {
                    // The fetched replies become the row's list, and the count is set to their
                    // size. After the redraw the count no longer exceeds the list, so the link
                    // hides.
                    updateItem(position, t.copy(ReplyList = ArrayList(body.data), ReplyListCount = body.data.size))
                } else {
                    ToastUtils.showShortToast(body?.message)
                }
            }

            override fun onFailure(call: Call<BaseResponse<List<ReplyUser>>>, e: Throwable) {
                ToastUtils.showShortToast(e.message)
            }
        })
    }

    private fun deleteReply(t: ReplyBean, reply: ReplyUser, position: Int) {
        RetrofitFactory.getInstance().API().deleteComments(reply.id, App.getUserid()).enqueue(object : Callback<BaseOutParam> {
            override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                val body = response.body()
                if (body?.code == 0) {
                    ToastUtils.showShortToast("删除成功")
                    // The reply is removed from the bean's own list before copying, so the redrawn
                    // row loses it. The count drops by one, for example from 5 to 4.
                    t.ReplyList?.remove(reply)
                    onReplyDeleted?.invoke()
                    updateItem(position, t.copy(ReplyListCount = t.ReplyListCount - 1))
                } else {
                    ToastUtils.showShortToast(body?.message)
                }
            }

            override fun onFailure(call: Call<BaseOutParam>, e: Throwable) {
                ToastUtils.showShortToast(e.message)
            }
        })
    }

    override fun getLayoutId(): Int {
        // Each row, including its nested reply list, is inflated from item_reply.
        return R.layout.item_reply
    }
}
