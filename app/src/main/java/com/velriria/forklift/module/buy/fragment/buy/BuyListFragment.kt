/*
 * Shows a paged list of cars for sale with filters, a row of contacts and a subscription counter,
 * filled from cached JSON first and then from the network. Each selected filter field feeds the
 * request map built in getBuyListDatas; the adapter's callbacks change those fields and call
 * autoRefresh, which resets page to 1 and reloads. A tag argument of 1 switches to the
 * subscription list, which needs a logged-in user, and to its own cache key. The network calls are
 * enqueued from a GlobalScope coroutine, and their Retrofit callbacks update the adapter and end
 * the refresh or load-more spinner. EventBus registration is made in init and undone in onDestroy.
 */
package com.velriria.forklift.module.buy.fragment.buy

import android.Manifest.permission
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.aries.ui.widget.alert.UIAlertDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.BrandListBean
import com.velriria.forklift.api.bean.CityListBean
import com.velriria.forklift.api.bean.ContactBean
import com.velriria.forklift.api.bean.ProvinceListBean
import com.velriria.forklift.api.bean.RSSStatusBean
import com.velriria.forklift.api.bean.SalesCarListBean
import com.velriria.forklift.api.bean.YearScopeBean
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.module.buy.adapter.SalesCarAdapter
import com.velriria.forklift.module.buy.bean.OrderModeBean
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.module.buy.bean.RefreshBean
import com.velriria.forklift.module.login.LoginActivity
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity
import com.velriria.forklift.module.post.bean.TonnageModelListBean
import com.velriria.forklift.module.preview.ImageWatcher
import com.velriria.forklift.module.preview.MessagePicturesLayout
import com.velriria.forklift.utils.NetworkUtils
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.SharedPreferenceUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.base.DialogUi
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Besides being a lazily loaded page, the fragment is the adapter's picture-click callback and
 * handles long presses on pictures in the image viewer.
 */
class BuyListFragment : LazyloadFragment(), MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {


    /**
     * Is null when the fragment has no arguments, and 0 when the arguments have no "tag" key,
     * since getInt then returns its default; only the value 1 selects the subscription list.
     */
    private val tag by lazy {
        arguments?.getInt("tag")
    }
    /**
     * Starts at 1, is reset to 1 by onRefresh, goes up by one on load-more, and goes back down by
     * one when a load-more request fails.
     */
    private var page = 1//当前页码
    /**
     * Sent as the "size" field, so page 3 asks the server for items 31 to 45.
     */
    private val size = 15//每页条数
    private var init = false
    /**
     * Gains the whole list from each successful non-empty contacts response, self entry included;
     * onResume checks that it is empty before asking for contacts again.
     */
    val tempContacts = ArrayList<ContactBean.DataBean>()//已获取的联系人数据

    /**
     * 当前选中的筛选条件
     */
    var mSelectedProvince: ProvinceListBean.CityBean? = null
    /**
     * Each filter field is sent only when it is non-null, and the adapter's clear, delete-tag and
     * select callbacks write to these fields.
     */
    var mSelectedCity: CityListBean? = null
    var mSelectedBrand: BrandListBean? = null
    var mSelectedModelParent: TonnageModelListBean? = null
    var mSelectedModelChild: TonnageModelListBean.NumberListBean? = null
    var mSelectedYearScope: YearScopeBean? = null
    var mSelectedOrderMode: OrderModeBean? = null
    /**
     * Holds the maxid from the latest successful list response of either kind; getMaxId gives it
     * to other classes.
     */
    var mMaxId = 0

    /**
     * watching to see if had recommended user if not then refresh data
     */
    var notLogin = true

    /**
     * judge the page if first request
     */
    var firstRequest = true

    /**
     * Created in init; any ?. call made before that point does nothing.
     */
    var salesCarAdapter: SalesCarAdapter? = null


