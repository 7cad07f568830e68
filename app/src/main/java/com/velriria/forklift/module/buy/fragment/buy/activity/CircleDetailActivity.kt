/*
 * Shows one circle post with its author, text, photos and optional video, pages through its
 * comments, and lets the user post comments, reply to comments and delete them. initView wires the
 * buttons and adapter callbacks, then initData starts two independent requests: one for the post
 * detail and one for page 1 of the comments. Each request is started from GlobalScope on the IO
 * dispatcher and queued with Retrofit, and the callback updates views and the adapters. The shared
 * state is commentNum, which starts from the detail's replycount and is adjusted by each post and
 * delete, and page, which tracks the next comment page. Leaving through the back button or the
 * system back key releases the player and returns the count and latest comment as the result.
 */
package com.velriria.forklift.module.buy.fragment.buy.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videocontroller.StandardVideoController
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseListResponse
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.buy.adapter.CommentAdapter
import com.velriria.forklift.module.buy.fragment.buy.adapter.PhotoGridAdapter
import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyBean
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyUser
import com.velriria.forklift.module.buy.fragment.buy.inter.OnCommentClickListener
import com.velriria.forklift.module.buy.fragment.buy.inter.OnDelClickListener
import com.velriria.forklift.module.buy.fragment.buy.view.CommentDialog
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.base.DialogUi

