/*
 * Adapter for a scrolling feed of posts: row 0 is a header with a search box, an area label and a
 * five-column category grid, and each later entry becomes either a post card or a footer. The list
 * data lives in circleBeans, where clearDatas and addCircles (when not appending) put a null
 * placeholder at index 0 so that list positions line up with the header row. Header controls and
 * card taps are passed to the nullable listener properties, and some card taps start map, user or
 * detail screens. The search text submitted in the header is stored as the hint, and cards bound
 * afterwards highlight it in their text.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videocontroller.StandardVideoController
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.bean.PhotoBean
import com.velriria.forklift.module.buy.fragment.buy.activity.CircleDetailActivity
import com.velriria.forklift.module.buy.fragment.buy.activity.MapViewActivity
import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean
import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.module.buy.fragment.buy.inter.OnTagClickListener
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.module.preview.MessagePicturesLayout
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.DimenUtils
import com.velriria.forklift.utils.ToastUtils
import kotlinx.android.synthetic.main.item_circle.view.*
import kotlinx.android.synthetic.main.item_circle_header.view.*

class CircleAdapter(val context: Context?,val imageWatcher:ImageWatcherHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type codes: getItemViewType returns them and onCreateViewHolder chooses a layout from
    // them.
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CIRCLE = 2
        const val TYPE_FOOTER = 3
    }

    // The header's EditText, captured each time row 0 binds; until then getSearchContent returns
    // an empty string.
    private var etSearch: EditText? = null
    // The last submitted search text; cards colour its first occurrence red.
    private var hint: String? = null
    // Stays null until setArea is called; the header shows it only when it is non-empty.
    private var area: String? = null
    // The context is cast to Activity at construction, so a null or non-Activity context fails
    // here.
    private val screenSize = DensityUtils.getScreenWidth(context as Activity)
    private val widthPixels by lazy { DimenUtils.getWindowWidth(context) }
    //默认显示 的分类数据
    private val typeAdapter: TypeAdapter by lazy { TypeAdapter(context) }
    // Backing list: after a reset, index 0 holds a null placeholder for the header, and null
    // entries or posts with a non-positive id later in the list show as footers.
    private val circleBeans = ArrayList<CircleBean?>()

    // Position 0 is the header whatever it holds; for example [null, post id 5, null] gives
    // header, card, footer.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else if (circleBeans.isNotEmpty() && circleBeans[position] != null && circleBeans[position]?.id!! > 0) {
            TYPE_CIRCLE
        } else {
            TYPE_FOOTER
        }
    }

    // Leaves only the header placeholder, so the count drops to 1 and the header stays visible.
    fun clearDatas() {
        circleBeans.clear()
        circleBeans.add(null)
        notifyDataSetChanged()
    }

    // Only stores the text; cards use it when they are next bound, because nothing is notified
    // here.
    fun setSearchHint(hint: String) {
        this.hint = hint
    }

    // Any type other than header or card inflates the footer layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                    CircleHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_header,parent,false))
            }
            TYPE_CIRCLE -> {
                    CircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle,parent,false))
            }
            else -> {
                    CircleFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_footer,parent,false))
            }
        }
    }

    // Replacing re-adds the header placeholder first so that posts start at position 1. When
    // appending to 11 entries (header plus 10 posts), 5 new posts give a size of 16 and
    // notifyItemRangeInserted(11, 5). Null entries passed in become footer rows.
    fun addCircles(circles: List<CircleBean?>, append: Boolean) {
        if (!append) {
            circleBeans.clear()
            circleBeans.add(null)
        }
        circleBeans.addAll(circles)
        if (!append) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(circleBeans.size - circles.size, circles.size)
        }
    }

    // Reads the live text of the header field, which can differ from the stored hint if the user
    // typed without submitting.
    fun getSearchContent(): String {
        if (etSearch != null) {
            return etSearch!!.text.toString()
        }
        return ""
    }

    fun setArea(area: String?) {
        this.area = area
        // Row 0 is rebound in place (a payload keeps its holder, so the typed keyword stays).
        notifyItemChanged(0, "area")
    }

    // Falls back to the default label only when the area is null; an empty string is returned as
    // it is.
    fun getArea(): String {
        return area ?: "地区"
    }

    // Counts the header placeholder and any footer entries along with the posts.
    override fun getItemCount(): Int {
        return circleBeans.size
    }
    // Given to each multi-image PhotoAdapter at bind time, so setting it later affects only rows
    // bound afterwards.
    var callback: MessagePicturesLayout.Callback? = null
    // Footer rows match neither branch and get no binding.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                (holder as CircleHeaderViewHolder).apply {
                    // Reassigned on every header bind so that it follows the current header
                    // holder.
                    etSearch = itemView.et_search
                    // On the search key the field loses focus, its text becomes the highlight hint
                    // and goes to searchCallback, and the keyboard is hidden; returning false
                    // leaves the action unconsumed.
                    etSearch?.setOnEditorActionListener { view: TextView?, actionId: Int, _: KeyEvent? ->
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            itemView.et_search.clearFocus()
                            setSearchHint(itemView.et_search.text.toString())
                            searchCallback?.search(etSearch!!.text.toString())
                            KeyboardUtils.hideSoftInput(view!!)
                        }
                        return@setOnEditorActionListener false
                    }
                    itemView.tv_area.setOnClickListener {
                        onAreaClickListener?.click()
                    }
                    // An empty area leaves the label's current text unchanged.
                    area?.apply {
                        if (this != "") {
                            itemView.tv_area.text = this
                        }
                    }
                    // The same typeAdapter instance is reattached on every bind, so category
                    // selection survives header rebinds.
                    itemView.rv_type.layoutManager = GridLayoutManager(context,5)

                    itemView.rv_type.adapter = typeAdapter
                    typeAdapter.onItemClickListener = object : OnItemClickListener<TypeBean>{
                        override fun click(t: TypeBean, position: Int) {
                            onTypeClickListener?.click(t)
                        }
                    }
                }
            }
            TYPE_CIRCLE -> {
                // TYPE_CIRCLE is returned only for a non-null entry, so the entry at this position
                // is present.
                val circle = circleBeans[position]!!
                (holder as CircleViewHolder).apply {
                    Glide.with(context!!).load(circle.userInfo.image_src).into(itemView.iv_user_header)
                    itemView.tv_nickname.text = circle.userInfo.realname
                    itemView.tv_time.text = circle.addtime_str
                    // The text has the form "#category# title"; for category A and title B it is
                    // "#A# B".
                    val string = SpannableString("#${circle.Category.title}# ${circle.title}")
                    // Tapping the tag marks the matching category as selected in the header grid,
                    // redraws that grid and reports the category to onTagClickListener; the tag is
                    // drawn in a fixed colour without an underline.
                    val tagSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            typeAdapter.datas.forEach {
                                it.selected = it.id == circle.Category.id
                            }
                            typeAdapter.notifyDataSetChanged()
                            onTagClickListener?.click(circle.Category)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#475772")
                            ds.isUnderlineText = false
                        }
                    }
                    // The span ends one character past the first "# "; in "#A# B" that is index 2,
                    // so "#A#" (0 to 3) is covered.
                    string.setSpan(tagSpan, 0, string.indexOf("# ") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    // Only the first match is coloured, and it can fall inside the tag; hint B in
                    // "#A# B" colours index 4 to 5.
                    hint?.apply {
                        if (this != "") {
                            if (string.indexOf(hint!!) >= 0) {
                                val span = ForegroundColorSpan(Color.RED)
                                string.setSpan(span, string.indexOf(hint!!), string.indexOf(hint!!) + hint!!.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                            itemView.tv_desc.setText(string)
                        } else {
                            itemView.tv_desc.setText(string)
                        }
                    } ?: let {
                        itemView.tv_desc.setText(string)
                    }
                    // The view counter gets a prefix label, while the message counter shows the
                    // bare number.
                    itemView.tv_view_num.text = "浏览${circle.viewcount}"
                    itemView.tv_message_num.text = circle.replycount.toString()
                    // qzReply comes back null for a post without comments.
                    itemView.tv_comment_user.text = "${circle.qzReply?.realname}："
                    itemView.tv_comment.text = circle.qzReply?.remarks
                    itemView.tv_total_msg.text = "共 ${circle.replycount} 条评论"
                    itemView.tv_address.text = circle.address
                    // Posts without an address hide the address line.
                    if (circle.address.isEmpty()) {
                        itemView.tv_address.visibility = View.GONE
                    } else {
                        itemView.tv_address.visibility = View.VISIBLE
                    }
                    itemView.tv_address.setOnClickListener {
                        // The toast shows only when both coordinates are the literal "undefined";
                        // otherwise both are parsed as doubles and sent with the address and
                        // nickname to MapViewActivity.
                        if (circle.latitude == "undefined" && circle.longitude == "undefined") {
                            ToastUtils.showShortToast("获取位置失败")
                        } else {
                            val intent = Intent(context, MapViewActivity::class.java)
                            intent.putExtra("lat", circle.latitude.toDouble())
                            intent.putExtra("lng", circle.longitude.toDouble())
                            intent.putExtra("address", circle.address)
                            intent.putExtra("nickname", circle.userInfo.realname)
                            context.startActivity(intent)
                        }
                    }
                    // With two or more images, the grid gets thumbnail/full pairs for at most the
                    // first nine, while datas gets the full URL of every image for the viewer.
                    if (circle.imgList.isNotEmpty()) {
                        val datas: ArrayList<android.net.Uri> = arrayListOf()
                        val imgList: ArrayList<PhotoBean> = arrayListOf()
                        itemView.rv_pics.visibility = View.VISIBLE
                        itemView.video_view.visibility = View.GONE
                        if (circle.imgList.isNotEmpty()) {
                            if (circle.imgList.size > 1) {
                                circle.imgList.forEachIndexed { index, picBean ->
                                    if (index < 9) {
                                        val element = PhotoBean(picBean.osspath + "!300auto", picBean.osspath + "!auto")
                                        imgList.add(element)
                                    }
                                    datas.add(android.net.Uri.parse(picBean.osspath + "!auto"))
                                }


                                // Cell width is a third of (screen minus 118dp) plus 4dp; at
                                // density 3 on a 1080px screen this is (1080-354)/3+12 = 254,
                                // giving 762 for three columns or 508 for two.
                                val width = (screenSize - DensityUtils.dp2px(context, 118f)) / 3 +DensityUtils.dp2px(context, 4f)
                                val layoutParams = itemView.rv_pics.layoutParams
                                // Exactly four images use two columns so that they form a 2×2
                                // block.
                                if (circle.imgList.size != 4) {
                                    itemView.rv_pics.layoutManager = GridLayoutManager(context, 3)
                                    layoutParams.width = width * 3
                                    itemView.rv_pics.layoutParams = layoutParams
                                } else {
                                    itemView.rv_pics.layoutManager = GridLayoutManager(context, 2)
                                    layoutParams.width = width * 2
                                    itemView.rv_pics.layoutParams = layoutParams
                                }

                                val photoAdapter = PhotoAdapter(context, circle.remarks, datas)
                                photoAdapter.setList(imgList)
                                photoAdapter.callBack = callback
                                itemView.rv_pics.adapter = photoAdapter
                                itemView.iv_single_photo.visibility = View.GONE
                                itemView.rv_pics.visibility = View.VISIBLE
                            } else {
                                // A single image is shown in its own view with a grey placeholder,
                                // and datas holds its one URL for the viewer.
                                datas.add(android.net.Uri.parse(circle.imgList[0].osspath + "!auto"))
                                itemView.iv_single_photo.visibility = View.VISIBLE
                                itemView.rv_pics.visibility = View.GONE
                                Glide.with(context).load(circle.imgList[0].osspath + "!auto").placeholder(R.drawable.shape_solid_gray_e6e6e6).into(itemView.iv_single_photo)
                            }
                        } else {
                            itemView.rv_pics.visibility = View.GONE
                        }

                        // The viewer opens from the single photo view at index 0 with every
                        // collected URL.
                        itemView.iv_single_photo.setOnClickListener {
                            val array: SparseArray<ImageView> = SparseArray()
                            array.put(0, itemView.iv_single_photo)
                            imageWatcher.show(itemView.iv_single_photo, array, datas)
                        }
                    }
                    // A recycled row first drops the thumbnail load it started for its earlier post.
                    (itemView.video_view.tag as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
                    // A video hides both image views. The play button only reports the bound
                    // position and post to onPrepareViewClickListener, so starting playback is
                    // left to the listener.
                    if (circle.videoList.isNotEmpty()) {
                        itemView.rv_pics.visibility = View.GONE
                        itemView.video_view.visibility = View.VISIBLE
                        itemView.iv_single_photo.visibility = View.GONE
                        val standardVideoController = StandardVideoController(context)
                        // Thumbnail height is based on the screen width minus 106dp.
                        val videoWidth = context.resources.displayMetrics.widthPixels - DensityUtils.dp2px(context, 106f)
                        itemView.video_view.findViewById<ImageView>(R.id.start_play).setOnClickListener {
                            onPrepareViewClickListener?.click(position, circle)
                        }

                        // The load is kept on the view, so the row's next bind can drop it.
                        itemView.video_view.tag = Glide.with(context).asBitmap().load(circle.videoList[0].osspath)
                                .placeholder(android.R.color.darker_gray)
                                .into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                                        // Height is fixed at 16:9 of videoWidth plus 1 and width
                                        // follows the bitmap; with videoWidth 762, height is 429
                                        // and a 1920×1080 frame gets width 762 (1920*429/1080)
                                        // while a 1080×1920 frame gets 241.
                                        val height = resource.height
                                        itemView.video_view.findViewById<ImageView>(R.id.thumb).setImageBitmap(resource)
                                        //重新设置封面图布局的宽高，保持原视频宽高比
                                        val thumbHeight = videoWidth * 9 / 16 + 1
                                        val thumbWidth = resource.width  * thumbHeight / height
                                        val params = FrameLayout.LayoutParams(thumbWidth, thumbHeight)
                                        itemView.video_view.layoutParams = params
                                    }

                                    // A dropped load takes its bitmap back, so the row stops showing it.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        itemView.video_view.findViewById<ImageView>(R.id.thumb).setImageDrawable(placeholder)
                                    }
                                })
                    } else {
                        // Without a video the view is hidden; any earlier thumbnail load was
                        // already cleared above.
                        itemView.video_view.visibility = View.GONE
                    }
                    // The media container is hidden only when the post has neither images nor
                    // video.
                    if (circle.imgList.isEmpty() && circle.videoList.isEmpty()) {
                        itemView.player_container.visibility = View.GONE
                    } else {
                        itemView.player_container.visibility = View.VISIBLE
                    }
                    // Listeners are read when a tap happens, so they can be assigned after rows
                    // are bound.
                    itemView.setOnClickListener {
                        onItemClickListener?.click(circle, position)
                    }
                    // The avatar opens the user page with avatar, nickname, id and a circle flag
                    // of 1; the nickname tap below sends only the id.
                    itemView.iv_user_header.setOnClickListener {
                        val intent = Intent(context, ChatUserInfoActivity::class.java)
                        intent.putExtra("avatar", circle.userInfo.image_src)
                        intent.putExtra("nickname", circle.userInfo.realname)
                        intent.putExtra("id", circle.userid)
                        intent.putExtra("circle", 1)
                        context.startActivity(intent)
                    }
                    itemView.tv_nickname.setOnClickListener {
                        val intent = Intent(context, ChatUserInfoActivity::class.java)
                        intent.putExtra("id", circle.userid)
                        context.startActivity(intent)
                    }
                    // The comment preview opens the detail screen with "comment" set to true, and
                    // the message counter below sends "showComment" instead.
                    itemView.ll_comment.setOnClickListener {
                        val intent = Intent(context, CircleDetailActivity::class.java)
                        intent.putExtra("circleId", circle.id)
                        intent.putExtra("comment", true)
                        context.startActivity(intent)
                    }

                    itemView.tv_message_num.setOnClickListener {
                        val intent = Intent(context, CircleDetailActivity::class.java)
                        intent.putExtra("circleId", circle.id)
                        intent.putExtra("showComment", true)
                        context.startActivity(intent)
                    }
                    // The comment preview shows only when the post has replies.
                    if (circle.replycount == 0) {
                        itemView.ll_comment.visibility = View.GONE
                    } else {
                        itemView.ll_comment.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // Replaces the categories in the header's shared grid adapter.
    fun setTypes(data: ArrayList<TypeBean>) {
        this.typeAdapter.setList(data)
    }

    var onItemClickListener: OnItemClickListener<CircleBean>? = null
    var onTypeClickListener: OnTypeClickListener? = null
    var onTagClickListener: OnTagClickListener? = null
    var onAreaClickListener: OnAreaClickListener? = null
    var searchCallback: SearchCallback? = null
    var onPrepareViewClickListener: OnPrepareViewClickListener? = null

    // Receives the bound row position and the post when a video's play button is tapped.
    interface OnPrepareViewClickListener {
        fun click(position: Int, circleDynamicBean: CircleBean)
    }

    // Called when the header's area label is tapped.
    interface OnAreaClickListener {
        fun click()
    }

    // Called with the category tapped in the header grid.
    interface OnTypeClickListener {
        fun click(typeBean: TypeBean)
    }

    // Receives the header field's text when the search key is pressed.
    interface SearchCallback {
        fun search(content: String)
    }
}
