package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.R
import com.velriria.forklift.base.LazyloadFragment

/** The Mine tab's place in the main pager (the full profile page is issue 12). */
class MyFragment : LazyloadFragment() {
    var mUserId: String? = null
    var userId: String
        get() = mUserId ?: ""
        set(value) {
            mUserId = value
        }

    override fun setContentView(): Int = R.layout.fragment_my

    override fun init() {}

    override fun lazyLoad() {}
}
