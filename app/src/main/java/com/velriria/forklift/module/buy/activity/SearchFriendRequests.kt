/*
 * Network helpers for SearchFriendActivity: loadContactList fills the list from the keyword search
 * or the uploaded address book, and uploadContactList sends the phone numbers and then reloads.
 * loadContactList posts its work to the UI thread, so it may be called from any thread. Every
 * outcome, including failures and empty bodies, ends in dealResult, where an empty ContactBean
 * stands for no rows.
 */
package com.velriria.forklift.module.buy.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.ContactBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.bean.ContactEntity
import com.velriria.forklift.utils.SPUtils
import kotlinx.android.synthetic.main.activity_search_friend.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Page mPage of the search hits for the keyword, or without one of the uploaded address book. Until
 * the address book is uploaded, READ_CONTACTS is asked for (request code 1) instead.
 */
internal fun loadContactList(activity: SearchFriendActivity) = activity.runOnUiThread {
    val keyword = activity.searchFriend_keyword.text.toString()
    if (keyword.isEmpty() && !SPUtils.getBoolean(activity, "alreadyUploadContact")) {
        activity.dealResult(ContactBean())
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), 1)
        return@runOnUiThread
    }
    // Both branches return a Call of ContactBean, so one callback serves search and contact
    // listing; paging uses mPage and mPageSize as they are at the moment of the call.
    val api = RetrofitFactory.getInstance().API()
    (if (keyword.isEmpty()) api.contactsList(App.getUserid(), activity.mPage, activity.mPageSize)
    else api.searchUser(hashMapOf("userid" to App.getUserid(), "keyword" to keyword, "page" to activity.mPage, "size" to activity.mPageSize)))
        .enqueue(object : Callback<ContactBean> {
            // A missing body, for example on an error status, is shown as an empty result.
            override fun onResponse(call: Call<ContactBean>, response: Response<ContactBean>) =
                activity.dealResult(response.body() ?: ContactBean())

            override fun onFailure(call: Call<ContactBean>, t: Throwable) = activity.dealResult(ContactBean())
        })
}

/** Uploads the numbers, marks the address book uploaded and reloads the list. */
internal fun uploadContactList(entities: MutableList<ContactEntity>, activity: SearchFriendActivity) {
    // Numbers are joined with commas; for example, numbers a and b are sent as "a,b".
    RetrofitFactory.getInstance().API().uploadContact(App.getUserid(), entities.joinToString(",") { it.number })
        .enqueue(object : Callback<BaseOutParam> {
            override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                // No body or a code other than 0 ends as an empty result with the flag unset, so a
                // later empty-keyword load asks for the permission again.
                if (response.body()?.code != 0) return activity.dealResult(ContactBean())
                SPUtils.putBoolean(activity, "alreadyUploadContact", true)
                activity.refreshContactList()
            }

            override fun onFailure(call: Call<BaseOutParam>, t: Throwable) = activity.dealResult(ContactBean())
        })
}
