/*
 * Shows a list of system notifications and marks them read on the server. The notifications arrive
 * as a serializable list in the launching intent. initData binds that list to a
 * MessageSystemListAdapter and scrolls to its last row. It then calls setNotifyRead, which sends
 * the read request for App.userid only while a user is set.
 */
package com.velriria.forklift.module.chat

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView

import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.SystemNotification
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.chat.adapter.MessageSystemListAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChattingSystemActivity : BaseActivity() {
    /**
     * Created once in initData from dataInfos, and also read there for its row count.
     */
    private var mMessageListAdapter: MessageSystemListAdapter? = null
    private var dataInfos: List<SystemNotification.DataBean>? = null

    // Marks the system notifications as read for the current user
    private fun setNotifyRead() {
        // User check repeated inside the lock, so the request is sent only while App.user is
        // set.
        if (App.user != null)
            synchronized(this) {
                if (App.user != null) {
                    // The coroutine only hops to the IO dispatcher, and enqueue then runs the call
                    // asynchronously, so the request never blocks the lock or the UI thread.
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            val call = RetrofitFactory.getInstance().API().setNotifyRead(App.userid)
                            call.enqueue(object : Callback<BaseOutParam> {
                                override fun onResponse(
                                    call: Call<BaseOutParam>,
                                    response: Response<BaseOutParam>
                                ) {
                                    if (response.isSuccessful) {

                                    }
                                }

                                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                                }

                            })
                        }
                    }
                }
            }
    }

    override fun getContentViewId(): Int = R.layout.activity_chatting_system

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.chatting_back).setOnClickListener { finish() }
    }

    override fun initData() {
        // Requires the launching intent to carry a serializable list under "datas". The unchecked
        // cast trusts its element type.
        dataInfos = intent.getSerializableExtra("datas") as List<SystemNotification.DataBean>
        mMessageListAdapter = MessageSystemListAdapter(this, dataInfos!!)
        findViewById<ListView>(R.id.chatting_list).adapter = mMessageListAdapter
        // Selects the last row, so the list opens at the end of the notifications.
        findViewById<ListView>(R.id.chatting_list).setSelection(mMessageListAdapter!!.count - 1)
        // Runs after the list is bound, so the read request is sent once the notifications are on
        // screen.
        setNotifyRead()
    }
}
