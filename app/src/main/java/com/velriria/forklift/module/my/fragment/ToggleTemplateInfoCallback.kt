/*
 * Reacts to a JMessage user lookup by toggling one fan or follow row's message-receiving flag
 * together with that user's do-not-disturb setting, then redraws the fragment's list and confirms
 * with a toast.
 */
package com.velriria.forklift.module.my.fragment

import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo

import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.utils.ToastUtils

/**
 * 接受消息免打扰  使用jpush接收的消息开关
 */
internal class ToggleTemplateInfoCallback(private val dataBean: FollowAndFansBean.DataBean, private val fragment: FollowAndFansFragment) : GetUserInfoCallback() {
    override fun gotResult(i: Int, s: String?, userInfo: UserInfo?) {
        // A lookup that returns no user leaves both the flag and the setting unchanged and shows
        // no toast.
        if (userInfo == null) return
        // Flips istemplate (1: receiving) and sets the JMessage user's do-not-disturb to match,
        // then redraws the list.
        if (dataBean.istemplate == 0) {
            userInfo.setNoDisturb(0, null)
            dataBean.istemplate = 1
        } else {
            userInfo.setNoDisturb(1, null)
            dataBean.istemplate = 0
        }
        
        fragment.mFollowAndFansAdapter!!.notifyDataSetChanged()
        ToastUtils.showShortToast("设置成功")
    }
}
