/*
 * Profile page built on LazyloadFragment. init adds the header view, shows owner-only or
 * visitor-only controls according to editable, and wires the clicks and the three content tabs.
 * load requests the profile, counts, banner and album together with the list for the selected tab.
 * It runs on first visibility, on resume while visible, on pull-to-refresh and after a listing
 * change. The then helper drops failures and any reply that arrives after the view is gone, and
 * editable and mUserId decide which user id every request uses.
 */
package com.velriria.forklift.module.buy.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.velriria.forklift.R
import com.velriria.forklift.api.ApiService
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.LatLngToAddressBean
import com.velriria.forklift.api.bean.MyCarListBean
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.buy.activity.MapViewActivity
import com.velriria.forklift.module.my.activity.BuyVipActivity
import com.velriria.forklift.module.my.activity.EditMyIntroActivity
import com.velriria.forklift.module.my.activity.EditPhotoIntroActivity
import com.velriria.forklift.module.my.activity.FollowAndFansActivity
import com.velriria.forklift.module.my.activity.RealNameActivity
import com.velriria.forklift.module.my.activity.RealNameFinishActivity
import com.velriria.forklift.module.my.activity.RealNameUserInfoActivity
import com.velriria.forklift.module.my.activity.RemindSettingActivity
import com.velriria.forklift.module.my.activity.SettingsActivity
import com.velriria.forklift.module.my.adapter.MyCarListAdapter
import com.velriria.forklift.module.my.adapter.MyCircleAdapter
import com.velriria.forklift.module.my.adapter.MyWantBuyListAdapter
import com.velriria.forklift.module.my.bean.FansNumBean
import com.velriria.forklift.module.post.activity.SelectAddressActivity
import com.velriria.forklift.module.preview.CustomDotIndexProvider
import com.velriria.forklift.module.preview.GlideSimpleLoader
import com.velriria.forklift.module.preview.ImageWatcher
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.utils.ShareUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The profile page: mine (editable) on the Mine tab, or another user's inside ChatUserInfoActivity. */
class MyFragment : LazyloadFragment(), MyCarListAdapter.OnMyCarListRefreshListener, ImageWatcher.OnPictureLongPressListener {
    /**
     * Id of the shown user on a visitor page; requests parse it as an Int.
     */
    var mUserId: String? = null
    /**
     * Non-null view of mUserId: it reads an empty string for null, and writing it sets mUserId.
     */
    var userId: String
        get() = mUserId ?: ""
        set(value) {
            mUserId = value
        }
    /**
     * Read by init and by the lazily built adapters, so it must be set before the view is created;
     * true shows the owner's controls and uses App.userid.
     */
    var editable = true
    /**
     * Supplies dealer state, intro text, share data and subuser, each with a fallback while it is
     * null.
     */
    var mUserInfo: UserInfoBean? = null
    var mRealname: String? = null
    var days: Int? = null
    var times: Int? = null
    /**
     * Decides the tv_shi badge when parseData next runs.
     */
    var authentication = false
    @JvmField var followed = false
    var focusedStatus = false
    var mOnFollowClickListener: OnFollowClickListener? = null
    /**
     * Last counts from parseFansData; v2 and v1 are passed on as count_num.
     */
    private var mFans: FansNumBean? = null
    /**
     * Selected tab: 0 is listings, 1 is want-to-buy, anything else is circle posts.
     */
    private var mTab = 0
    /**
     * Set only when both coordinates parse; null hides the map and its button.
     */
    private var mPlace: LatLng? = null

    interface OnFollowClickListener {
        fun setFollowed(followed: Boolean)
    }

    /**
     * Built on first use from the host activity, so it must not be touched before the fragment is
     * attached.
     */
    val imageWatcherHelper: ImageWatcherHelper by lazy {
        ImageWatcherHelper.with(requireActivity(), GlideSimpleLoader()).setTranslucentStatus(0)
            .setErrorImageRes(R.mipmap.error_picture).setOnPictureLongPressListener(this).setIndexProvider(CustomDotIndexProvider())
    }
    /**
     * Adapters are made once with the value editable has at that moment; a later change to
     * editable does not reach them.
     */
    private val carAdapter by lazy { MyCarListAdapter(context, editable, imageWatcherHelper).also { it.mOnMyCarListRefreshListener = this } }
    /**
     * A change in the want-to-buy adapter reloads only the list, while the listing adapter reloads
     * everything through onMyCarListRefresh.
     */
    private val wantAdapter by lazy { MyWantBuyListAdapter(context, editable, imageWatcherHelper).also { it.setOnMyWantListRefreshListener { loadList() } } }
    private val circleAdapter by lazy { MyCircleAdapter(requireContext()) }

