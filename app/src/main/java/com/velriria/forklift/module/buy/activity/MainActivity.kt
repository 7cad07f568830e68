package com.velriria.forklift.module.buy.activity

import android.Manifest
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.os.Vibrator
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng
import cn.jpush.android.api.JPluginPlatformInterface
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.event.MessageEvent
import com.aries.ui.widget.alert.UIAlertDialog
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.gyf.barlibrary.ImmersionBar
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.bean.ResumeEvent
import com.velriria.forklift.module.buy.fragment.BuyFragment
import com.velriria.forklift.module.buy.fragment.ChatFragment
import com.velriria.forklift.module.buy.fragment.MyFragment
import com.velriria.forklift.module.buy.fragment.PostFragmentV2
import com.velriria.forklift.module.login.LoginActivity
import com.velriria.forklift.module.my.activity.FollowAndFansActivity
import com.velriria.forklift.module.my.activity.SDK_APPID
import com.velriria.forklift.module.my.activity.SettingsActivity
import com.velriria.forklift.module.my.bean.FansNumBean
import com.velriria.forklift.module.preview.CustomDotIndexProvider
import com.velriria.forklift.module.preview.GlideSimpleLoader
import com.velriria.forklift.module.preview.ImageWatcher
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.receiver.NotificationClickEventReceiver
import com.velriria.forklift.utils.AppActivityManager
import com.velriria.forklift.utils.AppUtils
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.DownloadUtils
import com.velriria.forklift.utils.InjectContentViewUtils
import com.velriria.forklift.utils.NetworkUtils
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.RomUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.base.DialogUi
import com.velriria.forklift.utils.statusbar.StatusBarUtil
import com.velriria.forklift.widget.NoAnimationViewPager
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.QBadgeView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity(), App.OnLoginStatusChangeListener, ImageWatcher.OnPictureLongPressListener{

    private var choosePosition = 0
    private var jPluginPlatformInterface: JPluginPlatformInterface? = null
    internal var mBuyFragment: BuyFragment? = null
    private var mMyFragment: MyFragment? = null
    private var postFragment: PostFragmentV2? = null
    private var chatFragment: ChatFragment? = null
    private val fragments = ArrayList<Fragment?>()
    private var mFragmentManager: FragmentManager? = null
    private  var  notificationId = 0
    private var notificationClickEventReceiver: NotificationClickEventReceiver? = null
    private var exitTime: Long = 0

    private var id: Long = 0
    internal var fansNumBean: FansNumBean? = null
    private var online: Boolean = false
    private var badgeView: QBadgeView? = null

    private var dialogUi: DialogUi? = null
    private var downloadManager: DownloadManager? = null
    private var mOnFragmentBackListener: OnFragmentBackListener? = null

    private var initiated = false

    private lateinit var thisActivity: MainActivity

    private var nowFragment: LazyloadFragment? = null

    val imageWatcherHelper by lazy {
        ImageWatcherHelper.with(this, GlideSimpleLoader())
            .setTranslucentStatus(0)
            .setErrorImageRes(R.mipmap.error_picture)
            .setOnPictureLongPressListener(this)
            .setOnStateChangedListener(StateChangedListener())
            .setIndexProvider(CustomDotIndexProvider())
    }

    private fun resetNavigationIcon(){
        bottom_nav.menu.getItem(0).setIcon(R.drawable.ic_bottombar_buycar_normal)
        bottom_nav.menu.getItem(1).setIcon(R.drawable.ic_bottombar_post_normal)
        bottom_nav.menu.getItem(2).setIcon(R.drawable.ic_bottombar_chat_normal)
        bottom_nav.menu.getItem(3).setIcon(R.drawable.ic_bottombar_my_normal)
    }

    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        resetNavigationIcon()
        when (item.itemId) {
            R.id.navigation_main -> run {
                item.setIcon(R.drawable.ic_bottombar_buycar_selected)
                vp_main.currentItem = 0
                choosePosition = 0
                StatusBarUtil.setDarkMode(this@MainActivity)
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_publish -> run {
                if (App.isLogin()) {
                    StatusBarUtil.setDarkMode(this@MainActivity);
                    item.setIcon(R.drawable.ic_bottombar_post_selected)
                    vp_main.currentItem = 1
                    choosePosition = 1
                    return@OnNavigationItemSelectedListener true
                } else {
                    bottom_nav.setSelectedItemId(R.id.navigation_main)
                    val btmColor: ColorStateList? = bottom_nav.getItemTextColor()
                    bottom_nav.setItemTextColor(btmColor)
                    vp_main.currentItem = 0
                    showLoginDialog()
                }
                return@OnNavigationItemSelectedListener false

            }
            R.id.navigation_messages -> run {
                if (App.isLogin()) {
                    StatusBarUtil.setDarkMode(this@MainActivity);
                    item.setIcon(R.drawable.ic_bottombar_chat_selected)
                    vp_main.currentItem = 2
                    choosePosition = 2
                    return@OnNavigationItemSelectedListener true
                } else {
                    bottom_nav.setSelectedItemId(R.id.navigation_main)
                    vp_main.currentItem = 0
                    showLoginDialog()
                }
                return@OnNavigationItemSelectedListener false
            }
            R.id.navigation_mine -> run {
                if (App.isLogin()) {
                    StatusBarUtil.setLightMode(this@MainActivity);
                    item.setIcon(R.drawable.ic_bottombar_my_selected)
                    vp_main.currentItem = 3
                    choosePosition = 3
                    return@OnNavigationItemSelectedListener true
                } else {
                    bottom_nav.setSelectedItemId(R.id.navigation_main)
                    vp_main.currentItem = 0
                    showLoginDialog()
                }
                return@OnNavigationItemSelectedListener false
            }
        }
        false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.resources.configuration
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        doBeforeSetcontentView()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarUtil.setDarkMode(this)
        thisActivity = this
        InjectContentViewUtils.inject(this)
        setBarHeight()
        initView()
        initData(savedInstanceState)
    }

    private fun setBarHeight() {
        val status_height = AppUtils.getStatusBarHeight(thisActivity)
        val layoutParams = main_titleBarIcon.layoutParams
        if (layoutParams != null) {
            (layoutParams as RelativeLayout.LayoutParams).topMargin = status_height
            main_titleBarIcon.layoutParams = layoutParams

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun doBeforeSetcontentView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    fun initView() {
        jPluginPlatformInterface = JPluginPlatformInterface(this)
        EventBus.getDefault().register(this)
        dialogUi = DialogUi(this)

        badgeView = QBadgeView(this)
        findViewById<View>(R.id.navigation_messages)?.let { badgeView!!.bindTarget(it) }
        main_drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                val moveFactor = main_slideBox.width + main_slideBox.x
                main_body.x = moveFactor
                if (slideOffset == 1f) {
                    if (App.isLogin()) {
                        Glide.with(this@MainActivity).load(App.user.headimgurl).into(main_avatar)
                        main_nickName.text = App.user.nickname
                    }
                    if (App.user != null) {
                        getFansNum()
                    }
                }
            }
        })
        main_slideBoxSwitch.setOnClickListener {
            main_drawer.openDrawer(Gravity.LEFT)
        }
        main_search.setOnClickListener {
            search()
        }
        main_menu_search.setOnClickListener {
            search()
        }
        main_avatar.setOnClickListener {
            if (App.isLogin()) {
                main_drawer.closeDrawer(Gravity.LEFT)
                bottom_nav.selectedItemId = R.id.navigation_mine
            } else {
                showLoginDialog()
            }
        }
        bottom_nav.itemIconTintList = null
        bottom_nav.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED;
        bottom_nav.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        bottom_nav.itemIconSize = DensityUtils.dp2px(this, 20F);
        main_menu_buy.setOnClickListener {
            startActivity(WantBuyActivity::class.java)
        }

        main_menu_circle.setOnClickListener {
            manualUpdate = true
            checkUpdate()
        }

        main_followMe.setOnClickListener {
            if (App.isLogin()) {
                startActivity(
                    Intent(thisActivity, FollowAndFansActivity::class.java)
                        .putExtra("followMode", false)
                        .putExtra("count_num", fansNumBean?.v1)
                )
            } else {
                showLoginDialog()
            }
        }

        main_menu_settings.setOnClickListener {
            if (App.isLogin()) {
                startActivity(SettingsActivity::class.java)
            } else {
                showLoginDialog()
            }

        }

        main_fansNum.setOnClickListener {
            if (App.isLogin()) {
                startActivity(
                    Intent(thisActivity, FollowAndFansActivity::class.java)
                        .putExtra("followMode", true)
                        .putExtra("count_num", fansNumBean?.v2)
                )
            } else {
                showLoginDialog()
            }
        }
        tv_privacy.setOnClickListener {
            startActivity(Intent(this,WebViewActivity::class.java))
        }

        tv_customer.setOnClickListener {
            var intent = Intent(Intent.ACTION_DIAL);
            var  data =  Uri.parse("tel:" + "00000000000");
            intent.data = data
            startActivity(intent)
        }

    }

    override fun onStart() {
        super.onStart()
        if (jPluginPlatformInterface != null)
            jPluginPlatformInterface!!.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        if (jPluginPlatformInterface != null)
            jPluginPlatformInterface!!.onStop(this)
    }

    private fun search(){
        if (App.isLogin()){
            startActivity(SearchFriendActivity::class.java)
        }else{
            showLoginDialog()
        }
    }

    private fun initViewPager() {
        fragments.add(mBuyFragment)
        if (postFragment == null)
            postFragment = PostFragmentV2()

        fragments.add(postFragment)
        if (chatFragment == null)
            chatFragment = ChatFragment()
        fragments.add(chatFragment)
        if (mMyFragment == null) {
            mMyFragment = MyFragment()
            if (App.isLogin() && App.user != null) {
                mMyFragment?.userId = App.user.userid.toString()
            }
        } else {
            mMyFragment!!.userId = if (App.isLogin()) App.user.userid.toString() else ""
        }
        fragments.add(mMyFragment)

        val adapter = FragmentAdapter(mFragmentManager)
        vp_main.adapter = adapter
        vp_main.pagerEnabled = false
        vp_main.offscreenPageLimit = 4

        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(-android.R.attr.state_checked)
        states[1] = intArrayOf(android.R.attr.state_checked)
        val colors = intArrayOf(
            resources.getColor(R.color.black),
            resources.getColor(R.color.bottom_color)
        )
        val btmIconColor = ColorStateList(states, colors)
        bottom_nav.setItemTextColor(btmIconColor)

    }

    private val mHandler = MainHandler(this)

    private class MainHandler(activity: MainActivity) : Handler() {
        private val activityWeakReference: WeakReference<MainActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1024) {
                val activity = activityWeakReference.get()
                activity?.refreshNewCarInfoNum()
            } else if (msg.what == 10010) {
                activityWeakReference.get()?.initIMMessage()
            }
        }
    }

    fun cancelHandler(){
        if (mHandler.hasMessages(1024)){
            mHandler.removeMessages(1024)
        }
        mHandler.sendEmptyMessageDelayed(1024, 5000)

    }

    fun defaultPage(){
        vp_main.currentItem = 0
        bottom_nav.selectedItemId = R.id.navigation_main
    }

    fun circlePage(){
        vp_main.currentItem = 0
        bottom_nav.selectedItemId = R.id.navigation_main

        if (mBuyFragment != null)
            mBuyFragment?.circlePage()
    }

    fun defaultMainPage(){
        if (mBuyFragment != null)
            mBuyFragment?.defaultFragment()
    }



    fun initData(savedInstanceState: Bundle?) {
        // 开启日志
        val config = V2TIMSDKConfig()
        config.logLevel = 3

        config.logListener = LogListener()
        // 初始化 SDK
        V2TIMManager.getInstance().initSDK(this, SDK_APPID, config)
        mFragmentManager = supportFragmentManager
        mBuyFragment = BuyFragment()
        nowFragment = mBuyFragment
        initViewPager()

        App.addOnLoginStatusChangeListener(this)
        onLoginStatusChange(App.isLogin())
        Handler().postDelayed({
            checkUpdate()
        }, 3000)

        notificationClickEventReceiver = NotificationClickEventReceiver(this)

        if (App.user != null)
            initIMMessage()
    }

    private fun initIMMessage() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object :
            V2TIMValueCallback<Long?> {
            override fun onSuccess(unreadCount: Long?) {
                badgeView?.setGravityOffset(15f, 0f, true)
                val unReadNum = unreadCount!!.toInt()
                if (unreadCount <= 99) {
                    badgeView?.setBadgeNumber(unReadNum)
                } else {
                    badgeView?.setBadgeText("99+")
                }
            }

            override fun onError(code: Int, desc: String) {
            }
        })
    }

    var manualUpdate = false

    var currentMillis = System.currentTimeMillis()

    private fun checkUpdate(){
        val versionCode = AppUtils.getVersionCode(this)
        GlobalScope.launch(block = CheckUpdateBlock(versionCode,this@MainActivity))
    }


    inner class ShortCutRunnable(count: Int, notification: Notification, notifyId: Int, notificationManager: NotificationManager) : Runnable {

        private val count = count
        private val notification = notification
        private val notifyId = notifyId
        private val notificationManager = notificationManager

        override fun run() {
            try {
                val field = notification.javaClass.getDeclaredField("extraNotification")
                val extraNotification = field.get(notification)
                val method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Integer.TYPE)
                method.invoke(extraNotification, count)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    internal fun downLoadApk(downloadUrl: String) {
        val downloadUtils = DownloadUtils(this)
        val apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
        downloadUtils.downloadAPK(downloadUrl, apkName)


    }

    private inner class FragmentAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {


        override fun getItem(i: Int): Fragment {
            return fragments[i]!!
        }

        override fun getCount(): Int {
            return fragments.size
        }


        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun saveState(): Parcelable? {
            return null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (App.user != null)
            outState.putInt("userid", App.user.userid)
        outState.putInt("position", choosePosition)

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val position = savedInstanceState.getInt("position")
        val mUserId = savedInstanceState.getInt("userid")
        mMyFragment?.userId = mUserId.toString()
        when (position) {
            0 -> bottom_nav.selectedItemId = R.id.navigation_main
            1 -> bottom_nav.selectedItemId = R.id.navigation_publish
            2 -> bottom_nav.selectedItemId = R.id.navigation_messages
            3 -> bottom_nav.selectedItemId = R.id.navigation_mine
        }
    }


    fun showLoginDialog() {
        UIAlertDialog.DividerIOSBuilder(thisActivity)
            .setBackgroundColor(Color.WHITE)
            .setTitle("登录提示")
            .setMessage("当前还未登录，无法查看，登录后即可查看")
            .setMessageTextColor(Color.parseColor("#8A8A8A"))
            .setNegativeButton("取消", null)
            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
            .setPositiveButton("登录") { dialog, _ ->
                startActivity(LoginActivity::class.java)
            }
            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
            .create()
            .show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        onLoginStatusChange(true)
        mMyFragment?.userId = App.userid.toString()
        mMyFragment?.onResume()

        if (!intent.getBooleanExtra("click_msg", false)) {
            if (intent.getBooleanExtra("change_phone", false)) {
                home()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
          val status = NetworkUtils.isNetWorkAvailable(thisActivity)
        if (!status) {
            ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
        }
        if (initiated) {
            if (!online) {
                txLogin()
            }
        }
        EventBus.getDefault().post(ResumeEvent())
        mHandler.sendEmptyMessage(10010)
        var pcf = if (vp_main.currentItem == 1) postFragment else null
        if (pcf != null && !pcf.isHidden)
            pcf.sendCheck()
        refreshNewCarInfoNum()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onLoginStatusChange(isLogin: Boolean) {
        if (isLogin) {
            Glide.with(this).load(App.user.headimgurl).into(main_avatar)

            main_nickName.text =  App.user.nickname

            mMyFragment?.userId = App.user.userid.toString()
            getFansNum()
            if (mBuyFragment != null) {
                mBuyFragment!!.refreshContacts()
            }
            txLogin()
            JMessageClient.registerEventReceiver(thisActivity)
            GlobalScope.launch(
                block = LoginStatusChangeBlock()
            )
        } else {
            main_avatar.setImageResource(R.mipmap.ic_launcher)
            main_nickName.text = "请先登录"
            main_fansNum.text = String.format("%1\$d粉丝", 0)
            main_followMe.text = String.format("%1\$d关注", 0)
            JMessageClient.unRegisterEventReceiver(thisActivity)
            JMessageClient.logout()
        }
    }



    private fun getFansNum() {
        GlobalScope.launch { withContext(Dispatchers.IO, block = FetchFansNumBlock(this@MainActivity)) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GetEventNotificationTaskMng.EventEntity) {
        mHandler.sendEmptyMessage(10010)
    }

    fun getUnReadNum() {
        mHandler.sendEmptyMessage(10010)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        mHandler.sendEmptyMessage(10010)
        notificationId = event.message.fromUser.userID.toInt()
        if (event.message.fromUser.noDisturb == 0) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                val millis = System.currentTimeMillis()
                val deltaTime = millis - 5 * 1000
                if (deltaTime > currentMillis) {
                    val pattern = longArrayOf(0, 260, 240, 260)
                    vibrator.vibrate(pattern, -1)
                    currentMillis = millis
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStateChangeEvent) {
        val myInfo = event.myInfo
        when (event.reason) {
            LoginStateChangeEvent.Reason.user_password_change -> online = false
            LoginStateChangeEvent.Reason.user_logout -> {
                runOnUiThread {
                    val isBackground = AppUtils.isBackground(this@MainActivity)
                    if (!isBackground) {
                        txLogin()
                    }
                }
                online = false
            }
            else -> online = false
        }
    }

    private var refreshTimer: Timer? = null

    fun refreshNewCarInfoNum() {
        val timerTask = object : TimerTask() {
            override fun run() {
                var lastId: Int ? = null
                if(mBuyFragment != null){
                    lastId = mBuyFragment?.getLastId()
                }

                if (lastId == null || lastId != 0) {
                    GlobalScope.launch(
                        block = RefreshCarInfoBlock(
                            lastId,
                            this@MainActivity
                        )
                    )
                }
                if (mBuyFragment != null && mBuyFragment!!.getFollowLastId() == 0) {
                } else if (App.user != null) {
                    GlobalScope.launch(block = RefreshUserBlock(this@MainActivity))
                }
            }
        }
        refreshTimer?.cancel()
        refreshTimer = Timer().apply { schedule(timerTask, 0, 15000) }

    }

    fun refreshUnreadAllMsgCount(num: Int) {

        val bundle = Bundle();
        //包名
        bundle.putString("package", "com.velriria.forklift");
        //activity名
        bundle.putString("class", "com.velriria.forklift.module.splash.SplashActivity");
        //数量
        bundle.putInt("badgenumber", num + ChatFragment.totalUnreadMsg);
        refreshUnreadMsgCount(num + ChatFragment.totalUnreadMsg)
    }

    private fun refreshUnreadMsgCount(unreadMessageNum: Int) {

        if (unreadMessageNum > 0) {
            badgeView?.setGravityOffset(15f, 0f, true)
            if (unreadMessageNum <= 99) {
                badgeView?.setBadgeNumber(unreadMessageNum)
            } else {
                badgeView?.setBadgeText("99+")
            }
            if (RomUtils.isMiui() || RomUtils.isMIUI() || RomUtils.isMIUI2()) {
                setNotificationBadge(unreadMessageNum, this)
            } else if (RomUtils.isVivo()) {
                setVivoBadge(unreadMessageNum)
            } else if (RomUtils.isEmui() || RomUtils.isEmUI()) {
                if (unreadMessageNum > 99) {
                    setHuaweiBadge(99)
                } else {
                    setHuaweiBadge(unreadMessageNum)
                }
            }

        } else {
            badgeView?.hide(true)
            if (RomUtils.isEmui() || RomUtils.isEmUI()) {
                setHuaweiBadge(0)
            }
        }
    }

    fun setOnFragmentBackListener(listener: OnFragmentBackListener?) {
        mOnFragmentBackListener = listener
    }

    interface OnFragmentBackListener {
        fun onBackForward(): Boolean
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if(imageWatcherHelper.handleBackPressed()){
                return true
            }
            if (mOnFragmentBackListener != null) {
                val result = mOnFragmentBackListener!!.onBackForward()
                if (!result) {
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        ToastUtils.showShortToast("再按一次退出程序")
                        exitTime = System.currentTimeMillis()
                    } else {
                        AppActivityManager.getInstance().closeAllActivity()
                        finishAffinity()
                    }
                }
            } else if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShortToast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                AppActivityManager.getInstance().closeAllActivity()
                finishAffinity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        JMessageClient.unRegisterEventReceiver(this)
        JMessageClient.unRegisterEventReceiver(notificationClickEventReceiver)
        if (mHandler.hasMessages(1024)){
            mHandler.removeMessages(1024)
        }
        refreshTimer?.cancel()
        EventBus.getDefault().unregister(this)
        JMessageClient.exitConversation()
        App.removeOnLoginStatusChangeListener(this@MainActivity)
        super.onDestroy()
    }

    @JvmOverloads
    fun startActivity(cls: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(this, cls!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun cancleHandler(){
        if (mHandler.hasMessages(1024)){
            mHandler.removeMessages(1024)
        }
        mHandler.sendEmptyMessageDelayed(1024, 5000)

    }

    fun home(){
        vp_main.currentItem = 0
        bottom_nav.selectedItemId = R.id.navigation_main
    }

    fun mine(){
        vp_main.currentItem = 3
        bottom_nav.selectedItemId = R.id.navigation_mine
    }

    private fun setHuaweiBadge(num: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("package", packageName)
            bundle.putString("class", "com.velriria.forklift.MainActivity")
            bundle.putInt("badgenumber", num)
            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSamsungBadge(number: Int) {
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", number)
        intent.putExtra("badge_count_package_name", packageName)
        intent.putExtra("badge_count_class_name", "com.velriria.forklift.MainActivity")
        sendBroadcast(intent)
    }

    private fun setVivoBadge(number: Int) {
        val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
        intent.putExtra("packageName", packageName)
        val launcherClassName = packageManager.getLaunchIntentForPackage(packageName)?.component?.className
        intent.putExtra("className", launcherClassName)
        intent.putExtra("notificationNum", number)
        sendBroadcast(intent)
    }

    fun setNotificationBadge(count: Int, context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("channel_id_00" + notificationId, "channel-001", NotificationManager.IMPORTANCE_HIGH)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400)
            manager.createNotificationChannel(channel)
        }
        val builder = Notification.Builder(this)
        val notification = builder.build()
        builder.setSmallIcon(R.mipmap.ic_launcher)
        try {
            val field = notification.javaClass.getDeclaredField("extraNotification")
            val extraNotification = field.get(notification)
            val method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Integer.TYPE)
            method.invoke(extraNotification, count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Handler().postDelayed(ShortCutRunnable(count, notification,notificationId , manager), 600)
    }

    override fun onPictureLongPress(v: ImageView?, uri: Uri?, pos: Int) {
        PermissionsUtils.getInstance().checkPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionsUtils.IPermissionsResult {
            override fun forbitPermissons() {
                ToastUtils.showShortToast("请授予权限")
            }

            override fun passPermissons() {
                DialogUi(this@MainActivity).showBottomSavePhoto(uri.toString())
            }
        })
    }

    /** Tencent IM sign-in of the saved user: user sig from the server, then TUILogin. */
    private fun txLogin() {
        val user = App.getCurrentUser() ?: return
        RetrofitFactory.getInstance().API().getUserSig(user.userid.toString()).enqueue(object : Callback<BaseResponse<String>> {
            override fun onResponse(call: Call<BaseResponse<String>>, response: Response<BaseResponse<String>>) {
                TUILogin.login(thisActivity, SDK_APPID, user.jiguang_name, response.body()?.data, object : TUICallback() {
                    override fun onSuccess() {
                        online = true
                        initIMMessage()
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {}
                })
            }

            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {}
        })
    }

    companion object {

        fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
            if (v != null && v is EditText) {
                val leftTop = intArrayOf(0, 0)
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop)
                val left = leftTop[0]
                val top = leftTop[1]
                val bottom = top + v.height
                val right = left + v.width
                return if (event.x > left && event.x < right
                    && event.y > top && event.y < bottom
                ) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    false
                } else {
                    true
                }
            }
            return false
        }
    }
}
