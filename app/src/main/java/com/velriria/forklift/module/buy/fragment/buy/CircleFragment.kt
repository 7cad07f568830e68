/*
 * Shows a paged feed of circle posts from the server, filtered by category, province, city and a
 * search keyword, and plays video posts inline through one shared player that is moved into
 * whichever row is playing. Every filter change, pull-to-refresh and load-more goes through
 * getDynamics, which uses page and size and fills both circleDynamicBeans and the adapter. mCurPos
 * and mLastPos track the playing row; the player's idle callback clears mCurPos and saves it in
 * mLastPos so onResume can restart it. Results from the area, release and detail screens update
 * the filters or a row and trigger reloads.
 */
package com.velriria.forklift.module.buy.fragment.buy

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.GestureView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videoplayer.ijk.IjkPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewManager
import com.flyco.roundview.RoundFrameLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.CityListBean
import com.velriria.forklift.api.bean.ProvinceListBean
import com.velriria.forklift.base.BaseListResponse
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.base.LazyloadFragment
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.module.buy.fragment.buy.activity.AreaActivity
import com.velriria.forklift.module.buy.fragment.buy.activity.CircleDetailActivity
import com.velriria.forklift.module.buy.fragment.buy.activity.ReleaseDynamicActivity
import com.velriria.forklift.module.buy.fragment.buy.adapter.CircleAdapter
import com.velriria.forklift.module.buy.fragment.buy.adapter.CircleViewHolder
import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean
import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.module.buy.fragment.buy.inter.OnTagClickListener
import com.velriria.forklift.module.buy.fragment.buy.utils.Tag
import com.velriria.forklift.module.buy.fragment.buy.utils.Utils
import com.velriria.forklift.module.preview.MessagePicturesLayout
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Expects to be hosted in MainActivity: init casts both activity and context to it for the back
 * listener and the image viewer helper.
 */
class CircleFragment : LazyloadFragment() {

    /**
     * Next page to request, counted from 1; every filter change and refresh resets it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    internal var page = 1
    /**
     * Posts loaded so far, in server order; startPlay reads it at one below the adapter position,
     * so adapter position p maps to element p - 1.
     */
    internal val circleDynamicBeans = ArrayList<CircleBean>()
    internal var circleAdapter: CircleAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The single player shared by every row; startPlay detaches it from its old parent and adds it
     * to the row being played.
     */
    private var videoView: VideoView<IjkPlayer>? = null
    private var videoController: StandardVideoController? = null
    /**
     * Adapter position of the row last opened in the detail screen, used to redraw that row when
     * the detail result comes back.
     */
    private var pos: Int = -1
    /**
     * Adapter position of the row now holding the player, or -1 when none; startPlay compares
     * against it to ignore a repeated click on the same row.
     */
    internal var mCurPos: Int = -1
    /**
     * This starts at -1, so onResume does nothing until a player has gone idle once. A reload of
     * page 1 sets it back to -1.
     */
    private var mLastPos = mCurPos
    /**
     * The post opened in the detail screen; its reply fields are changed in place from the detail
     * result.
     */
    private var currentSelectCircle: CircleBean? = null
    /**
     * Area filters chosen in AreaActivity; they are sent back to it so it can show the current
     * choice, and added to the feed request only when set.
     */
    internal var selectProvince: ProvinceListBean.CityBean? = null
    internal var selectCity: CityListBean? = null
    /**
     * Selected category; null and id 0 both mean no category filter.
     */
    internal var typeBean: TypeBean? = null
    /**
     * Usable video width: screen width minus 106 dp. Lazy, so resources and context are read only
     * on first use; the player height is derived from it as widthPixels * 9 / 16 + 1.
     */
    private val widthPixels: Int by lazy { resources.displayMetrics.widthPixels - DensityUtils.dp2px(context, 106f) }
    protected override fun setContentView(): Int {
        return R.layout.fragment_circle
    }

    /**
     * Runs the first feed request when the base class triggers the lazy load.
     */
    protected override fun lazyLoad() {
        getDynamics()
    }

