package com.velriria.forklift.module.my.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.global.App

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***************************************************关注fragment*****************************************************/
suspend fun FollowAndFansFragment.followAndFansAction(position: Int, dataBean: FollowAndFansBean.DataBean, fragment: FollowAndFansFragment, isMyissub: Boolean, i: Int) {
    // Only the request setup runs on the IO dispatcher; enqueue is asynchronous, so the callbacks
    // run later and not inside this block.
    withContext(Dispatchers.IO) {
        when (position) {
            0 -> {//***接收消息免打扰
                val userid = App.user_2.userid
                // Status is the inverse of the current istemplate: 0 becomes 1, and any nonzero
                // value becomes 0.
                val i1 = if (dataBean.istemplate != 0) 0 else 1
                // The other party's id depends on list mode: sub_userid in the follow list, userid
                // in the fan list.
                var subuser = if (!followMode) dataBean.sub_userid.toString() else dataBean.userid.toString()
                var params = hashMapOf<String, Any>("userid" to userid, "subuser" to subuser, "status" to i1)
                RetrofitFactory.getInstance().API()
                    .userSubscribeRemind(params)
                    .enqueue(UserSubscribeRemindCallback(fragment, dataBean))
            }
            1 -> {//***取消关注
                if (isMyissub) {
                    // Whichever of the two ids is not the current user's is sent as subuser.
                    val params = hashMapOf<String, Any>("userid" to App.userid, "subuser" to if (dataBean.sub_userid == App.user_2.userid) dataBean.userid else dataBean.sub_userid)
                    RetrofitFactory.getInstance().API()
                        .cancelFollow(params)
                        .enqueue(CancelFollowCallback(fragment, dataBean, i))
                } else {
                    // Not yet following, so this sends a follow request for dataBean.userid.
                    val params = hashMapOf<String, Any>("userid" to App.userid, "subuser" to dataBean.userid)
                    RetrofitFactory.getInstance().API()
                        .followUser(params)
                        .enqueue(FollowUserCallback(dataBean, fragment))
                }
            }
            2 -> {//***设置置顶
                // Toggles the pin: an istop of 1 is sent as 2, and anything else is sent as 1.
                val params = hashMapOf<String, Any>("userid" to App.userid, "subuserid" to dataBean.sub_userid, "istop" to if (dataBean.istop == 1) 2 else 1)
                RetrofitFactory.getInstance().API()
                    .subscribeTop(params)
                    .enqueue(SubscribeTopCallback(fragment))
            }
        }
    }
}