    companion object {
        /**
         * Request codes passed to startActivityForResult; onActivityResult acts on LOGIN_RESULT
         * only.
         */
        const val LOGIN_RESULT = 1023
        const val FOLLOW_USER = 1025
    }


    /**
     * The steps run in order: an optional login prompt, the cached list, the first network page,
     * then contacts or the self-only placeholder.
     */
    override fun lazyLoad() {
        // A user id of -1 or 0 counts as not logged in; the subscription list asks for a login,
        // but the cache and network steps below still run.
        if ((tag == 1) && (App.getUserid() == -1 || App.getUserid() == 0))
            showLoginDialog()

        // Filling from cache first puts the last saved page on screen while the network request is
        // still on its way.
        loadCache()

        getBuyListDatas()


        // Only a current user with a positive id fetches contacts; everyone else gets the
        // one-entry placeholder.
        if (App.getCurrentUser() != null && App.getCurrentUser().userid > 0) {

            getContactsData()
        } else {
            initEmptyContact()
        }


    }


    /**
     * init empty contacts
     */
    fun initEmptyContact() {
        // A single contact entry carrying only the current user id fills the contacts row;
        // getContactsData puts the same kind of entry at index 0 of the real list.
        val temp = arrayListOf<ContactBean.DataBean>()
        val dataBean = ContactBean.DataBean()
        dataBean.userid = App.getUserid()
        temp.add(dataBean)
        salesCarAdapter?.setContacts(temp)
    }

    /**
     * Picks the cache key by tag, so the subscription list and the general list never show each
     * other's saved page.
     */
    private fun loadCache() {

        // Offline, this puts the self-only contact placeholder in place before any request is
        // made.
        loadContactDatas()
        if (tag != null && tag == 1) {

            // An empty or missing value is skipped, so showCachedList is only given a stored
            // string.
            val friendData = SharedPreferenceUtils.getStringValue(context, "SHARED_HOME_LIST_FRIEND", "")
            if (!TextUtils.isEmpty(friendData)) {
                showCachedList(friendData)
            }
        } else {

            // This string is written only after a first page that has data, which guarantees a
            // first element for the index-0 insert in showCachedList.
            val newDatas = SharedPreferenceUtils.getStringValue(context, "SHARED_HOME_LIST_NEW", "")

            if (!TextUtils.isEmpty(newDatas)) {

                showCachedList(newDatas)
            }



        }
    }

    /**
     * Runs on the main thread because it touches views; only a progress of -1 leads to any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostProgressEvent(event: PostProgressEvent) {
        if (event.progress == -1) {

            // Posts a RefreshBean for other subscribers, then scrolls to the top and starts a
            // refresh, which resets page to 1 and reloads both contacts and the list.
            EventBus.getDefault().post(RefreshBean())
            rootView.findViewById<RecyclerView>(R.id.buy_list).scrollToPosition(0)
            rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()
        }
    }

    /**
     * Does nothing while a network is reachable, leaving the contacts row to getContactsData or
     * initEmptyContact.
     */
    private fun loadContactDatas() {

        if (!NetworkUtils.isNetWorkAvailable(context)) {
            val dataBean = ContactBean.DataBean()
            dataBean.userid = App.getUserid()

            salesCarAdapter?.setContacts(arrayListOf(dataBean))
        }
    }

    /**
     * The cached string is the full SalesCarListBean JSON written on a successful first page. Only
     * its data list is used, with the same copy of the first item at index 0 as the network path.
     */
    private fun showCachedList(cachedJson: String?) {

        val parseObject = JSON.parseObject(cachedJson, SalesCarListBean::class.java)
        // The list then holds its first entry twice, as the same object: three parsed entries
        // become four, with indexes 0 and 1 equal.
        parseObject.data.add(0, parseObject.data[0])
        salesCarAdapter?.setList(parseObject.data)
    }