    /**
     * Wires every adapter callback, the release button, scroll handling, the layout manager and
     * pull-to-refresh, then requests the category list.
     */
    protected override fun init() {
        (activity as MainActivity).setOnFragmentBackListener(object : MainActivity.OnFragmentBackListener {
            // True tells MainActivity the press was used to leave full screen; false leaves the
            // press to it.
            override fun onBackForward(): Boolean {
                if (videoView!!.isFullScreen()) {
                    videoView?.stopFullScreen()
                    return true
                } else {
                    return false
                }
            }
        })
        circleAdapter = CircleAdapter(context, (context as MainActivity).imageWatcherHelper)
        // Remembers the clicked post and its adapter position before opening the detail screen,
        // since onActivityResult needs both to update that row.
        circleAdapter?.onItemClickListener = object : OnItemClickListener<CircleBean> {
            override fun click(t: CircleBean, position: Int) {
                currentSelectCircle = t
                pos = position
                startActivityForResult(Intent(context, CircleDetailActivity::class.java).apply {
                    putExtra("circleId", t.id)
                }, CIRCLE_DETAIL)
            }

        }

        // Passes the current area choice to AreaActivity; its result is handled under AREA_RESULT.
        circleAdapter?.onAreaClickListener = object : CircleAdapter.OnAreaClickListener {
            override fun click() {
                startActivityForResult(Intent(context, AreaActivity::class.java).apply {
                    putExtra("selectProvince", selectProvince)
                    putExtra("selectCity", selectCity)
                }, AREA_RESULT)
            }
        }

        circleAdapter?.onPrepareViewClickListener = object : CircleAdapter.OnPrepareViewClickListener {
            override fun click(position: Int, circleDynamicBean: CircleBean) {
                startPlay(position)
            }
        }

        // Unlike onTypeClickListener, this path also sets selected on the category object itself
        // before making it the filter and reloading from page 1.
        circleAdapter?.onTagClickListener = object : OnTagClickListener {
            override fun click(category: TypeBean) {
                category.selected = true
                typeBean = category
                page = 1
                getDynamics()
            }
        }

        initVideoView()

        circleAdapter?.onTypeClickListener = object : CircleAdapter.OnTypeClickListener {

            override fun click(t: TypeBean) {
                typeBean = t
                page = 1
                getDynamics()
            }

        }

        // The content argument is not used; getDynamics reads the keyword from the adapter through
        // getSearchContent, so the adapter must already hold the text.
        circleAdapter?.searchCallback = object : CircleAdapter.SearchCallback {
            override fun search(content: String) {
                page = 1
                getDynamics()
            }
        }

        rootView.findViewById<View>(R.id.btn_release).setOnClickListener {
            startActivityForResult(Intent(context, ReleaseDynamicActivity::class.java), RELEASE)
        }

        rootView.findViewById<RecyclerView>(R.id.rv_dynamics).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem: Int = 0
            var lastVisibleItem: Int = 0
            var visibleCount: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(rootView.findViewById(R.id.rv_dynamics))
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //滑动过程中，初始化播放器，保证滑动的时候不会播放视频
                videoView?.pause()
                videoView?.release()
                linearLayoutManager?.let {
                    firstVisibleItem = it.findFirstVisibleItemPosition()
                    lastVisibleItem = it.findLastVisibleItemPosition()
                    visibleCount = lastVisibleItem - firstVisibleItem
                }
            }