import kotlinx.android.synthetic.main.activity_circle_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CircleDetailActivity : BaseActivity() {

    /**
     * Running comment total shown in tv_message_num; set to replycount by init, then raised by
     * comment and lowered both by deleteComment and by the adapter's onReplyDeleted callback.
     */
    internal var commentNum = 0

    /**
     * Post id from the launching intent, 0 when absent; sent as qzid or id in requests and handed
     * to the adapter.
     */
    internal val circleId: Int by lazy {
        intent.getIntExtra("circleId", 0)
    }

    /**
     * When true, each non-empty comment page triggers a delayed scroll to the comment list.
     */
    internal val comment: Boolean by lazy {
        intent.getBooleanExtra("comment", false)
    }

    /**
     * When true, the compose dialog opens as soon as initView runs.
     */
    private val showComment: Boolean by lazy {
        intent.getBooleanExtra("showComment", false)
    }

    /**
     * Shared with CommentAdapter; deleteComment dismisses it after a successful delete.
     */
    internal val dialogUi: DialogUi by lazy {
        DialogUi(this)
    }

    internal val replyAdapter: CommentAdapter by lazy {
        CommentAdapter(this, dialogUi)
    }

    /**
     * One-based page number; onLoadMore raises it before fetching, and getComments lowers it again
     * on failure. size is both the page size and the end-of-list threshold: a page of 15 keeps
     * load-more on, a page of 9 turns it off.
     */
    internal var page = 1
    internal val size = 15
    private val photoGridAdapter: PhotoGridAdapter by lazy {
        PhotoGridAdapter(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_circle_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "详情"
        // Same result as onBackPressed; lastComment comes from the first adapter item, which is
        // the newest top-level comment because new ones are inserted at index 0, and both extras
        // are empty strings when the list is empty.
        fl_back.setOnClickListener {
            video_view.release()
            val intent = Intent()
            intent.putExtra("commentNum", commentNum)
            intent.putExtra("lastComment", replyAdapter.datas.firstOrNull()?.remarks ?: "")
            intent.putExtra("lastCommentUser", replyAdapter.datas.firstOrNull()?.realname ?: "")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Pull-to-refresh is off, so the layout only pages forward through load-more.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                getComments()
            }
        })
        replyAdapter.onReplyDeleted = { tv_message_num.text = (--commentNum).toString() }

        if (showComment){
            showCommentDialog()
        }
        replyAdapter.setCircleId(circleId)
        rv_comment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_comment.adapter = replyAdapter

        rv_pics.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_pics.adapter = photoGridAdapter

        // The single commentDialog is reused, so each open rebinds its hint and confirm action;
        // whichever was bound last decides whether a send is a reply or a top-level comment.
        replyAdapter.setOnCommentClickListener(object : OnCommentClickListener {
            override fun click(t: ReplyBean, position : Int) {
                // The hint reads "Reply <name>:" and the confirm action keeps the target comment's
                // id and adapter position.
                commentDialog.setHintText("回复 ${t.realname}:")
                commentDialog.setOnConfirmClick {
                    comment(it, t.id, position)
                }
                XPopup.Builder(this@CircleDetailActivity)
                    .autoOpenSoftInput(true)
                    .asCustom(commentDialog)
                    .show()
            }
        })
        // Deletion relies on the adapter position passed back, so the list must not change between
        // the tap and the server reply.
        replyAdapter.setOnDelClickListener(object : OnDelClickListener {
            override fun delete(t: ReplyBean, position : Int) {
                deleteComment(t.id, position)
            }
        })
        tv_comment.setOnClickListener {
            showCommentDialog()
        }

    }

    /**
     * A replyId of 0 and a position of -1 mark a top-level comment; comment never uses the
     * position on that path.
     */
    private fun showCommentDialog() {
        commentDialog.setHintText("写评论")
        commentDialog.setOnConfirmClick {
            comment(it, 0, -1)
        }
        XPopup.Builder(this@CircleDetailActivity)
            .autoOpenSoftInput(true)
            .asCustom(commentDialog)
            .show()
    }

    /**
     * Sends a new comment or reply and mirrors it locally on code 0: it closes and clears the
     * dialog and bumps commentNum, which counts replies too. A reply is prepended to the target
     * item's ReplyList, and a top-level comment is prepended to the adapter. A non-zero code shows
     * the server message, and an HTTP error or network failure changes nothing on screen.
     */
    fun comment(content: String, replyId : Int, position : Int) {
        // The coroutine only wraps enqueue; Retrofit runs the call on its own executor and on
        // Android delivers the callback on the main thread, which is why the callback touches
        // views directly.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map = hashMapOf<String, Any>()
                map["userid"] = App.getUserid()
                map["remarks"] = content
                map["qzid"] = circleId
                // replyid is omitted entirely for top-level comments rather than sent as 0.
                if (replyId > 0){
                    map["replyid"] = replyId
                }
                RetrofitFactory.getInstance()
                    .API()
                    .replyComment(map)
                    .enqueue(object : retrofit2.Callback<BaseResponse<ReplyBean>> {
                        override fun onFailure(
                            call: retrofit2.Call<BaseResponse<ReplyBean>>,
                            t: Throwable
                        ) {
                            Log.i("error", t.message.toString())
                        }

                        override fun onResponse(
                            call: retrofit2.Call<BaseResponse<ReplyBean>>,
                            response: retrofit2.Response<BaseResponse<ReplyBean>>
                        ) {
                            if (response.isSuccessful) {
                                val response = response.body()
                                response?.apply {
                                    if (code == 0) {
                                        commentDialog.dismiss()
                                        commentNum++
                                        tv_message_num.text = commentNum.toString()
                                        commentDialog.clearText()
                                        if (replyId > 0){
                                            // If the target comment has a null ReplyList, the new
                                            // reply is not added locally, but the item is still
                                            // redrawn.
                                            replyAdapter.datas[position].ReplyList?.apply {
                                                this.add(0, bean2User(response.data))
                                            }

                                            replyAdapter.notifyItemChanged(position)
                                        }else{
                                            replyAdapter.addData(0, response.data)

                                            // Scrolls the ScrollView to rv_comment's on-screen y
                                            // so the new comment at the top of the list comes into
                                            // view.
                                            val location = IntArray(2)
                                            rv_comment.getLocationOnScreen(location)
                                            scrollView.smoothScrollTo(0, location[1])
                                        }

                                    } else {
                                        ToastUtils.showShortToast(message)
                                    }
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Copies a ReplyBean into the nested-reply type by position, so the argument order must match
     * ReplyUser's constructor.
     */
    internal fun bean2User(data : ReplyBean) : ReplyUser {
        return ReplyUser(data.addtime, data.id,  data.image_src, data.isshow, data.mobile, data.qzid, data.realname, data.reason, data.remarks, data.userid)
    }

    /**
     * The two requests run independently, and their callbacks may arrive in either order.
     */
    override fun initData() {
        getCircleDetail()
        getComments()
    }

    /**
     * On code 0 it shows a "deleted" toast, closes dialogUi, lowers commentNum and removes the
     * adapter item at position; a non-zero code shows the server message, and a failure is
     * ignored.
     */
    private fun deleteComment(id: Int, position : Int) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance()
                    .API()
                    .deleteComments(id, App.getUserid())
                    .enqueue(object : retrofit2.Callback<BaseOutParam> {
                        override fun onResponse(
                            call: retrofit2.Call<BaseOutParam>,
                            response: retrofit2.Response<BaseOutParam>
                        ) {
                            if (response.isSuccessful) {
                                val response = response.body()
                                response?.apply {
                                    if (code == 0) {
                                        ToastUtils.showShortToast("删除成功")

                                        dialogUi.dismiss()
                                        tv_message_num.apply {
                                            commentNum--
                                            this.text = commentNum.toString()
                                        }

                                        replyAdapter.delData(position)

                                    } else {
                                        ToastUtils.showShortToast(message)
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: retrofit2.Call<BaseOutParam>, t: Throwable) {
                        }

                    })

            }
        }
    }

    /**
     * Mirrors the fl_back handler so both exits release the player and report the same result
     * extras.
     */
    override fun onBackPressed() {
        video_view.release()
        val intent = Intent()
        intent.putExtra("commentNum", commentNum)
        intent.putExtra("lastComment", replyAdapter.datas.firstOrNull()?.remarks ?: "")
        intent.putExtra("lastCommentUser", replyAdapter.datas.firstOrNull()?.realname ?: "")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Requests the current page of visible comments (isshow 1) for this post.
     */
    private fun getComments() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map = hashMapOf<String, Any>()
                map["id"] = circleId
                map["isshow"] = 1
                map["page"] = page
                map["size"] = size
                RetrofitFactory.getInstance()
                    .API()
                    .circleReply(map)
                    .enqueue(object : retrofit2.Callback<BaseListResponse<ReplyBean>> {
                        override fun onResponse(
                            call: retrofit2.Call<BaseListResponse<ReplyBean>>,
                            response: retrofit2.Response<BaseListResponse<ReplyBean>>
                        ) {
                            // Called before any check so the load-more indicator stops even when
                            // the server returns an error status or code.
                            refresh_layout.finishLoadMore()
                            if (response.isSuccessful) {
                                val response = response.body()
                                response?.apply {
                                    if (code == 0) {
                                        // An empty page or a short page ends paging: with a size
                                        // of 15, a page of 3 items is shown and then load-more is
                                        // disabled.
                                        if (data.isNotEmpty()) {
                                            if (response.data.size < size) {
                                                refresh_layout.setEnableLoadMore(false)
                                            }
                                            if (comment) {
                                                // Scroll down to the comment list once it has been laid out
                                                Handler().postDelayed({
                                                    val location = IntArray(2)
                                                    rv_comment.getLocationOnScreen(location)
                                                    scrollView.scrollTo(0, location[1])
                                                }, 400)
                                            }
                                            // Page 1 replaces the list, and later pages append to
                                            // it.
                                            if (page == 1) {
                                                replyAdapter.setList(response.data)
                                            } else {
                                                replyAdapter.addDatas(response.data)
                                            }
                                        } else {
                                            refresh_layout.setEnableLoadMore(false)
                                        }
                                    } else {
                                        ToastUtils.showShortToast(message)
                                    }
                                }
                            } else if (page > 1) {
                                page--
                            }
                        }

                        override fun onFailure(
                            call: retrofit2.Call<BaseListResponse<ReplyBean>>,
                            t: Throwable
                        ) {
                            // The indicator stops and the next pull asks for the same page again.
                            refresh_layout.finishLoadMore()
                            if (page > 1) page--
                        }

                    })

            }
        }
    }

    /**
     * Loads the post header; a non-zero code shows the server message, and a network failure
     * leaves the screen blank.
     */
    private fun getCircleDetail() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance()
                    .API()
                    .circleDetail(circleId)
                    .enqueue(object : retrofit2.Callback<BaseResponse<CircleBean>> {
                        override fun onResponse(
                            call: retrofit2.Call<BaseResponse<CircleBean>>,
                            response: retrofit2.Response<BaseResponse<CircleBean>>
                        ) {
                            if (response.isSuccessful) {
                                val response = response.body()
                                response?.apply {
                                    if (code == 0) {
                                        init(data)
                                    } else {
                                        ToastUtils.showShortToast(message)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: retrofit2.Call<BaseResponse<CircleBean>>,
                            t: Throwable
                        ) {
                        }

                    })

            }
        }
    }

    /**
     * Fills the header, photo list, optional video and counters from the detail, and resets
     * commentNum to the server's replycount.
     */
    internal fun init(bean: CircleBean) {
        // A reply that arrives after the screen is gone has nothing left to show.
        if (isDestroyed) return
        Glide.with(this)
            .load(bean.userInfo.image_src)
            .into(iv_user_header)
        tv_nickname.text = bean.userInfo.realname
        tv_time.text = bean.addtime_str
        tv_desc.text = bean.remarks

        photoGridAdapter.setList(bean.imgList)

        // Only the first entry of videoList is played; the player stays hidden when the list is
        // empty.
        if (bean.videoList.isNotEmpty()) {
            video_view.visibility = View.VISIBLE
            val controller = StandardVideoController(this)
            // findViewById on the controller only finds start_play and thumb after the default
            // components have been added here.
            controller.addDefaultControlComponent("", false)
            video_view.setVideoController(controller)
            val play = controller.findViewById<ImageView>(R.id.start_play)
            video_view.setUrl(bean.videoList[0].osspath)
            val thumb = controller.findViewById<ImageView>(R.id.thumb)
            thumb.adjustViewBounds = true
            // OSS video snapshot used as the thumbnail; the player height follows its aspect ratio
            Glide.with(this@CircleDetailActivity)
                .asBitmap()
                .load("${bean.videoList[0].osspath}?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast,ar_auto")
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        thumb.setImageBitmap(resource)
                        // The player width is the screen width minus 30dp, and the height keeps
                        // the snapshot's aspect ratio: on a 1080px screen with 30dp as 90px, a
                        // 1280x720 snapshot gives 990 * 0.5625 = 556.875, which truncates to
                        // 556px.
                        val width = resources.displayMetrics.widthPixels - DensityUtils.dp2px(this@CircleDetailActivity, 30f)
                        val height = width * (resource.height / (resource.width * 1.0))
                        val lp: ViewGroup.LayoutParams = video_view.layoutParams
                        lp.height = height.toInt()
                        video_view.layoutParams = lp
                    }

                })


            // Playback only starts on a tap of the controller's start button; the URL is set
            // beforehand without auto-starting.
            play.setOnClickListener {
                video_view.start()
            }
        }

        // The view counter is prefixed with the label for "views".
        tv_view_num.text = "浏览${bean.viewcount}"
        tv_message_num.text = bean.replycount.toString()
        commentNum = bean.replycount

    }

    /**
     * Resumes the player each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        video_view.resume()
    }

    /**
     * The player is paused and released on every stop, not only on exit.
     */
    override fun onStop() {
        super.onStop()
        video_view.pause()
        video_view.release()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * One dialog instance serves every compose action; callers reset its hint and confirm action
     * before each show.
     */
    val commentDialog: CommentDialog by lazy {
        CommentDialog(this)
    }

}