    /**
     * Callbacks arrive through Retrofit's enqueue, which on Android runs them on the main thread,
     * so the adapter can be changed there directly.
     */
    private fun getContactsData() {

        // The IO context covers only building and enqueueing the call; the request itself runs on
        // Retrofit's own threads.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance()
                        .API()
                        .contactsList(App.getUserid())
                        .enqueue(object : Callback<ContactBean> {
                            // A failed contacts call shows a toast and leaves the contacts row and
                            // both flags as they were.
                            override fun onFailure(call: Call<ContactBean>, t: Throwable) {
                                ToastUtils.showShortToast("网络连接失败")
                            }

                            override fun onResponse(call: Call<ContactBean>, response: Response<ContactBean>) {
                                // Only HTTP success with a body and code 0 changes state; any
                                // other code shows the server's message.
                                if (response.isSuccessful) {
                                    response.body()?.let { contactBean ->
                                        if (contactBean.code == 0) {

                                            //set flag to stop showing empty recommended contacts
                                            firstRequest = false

                                            // A null or empty list with code 0 falls back to the
                                            // self-only placeholder, while notLogin stays true, so
                                            // onResume may ask again later.
                                            if (contactBean.data != null && contactBean.data.isNotEmpty()) {
                                                notLogin = false
                                                val asList = contactBean.data
                                                val dataBean = ContactBean.DataBean()
                                                dataBean.userid = App.getUserid()
                                                // The self entry goes first, so a reply with two
                                                // contacts becomes a list of three, with the current
                                                // user at index 0.
                                                asList.add(0, dataBean)
                                                // Added after the self entry is inserted, so
                                                // tempContacts holds the same three items as the
                                                // adapter.
                                                tempContacts.addAll(asList)
                                                salesCarAdapter?.setContacts(asList)
                                            } else {
                                                initEmptyContact()
                                            }
                                        } else {
                                            ToastUtils.showShortToast(contactBean.message)
                                        }

                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * 按筛选条件获取列表，tag为1时获取订阅列表
     */
    private fun getBuyListDatas() {
        // Builds the request from the current filters and page, then calls subscribeList when tag
        // is 1 and carList otherwise.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Values are nullable while the map is filled; the map is cast to non-null values
                // for the API calls.
                val map = HashMap<String, Any?>()

                // Unset filters are left out of the map entirely instead of being sent as null.
                if (mSelectedOrderMode != null) map["order"] = mSelectedOrderMode?.optionId
                if (mSelectedBrand != null) map["brandid"] = mSelectedBrand?.optionId
                if (mSelectedModelParent != null) map["tonnageid"] = mSelectedModelParent?.optionId
                if (mSelectedModelChild != null) map["numberid"] = mSelectedModelChild?.optionId
                if (mSelectedYearScope != null) map["yearid"] = mSelectedYearScope?.optionId
                if (mSelectedProvince != null) map["provinceid"] = mSelectedProvince?.optionId
                if (mSelectedCity != null) map["cityid"] = mSelectedCity?.optionId

                // Paging fields and the user id go on every request, whatever filters are set.
                map["page"] = page
                map["size"] = size
                map["ispage"] = 1
                map["userid"] = App.getUserid()
                // A null tag goes to the general list, as does every value other than 1.
                if (tag != null && tag == 1) {
                    // Without a logged-in user no subscription request is made; the else branch
                    // instead ends the spinners and shows a placeholder on the main thread.
                    if (App.getUserid() != -1 && App.getUserid() != 0)
                        RetrofitFactory.getInstance().API().subscribeList(map as HashMap<String, Any>)
                                .enqueue(object : Callback<SalesCarListBean> {
                                    // Both spinners are ended first, whatever the result, so a
                                    // refresh and a load-more are each closed.
                                    override fun onResponse(call: Call<SalesCarListBean>?, response: Response<SalesCarListBean>) {
                                        rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishRefresh()
                                        rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishLoadMore()
                                        if (response.isSuccessful) {
                                            response.body()?.let {
                                                if (it.code == 0) {

                                                    // maxid is taken from any successful page, including
                                                    // pages after the first.
                                                    mMaxId = it.maxid


                                                    //刷新将缓存数据更新
                                                    if (page == 1) {
                                                        // Only a first page with data is cached, so the next
                                                        // cold start shows the latest non-empty result.
                                                        if (it.data != null && it.data.isNotEmpty()) {
                                                            SharedPreferenceUtils.putStringValue(context, "SHARED_HOME_LIST_FRIEND", JSON.toJSONString(response.body()))

                                                            // Uses the same index-0 duplicate as the cached
                                                            // path, so cached and live lists have the same
                                                            // shape.
                                                            it.data.add(0, it.data[0])

                                                            salesCarAdapter?.setList(it.data)


                                                        } else {
                                                            // An empty first page is shown as one blank
                                                            // DataBean, which keeps the list from being empty.
                                                            val tempList = arrayListOf<SalesCarListBean.DataBean>()

                                                            //设置空数据
                                                            tempList.add(SalesCarListBean.DataBean())

                                                            salesCarAdapter?.setList(tempList)
                                                        }
                                                    } else {
                                                        // Later pages are appended as they come, without the
                                                        // index-0 duplicate and without updating the cache.
                                                        salesCarAdapter?.addDatas(it.data)
                                                    }

                                                }
                                            }
                                        }
                                    }

                                    override fun onFailure(call: Call<SalesCarListBean>?, t: Throwable?) {
                                        // A failed load-more gives its page back, so the next one
                                        // asks for it again.
                                        if (page > 1) page--
                                        rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishRefresh()
                                        rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishLoadMore()
                                    }
                                })
                    else {
                        // Switches to Main because this branch touches views directly, while the
                        // network branches rely on Retrofit's callback thread.
                        withContext(Dispatchers.Main) {
                            rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishRefresh()
                            rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishLoadMore()
                            val tempList = arrayListOf<SalesCarListBean.DataBean>()
                            //设置空数据
                            tempList.add(SalesCarListBean.DataBean())

                            salesCarAdapter?.setList(tempList)
                        }

                    }

                } else {
                    // Unlike the subscription path, this runs with or without a logged-in user and
                    // sends whatever user id App returns.
                    RetrofitFactory.getInstance()
                            .API()
                            .carList(map as HashMap<String, Any>)
                            .enqueue(object : Callback<SalesCarListBean> {
                                // Same flow as the subscription response, except that notshow is
                                // passed to the adapter and the cache is written only when context
                                // is still present.
                                override fun onResponse(call: Call<SalesCarListBean>?, response: Response<SalesCarListBean>) {
                                    rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishRefresh()
                                    rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishLoadMore()
                                    if (response.isSuccessful) {
                                        response.body()?.let {
                                            if (it.code == 0) {

                                                mMaxId = it.maxid


                                                // Applied for every successful page, before the
                                                // page-1 or append decision is made.
                                                salesCarAdapter?.setNotshow(it.notshow)

                                                //刷新将缓存数据更新
                                                if (page == 1) {
                                                    if (it.data != null && it.data.isNotEmpty()) {
                                                        // Guards the cache write; without a context the list
                                                        // is still shown and only the cache step is skipped.
                                                        if (context != null)
                                                            SharedPreferenceUtils.putStringValue(context, "SHARED_HOME_LIST_NEW", JSON.toJSONString(response.body()))

                                                        // Puts the first item in again at index 0 so that
                                                        // live data matches what showCachedList builds.
                                                        it.data.add(0, it.data[0])
                                                        salesCarAdapter?.setList(it.data)


                                                    } else {
                                                        // With no results, one empty DataBean is shown
                                                        // instead of a blank list.
                                                        val tempList = arrayListOf<SalesCarListBean.DataBean>()

                                                        //设置空数据
                                                        tempList.add(SalesCarListBean.DataBean())

                                                        salesCarAdapter?.setList(tempList)
                                                    }
                                                } else {
                                                    // Data from a later page is appended with no index-0
                                                    // duplicate.
                                                    salesCarAdapter?.addDatas(it.data)
                                                }

                                            }

                                        }
                                    }
                                }

                                // Unlike the subscription failure, this one also shows a toast.
                                override fun onFailure(call: Call<SalesCarListBean>?, t: Throwable?) {
                                    ToastUtils.showShortToast("请求失败")
                                    // Gives back the page that failed, so after page 2 fails page
                                    // is 1 again and the next load-more asks for page 2 once more.
                                    if (page > 1) page--
                                    rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishRefresh()
                                    rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).finishLoadMore()

                                }
                            })
                }
            }
        }
    }


    /**
     * Retries contacts only when an earlier response had code 0, no contacts have been stored yet,
     * and a user is now logged in.
     */
    override fun onResume() {
        super.onResume()
        //从后台到前台，若未登录的时候，每次有登录的时候重新获取推荐联系人
        if (!firstRequest && notLogin && tempContacts.isEmpty() && App.getCurrentUser() != null && App.getCurrentUser().userid > 0)
            getContactsData()

    }

    /**
     * The dialog cannot be dismissed by a touch outside it; cancel sends the host MainActivity to
     * its default page, and login opens LoginActivity without waiting for a result.
     */
    fun showLoginDialog() {
        UIAlertDialog.DividerIOSBuilder(context)
                .setBackgroundColor(Color.WHITE)
                .setTitle("登录提示")
                .setCanceledOnTouchOutside(false)
                .setMessage("当前还未登录，无法查看，登录后即可查看")
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setNegativeButton("取消") { _, _ ->
                    (activity as MainActivity).defaultMainPage()
                }
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("登录") { _, _ ->

                    startActivity(Intent(context, LoginActivity::class.java))
                }
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .create()
                .show()
    }

    /**
     * Pairs with the register call in init so the fragment stops getting PostProgressEvent after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Supplies the layout that init then searches for the list, the refresh layout and the
     * subscription label.
     */
    override fun setContentView(): Int {
        return R.layout.fragment_buy_list
    }

    /**
     * Registers for events, sets up the list and the adapter callbacks, and hooks up refresh and
     * load-more before any data arrives.
     */
    override fun init() {
        init = true
        // Registration must come before events are posted, or a PostProgressEvent sent before it
        // is never received.
        EventBus.getDefault().register(this)
        // Vertical linear layout, not reversed, so index 0 is the top row.
        rootView.findViewById<RecyclerView>(R.id.buy_list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (rootView.findViewById<RecyclerView>(R.id.buy_list).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Nested scrolling is left on so the list can pass scroll gestures to the refresh layout
        // around it.
        rootView.findViewById<RecyclerView>(R.id.buy_list).isNestedScrollingEnabled = true

        // Built with requireContext, so init must run while the fragment is attached.
        salesCarAdapter = SalesCarAdapter(requireContext())
                .setPictureClickCallback(this)

        // Clears all seven filters and reloads; the subscription status is not checked again here.
        salesCarAdapter?.onClearAllTagsListener = (object : SalesCarAdapter.OnClearAllTagsListener {
            override fun clear() {
                mSelectedProvince = null
                mSelectedCity = null
                mSelectedBrand = null
                mSelectedModelParent = null
                mSelectedModelChild = null
                mSelectedOrderMode = null
                mSelectedYearScope = null

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()

            }

        })

        // Province and city are replaced together, and either may be null.
        salesCarAdapter?.onCitySelectedListener = (object : SalesCarAdapter.OnCitySelectedListener {
            override fun select(cityListBean: CityListBean?, provinceListBean: ProvinceListBean.CityBean?) {
                mSelectedProvince = provinceListBean
                mSelectedCity = cityListBean

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()
            }

        })

        // Shows the same login prompt that lazyLoad shows for the subscription list.
        salesCarAdapter?.onUnLoginClickListener = (object : SalesCarAdapter.OnUnLoginClickListener {
            override fun onUnLoginClick() {
                showLoginDialog()
            }

        })

        // Besides reloading the list, it asks for the subscription status of the new filter set.
        salesCarAdapter?.onBrandClickListener = (object : SalesCarAdapter.OnItemClickListener<BrandListBean> {
            override fun click(t: BrandListBean) {
                mSelectedBrand = t

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()
                // get subscription status
                refreshRSSStatus()
            }

        })

        // Only arguments that come in as null clear their field; a non-null argument leaves the
        // current selection as it is, so removing the brand tag alone clears only mSelectedBrand.
        salesCarAdapter?.onDelTagListener = (object : SalesCarAdapter.OnDelTagListener {
            override fun refresh(selectBrand: BrandListBean?, selectTonn: TonnageModelListBean?, selectTonnNumber: TonnageModelListBean.NumberListBean?, selectYearScope: YearScopeBean?, selectProvince: ProvinceListBean.CityBean?, selectCity: CityListBean?, selectOrderModeBean: OrderModeBean?) {
                if (selectBrand == null)
                    mSelectedBrand = null
                if (selectTonn == null)
                    mSelectedModelParent = null
                if (selectTonnNumber == null)
                    mSelectedModelChild = null
                if (selectYearScope == null)
                    mSelectedYearScope = null
                if (selectProvince == null)
                    mSelectedProvince = null
                if (selectCity == null)
                    mSelectedCity = null
                if (selectOrderModeBean == null)
                    mSelectedOrderMode = null

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()

                // refresh Subscription Status
                refreshRSSStatus()
            }

        })

        // Sets both tonnage levels together and reloads, but unlike brand, year and order it does
        // not check the subscription status.
        salesCarAdapter?.selectTonnListener = (object : SalesCarAdapter.SelectTonnListener {
            override fun select(tonnageModelListBean: TonnageModelListBean?, numberBean: TonnageModelListBean.NumberListBean?) {
                mSelectedModelParent = tonnageModelListBean
                mSelectedModelChild = numberBean

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()

            }

        })

        // The year is stored, the list reloaded and the subscription status checked, in that
        // order.
        salesCarAdapter?.onYearClickListener = (object : SalesCarAdapter.OnItemClickListener<YearScopeBean> {
            override fun click(t: YearScopeBean) {
                mSelectedYearScope = t

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()
                // get subscription status
                refreshRSSStatus()

            }

        })

        // The order choice affects the list request only, since refreshRSSStatus never sends it.
        salesCarAdapter?.onOrderClickListener = (object : SalesCarAdapter.OnItemClickListener<OrderModeBean> {
            override fun click(t: OrderModeBean) {
                mSelectedOrderMode = t

                rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout).autoRefresh()
                // get subscription status
                refreshRSSStatus()
            }

        })

        // The adapter is attached after all its callbacks are set, so no event can reach a
        // listener that is not set yet.
        rootView.findViewById<RecyclerView>(R.id.buy_list)
                .adapter = salesCarAdapter

        rootView.findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout)
                .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                    // Resetting page to 1 makes the response replace the list and write the cache
                    // rather than append.
                    override fun onRefresh(refreshLayout: RefreshLayout) {


                        // Must be set before getBuyListDatas builds its map, since the page value
                        // is read there.
                        page = 1

                        //刷新 联系人列表
                        if (App.getCurrentUser() != null && App.getCurrentUser().userid > 0)
                            getContactsData()


                        //刷新列表
                        getBuyListDatas()

                    }

                    // page is raised before the request; a failed request lowers it again in
                    // onFailure.
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        page++
                        getBuyListDatas()
                    }
                })

        // Logging in goes through LOGIN_RESULT so the contacts row can be reloaded on return,
        // while a contact's details page goes through FOLLOW_USER.
        salesCarAdapter?.setOnContactClickListener(object : SalesCarAdapter.OnContactClickListener {
            override fun login() {

                startActivityForResult(Intent(context, LoginActivity::class.java), LOGIN_RESULT)
            }

            override fun selfInfo() {
                (activity as MainActivity).mine()
            }

            override fun contactDetail(userId: Int) {

                // The user id is passed under the "id" key.
                var intent = Intent(context, ChatUserInfoActivity::class.java)
                intent.putExtra("id", userId)
                startActivityForResult(intent, FOLLOW_USER)
            }
        })

        // Makes the root view take focus once setup is done.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
    }

