package com.velriria.forklift.module.my.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.jpush.im.android.api.JMessageClient
import com.alibaba.fastjson.JSON
import com.flyco.dialog.widget.NormalListDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity
import com.velriria.forklift.module.my.adapter.FollowAndFansAdapter
import com.velriria.forklift.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** One tab of FollowAndFansActivity: my fans (followMode true) or the users I follow. */
class FollowAndFansFragment : Fragment() {
    var followMode = false
    var countNum = 0
    lateinit var rootView: View
    /**
     * load() sets this field before the request is sent. parse() then reads it to choose between
     * replacing the list (page 1) and appending to it.
     */
    var mPage = 1
    var mPageSize = 20
    /**
     * This value is sent as "sort" only with the followed-users request; the fans request carries
     * no sort.
     */
    var paixu: Any = 0
    /**
     * The adapter is built on this list, and ListView positions index straight into it. It must
     * therefore stay in the same order as the rows on screen.
     */
    val dataBeanList: MutableList<FollowAndFansBean.DataBean> = ArrayList()
    var mFollowAndFansAdapter: FollowAndFansAdapter? = null
    /**
     * Handler on the main looper. Message 1001 hides the followAndFans_toast bar, and every
     * message is reported as handled. rootView must already be inflated when 1001 arrives.
     */
    val mHandler = Handler(Looper.getMainLooper()) {
        if (it.what == 1001) rootView.findViewById<LinearLayout>(R.id.followAndFans_toast).visibility = View.GONE
        true
    }

    /**
     * Returns this so the call can be chained after construction. It must run before onCreateView,
     * because the cache key and the first load both read followMode.
     */
    fun setFollowMode(followMode: Boolean, countNum: Int): FollowAndFansFragment {
        this.followMode = followMode
        this.countNum = countNum
        return this
    }