    override fun setContentView(): Int = R.layout.fragment_my

    override fun init() {
        // The user-info header goes into the list's parent at index 0, so it sits above rv_list
        // rather than inside it.
        val list = rootView.findViewById<RecyclerView>(R.id.rv_list)
        (list.parent as ViewGroup).addView(layoutInflater.inflate(R.layout.my_headerview_user_info, list.parent as ViewGroup, false), 0)
        // Owner-only controls hide on a visitor page, and the back controls below do the opposite.
        for (id in intArrayOf(R.id.my_settings, R.id.my_edit_intro, R.id.my_edit_photo_intro, R.id.my_edit_address_intro))
            rootView.findViewById<View>(id).visibility = if (editable) View.VISIBLE else View.GONE
        for (id in intArrayOf(R.id.fl_back, R.id.my_back)) rootView.findViewById<View>(id).let {
            it.visibility = if (editable) View.GONE else View.VISIBLE
            it.setOnClickListener { activity?.finish() }
        }
        click(R.id.my_settings) { open(SettingsActivity::class.java) }
        click(R.id.my_settings_top) { if (editable) open(SettingsActivity::class.java) else open(RemindSettingActivity::class.java) { putExtra("id", mUserId) } }
        // my_fans passes followMode true with v2 and my_follow passes false with v1. Both counts
        // are 0 until parseFansData runs, and visitors get no reaction.
        click(R.id.my_fans) { if (editable) open(FollowAndFansActivity::class.java) { putExtra("followMode", true); putExtra("count_num", mFans?.v2 ?: 0) } }
        click(R.id.my_follow) { if (editable) open(FollowAndFansActivity::class.java) { putExtra("followMode", false); putExtra("count_num", mFans?.v1 ?: 0) } }
        click(R.id.tv_my_vip) { if (editable) open(BuyVipActivity::class.java) }
        click(R.id.tv_real_name) {
            // No profile yet counts as dealer 0. Visitors see the other user's record; the owner
            // reaches the form on 0 or 3 and the finished page otherwise, so dealer 2 opens
            // RealNameFinishActivity.
            val dealer = mUserInfo?.dealer ?: 0
            when {
                !editable -> open(RealNameUserInfoActivity::class.java) { putExtra("userId", mUserId) }
                dealer == 0 || dealer == 3 -> open(RealNameActivity::class.java) { putExtra("dealer", dealer) }
                else -> open(RealNameFinishActivity::class.java) { putExtra("dealer", dealer) }
            }
        }
        click(R.id.my_edit_intro) { open(EditMyIntroActivity::class.java) { putExtra("content", mUserInfo?.content) } }
        click(R.id.my_edit_photo_intro) { open(EditPhotoIntroActivity::class.java) }
        // Uses request 1005, the only code onActivityResult handles.
        click(R.id.my_edit_address_intro) { startActivityForResult(Intent(context, SelectAddressActivity::class.java), 1005) }
        click(R.id.my_go_to_map) {
            // Does nothing until parseData has found a place.
            mPlace?.let { p ->
                open(MapViewActivity::class.java) {
                    putExtra("lat", p.latitude); putExtra("lng", p.longitude)
                    putExtra("nickname", mUserInfo?.nickname); putExtra("address", mUserInfo?.address)
                }
            }
        }
        click(R.id.my_share) {
            // Shares only after the profile is stored; the link is the user's info page on
            // BaseUrl.
            mUserInfo?.let { ShareUtils.share(context, it.nickname, it.content, it.headimgurl, "${ApiService.BaseUrl}/user/info?userid=${it.userid}", 1) }
        }
        rootView.findViewById<SmartRefreshLayout>(R.id.my_refreshLayout).setOnRefreshListener { load() }
        rootView.findViewById<CommonTabLayout>(R.id.my_tab_layout).run {
            setTabData(arrayListOf<CustomTabEntity>(Tab("车源"), Tab("求购"), Tab("圈子")))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Switching tabs reloads only the list, not the profile data.
                    mTab = position
                    loadList()
                }

                override fun onTabReselect(position: Int) {}
            })
        }
    }

    /**
     * Text-only tab: both icon ids are 0.
     */
    private class Tab(val title: String) : CustomTabEntity {
        override fun getTabTitle() = title
        override fun getTabSelectedIcon() = 0
        override fun getTabUnselectedIcon() = 0
    }

    /**
     * The id must exist under rootView; a missing view throws when the listener is set.
     */
    private fun click(id: Int, action: () -> Unit) = rootView.findViewById<View>(id).setOnClickListener { action() }

    /**
     * Every screen opened here uses request code 1, which onActivityResult ignores.
     */
    private fun open(cls: Class<*>, extras: Intent.() -> Unit = {}) = startActivityForResult(Intent(context, cls).apply(extras), 1)

    override fun lazyLoad() = load()

    override fun onResume() {
        super.onResume()
        // Reloads on each resume once the view exists and the page is visible, so coming back from
        // an opened screen refreshes it.
        if (view != null && userVisibleHint) load()
    }

    /**
     * The profile requests and the list request run in parallel, with no order between their
     * replies.
     */
    fun load() {
        requestUserInfo()
        loadList()
    }

    fun setFollowed(followed: Boolean) {
        this.followed = followed
        focusedStatus = followed
    }

    /**
     * Fills the header from a profile JSON string parsed with Gson; a null result does nothing,
     * and u is not stored in mUserInfo. The vip label and its selected state follow vip == 1,
     * while tv_shi follows the authentication field rather than this reply.
     */
    fun parseData(json: String) {
        val u = Gson().fromJson(json, UserInfoBean::class.java) ?: return
        Glide.with(this).load(u.headimgurl).into(rootView.findViewById<ImageView>(R.id.my_avatar))
        text(R.id.tv_username, u.nickname)
        text(R.id.my_nickName2, u.nickname)
        text(R.id.my_intro, u.content)
        text(R.id.my_address, u.address)
        text(R.id.my_onSaleNum, "在售 ${u.sale_count}")
        text(R.id.my_saleNum, "已售 ${u.sold_count}")
        text(R.id.my_postNum, "求购 ${u.post_count}")
        text(R.id.tv_my_vip, if (u.vip == 1) "会员" else "开通会员")
        rootView.findViewById<View>(R.id.tv_my_vip).isSelected = u.vip == 1
        rootView.findViewById<View>(R.id.tv_shi).visibility = if (authentication) View.VISIBLE else View.GONE
        // Both coordinates must parse: "31.2" and "121.5" give a place, while a blank or
        // non-numeric latitude gives null and hides the map.
        val lat = u.latitude.toDoubleOrNull()
        val lng = u.longitude.toDoubleOrNull()
        mPlace = if (lat != null && lng != null) LatLng(lat, lng) else null
        for (id in intArrayOf(R.id.my_map, R.id.my_go_to_map))
            rootView.findViewById<View>(id).visibility = if (mPlace == null) View.GONE else View.VISIBLE
        mPlace?.let { p ->
            rootView.findViewById<MapView>(R.id.my_map).map.run {
                // Old markers are cleared so only the current place is marked, and the camera
                // centres on it.
                clear()
                addMarker(MarkerOptions(p))
                moveCamera(CameraUpdateFactory.newLatLng(p))
            }
        }
    }

    /** The address picked on SelectAddressActivity (request 1005) is saved as my address and place. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed 1005 result with data goes on; results from open, with code 1, stop
        // here.
        if (requestCode != 1005 || resultCode != Activity.RESULT_OK || data == null) return
        // The picked POI arrives as fastjson text in the "json" extra. Address and title are
        // joined with no separator, so address A and title B send "AB".
        val poi = JSON.parseObject(data.getStringExtra("json"), LatLngToAddressBean.ResultBean.PoisBean::class.java)
        // The profile is fetched again only after a reply with a body, so the header then shows
        // the saved address.
        RetrofitFactory.getInstance().API().updateAddress(hashMapOf("userid" to App.userid, "address" to poi.address + poi.title,
            "latitude" to poi.location.lat, "longitude" to poi.location.lng)).then { requestUserInfo() }
    }

    private fun text(id: Int, s: String) {
        rootView.findViewById<TextView>(id).text = s
    }

    fun parseFansData(bean: FansNumBean?) {
        // A null bean clears mFans and shows 0 for both counts.
        mFans = bean
        text(R.id.my_fans, "粉丝 ${bean?.v2 ?: 0}")
        text(R.id.my_follow, "关注 ${bean?.v1 ?: 0}")
    }

    fun refreshUserDealer() {
        requestMyDealer()
        requestUserDealer()
        // The follow check runs only on someone else's page.
        if (!editable) subscribeCheck()
    }

    /**
     * App.userid on one's own page, else mUserId as a number; null or non-numeric gives 0.
     */
    private fun shownId() = if (editable) App.userid else mUserId?.toIntOrNull() ?: 0

    fun userBanner() {
        RetrofitFactory.getInstance().API().userBanner(shownId().toString()).then {
            // A non-empty data string becomes the header background; otherwise the current
            // background stays.
            if (it.data.isNotEmpty()) Glide.with(this).load(it.data).into(rootView.findViewById<ImageView>(R.id.my_user_info_bg))
        }
    }

    fun loadList() {
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_list)
        val api = RetrofitFactory.getInstance().API()
        // Each tab sends its own request and swaps its adapter in; the circle list asks for page 1
        // with size 100 and cateid 0.
        when (mTab) {
            0 -> api.userCarList(hashMapOf("userid" to shownId())).then { show(rv, carAdapter.apply { setList(it) }, it.isEmpty()) }
            1 -> api.qiugouList(1, 100, shownId()).then { show(rv, wantAdapter.apply { setList(it.data) }, it.data.isNullOrEmpty()) }
            else -> api.circleList(hashMapOf("userid" to shownId(), "cateid" to 0, "page" to 1, "size" to 100))
                .then { show(rv, circleAdapter.apply { setList(it.data) }, it.data.isEmpty()) }
        }
    }

    private fun show(rv: RecyclerView, adapter: RecyclerView.Adapter<*>, empty: Boolean) {
        // Setting the adapter each time lets the three tabs share one RecyclerView; nomore_layout
        // shows when the list is empty.
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
        rootView.findViewById<View>(R.id.nomore_layout).visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Calls ok on the main thread only for a non-null body while the view exists; failures and
     * late replies are dropped silently.
     */
    private fun <T> Call<T>.then(ok: (T) -> Unit) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            response.body()?.let { if (view != null) ok(it) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {}
    })

    /**
     * A change reported by the listing adapter reloads the profile and the list.
     */
    override fun onMyCarListRefresh() = load()

    override fun onMyCarShare(bean: MyCarListBean?) {
        // Shares with no image; the link is the listing page on BaseUrl with carid set to the
        // listing's id.
        ShareUtils.share(context, bean?.name, bean?.content, "", "${ApiService.BaseUrl}/car/info?carid=${bean?.id}", 1)
    }

    /**
     * Long-pressing a picture does nothing.
     */
    override fun onPictureLongPress(v: ImageView?, uri: Uri?, pos: Int) {}

    /**
     * 获取用户信息
     */
    fun requestUserInfo() {
        // The id is chosen the same way as in requestMyDealer, with 0 when neither case applies.
        var userId: Int? = 0
        if (editable) {
            userId = App.userid
        } else if (mUserId != null && mUserId != "") {
            //非自己的个人中心
            userId = mUserId?.toInt()
        }
        // All requests are enqueued together, so their callbacks may finish in any order.
        RetrofitFactory.getInstance().API()
            .userInfo(userId).enqueue(UserInfoCallback(this))
        RetrofitFactory.getInstance().API()
            .subscribeCount(userId.toString()).enqueue(FansNumCallback(this))
        userBanner()
        RetrofitFactory.getInstance().API().userImgList(userId.toString()).enqueue(UserInfoRollpagerCallback(this))
    }

    /**
     * 获取用户的经销商企业信息
     */
    fun requestUserDealer(){
        // mUserId is passed unchanged, with no fallback to App.userid.
        RetrofitFactory.getInstance().API()
            .sellerInfo(mUserId ?: "").enqueue(UserDealerCallback(this))
    }

    /**
     * 获取经销商信息
     */
    fun requestMyDealer() {
        // The owner's own centre uses App.userid and another user's centre uses mUserId. Otherwise the
        // id stays 0 and "0" is sent.
        var userId: Int? = 0
        if (editable) {
            userId = App.userid
        } else if (mUserId != null && mUserId != "") {
            //非自己的个人中心
            userId = mUserId?.toInt()
        }
        RetrofitFactory.getInstance().API()
            .sellerInfo(userId.toString()).enqueue(MyDealerCallback(this))
    }

    /**
     * 判断是否关注
     */
    fun subscribeCheck() {
        val map = HashMap<String, Any>()
        // When App.user is null, the fragment's own mUserId is sent in place of App.userid.
        map["userid"] = (if (App.user == null) mUserId?.toInt() else App.userid) ?: 0
        // subuser comes from mUserInfo, so it is 0 if the profile has not been stored yet.
        map["subuser"] = mUserInfo?.userid ?: 0
        RetrofitFactory.getInstance().API().subscribeCheck(map).enqueue(SubscribeCheckCallback(this))
    }
}