    /**
     * Sends the brand, tonnage, number and year filters and writes the server's count or the
     * subscribe label into the buy_rss view.
     */
    private fun refreshRSSStatus() {

        // With no current user nothing is sent and the label keeps its text.
        if (App.getCurrentUser() == null) return
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Province, city and order are never sent here, even when they are selected.
                val params = hashMapOf<String, Any?>()
                params["userid"] = App.getUserid()
                params["brand_id"] = mSelectedBrand?.optionId
                params["tonnage_id"] = mSelectedModelParent?.optionId
                params["number_id"] = mSelectedModelChild?.optionId
                params["year_id"] = mSelectedYearScope?.optionId
                // Null values are filtered out before the cast, so only the filters that are set
                // reach the server, and userid is always among them.
                RetrofitFactory.getInstance()
                        .API()
                        .subCheck(HashMap(params.filterValues { it != null }) as HashMap<String, Any>)
                        .enqueue(object : Callback<RSSStatusBean> {
                            override fun onResponse(call: Call<RSSStatusBean>, response: Response<RSSStatusBean>) {
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        // A data value of 0 shows the subscribe label, and any
                                        // other number is shown as is, so 3 sets the text to "3".
                                        if (it.data == 0) {
                                            rootView.findViewById<TextView>(R.id.buy_rss).text = "+订阅"
                                        } else
                                            rootView.findViewById<TextView>(R.id.buy_rss).text = it.data.toString()
                                    }

                                }
                            }

                            // A failed status check leaves the label with its current text.
                            override fun onFailure(call: Call<RSSStatusBean>, t: Throwable) {

                            }

                        })
            }
        }
    }

    /**
     * Gives other classes the maxid from the latest successful list response, or 0 before one
     * arrives.
     */
    fun getMaxId(): Int {
        return mMaxId
    }

    /**
     * A null result intent means login was left without a result, so contacts are fetched only
     * when data is present and a user is logged in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOGIN_RESULT -> {
                if (data != null) {
                    if (App.getCurrentUser() != null && App.getCurrentUser().userid > 0)
                        getContactsData()
                }
            }
        }
    }

    /**
     * Hands the clicked picture, its group and the URL list to the host MainActivity's image
     * viewer and sets its caption; the host must be MainActivity for the cast to hold.
     */
    override fun onThumbPictureClick(clickImg: ImageView?, imageGroupList: SparseArray<ImageView>?, urlList: MutableList<Uri>?, desc: String) {
        (activity as MainActivity).imageWatcherHelper.show(clickImg, imageGroupList, urlList)
        (activity as MainActivity).imageWatcherHelper
                .setContent(desc)
    }

    /**
     * Passes the result on to PermissionsUtils so the callback given in onPictureLongPress is run.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onPictureLongPress(v: ImageView?, uri: Uri, pos: Int) {
        // Both storage read and write must be granted before the save dialog opens.
        PermissionsUtils.getInstance().checkPermissions(activity, arrayOf(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE), object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                DialogUi(this@BuyListFragment.context!!)
                        .showBottomSavePhoto(uri.toString())
            }

            // On refusal only a toast is shown and nothing is saved.
            override fun forbitPermissons() {
                ToastUtils.showShortToast("请授予权限")
            }
        })
    }

    /**
     * Public entry point for reloading contacts; it does nothing for a user who is not logged in.
     */
    fun refreshContacts() {
        if (App.getCurrentUser() != null && App.getCurrentUser().userid > 0)
            getContactsData()
    }

}