    /**
     * Separate keys keep the cached fans list and the cached follow list apart.
     */
    private fun key() = if (followMode) "SHARED_MINE_FANS" else "SHARED_MINE_GUANZHU"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_follow_and_fans, container, false)
        val listView = rootView.findViewById<ListView>(R.id.listView)
        // Opens the other user's profile. In fans mode the fan is bean.userid; in follow mode the
        // followed user is bean.sub_userid.
        listView.setOnItemClickListener { _, _, i, _ ->
            val bean = dataBeanList[i]
            startActivity(Intent(context, ChatUserInfoActivity::class.java).putExtra("id", if (followMode) bean.userid else bean.sub_userid))
        }
        listView.setOnItemLongClickListener { _, _, i, _ ->
            val bean = dataBeanList[i]
            val following = !followMode || bean.isMyissub
            // The menu order is fixed: positions 0, 1 and 2 map to the reminder, follow and top
            // branches of followAndFansAction. For example, istop 1 offers un-pinning, and the
            // action then sends istop 2.
            val dialog = NormalListDialog(context, arrayOf(if (bean.istemplate != 0) "消息免打扰" else "接收消息", if (following) "取消关注" else "关注",
                if (bean.istop == 1) "取消置顶" else "置顶")).isTitleShow(false)
            dialog.setOnOperItemClickL { _, _, position, _ ->
                dialog.dismiss()
                // The row index i goes along so the unfollow callback can find the row.
                GlobalScope.launch { followAndFansAction(position, bean, this@FollowAndFansFragment, following, i) }
            }
            dialog.show()
            true
        }
        val refresh = rootView.findViewById<SmartRefreshLayout>(R.id.followAndFans_refreshLayout)
        // A refresh restarts at page 1, and load-more asks for mPage + 1. mPage only changes
        // through load().
        refresh.setOnRefreshListener { load(1) }
        refresh.setOnLoadMoreListener { load(mPage + 1) }
        // Cached JSON is shown before the network answers. A missing string or a null parse result
        // skips this step.
        SharedPreferenceUtils.getStringValue(context, key(), null)?.let { json ->
            JSON.parseObject(json, FollowAndFansBean::class.java)?.let { if (followMode) parseFansData(it) else parseGuanZhuData(it) }
        }
        // Page 1 is requested whether or not a cache existed.
        load(1)
        return rootView
    }

    /**
     * The request is launched in GlobalScope, so it is not tied to the fragment's lifecycle.
     */
    private fun load(page: Int) {
        mPage = page
        GlobalScope.launch { loadNextPageAction(this@FollowAndFansFragment, App.getUserid()) }
    }

    /**
     * Both modes delegate to parse, so fans data and follow data are handled the same way.
     */
    fun parseFansData(bean: FollowAndFansBean) = parse(bean)

    fun parseGuanZhuData(bean: FollowAndFansBean) = parse(bean)

    /**
     * Page 1 clears the list, and later pages append to it. For example, 20 rows on page 1 plus 5
     * on page 2 gives 25 rows. Null data adds nothing, but page 1 still empties the list. Each
     * call builds a new adapter and rebinds the letter sidebar to it.
     */
    private fun parse(bean: FollowAndFansBean) {
        if (mPage == 1) dataBeanList.clear()
        bean.data?.let { dataBeanList.addAll(it) }
        // requireContext() throws if the fragment is not attached when the data arrives.
        mFollowAndFansAdapter = FollowAndFansAdapter(requireContext(), dataBeanList, followMode)
        val listView = rootView.findViewById<ListView>(R.id.listView)
        listView.adapter = mFollowAndFansAdapter
        rootView.findViewById<ZzLetterSideBar>(R.id.sidebar)
            .setLetterTouchListener(listView, mFollowAndFansAdapter, rootView.findViewById<TextView>(R.id.tvDialog), EmptyLetterTouchListener())
    }

    // Loads the user's profile, then resolves the matching JMessage user.
    internal fun userInfo(mid:String,dataBean: FollowAndFansBean.DataBean) {
        // The IO dispatcher is used only to enqueue the call; the reply comes back through the
        // callback. mid must be a decimal integer string, or toInt() throws inside the coroutine.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().userInfo(mid.toInt()).enqueue(object :Callback<UserInfoBean>{
                    override fun onResponse(call: Call<UserInfoBean>, response: Response<UserInfoBean>) {
                        if(response.isSuccessful){
                            val bean=response.body()
                            // The profile's jiguang_name is used as the JMessage username. The
                            // result goes to ToggleTemplateInfoCallback together with the row.
                            JMessageClient.getUserInfo(bean?.jiguang_name,"",ToggleTemplateInfoCallback(dataBean, this@FollowAndFansFragment))
                        }
                    }

                    // Nothing is called on failure, so the JMessage step is skipped.
                    override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {

                    }

                })
            }
        }
    }

    /***************************************************关注fragment*****************************************************/
    suspend fun followAndFansAction(position: Int, dataBean: FollowAndFansBean.DataBean, fragment: FollowAndFansFragment, isMyissub: Boolean, i: Int) {
        withContext(Dispatchers.IO) {
            when (position) {
                0 -> {//***接收消息免打扰
                    val userid = App.user.userid
                    // The status flips: a nonzero istemplate sends 0, and zero sends 1.
                    val status = if (dataBean.istemplate != 0) 0 else 1
                    // subuser is the other party, chosen the same way as in the row click.
                    var subuser = if (!followMode) dataBean.sub_userid.toString() else dataBean.userid.toString()
                    var params = hashMapOf<String, Any>("userid" to userid, "subuser" to subuser, "status" to status)
                    RetrofitFactory.getInstance().API()
                        .userSubscribeRemind(params)
                        .enqueue(UserSubscribeRemindCallback(fragment, dataBean))
                }
                1 -> {//***取消关注
                    if (isMyissub) {
                        // The code picks whichever row id is not mine. For example, with my id 7
                        // and a row of userid 9 and sub_userid 7, subuser becomes 9.
                        val params = hashMapOf<String, Any>("userid" to App.userid, "subuser" to if (dataBean.sub_userid == App.user.userid) dataBean.userid else dataBean.sub_userid)
                        RetrofitFactory.getInstance().API()
                            .cancelFollow(params)
                            .enqueue(CancelFollowCallback(fragment, dataBean, i))
                    } else {
                        // Following a fan back uses dataBean.userid, which is the fan's id.
                        val params = hashMapOf<String, Any>("userid" to App.userid, "subuser" to dataBean.userid)
                        RetrofitFactory.getInstance().API()
                            .followUser(params)
                            .enqueue(FollowUserCallback(dataBean, fragment))
                    }
                }
                2 -> {//***设置置顶
                    // istop toggles between 1 and 2. The key here is "subuserid", and it always
                    // takes sub_userid whatever the mode.
                    val params = hashMapOf<String, Any>("userid" to App.userid, "subuserid" to dataBean.sub_userid, "istop" to if (dataBean.istop == 1) 2 else 1)
                    RetrofitFactory.getInstance().API()
                        .subscribeTop(params)
                        .enqueue(SubscribeTopCallback(fragment))
                }
            }
        }
    }

    /**
     * This method only enqueues the request. Page and size are read from the fields at call time,
     * so mPage must be set first, as load() does.
     */
    suspend fun loadNextPageAction(fragment: FollowAndFansFragment, userid: Int) {
        if (!followMode) {
            val params = hashMapOf<String, Any>("userid" to userid, "page" to mPage,
                "size" to mPageSize, "sort" to paixu)
            RetrofitFactory.getInstance().API()
                .followList(params)
                .enqueue(FollowListCallback(fragment))
        } else {
            val params = hashMapOf<String, Any>("userid" to userid, "page" to mPage,
                "size" to mPageSize)
            RetrofitFactory.getInstance().API()
                .fansList(params)
                .enqueue(FansListCallback(fragment))
        }
    }
}

/** After the server took the reminder setting, the JMessage do-not-disturb of that user follows it. */
internal class UserSubscribeRemindCallback(private val fragment: FollowAndFansFragment, private val dataBean: FollowAndFansBean.DataBean) :
    Callback<BaseOutParam> {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        // Only code 0 is treated as success. It then passes the same other-party id that the
        // action used on to userInfo.
        if (response.body()?.code == 0) fragment.userInfo((if (fragment.followMode) dataBean.userid else dataBean.sub_userid).toString(), dataBean)
    }

    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {}
}
