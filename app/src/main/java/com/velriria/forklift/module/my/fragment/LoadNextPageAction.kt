package com.velriria.forklift.module.my.fragment

import com.velriria.forklift.api.RetrofitFactory

suspend fun FollowAndFansFragment.loadNextPageAction(fragment: FollowAndFansFragment, userid: Int) {
    // Follow list requests send the sort order from paixu; the fan list request sends no sort key.
    if (!followMode) {
        val params1 = hashMapOf<String, Any>("userid" to userid, "page" to mPage,
            "size" to mPageSize, "sort" to paixu)
        RetrofitFactory.getInstance().API()
            .followList(params1)
            .enqueue(FollowListCallback(fragment))
    } else {
        val params1 = hashMapOf<String, Any>("userid" to userid, "page" to mPage,
            "size" to mPageSize)
        RetrofitFactory.getInstance().API()
            .fansList(params1)
            .enqueue(FansListCallback(fragment))
    }
}
