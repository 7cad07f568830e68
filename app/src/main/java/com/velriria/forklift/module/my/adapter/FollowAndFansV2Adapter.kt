/*
 * Fills a list of follow or fan rows, each showing another user's avatar, nickname, for-sale and
 * sold counts, a follow button and a notification icon. getView reuses row views by keeping a
 * holder in each view's tag, then binds that holder to the item at the position. Binding starts
 * two lookups in a chain: the user's profile by numeric id, then the JMessage user named in that
 * profile, whose noDisturb value sets the icon. Tapping the button sends a follow or unfollow
 * request. A reply writes isMyissub to the bean it was sent for, and repaints the button only if
 * the holder still shows that bean.
 */
package com.velriria.forklift.module.my.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo

import com.bumptech.glide.Glide
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.FollowAndFansBean.DataBean
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.ToastUtils

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * datas must not be null, because the !! in the superclass call throws on null; mFollowMode picks
 * both the id field used for lookups and the button states.
 */
class FollowAndFansV2Adapter(
    private val mContext: Context,
    datas: List<DataBean>?,
    private val mFollowMode: Boolean
) : ArrayAdapter<DataBean>(mContext, R.layout.my_item_follow_and_fans_v2, datas!!) {
    /**
     * Called only after a follow request returns code 0, never after an unfollow.
     */
    var onFollowSuccessListener: OnFollowSuccessListener? = null
    /**
     * One field shared by every holder, so each profile reply overwrites it; it is read straight
     * away for the JMessage lookup that follows.
     */
    private var jiguang_name: String? = null

    interface OnFollowSuccessListener {
        fun onFollowSuccess()
    }

    /**
     * A new row inflates the layout and stores a new holder in the tag; a recycled row reuses its
     * holder. Either way the holder is bound again, so nothing from the previous item stays unless
     * binding leaves it alone.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: FollowAndFansItemHolder
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.my_item_follow_and_fans_v2, parent, false)
            holder = FollowAndFansItemHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as FollowAndFansItemHolder
        }
        holder.setItemBean(position, getItem(position))
        return view!!
    }

    /**
     * Inner, so it can read mFollowMode, the listener and the adapter's remove().
     */
    inner class FollowAndFansItemHolder(itemView: View) : View.OnClickListener {
        //头像
        var vAvatar: ImageView
        //昵称
        var vNickName: TextView

        //加关注按钮
        var vAddFollow: TextView

        //待售物品
        var vOnSaleNum: TextView

        //已售物品
        var vSoldNum: TextView

        var vNotification: ImageView
        /**
         * The bean this holder shows now. Async callbacks compare it by identity with the bean
         * they started with, to tell whether the row has since been rebound.
         */
        var mDataBean: DataBean? = null
        fun setItemBean(position: Int, dataBean: DataBean?) {
            mDataBean = dataBean
            // Set again on every bind because a successful follow clears the listener; rebinding
            // brings the button back.
            vAddFollow.setOnClickListener(this)
            val manager = Glide.with(context)
            manager.load(dataBean!!.headimgurl)
                .into(vAvatar)
            vNickName.text = dataBean.nickname
            // When mFollowMode is false the other user's id comes from sub_userid, otherwise from
            // userid. A null id becomes the text "null", and userId.toInt() then throws
            // NumberFormatException.
            val userId = (if (!mFollowMode) {
                mDataBean?.sub_userid
            } else {
                mDataBean?.userid
            }).toString()
            Log.d("使用id", "setItemBean: $userId")
            // Every bind, scrolling back included, sends a new profile request; no result is
            // cached.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    RetrofitFactory.getInstance().API().userInfo(userId.toInt())
                        .enqueue(object : Callback<UserInfoBean> {
                            override fun onResponse(
                                call: Call<UserInfoBean>,
                                response: Response<UserInfoBean>
                            ) {
                                // When the response fails or has no body, nothing changes and the
                                // icon keeps whatever visibility it had.
                                if (response.isSuccessful) {
                                    val body = response.body()
                                    if (body != null) {
                                        jiguang_name = body.jiguang_name
                                        JMessageClient.getUserInfo(
                                            jiguang_name,
                                            "",
                                            object : GetUserInfoCallback() {
                                            override fun gotResult(
                                                i: Int,
                                                s: String?,
                                                userInfo: UserInfo?
                                            ) {
                                                // Drops the result when there is no user or the
                                                // holder has since been bound to a different bean.
                                                if (userInfo == null || mDataBean !== dataBean) return
                                                Log.d("是否免打扰", "gotResult: " + userInfo.noDisturb)
                                                // Only the value 1 shows the icon; any other value
                                                // hides it, and INVISIBLE keeps its space in the
                                                // layout.
                                                if (userInfo.noDisturb == 1) {
                                                    vNotification.visibility = View.VISIBLE
                                                } else {
                                                    vNotification.visibility = View.INVISIBLE
                                                }
                                            }
                                        })
                                    }
                                }
                            }

                            override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {
                                // Network failure is only logged; the row stays as it is.
                                Log.i("error", "网络请求失败")
                            }
                        })
                }
            }
            // Button states. With mFollowMode false: a mutual bean shows gray outline "已互关",
            // otherwise solid gray "已关注". With mFollowMode true: mutual shows the same gray
            // outline, otherwise green "+关注".
            if (!mFollowMode) {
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
            // The empty string appended to the number changes nothing in the text.
            vOnSaleNum.text = dataBean.sale_count.toString() + ""
            vSoldNum.text = dataBean.sold_count.toString() + ""
        }

        override fun onClick(v: View) {
            // Only the follow button reaches here, since it is the only view given this listener.
            if (v.id == R.id.followAndFans_addFollow) {
                // The row's bean is kept from this tap: the holder may be bound to another row by
                // the time a reply arrives, and then only the bean changes.
                val bean = mDataBean
                // Only a non-mutual row in follow mode sends a follow request. Every other tap,
                // including any tap with mFollowMode false, sends an unfollow.
                if (mFollowMode && !bean!!.isMyissub) {
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            val map = HashMap<String, Any?>()
                            map["userid"] = App.userid
                            // In follow mode the other user is userid, the same field the profile
                            // lookup uses in this mode.
                            map["subuser"] = bean?.userid
                            RetrofitFactory.getInstance().API().followUser(map as HashMap<String, Any>)
                                .enqueue(object : Callback<BaseOutParam?> {
                                    override fun onResponse(
                                        call: Call<BaseOutParam?>,
                                        response: Response<BaseOutParam?>
                                    ) {
                                        if (response.isSuccessful) {
                                            val baseOutParam = response.body()
                                            if (baseOutParam != null) {
                                                // Only code 0 changes anything; other codes and
                                                // failures show no message.
                                                if (baseOutParam.code == 0) {
                                                        // The flag is written to the bean so the row keeps
                                                        // the mutual state when it is bound again. The
                                                        // listener is removed until the row is bound again.
                                                        bean?.isMyissub = true
                                                        if (mDataBean === bean) {
                                                            vAddFollow.setBackgroundResource(R.drawable.shape_stroke_gray_corners_max)
                                                            vAddFollow.setTextColor(Color.parseColor("#969696"))
                                                            vAddFollow.text = "已互关"
                                                            vAddFollow.setOnClickListener(null)
                                                        }
                                                        // Fires whether or not the holder still shows the
                                                        // bean that was followed.
                                                        if (onFollowSuccessListener != null) {
                                                            onFollowSuccessListener?.onFollowSuccess()
                                                        }

                                                }
                                            }
                                        }
                                    }

                                    override fun onFailure(call: Call<BaseOutParam?>, t: Throwable) {
                                        Log.i("error", "网络请求失败")
                                    }
                                })
                        }
                    }
                } else {
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            val map = HashMap<String, Any?>()
                            map["userid"] = App.userid
                            // The other party is whichever id is not the current user's. Example:
                            // with App.user.userid 7, a bean with sub_userid 7 and userid 12
                            // sends subuser 12.
                            map["subuser"] =
                                if (bean?.sub_userid == App.user.userid) {
                                    bean?.userid
                                } else {
                                    bean?.sub_userid
                                }
                            // Unfollow uses the same userid and subuser map keys as follow.
                            RetrofitFactory.getInstance().API().cancelFollow(map as HashMap<String, Any>)
                                .enqueue(object : Callback<BaseOutParam?> {
                                    override fun onResponse(
                                        call: Call<BaseOutParam?>,
                                        response: Response<BaseOutParam?>
                                    ) {
                                        if (response.isSuccessful) {
                                            val baseOutParam = response.body()
                                            if (baseOutParam != null) {
                                                // The server message is shown for any reply with a
                                                // body, successful or not.
                                                ToastUtils.showShortToast(baseOutParam.message)
                                                if (baseOutParam.code == 0) {
                                                    // With mFollowMode false the item leaves the
                                                    // adapter; with true only the mutual flag is cleared
                                                    // and the button goes back to green "+关注".
                                                    if (!mFollowMode) {
                                                        // In the follow list the unfollowed row is removed.
                                                        remove(bean)
                                                    } else {
                                                        bean!!.isMyissub = false
                                                        if (mDataBean === bean) {
                                                            vAddFollow.setBackgroundResource(R.drawable.shape_stroke_green_corners_max)
                                                            vAddFollow.setTextColor(Color.parseColor("#56CC57"))
                                                            vAddFollow.text = "+关注"
                                                            // Puts back the listener, since after a follow the
                                                            // button may have had none.
                                                            vAddFollow.setOnClickListener(this@FollowAndFansItemHolder)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    override fun onFailure(call: Call<BaseOutParam?>, t: Throwable) {
                                        // Failure is only logged; no toast, and neither the bean
                                        // nor the row changes.
                                        Log.i("error", "请求网络失败")
                                    }
                                })
                        }
                    }
                }
            }
        }

        /**
         * Wires views once per inflated row. The click listener set here is set again on every
         * bind.
         */
        init {
            vAvatar = itemView.findViewById(R.id.followAndFans_avatar)
            vNickName = itemView.findViewById(R.id.followAndFans_nickName)
            vAddFollow = itemView.findViewById(R.id.followAndFans_addFollow)
            vAddFollow.setOnClickListener(this)
            vOnSaleNum = itemView.findViewById(R.id.followAndFans_onSaleNum)
            vSoldNum = itemView.findViewById(R.id.followAndFans_soldNum)
            vNotification = itemView.findViewById(R.id.followAndFans_notification)
        }
    }
}
