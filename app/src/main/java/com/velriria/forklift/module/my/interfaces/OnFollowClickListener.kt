/*
 * Callbacks for following or unfollowing, each given the FollowAndFansBean.DataBean acted on.
 */
package com.velriria.forklift.module.my.interfaces

import com.velriria.forklift.api.bean.FollowAndFansBean

interface OnFollowClickListener {

    fun follow(dataBean: FollowAndFansBean.DataBean)
    fun unFollow(dataBean: FollowAndFansBean.DataBean)

}
