/*
 * Two coroutine blocks that ask updateCount how many listings are new and hand the number to
 * MainActivity's buy fragment on the main thread. newCarCount runs the blocking call on the IO
 * dispatcher and maps any failure or missing body to null, in which case no badge is set.
 */
package com.velriria.forklift.module.buy.activity

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun newCarCount(params: HashMap<String, Any>): Int? = withContext(Dispatchers.IO) {
    runCatching { RetrofitFactory.getInstance().API().updateCount(params).execute().body()?.num }.getOrNull()
}

/** Number of listings newer than lastId, as the badge of the "全部" tab. */
fun RefreshCarInfoBlock(lastId: Int?, activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val params = hashMapOf<String, Any>("userid" to App.userid)
    if (lastId != null) params["maxid"] = lastId
    newCarCount(params)?.let { withContext(Dispatchers.Main) { activity.mBuyFragment?.setNewCarInfoNum(it) } }
}

/** Number of new listings of the sellers I follow, as the badge of the "关注" tab. */
fun RefreshUserBlock(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val params = hashMapOf<String, Any>("type" to 1, "userid" to App.userid, "maxid" to (activity.mBuyFragment?.getFollowLastId() ?: 0))
    newCarCount(params)?.let { withContext(Dispatchers.Main) { activity.mBuyFragment?.setFollowNewCarInfoNum(it) } }
}
