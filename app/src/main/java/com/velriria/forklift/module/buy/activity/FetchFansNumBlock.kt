/*
 * Coroutine block that fetches the user's follow counts with a blocking call, then on the main
 * thread stores the reply in fansNumBean and fills the drawer labels; a failed call changes
 * nothing.
 */
package com.velriria.forklift.module.buy.activity

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads my follow and fans counts into the drawer. */
fun FetchFansNumBlock(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val bean = runCatching { RetrofitFactory.getInstance().API().subscribeCount(App.userid.toString()).execute().body() }.getOrNull()
    if (bean != null) withContext(Dispatchers.Main) {
        activity.fansNumBean = bean
        // v2 feeds the fans label and v1 the follow label; for example, v2 of 5 shows "5粉丝".
        activity.main_fansNum.text = String.format("%1\$d粉丝", bean.v2)
        activity.main_followMe.text = String.format("%1\$d关注", bean.v1)
    }
}
