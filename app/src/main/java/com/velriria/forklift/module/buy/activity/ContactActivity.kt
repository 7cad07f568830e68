/*
 * Shows a paged, pull-to-refresh list of contacts for App.userid, and lets a row open a user
 * detail screen. Refresh and load-more both call loadNextPageData. It fetches page mPage in pages
 * of 15 and appends each row whose reguserid is nonzero. The shared mPage counter is reset,
 * advanced or given back around each request. Tapping a row records its position before the detail
 * screen starts, and the result writes the returned follow state back into that row. A follow
 * success from the adapter shows a toast view, which a weakly held handler hides one second later.
 */
package com.velriria.forklift.module.buy.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.ContactBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.adapter.ContactAdapter
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_contact.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener, ContactAdapter.OnFollowSuccessListener {
    override fun getContentViewId(): Int {
        return R.layout.activity_contact
    }

    var footView: View? = null
    var mContactAdapter: ContactAdapter? = null
    /**
     * One-based page index. Refresh resets it to 1 and load-more increments it before fetching,
     * so the second page requests page 2 with 15 rows.
     */
    var mPage = 1
    val mPageSize = 15
    /**
     * Adapter position of the row last opened for detail. It stays -1 until a row is tapped, and
     * onActivityResult reads it.
     */
    private var userPos = -1

    override fun initView(savedInstanceState: Bundle?) {
        contact_refreshLayout.setOnRefreshListener(this)
        contact_refreshLayout.setOnLoadMoreListener(this)
        // The no-more footer is added once and stays hidden until a page comes back with no usable
        // rows.
        footView = LayoutInflater.from(this).inflate(R.layout.fans_no_more_layout, null)
        footView?.visibility = View.GONE
        contact_list.addFooterView(footView)
        contact_back.setOnClickListener {
            finish()
        }
        mContactAdapter = ContactAdapter(this, mutableListOf())
        mContactAdapter?.isShowCar = false
        mContactAdapter?.onFollowSuccessListener = this
        contact_list.adapter = mContactAdapter
        mContactAdapter?.setOnItemClickListener { it, position ->
            userPos = position
            // The row's reguserid goes out as the "id" extra, and USER_DETAIL lets
            // onActivityResult pick out this result.
            startActivityForResult(Intent(this, ChatUserInfoActivity::class.java).putExtra("id", it.reguserid), USER_DETAIL)
        }
    }

    override fun initData() {
        // Starting a refresh here runs onRefresh, which loads page 1.
        contact_refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        // Clearing before the fetch makes page 1 replace the list instead of adding to it.
        // Load-more and the footer are reset because an earlier empty page may have changed them.
        mContactAdapter!!.clear()
        contact_refreshLayout.setEnableLoadMore(true)
        footView!!.visibility = View.GONE
        loadNextPageData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPage++
        loadNextPageData()
    }

    private fun loadNextPageData() {
        // Nothing is requested while App.user is null.
        if (App.user == null) return
        GlobalScope.launch {
            // Only the enqueue call runs in the IO context. The response arrives later through the
            // callback.
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().contactsList(App.userid, mPage, mPageSize).enqueue(object : Callback<ContactBean> {
                    override fun onResponse(call: Call<ContactBean>, response: Response<ContactBean>) {
                        // Both indicators are finished because this one callback serves refresh
                        // and load-more alike.
                        contact_refreshLayout.finishRefresh()
                        contact_refreshLayout.finishLoadMore()
                        // An unsuccessful response only stops the indicators. Unlike onFailure, it
                        // keeps mPage as advanced.
                        if (response.isSuccessful) {
                            val bean = response.body()

                            bean?.apply {
                                if (data.isEmpty()) contact_refreshLayout.setEnableLoadMore(false)
                                // Rows whose reguserid is 0 are dropped. If a page of 15 holds
                                // only such rows, nothing is added, load-more stops and the footer
                                // shows.
                                val datas = data.filter {
                                    it.reguserid != 0
                                }
                                if(datas.size != 0){
                                    mContactAdapter?.addAll(datas)
                                }else{
                                    contact_refreshLayout.setEnableLoadMore(false)
                                    footView?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<ContactBean>, t: Throwable) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (mPage > 1) mPage--
                        contact_refreshLayout.finishRefresh()
                        contact_refreshLayout.finishLoadMore()
                    }
                })
            }
        }

    }

    companion object {
        const val USER_DETAIL = 1005
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == USER_DETAIL) {
            // userPos still points at the row that was tapped before the detail screen opened.
            val item = mContactAdapter!!.getItem(userPos)
            data?.apply {
                // A missing "focused" extra counts as false, so the row is marked unsubscribed. A
                // null result Intent changes nothing.
                val focused = getBooleanExtra("focused", false)
                item?.apply {
                    setIssubscribe(focused)
                }
                mContactAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private val mHandler = MainHandler(this)

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity reachable.
     */
    private class MainHandler(activity: ContactActivity) : Handler() {

        private val activityWeakReference = WeakReference<ContactActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1001 hides the follow toast, and only while it is still visible.
            if (msg.what == 1001 && activityWeakReference.get()?.findViewById<LinearLayout>(R.id.followAndFans_toast)?.visibility == View.VISIBLE) {
                activityWeakReference.get()?.findViewById<LinearLayout>(R.id.followAndFans_toast)?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onFollowSuccess() {
        findViewById<LinearLayout>(R.id.followAndFans_toast).visibility = View.VISIBLE
        // The toast stays up for about one second before message 1001 hides it.
        mHandler.sendEmptyMessageDelayed(1001, 1000)
    }

    override fun onDestroy() {
        // Dropping a pending 1001 keeps the hide step from running after the activity is
        // destroyed.
        if (mHandler.hasMessages(1001)) {
            mHandler.removeMessages(1001)
        }
        super.onDestroy()
    }
}