            private fun autoPlayVideo(view: RecyclerView?) {
                if (null == view) {
                    return
                }

                for (i in 0 until view.childCount) {
                    val itemView = view.getChildAt(i) ?: continue
                    if (itemView.tag == null) continue
                    val holder = itemView.tag as CircleViewHolder
                    val playerContainer = holder.itemView.findViewById<FrameLayout>(R.id.player_container) ?: continue

                    val rect = Rect()
                    playerContainer.getLocalVisibleRect(rect)
                    val videoHeight = holder.itemView.findViewById<FrameLayout>(R.id.player_container).getHeight()
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        return
                    }
                }
            }
        })

        // startPlay later uses this layout manager to find a position's row view; if that row is
        // not laid out, findViewByPosition returns null and nothing is played.
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.rv_dynamics).layoutManager = linearLayoutManager
        // Forwards a tapped picture to the activity's image viewer helper; the type argument is
        // not passed on.
        circleAdapter?.callback = MessagePicturesLayout.Callback { url, cachedBitmap, thumbnails, type ->
            val activity = activity as MainActivity
            activity.imageWatcherHelper.show(url, cachedBitmap, thumbnails)
        }
        rootView.findViewById<RecyclerView>(R.id.rv_dynamics).adapter = circleAdapter
        // Refresh restarts at page 1, which also clears the adapter; load-more advances page
        // before requesting, and getDynamics lowers it again if that request fails.
        rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                getDynamics()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getDynamics()
            }
        })

        getTypes()
    }

    /**
     * Builds the shared player and its controller. Sound follows the screen mode: full screen is
     * unmuted, list playback muted, and the prepared state mutes again unless already in full
     * screen.
     */
    private fun initVideoView() {
        videoView = VideoView(context!!)
        videoView?.setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {

            override fun onPlayerStateChanged(playerState: Int) {
                super.onPlayerStateChanged(playerState)
                if (playerState == VideoView.PLAYER_FULL_SCREEN)
                    videoView?.setMute(false)
                else
                    videoView?.setMute(true)
            }

            override fun onPlayStateChanged(playState: Int) {
                videoView?.let {
                    when (playState) {
                        // On idle the player is detached from its row, and that row is kept in
                        // mLastPos so onResume can play it again.
                        VideoView.STATE_IDLE -> {
                            Utils.removeViewFromParent(it)
                            mLastPos = mCurPos
                            mCurPos = -1
                        }
                        VideoView.STATE_PREPARED -> {
                            if (!it.isFullScreen())
                                it.setMute(true)
                        }
                    }
                }
            }
        })

        videoController = StandardVideoController(context!!)
        // A finger lift anywhere on the controller toggles full screen, and entering it also
        // starts playback. Returning true consumes every touch event, so the controller view's own
        // touch handling does not run.
        videoController?.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.getAction() == MotionEvent.ACTION_UP) {
                videoView?.let {
                    if (it.isFullScreen()) {
                        it.stopFullScreen()
                    } else {
                        it.startFullScreen()
                        it.start()
                    }
                }
            }
            true
        })
        val errorView = ErrorView(context)
        videoController?.addControlComponent(errorView)
        videoController?.addControlComponent(GestureView(context!!))
        // Orientation following is turned off, so full screen does not rotate with the device.
        videoController?.setEnableOrientation(false)
        //设置控制器

        videoView?.setLooping(true)
        videoView?.setVideoController(videoController)
    }

    /**
     * Pauses and releases the shared player together with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.pause()
        videoView?.release()
    }

    /**
     * Stops the current playback before another row takes the player: leaves full screen if
     * needed, forces portrait and clears mCurPos so the next startPlay goes ahead.
     */
    private fun releaseVideoView() {
        videoView?.release()
        if (videoView != null && videoView!!.isFullScreen()) {
            videoView?.stopFullScreen()
        }
        val activity = activity
        if (activity != null &&
            activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        mCurPos = -1
    }

    /**
     * Plays the first video of the post at an adapter position inside that row, releasing another
     * row's playback first.
     */
    private fun startPlay(position: Int) {
        //如果点击的不是同一个view，则先回收view；如果点击的是同一个view兼mCurPos=-1（在removeViewFromParent时置-1），则不会去做回收view的操作
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }

        // Adapter position is one more than the list index, so a click on position 3 plays
        // circleDynamicBeans[2]; position must be at least 1.
        val bean = circleDynamicBeans[position - 1]

        // Posts with no video leave the player untouched.
        if (bean.videoList.isNotEmpty()) {
            //视频适配比例
            Glide.with(context!!)
                .asBitmap()
                .load(bean.videoList[0].osspath)
                .placeholder(android.R.color.darker_gray)
                .into(object : SimpleTarget<Bitmap>() {
                    // Sizes the player from the first video's thumbnail: height is widthPixels * 9
                    // / 16 + 1 and width keeps the bitmap's ratio. With widthPixels 974 and a
                    // 1280x720 frame, height is 547 + 1 = 548 and width is 1280 * 548 / 720 = 974
                    // by integer division. This can arrive after playback has started.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val vw = resource.width
                        val vh = resource.height
                        val w = vw * (widthPixels * 9 / 16 + 1) / vh
                        val layoutParams = FrameLayout.LayoutParams(w,
                            widthPixels * 9 / 16 + 1)
                        videoView?.setLayoutParams(layoutParams)
                    }
                })

            // The URL is set before the row view is looked up, so it is set even when that row is
            // not on screen.
            videoView?.setUrl(bean.videoList[0].osspath)
            linearLayoutManager?.findViewByPosition(position)?.let { view ->
                val holder = view.tag as CircleViewHolder
                holder.itemView.findViewById<PrepareView>(R.id.video_view)?.let {

                    //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
                    videoController?.addControlComponent(holder.itemView.findViewById<PrepareView>(R.id.video_view), true)

                    // Detaching first keeps the player in one parent at a time, since Android
                    // refuses to add a view that already has one; index 0 puts it beneath the
                    // row's other children.
                    Utils.removeViewFromParent(videoView)
                    holder.itemView.findViewById<FrameLayout>(R.id.player_container).addView(videoView, 0)

                    VideoViewManager.instance().add(videoView, Tag.LIST)
                    videoView?.start()
                    // Set only after the player is attached and started; if the row or its
                    // PrepareView is missing, mCurPos stays -1.
                    mCurPos = position
                }
            }
        }
    }

    /**
     * Plays again the row that was playing before the player went idle, but only while the
     * fragment is visible; startPlay then reads the list at mLastPos - 1.
     */
    override fun onResume() {
        super.onResume()
        if (mLastPos == -1) return
        if (isVisible) {
            //恢复上次播放的位置
            startPlay(mLastPos)
        }
    }

    /**
     * Loads one page of posts with the current filters. Playback is stopped first, and page 1
     * empties the adapter at once so a reload never shows old rows.
     */
    private fun getDynamics() {
        rootView.findViewById<RoundFrameLayout>(R.id.progress_view).visibility = View.VISIBLE
        videoView?.pause()
        videoView?.release()
        if (page == 1) {
            circleAdapter?.clearDatas()
            // The rows are about to change, so onResume has no earlier row to play again.
            mLastPos = -1
        }
        // The coroutine only builds the parameters and enqueues the call; Retrofit runs the
        // request on its own thread and, on Android, delivers the callbacks on the main thread,
        // where the views below are changed.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val params = HashMap<String, Any?>()
                // No category and the all entry from getTypes, whose id is 0, send the same value.
                if (typeBean == null || typeBean?.id == 0) {
                    params["cateid"] = 0
                } else {
                    params["cateid"] = typeBean?.id
                }
                if (selectProvince != null) {
                    params["province"] = selectProvince?.id
                }
                if (selectCity != null) {
                    params["city"] = selectCity?.id
                }
                // The keyword is always sent, taken from the adapter's current search content;
                // province and city are sent only when chosen.
                params["keyword"] = circleAdapter?.getSearchContent()
                params["isshow"] = 1
                params["page"] = page
                params["size"] = size
                RetrofitFactory.getInstance().API()
                    .circleList(params as HashMap<String, Any>).enqueue(object : Callback<BaseListResponse<CircleBean>> {
                        override fun onFailure(call: Call<BaseListResponse<CircleBean>>, t: Throwable) {
                            rootView.findViewById<RoundFrameLayout>(R.id.progress_view).visibility = View.GONE
                            rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                            // A failed load-more asks for the same page next time.
                            if (page > 1) page--
                        }

                        override fun onResponse(
                            call: Call<BaseListResponse<CircleBean>>,
                            response: Response<BaseListResponse<CircleBean>>
                        ) {
                            rootView.findViewById<RoundFrameLayout>(R.id.progress_view).visibility = View.GONE
                            rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                            rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                            if (response.isSuccessful) {
                                response.body()?.also {
                                    if (it.code == 0) {
                                        if (it.data.isNotEmpty()) {
                                            // A full page means more may follow: 15 or more rows
                                            // keep load-more on, fewer switch it off. For example,
                                            // 7 rows on page 2 are appended and load-more stops.
                                            if (it.data.size >= size) {
                                                rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                                            } else {
                                                rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                                            }
                                            // Page 1 replaces both lists and forgets the playing
                                            // row, since positions now point at new posts; later
                                            // pages append the new posts to both.
                                            if (page == 1) {
                                                mCurPos = -1
                                                circleDynamicBeans.clear()
                                                circleDynamicBeans.addAll(it.data)
                                                circleAdapter?.addCircles(circleDynamicBeans, false)
                                            } else {
                                                circleDynamicBeans.addAll(it.data)
                                                circleAdapter?.addCircles(it.data, true)
                                            }
                                            if (it.data.size < size) {
                                                //复制首条数据并将id置0，追加到列表末尾
                                                val first = it.data[0]
                                                // The copy is added only to the adapter, not to
                                                // circleDynamicBeans, so it sits after every data
                                                // row and the p - 1 mapping still holds.
                                                circleAdapter?.addCircles(arrayListOf(first.copy(id = 0)), true)
                                            }
                                        } else {
                                            // An empty page adds a null row to the adapter; on
                                            // page 1 an empty list is also passed, and on later
                                            // pages load-more is switched off.
                                            circleAdapter?.addCircles(arrayListOf(null), true)
                                            if (page == 1) {
                                                circleAdapter?.addCircles(arrayListOf(), true)
                                            } else {
                                                rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                                            }
                                        }
                                    } else {
                                        // A server error code shows its message; page is not
                                        // lowered in this case, unlike an unsuccessful HTTP
                                        // response below.
                                        ToastUtils.showShortToast(it.message)
                                    }
                                }
                            } else if (page > 1) {
                                // Only an unsuccessful HTTP status on a later page lowers page
                                // here, so load-more asks for the same page again.
                                page--
                            }
                        }
                    })
            }

        }

    }

    /**
     * Page size sent with every request and compared with each response to decide whether
     * load-more stays on.
     */
    internal val size = 15

    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    companion object {

        const val RELEASE = 1002
        const val CIRCLE_DETAIL = 1011
        const val AREA_RESULT = 1024
    }

    /**
     * Results are matched by request code only; resultCode is not checked, so any returned data is
     * applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            AREA_RESULT -> {
                if (data != null) {
                    // Both extras are read every time, so an area result without a province or
                    // city clears that filter.
                    val province = data.getSerializableExtra("selectProvince")
                    if (province != null) {
                        selectProvince = province as ProvinceListBean.CityBean?
                    } else {
                        selectProvince = null
                    }
                    val city = data.getSerializableExtra("selectCity")
                    if (city != null) {
                        selectCity = city as CityListBean?
                    } else {
                        selectCity = null
                    }
                    // The city name takes precedence for the area label; autoRefresh runs
                    // onRefresh, which resets page to 1 and reloads.
                    if (selectCity != null) {
                        circleAdapter?.let {
                            selectCity?.let { value ->
                                it.setArea(value.name)
                            }
                        }
                        rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                    } else {
                        if (selectProvince != null) {
                            circleAdapter?.let {
                                selectProvince?.let { value ->
                                    it.setArea(value.name)
                                }
                            }
                            rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                        } else {
                            // With no area chosen, the all flag resets the label to its default
                            // and reloads, but only when the label is not already the default,
                            // which avoids a repeat reload.
                            if (data.getBooleanExtra("all", false)) {
                                if (circleAdapter?.getArea() != "地区") {
                                    circleAdapter?.setArea("地区")
                                    page = 1
                                    rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                                }
                            }
                        }
                    }
                }
            }
            RELEASE -> {
                if (data != null) {
                    // A released flag of 1 reloads the feed from page 1 so the new post appears.
                    if (data.getIntExtra("released", 0) == 1) {
                        rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                    }
                }
            }
            CIRCLE_DETAIL -> {
                if (data != null) {
                    // Copies the detail screen's reply count and last comment into the stored post
                    // and redraws its row at pos, without reloading the list.
                    val commentNum = data.getIntExtra("commentNum", 0)
                    val lastComment = data.getStringExtra("lastComment")
                    val lastCommentUser = data.getStringExtra("lastCommentUser")
                    currentSelectCircle?.let {
                        if (currentSelectCircle != null) {
                            currentSelectCircle?.replycount = commentNum
                            currentSelectCircle?.qzReply?.remarks = lastComment!!
                            currentSelectCircle?.qzReply?.realname = lastCommentUser!!
                            circleAdapter?.notifyItemChanged(pos)
                        }
                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loads the categories and puts an all entry with id 0 first, pre-selected, ahead of the
     * server's list; getDynamics sends cateid 0 for it.
     */
    private fun getTypes() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API()
                    .cateList().enqueue(object : Callback<BaseResponse<List<TypeBean>>> {
                        override fun onFailure(call: Call<BaseResponse<List<TypeBean>>>, t: Throwable) {

                        }

                        override fun onResponse(
                            call: Call<BaseResponse<List<TypeBean>>>,
                            response: Response<BaseResponse<List<TypeBean>>>
                        ) {
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    if (it.code == 0) {
                                        val list = ArrayList<TypeBean>()
                                        list.add(TypeBean(0, 0, 0, "全部", true))
                                        list.addAll(it.data)
                                        circleAdapter?.setTypes(list)
                                    } else {
                                        ToastUtils.showShortToast(it.message)
                                    }
                                }
                            }
                        }
                    })
            }

        }

    }

}
