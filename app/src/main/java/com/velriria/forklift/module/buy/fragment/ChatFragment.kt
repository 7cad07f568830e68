/*
 * Hosts the chat tab: init embeds a TUIConversationFragment in fl_message, pushes the top bar
 * below the status bar and wires a banner that asks the user to turn on notifications. onResume
 * shows that banner only while notifications are off and the user has not closed it in this
 * fragment instance. init sets initiated, which setUserVisibleHint checks; lazyLoad registers the
 * fragment for login changes, and onDestroyView unregisters it from JMessageClient and EventBus
 * before the base teardown.
 */
package com.velriria.forklift.module.buy.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.jpush.im.android.api.JMessageClient

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.velriria.forklift.R
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.AppUtils
import com.velriria.forklift.utils.NotificationsCheckUtil
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.SharedPreferenceUtils

import org.greenrobot.eventbus.EventBus

class ChatFragment : LazyloadFragment(), OnRefreshListener,
    App.OnLoginStatusChangeListener {

    /**
     * Set only in init; setUserVisibleHint does nothing until it is true.
     */
    private var initiated = false
    private var loaded = false
    /**
     * Set by the close button; once true, onResume no longer touches the banner.
     */
    private var notifyClosed = false


    /**
     * Puts the package name and uid under both the platform extra keys and the plain app_package
     * and app_uid keys, then starts the settings screen.
     */
    private fun openNotificationSettingsForApp() {
        // Links to this app's notification settings.
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        val packageName = requireContext().packageName
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        val uid = requireContext().applicationInfo.uid
        intent.putExtra("android.provider.extra.CHANNEL_ID", uid)

        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", uid)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_chat
    }

    override fun onResume() {
        super.onResume()
        // Unless closed, visibility is recomputed on every resume, so returning from system
        // settings with notifications on hides the banner.
        if (!notifyClosed) {
            if (NotificationsCheckUtil.areNotificationsEnabled(context)) {
                rootView.findViewById<CardView>(R.id.cv_notify).visibility = View.GONE
            } else {
                rootView.findViewById<CardView>(R.id.cv_notify).visibility = View.VISIBLE
            }
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // All four must hold: init has run, the page just became visible, the user is logged in
        // and loaded is false.
        if (initiated && isVisibleToUser && App.isLogin() && !loaded) {
            Message().apply {
                what = 1000
                this.obj = -1.toLong()
            }
        }
    }

    override fun init() {
        initiated = true
        // The flag defaults to true when unset, and a missing install time falls back to now,
        // giving 0 seconds; 90,000 ms elapsed gives 90.
        if (SPUtils.getBoolean(activity, "IsFirstInstall", true)) {
            val firstInstallTime = SharedPreferenceUtils.getLongValue(
                activity, "FirstInstallTime", System.currentTimeMillis()
            )
            val delta: Long = (System.currentTimeMillis() - firstInstallTime) / 1000
        }

        // Added through childFragmentManager, so the conversation list lives and dies with this
        // fragment's view.
        val trans = childFragmentManager.beginTransaction()
        trans.add(R.id.fl_message, TUIConversationFragment())
        trans.commit()

        rootView.findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            notifyClosed = true
            rootView.findViewById<CardView>(R.id.cv_notify).visibility = View.GONE
        }

        rootView.findViewById<TextView>(R.id.tv_notify_on).setOnClickListener {
            openNotificationSettingsForApp()
        }

        val statusBarHeight = AppUtils.getStatusBarHeight(activity)
        // The cast needs rl_top's parent to be a LinearLayout, otherwise a ClassCastException is
        // thrown.
        val params =
            rootView.findViewById<RelativeLayout>(R.id.rl_top).layoutParams as LinearLayout.LayoutParams
        params.topMargin = statusBarHeight
        rootView.findViewById<RelativeLayout>(R.id.rl_top).layoutParams = params
    }

    override fun lazyLoad() {


        // Registration waits for the lazy load, not init.
        App.addOnLoginStatusChangeListener(this)
    }


    override fun onLoginStatusChange(isLogin: Boolean) {
        // Only a change to logged in reaches this branch; logout does nothing.
        if (isLogin) {
            Message().apply {
                what = 1001
                obj = 10
            }
        }
    }

    override fun onDestroyView() {
        JMessageClient.unRegisterEventReceiver(this)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    companion object {
        /**
         * JvmField makes this a plain static field for Java callers, shared by every instance and
         * starting at 0.
         */
        @JvmField
        var totalUnreadMsg: Int = 0
    }

}
