/*
 * Shows a find-friends screen whose list holds either the user's phone contacts or server search
 * results for a typed keyword, with pull-to-refresh and load-more paging. Refresh, load-more,
 * typing, the search button and the Enter key all set mPage and call refreshContactList, which
 * loads the list on a background coroutine. dealResult then takes a returned ContactBean page and
 * fills the adapter, sets the empty view, the footer and load-more, and switches layouts by
 * whether the keyword is empty. mPage, the adapter and userPos are shared across these callbacks,
 * and the adapter must be built in initView before any of them run.
 */
package com.velriria.forklift.module.buy.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.github.tamir7.contacts.Contact
import com.github.tamir7.contacts.Contacts
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.ContactBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.adapter.ContactAdapter
import com.velriria.forklift.module.buy.bean.ContactEntity
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity
import com.velriria.forklift.utils.KeyBoardUtils
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.StringUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_search_friend.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFriendActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener,
    ContactAdapter.OnFollowSuccessListener, View.OnClickListener {

    /**
     * Footer inflated in initView; dealResult shows it only when a page yields no rows while the
     * keyword is empty.
     */
    private var footView: View? = null
    var mContactAdapter: ContactAdapter? = null
    private var currentMillis: Long = System.currentTimeMillis()
    /**
     * One-based page index: refresh, text changes and uploadContact reset it to 1, and load-more
     * increments it. dealResult clears the adapter only when it is 1, so later pages append.
     */
    var mPage: Int = 1
    /**
     * A server page shorter than this is taken as the last page. For example, 10 rows returned is
     * fewer than 15, so load-more is switched off.
     */
    var mPageSize: Int = 15
    override fun getContentViewId(): Int {
        return R.layout.activity_search_friend
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is cancelled, counts as a denial
            // and shows the tips container.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadContact()
            } else {
                searchFriend_tipsContainer.visibility = View.VISIBLE
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Linear scan comparing each stored number with the contact's first phone number. Callers must
     * make sure phoneNumbers is non-empty, since index 0 would throw otherwise.
     */
    fun numContains(entities: List<ContactEntity>, con: Contact): Boolean {
        for (entity in entities) {
            if (entity.number == con.phoneNumbers[0].number) {
                return true
            }
        }
        return false
    }

    //上传通讯录
    fun uploadContact() {
        mPage = 1
        searchFriend_list.emptyView.visibility = View.GONE
        mContactAdapter!!.clear()
        // While the stored flag is true the contacts are not read or uploaded again, and the list
        // is only reloaded from the server.
        if (!SPUtils.getBoolean(this, "alreadyUploadContact")) {
            val query = Contacts.getQuery()
            query.hasPhoneNumber()
            val list = query.find()
            val entities: MutableList<ContactEntity> = ArrayList()
            list.forEach {
                // Contacts with no number are dropped, and duplicates are detected by first number
                // only. Two entries sharing one number keep the first contact's name.
                if (it.phoneNumbers.size > 0 && !numContains(entities, it)) {
                    entities.add(
                        ContactEntity(
                            it.displayName,
                            it.phoneNumbers[0].number
                        )
                    )
                }
            }
            // The upload runs in GlobalScope, so it is not cancelled when this activity finishes.
            GlobalScope.launch {
                uploadContactList(entities, this@SearchFriendActivity)
            }
        } else {
            refreshContactList()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.searchFriend_goSettings -> {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // On SDK 9 and above this opens the app-details settings page for this package;
                // the else branch builds an explicit settings intent instead.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", packageName, null)
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.action = Intent.ACTION_VIEW
                    intent.setClassName(
                        "com.android.settings",
                        "com.android.setting.InstalledAppDetails"
                    )
                    intent.putExtra("com.android.settings.ApplicationPkgName", packageName)
                }
                startActivity(intent)
            }
            R.id.searchFriend_search -> {
                KeyBoardUtils.closeKeybord(this, searchFriend_keyword)
                // autoRefresh drives the refresh layout, which calls back into onRefresh through
                // the listener registered in initView.
                searchFriend_refreshLayout.setEnableRefresh(true)
                searchFriend_refreshLayout.autoRefresh()
            }
            R.id.searchFriend_rootView -> {
                KeyBoardUtils.closeKeybord(this, searchFriend_keyword)
            }
            else -> {
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        searchFriend_list.emptyView.visibility = View.GONE
        mContactAdapter!!.clear()
        // In contact-card mode the empty view and the "no more" footer are hidden before
        // reloading. Load-more is then re-enabled because the previous last page may have turned
        // it off.
        if (mContactAdapter!!.isShowCar) {
            searchFriend_list.emptyView.visibility = View.GONE
            footView!!.visibility = View.GONE
        }
        searchFriend_refreshLayout.setEnableLoadMore(true)
        refreshContactList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page; dealResult appends it because mPage is no longer 1.
        mPage++
        refreshContactList()
    }

    //刷新通讯录列表
    internal fun refreshContactList() {
        GlobalScope.launch {
            // loadContactList runs on the IO dispatcher inside a GlobalScope coroutine, so
            // refreshContactList returns before any result arrives.
            withContext(Dispatchers.IO) {
                loadContactList(this@SearchFriendActivity)
            }
        }
        StringUtils.isEmpty(searchFriend_keyword)
    }

    internal fun dealResult(bean: ContactBean) {
        if (searchFriend_refreshLayout != null) {
            // Both indicators are finished because either a refresh or a load-more may have
            // started this request.
            searchFriend_refreshLayout.finishRefresh()
            searchFriend_refreshLayout.finishLoadMore()
        }
        val notEmpty =
            StringUtils.isNotEmpty(searchFriend_keyword)
        // A non-empty keyword means search mode, with contact cards off. An empty keyword means
        // contact mode, which shows the tips text and turns both refresh and load-more back on.
        if (notEmpty) {
            mContactAdapter?.isShowCar = false
            searchFriend_tipsContainer.visibility = View.INVISIBLE
            searchFriend_listContainer.visibility = View.VISIBLE
            searchFriend_tipsText.visibility = View.GONE
        } else {
            mContactAdapter?.isShowCar = true
            searchFriend_tipsContainer.visibility = View.INVISIBLE
            searchFriend_listContainer.visibility = View.VISIBLE
            searchFriend_tipsText.visibility = View.VISIBLE
            searchFriend_refreshLayout.setEnableRefresh(true)
            searchFriend_refreshLayout.setEnableLoadMore(true)
        }
        if (bean.data != null) {
            if (mPage == 1) {
                if (mContactAdapter != null) {
                    mContactAdapter!!.clear()
                }
            }
            val data = mutableListOf<ContactBean.DataBean>()
            bean.data.forEach {
                // Rows whose mobile matches the logged-in user are skipped, so the user never sees
                // themselves. If there is no current user, every row is skipped.
                if (App.getCurrentUser() == null || StringUtils.equals(it.mobile, App.getCurrentUser().mobile))
                    return@forEach
                // Without a keyword, only rows with a non-zero reguserid are kept. With a keyword,
                // every row is kept and the adapter is switched to search mode.
                if (StringUtils.isEmpty(searchFriend_keyword)) {
                    mContactAdapter?.isSearch = false
                    searchFriend_list.emptyView.visibility = View.GONE
                    if (it.reguserid != 0) {
                        data.add(it)
                    }
                } else {
                    mContactAdapter!!.isSearch = true
                    data.add(it)
                }
            }
            if (mContactAdapter != null) {
                mContactAdapter!!.addAll(data)
            }

            // The check uses both the filtered count and the raw count. A full page of 15 rows
            // that is entirely filtered out still disables load-more, because data is empty.
            if (data.isEmpty() || bean.data.size < mPageSize) { //小于请求的pagesize
                searchFriend_refreshLayout.setEnableLoadMore(false)
            } else {
                searchFriend_refreshLayout.setEnableLoadMore(true)
            }
            // When the filtered page is empty, the empty view appears only outside contact-card
            // mode, and the footer appears only when the keyword is empty.
            if (data.size == 0) {
                if (mContactAdapter!!.isShowCar) { //如果显示成功cardview
                    searchFriend_list.emptyView.visibility = View.GONE
                } else {
                    searchFriend_list.emptyView.visibility = View.VISIBLE
                }
                if (!notEmpty) {
                    footView?.visibility = View.VISIBLE
                } else {
                    footView?.visibility = View.GONE
                }
            }
        } else {
            // A null data field changes no rows. It only sets the empty view and disables
            // load-more.
            if (mContactAdapter!!.isShowCar()) {
                searchFriend_list.emptyView.visibility = View.GONE
            } else {
                searchFriend_list.emptyView.visibility = View.VISIBLE
            }
            searchFriend_refreshLayout.setEnableLoadMore(false)
        }
    }


    override fun onFollowSuccess() {
        followAndFans_toast.visibility = View.VISIBLE
        // Message 1001, posted after 1000 ms, makes the handler below hide the toast again.
        mHandler.sendEmptyMessageDelayed(1001, 1000)
    }

    //关注成功后延时隐藏提示
    var mHandler: Handler = object : Handler() {
        // The Handler is built with its no-argument constructor, so it posts to the looper of the
        // thread that creates the activity, which is the main thread.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1001 -> {
                    if (followAndFans_toast.visibility == View.VISIBLE) {
                        followAndFans_toast.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }


    /**
     * Position of the last tapped row, so onActivityResult knows which item to update. It stays -1
     * until a row is tapped, and it is saved and restored so it survives recreation.
     */
    private var userPos = -1
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", userPos)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        userPos = savedInstanceState.getInt("position")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The follow state comes back in the "focused" extra, defaulting to false. If the result
        // has no intent, the row is left unchanged.
        if (requestCode == Companion.USER_DETAIL) { //个人详情界面
            val user = mContactAdapter!!.getItem(userPos)
            if (data != null) {
                val focused = data.getBooleanExtra("focused", false)
                if (user != null) {
                    user.isIssubscribe = focused
                }
                mContactAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both containers stay hidden until dealResult or a text change picks which one to show.
        searchFriend_listContainer.visibility = View.INVISIBLE
        searchFriend_tipsContainer.visibility = View.INVISIBLE
        searchFriend_refreshLayout.setOnRefreshListener(this)
        searchFriend_refreshLayout.setOnLoadMoreListener(this)
        searchFriend_back.setOnClickListener {
            KeyBoardUtils.closeKeybord(this, searchFriend_keyword)
            finish()
        }
        mContactAdapter = ContactAdapter(this, ArrayList())
        mContactAdapter!!.isShowCar = true
        mContactAdapter!!.setOnFollowSuccessListener(this)
        searchFriend_list.adapter = mContactAdapter
        val view = findViewById<RelativeLayout>(R.id.search_empty_layout)
        searchFriend_list.emptyView = view
        searchFriend_list.emptyView.visibility = View.GONE
        // The footer is inflated without a parent and attached as a list footer, so it scrolls
        // with the rows.
        footView = LayoutInflater.from(this).inflate(R.layout.fans_no_more_layout, null)
        footView?.visibility = View.GONE
        searchFriend_list.addFooterView(footView)
        // Only the key-up of Enter starts a search, the same way as the search button. Returning
        // true consumes the event.
        searchFriend_keyword.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyBoardUtils.closeKeybord(this, searchFriend_keyword)
                searchFriend_refreshLayout.setEnableRefresh(true)
                searchFriend_refreshLayout.autoRefresh()
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })
        searchFriend_keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Every keystroke resets to page 1, clears the list and starts a new load immediately,
            // so typing a word sends one request per character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mPage = 1
                searchFriend_list.emptyView.visibility = View.GONE
                searchFriend_tipsText.visibility = View.GONE
                mContactAdapter!!.clear()
                refreshContactList()
                mContactAdapter!!.isShowCar = false
                searchFriend_tipsContainer.visibility = View.INVISIBLE
                searchFriend_listContainer.visibility = View.VISIBLE
                currentMillis = System.currentTimeMillis()
            }

            override fun afterTextChanged(s: Editable) {
                // Clearing the field entirely also hides the keyboard.
                if (s.length == 0) {
                    KeyBoardUtils.closeKeybord(this@SearchFriendActivity, searchFriend_keyword)
                }
            }
        })
        searchFriend_list.setOnItemClickListener { _, _, _, _ ->
            KeyBoardUtils.closeKeybord(this, searchFriend_keyword)
        }
        mContactAdapter!!.setOnItemClickListener { user, position -> //个人信息
            userPos = position //记录点击的哪一个item
            // With a keyword the profile is opened by userid and is skipped when the row's
            // userid is the logged-in user. Without a keyword it opens by reguserid.
            if (!StringUtils.isEmpty(searchFriend_keyword)) { //不为空才能进去
                if (user.userid != App.getCurrentUser().userid) {
                    startActivityForResult(
                        Intent(
                            this,
                            ChatUserInfoActivity::class.java
                        ).putExtra("id", user.userid),
                        Companion.USER_DETAIL
                    )
                }
            } else {
                startActivityForResult(
                    Intent(
                        this,
                        ChatUserInfoActivity::class.java
                    ).putExtra("id", user.reguserid),
                    Companion.USER_DETAIL
                )
            }
        }
    }

    override fun initData() {
        // The first load runs with an empty keyword, so the screen opens in contact mode.
        refreshContactList()
    }

    companion object {
        /**
         * Request code for the profile screen, matched in onActivityResult to apply the returned
         * follow state.
         */
        private const val USER_DETAIL = 1003
    }
}
