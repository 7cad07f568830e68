/*
 * Hosts three pages in a ViewPager driven by a SlidingTabLayout: an all-posts BuyListFragment, a
 * follow BuyListFragment given argument tag=1, and a CircleFragment. init creates the pages and
 * pushes the header below the status bar. lazyLoad then adds the pages to fragments in that fixed
 * order, so every lookup by index (tab reselect, getLastId, getFollowLastId) assumes 0, 1 and 2
 * mean all, follow and circle. Between init and onDestroyView the fragment listens on EventBus for
 * PostProgressEvent, which drives an upload progress strip. Outside callers set unread badges on
 * the first two tabs and switch pages.
 */
package com.velriria.forklift.module.buy.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.aries.ui.widget.alert.UIAlertDialog
import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.module.buy.activity.SearchFriendActivity
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.module.buy.fragment.buy.BuyListFragment
import com.velriria.forklift.module.buy.fragment.buy.CircleFragment
import com.velriria.forklift.module.my.activity.BuyVipActivity
import com.velriria.forklift.utils.AppUtils
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.PermissionsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyFragment : LazyloadFragment(), OnTabSelectListener {

    private var buyListFragment: BuyListFragment? = null
    private var followListFragment: BuyListFragment? = null
    private var circleFragment: CircleFragment? = null
    /**
     * Filled only by lazyLoad and empty before that; getLastId and getFollowLastId return 0 in
     * that case.
     */
    var fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    override fun setContentView(): Int {
        return R.layout.fragment_buy
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are also handed to the PermissionsUtils singleton together with the host
        // activity.
        PermissionsUtils.getInstance()
            .onRequestPermissionsResult(
                activity,
                requestCode,
                permissions,
                grantResults
            )
    }

    /**
     * Runs on the main thread because it changes views. A progress of -1 hides the strip, and -2
     * hides it and shows the membership dialog. Any other value shows the strip with the image and
     * the value; for example, 40 sets the bar to 40 and the label's number to 40 followed by a
     * percent sign.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostProgressEvent(event: PostProgressEvent) {
        Logger.i(JSON.toJSONString(event))
        if (event.progress == -1) {
            rootView.findViewById<LinearLayout>(R.id.buy_postInfoProgressContainer).visibility = View.GONE
        } else if (event.progress == -2) {
            rootView.findViewById<LinearLayout>(R.id.buy_postInfoProgressContainer).visibility = View.GONE
            showHintDialog()
        } else {
            rootView.findViewById<LinearLayout>(R.id.buy_postInfoProgressContainer).visibility = View.VISIBLE
            Glide.with(requireContext()).load(event.imgPath).into(rootView.findViewById<ImageView>(R.id.buy_postInfoImage))
            rootView.findViewById<TextView>(R.id.buy_postInfoProgress).text = String.format("上传%1\$d%%", event.progress)
            rootView.findViewById<ProgressBar>(R.id.buy_postInfoProgressBar).progress = event.progress
        }
    }

    /**
     * Two-button alert: the negative button has no listener, and the positive button opens
     * BuyVipActivity.
     */
    fun showHintDialog() {
        UIAlertDialog.DividerIOSBuilder(context)
            .setBackgroundColor(Color.WHITE)
            .setTitle("开通会员提示")
            .setMessage("您每天只能发布3条信息，开通会员或认证经销商后不限制")
            .setMessageTextColor(Color.parseColor("#8A8A8A"))
            .setNegativeButton("取消", null)
            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
            .setPositiveButton("去开通") { dialog, which ->
                startActivity(
                    Intent(
                        context,
                        BuyVipActivity::class.java
                    )
                )
            }
            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
            .create()
            .show()
    }

    /**
     * Reselecting a tab clears its badge (tabs 0 and 1 only), then auto-refreshes that page and
     * scrolls its list to the top. The casts rely on the order of fragments set in lazyLoad.
     */
    override fun onTabReselect(position: Int) {
        (activity as MainActivity?)?.cancleHandler()

        if (position == 0) {
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).hideMsg(0)
        } else if (position == 1) {
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).hideMsg(1)
        }

        if (position == 2) {
            (fragments[position] as CircleFragment).apply {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                requireView().findViewById<RecyclerView>(R.id.rv_dynamics).scrollToPosition(0)
            }
        } else {
            (fragments[position] as BuyListFragment).apply {
                // The safe calls skip the refresh or scroll when the page's layout lacks that
                // view.
                requireView().findViewById<SmartRefreshLayout>(R.id.buyList_refreshLayout)?.autoRefresh()
                requireView().findViewById<RecyclerView>(R.id.buy_list)?.scrollToPosition(0)
            }
        }
    }

    fun getLastId(): Int {
        // Returns the first page's getMaxId, or 0 before lazyLoad has filled fragments.
        return if (fragments.isEmpty()) 0 else (fragments[0] as BuyListFragment).getMaxId()
    }

    fun getFollowLastId(): Int {
        return if (fragments.isEmpty()) 0 else (fragments[1] as BuyListFragment).getMaxId()
    }

    fun setNewCarInfoNum(num: Int) {

        // Returns early when the tab layout is not found in the root view.
        if(rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout) == null) return
        // A positive count appears as a badge on tab 0 with margin arguments of -4dp and 0; a zero
        // or negative count hides the badge.
        if (num > 0) {
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).showMsg(0, num)
            // dp2px needs a context, so the margin is skipped while the fragment has none.
            if (context != null) {
                rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).setMsgMargin(
                    0,
                    (-DensityUtils.dp2px(context, 4f)).toFloat(),
                    0f
                )
            }
        } else {
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).hideMsg(0)
        }
    }

    /**
     * Works like setNewCarInfoNum but for the follow tab at index 1, and without the context
     * check.
     */
    fun setFollowNewCarInfoNum(num: Int) {

        if(rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout) == null) return
        if (num > 0) {
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).showMsg(1, num)
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).setMsgMargin(
                1,
                (-DensityUtils.dp2px(context, 4f)).toFloat(),
                0f
            )
        } else {
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).hideMsg(1)
        }
    }

    override fun onTabSelect(position: Int) {

    }

    override fun onDestroyView() {
        // Pairs with the register call in init, so events stop reaching the fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun init() {
        EventBus.getDefault().register(this)
        // The status bar height grows the header and pushes the tabs and search icon down below
        // the status bar.
        var statusBarHeight = AppUtils.getStatusBarHeight(context)

        rootView.findViewById<RelativeLayout>(R.id.rl_top).layoutParams.run {
            // The cast requires rl_top's layout params to be LinearLayout params. The height is
            // 48dp plus the status bar; for example, 144px + 72px = 216px at density 3.
            var params = this as LinearLayout.LayoutParams
            params.height = AppUtils.dp2px(activity, 48f) + statusBarHeight
            rootView.findViewById<RelativeLayout>(R.id.rl_top).layoutParams = params
        }

        // The pages are created here but are only added to the pager in lazyLoad.
        buyListFragment = BuyListFragment()
        followListFragment = BuyListFragment()
        circleFragment = CircleFragment()
        rootView.findViewById<ImageView>(R.id.buy_search).setOnClickListener {
            startActivity(
                Intent(context, SearchFriendActivity::class.java)
            )
        }

        rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).layoutParams.run {
            (this as RelativeLayout.LayoutParams).topMargin = statusBarHeight
            rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).layoutParams = this
        }

        rootView.findViewById<ImageView>(R.id.buy_search).layoutParams.run {
            (this as RelativeLayout.LayoutParams).topMargin = statusBarHeight
            rootView.findViewById<ImageView>(R.id.buy_search).layoutParams = this
        }

        initPermissions()
    }

    private fun initPermissions() {
    }

    override fun lazyLoad() {
        // The !! assertions need init to have run first, and the order of the adds sets each
        // page's index.
        fragments.add(buyListFragment!!)
        var bundle = Bundle()
        // The tag=1 argument is the only difference between the follow list and the all list.
        bundle.putInt("tag", 1)
        followListFragment?.arguments = bundle
        fragments.add(followListFragment!!)
        fragments.add(circleFragment!!)
        // The titles are listed in the same order as fragments.
        rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).setViewPager(
            rootView.findViewById<ViewPager>(R.id.buy_viewPager),
            arrayOf("全部", "关注", "圈子"),
            activity,
            fragments
        )
        // Only onTabReselect acts; onTabSelect does nothing.
        rootView.findViewById<SlidingTabLayout>(R.id.buy_tabLayout).setOnTabSelectListener(this)

        rootView.findViewById<ViewPager>(R.id.buy_viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0 || position == 2) {
                    (activity as MainActivity?).apply {
                    }
                }
            }
        })
    }

    fun refreshContacts() {
        // The null-safe calls skip any list that init has not created yet.
        buyListFragment?.refreshContacts()
        followListFragment?.refreshContacts()
    }

    fun defaultFragment() {
        // Switches to the first page only when the root view exists.
        if (rootView != null) {
            rootView.findViewById<ViewPager>(R.id.buy_viewPager).currentItem = 0
        }
    }


    fun circlePage() {
        if (rootView != null) {
            rootView.findViewById<ViewPager>(R.id.buy_viewPager).currentItem = 2
            // After switching to page 2, this refreshes the circle page; because of requireView,
            // that page's view must already exist.
            circleFragment?.requireView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
        }
    }


}
