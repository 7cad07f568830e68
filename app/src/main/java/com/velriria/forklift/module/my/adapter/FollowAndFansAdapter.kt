/*
 * Shows a list of users as rows in a BaseSortListViewAdapter, each with avatar, nickname, sale and
 * sold counts, a notification icon and a follow button. The mFollowMode flag, fixed at
 * construction, makes one adapter serve two screens: it picks the icon's visibility, the button's
 * look and what a tap does. A tap either enqueues a follow request at once or, after a
 * confirmation dialog, enqueues an unfollow request. Each reply changes the shared row bean, and
 * it updates the button only if the holder still shows that same bean. An optional listener is
 * told after each successful follow.
 */
package com.velriria.forklift.module.my.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.aries.ui.widget.alert.UIAlertDialog
import com.bumptech.glide.Glide
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The data list is passed straight to the base class and read back through its mDatas field, so
 * clear, addAll and the unfollow branch all change that one list.
 */
class FollowAndFansAdapter(
    private val mContext: Context,
    datas: List<FollowAndFansBean.DataBean>,
    val mFollowMode: Boolean
) : BaseSortListViewAdapter<FollowAndFansBean.DataBean, FollowAndFansAdapter.FollowAndFansItemHolder>(
    mContext, datas
) {
    /**
     * Row layout resource handed to the base adapter; it must contain every view id looked up in
     * FollowAndFansItemHolder.
     */
    override fun getLayoutId(): Int {
        return R.layout.my_item_follow_and_fans
    }

    /**
     * Builds one holder per inflated row view; the holder finds its child views once, in its init
     * block.
     */
    override fun getViewHolder(view: View): FollowAndFansItemHolder {
        return FollowAndFansItemHolder(view)
    }

    /**
     * A null holder is skipped. Otherwise the row at position is bound from the base class's
     * mDatas, so position must be within that list.
     */
    override fun bindValues(viewHolder: FollowAndFansItemHolder?, position: Int) {
        viewHolder?.setItemBean(position, mDatas[position])
    }

    /**
     * Empties the shared list and redraws, so the list shows no rows until addAll supplies new
     * data.
     */
    fun clear() {
        //清空原有数据源
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after any existing rows rather than replacing them, so callers call clear first for
     * a fresh page. A null argument throws at the !! before the list is touched.
     */
    fun addAll(dataBeans: List<FollowAndFansBean.DataBean>?) {
        mDatas.addAll(dataBeans!!)
        notifyDataSetChanged()
    }


    /**
     * Callback the host screen can set; it fires only after a follow request returns code 0, not
     * after an unfollow.
     */
    interface OnFollowSuccessListener {
        fun onFollowSuccess()
    }

    /**
     * Left null unless set; every call site checks for null first.
     */
    var onFollowSuccessListener: OnFollowSuccessListener? = null


    /**
     * One holder is reused for different rows, so every field below reflects whichever bean was
     * bound last.
     */
    inner class FollowAndFansItemHolder(itemView: View) : BaseViewHolder(),
        View.OnClickListener {
        var vAvatar: ImageView
        var vNickName: TextView
        var vAddFollow: TextView
        var vOnSaleNum: TextView
        var vSoldNum: TextView
        var vNotification: ImageView
        /**
         * The bean bound most recently; click handling and reply checks compare against it by
         * identity.
         */
        var mDataBean: FollowAndFansBean.DataBean? = null

        init {
            vAvatar = itemView.findViewById(R.id.followAndFans_avatar)
            vNickName = itemView.findViewById(R.id.followAndFans_nickName)
            vAddFollow = itemView.findViewById(R.id.followAndFans_addFollow)
            vAddFollow.setOnClickListener(this)
            vOnSaleNum = itemView.findViewById(R.id.followAndFans_onSaleNum)
            vSoldNum = itemView.findViewById(R.id.followAndFans_soldNum)
            vNotification = itemView.findViewById(R.id.followAndFans_notification)
        }

        /**
         * mFollowMode true is the fans list; false is the follow list.
         */
        fun setItemBean(position: Int, dataBean: FollowAndFansBean.DataBean?) {
            mDataBean = dataBean
            // Re-attaches the handler because a successful follow detaches it on this button, and
            // a reused holder must be tappable again.
            vAddFollow.setOnClickListener(this)
            Glide.with(mContext).load(dataBean?.headimgurl).into(vAvatar)
            vNickName.text = dataBean?.nickname
            // The notification icon shows only in the follow list and only when istemplate is 0.
            // INVISIBLE keeps its space so rows stay aligned.
            if (!mFollowMode) {
                if (dataBean?.istemplate == 0) {
                    vNotification.visibility = View.VISIBLE
                } else {
                    vNotification.visibility = View.INVISIBLE
                }
            } else {
                vNotification.visibility = View.INVISIBLE
            }
            // Follow list: a mutual row shows "已互关", otherwise the grey solid "已关注" style. Fans
            // list: a mutual fan shows "已互关", otherwise the green "+关注".
            if (!mFollowMode) {
                //如果是关注列表
                if (mDataBean!!.isMyissub) {
                    vAddFollow.setBackgroundResource(R.drawable.shape_stroke_gray_corners_max)
                    vAddFollow.setTextColor(Color.parseColor("#969696"))
                    vAddFollow.text = "已互关"
                } else {
                    vAddFollow.setBackgroundResource(R.drawable.shape_solid_cacaca_corners)
                    vAddFollow.setTextColor(Color.parseColor("#FFFFFF"))
                    vAddFollow.text = "已关注"
                }
            } else {
                if (mDataBean!!.isMyissub) {
                    vAddFollow.setBackgroundResource(R.drawable.shape_stroke_gray_corners_max)
                    vAddFollow.setTextColor(Color.parseColor("#969696"))
                    vAddFollow.text = "已互关"
                } else {
                    vAddFollow.setBackgroundResource(R.drawable.shape_stroke_green_corners_max)
                    vAddFollow.setTextColor(Color.parseColor("#56CC57"))
                    vAddFollow.text = "+关注"
                }
            }
            // Both counts are shown as plain decimal text, for example a sale_count of 12 shows
            // "12".
            vOnSaleNum.text = dataBean?.sale_count.toString()
            vSoldNum.text = dataBean?.sold_count.toString()
        }

        /**
         * The button is the only view given this listener, so the else branch does nothing.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.followAndFans_addFollow -> {
                    // The row's bean is kept from this tap: the holder may be bound to another row
                    // by the time a reply arrives, and then only the bean changes.
                    val bean = mDataBean
                    // Only a fans-list row that is not yet mutual sends a follow request. Every
                    // other tap, including every tap in the follow list, opens the unfollow
                    // confirmation instead.
                    if (mFollowMode && !bean!!.isMyissub) {
                        // The coroutine only builds the request map and calls enqueue. The network
                        // call itself runs through Retrofit's own asynchronous queue, and the
                        // reply arrives in the callback below.
                        GlobalScope.launch {
                            withContext(Dispatchers.IO) {
                                // Built as a HashMap so the cast on the next call holds at
                                // runtime; values may still be null if the user id or the bean's
                                // userid is null.
                                val map: MutableMap<String, Any?> = HashMap()
                                map["userid"] = App.getUserid()
                                map["subuser"] = bean?.userid
                                RetrofitFactory.getInstance().API().followUser(map as HashMap<String, Any>)
                                    .enqueue(object : Callback<BaseOutParam> {
                                        override fun onResponse(
                                            call: Call<BaseOutParam>,
                                            response: Response<BaseOutParam>
                                        ) {
                                            // Non-2xx replies and empty bodies change nothing. Any
                                            // body's message is shown as a toast, but only code 0
                                            // marks the bean as mutual.
                                            if (response.isSuccessful) {
                                                val outParam = response.body()
                                                if (outParam != null) {
                                                    ToastUtils.showShortToast(outParam.message)
                                                    if (outParam.code == 0) {
                                                        bean?.isMyissub = true
                                                        // Identity check: if the holder now shows another
                                                        // bean, only the stored bean changes, and the new
                                                        // row keeps its own look.
                                                        if (mDataBean === bean) {
                                                            vAddFollow.setBackgroundResource(R.drawable.shape_stroke_gray_corners_max)
                                                            vAddFollow.setTextColor(Color.parseColor("#969696"))
                                                            vAddFollow.text = "已互关"
                                                            // Detaches the click handler until the row is
                                                            // bound again.
                                                            vAddFollow.setOnClickListener(null)
                                                        }
                                                        // The listener runs even when the holder has moved
                                                        // on, since the follow still succeeded.
                                                        if (onFollowSuccessListener != null) {
                                                            onFollowSuccessListener!!.onFollowSuccess()
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // A failed request is only logged. The bean and button are
                                        // left as they were, so the user can tap again.
                                        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                                            Log.i("error", "网络请求失败")
                                        }
                                    })
                            }
                        }
                    } else {
                        // The dialog cannot be dismissed by back or outside touch; only the two
                        // buttons close it, and the negative one does nothing else.
                        UIAlertDialog.DividerIOSBuilder(mContext)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("操作提示")
                            .setMessage("取消关注后，您将在关注页面查不到此人，是否继续？")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", null)
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("确定")
                            { _, _ ->
                                GlobalScope.launch {
                                    // Runs only after the user confirms; cancelling sends nothing.
                                    withContext(Dispatchers.IO) {
                                        val map: MutableMap<String, Any?> = HashMap()
                                        map["userid"] = App.getUserid()
                                        //判断数据中的subuser是否为登录用户id
                                        //是：userid；不是：sub_userid
                                        val subuserid =
                                            if (bean?.sub_userid == App.getCurrentUser().getUserid()) bean?.userid else bean?.sub_userid
                                        map["subuser"] = subuserid
                                        // Same map-and-cast pattern as the follow request, posted
                                        // to the unfollow endpoint.
                                        RetrofitFactory.getInstance().API().cancelFollow(map as HashMap<String, Any>)
                                            .enqueue(object : Callback<BaseOutParam> {
                                                override fun onResponse(
                                                    call: Call<BaseOutParam>,
                                                    response: Response<BaseOutParam>
                                                ) {
                                                    // As with follow, the message toast shows for any
                                                    // non-null body, while the row changes only when
                                                    // code is 0.
                                                    if (response.isSuccessful) {
                                                        val outParam = response.body()
                                                        if (outParam != null) {
                                                            ToastUtils.showShortToast(outParam.message)
                                                            if (outParam.code == 0) {
                                                                // In the follow list, the unfollowed row is removed
                                                                // from the data and the list redrawn. In the fans
                                                                // list, the row stays and flips back to "+关注".
                                                                if (!mFollowMode) {
                                                                    // remove drops the first element equal to the bean,
                                                                    // and the redraw rebinds all rows, so no identity
                                                                    // check is needed in this branch.
                                                                    mDatas.remove(bean)
                                                                    notifyDataSetChanged()
                                                                } else {
                                                                    // Changing the shared bean means a later rebind of
                                                                    // this row also shows "+关注".
                                                                    bean!!.isMyissub = false
                                                                    if (mDataBean === bean) {
                                                                        vAddFollow.setBackgroundResource(R.drawable.shape_stroke_green_corners_max)
                                                                        vAddFollow.setTextColor(Color.parseColor("#56CC57"))
                                                                        vAddFollow.text = "+关注"
                                                                        // The qualified this is needed because a bare this
                                                                        // here would refer to the Retrofit callback object,
                                                                        // not the holder.
                                                                        vAddFollow.setOnClickListener(this@FollowAndFansItemHolder)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Unfollow failures are only logged; the row and
                                                // bean keep their followed state.
                                                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                                                    Log.i("error", "网络请求失败")
                                                }
                                            })
                                    }
                                }
                            }
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .create().show()
                    }
                }
                else -> {}
            }
        }
    }
}
