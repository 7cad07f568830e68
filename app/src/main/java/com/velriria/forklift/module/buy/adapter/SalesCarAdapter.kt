/*
 * Shows a feed of sale listings in a RecyclerView. Position 0 is a filter header, and each later
 * position is one listing card with photos, price title, contact actions and a report menu. The
 * header's buttons open the area, brand, tonnage, year and order dropdowns, all in one shared
 * PopupWindow. HttpReq loads their data through Retrofit into this adapter's lists. The first tap
 * on an empty list only starts a fetch, and a later tap opens the dropdown. Selections live in the
 * select* fields, which the option adapters and tag views also write. refreshFilterTag redraws the
 * header's tag bar from them, and listener callbacks pass the new selection to the host.
 */
package com.velriria.forklift.module.buy.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.widget.alert.UIAlertDialog
import com.bumptech.glide.Glide
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.BrandListBean
import com.velriria.forklift.api.bean.CityListBean
import com.velriria.forklift.api.bean.ContactBean
import com.velriria.forklift.api.bean.ProvinceListBean
import com.velriria.forklift.api.bean.SalesCarListBean
import com.velriria.forklift.api.bean.YearScopeBean
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.ContactActivity
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.module.buy.activity.ReportActivity
import com.velriria.forklift.module.buy.bean.BaseOption
import com.velriria.forklift.module.buy.bean.OrderModeBean
import com.velriria.forklift.module.buy.bean.PhotoBean
import com.velriria.forklift.module.buy.fragment.buy.activity.MapViewActivity
import com.velriria.forklift.module.my.activity.BuyVipActivity
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity
import com.velriria.forklift.module.post.bean.TonnageModelListBean
import com.velriria.forklift.module.post.bean.TonnageModelListBean.NumberListBean
import com.velriria.forklift.module.preview.MessagePicturesLayout
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.DimenUtils
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.base.BaseAdapter

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Position 0 always binds the header layout and every other position binds datas[position]. Since
 * getItemCount is datas.size, the element at datas[0] is never shown as a listing. The context
 * must be an Activity, because it is cast to one when the brand dropdown opens and when
 * screenWidth is read.
 */
class SalesCarAdapter(val context: Context) : RecyclerView.Adapter<SalesCarAdapter.SalesCarViewHolder>() {

    //未展示的最新消息条数，大于0时在列表中提示开通会员
    private var show: Int = 0
    /**
     * The only writers are setList and addDatas, and adapter positions index it directly, so
     * whatever sits at index 0 only reserves the header slot.
     */
    private var datas: MutableList<SalesCarListBean.DataBean> = mutableListOf()
    /**
     * Copied into each row's PhotoAdapter at bind time, so setting it after rows are bound affects
     * only rows bound afterwards.
     */
    private var mCallback: MessagePicturesLayout.Callback? = null
    /**
     * Stays null until onCreateViewHolder inflates a header. Until then refreshFilterTag neither
     * redraws anything nor stores the selections it is given.
     */
    private var headerView: View? = null
    /**
     * Set to System.currentTimeMillis() by each report popup's dismiss listener.
     */
    private var time: Long = 0
    /**
     * Rebinds every row so the banner's count and visibility follow the new value.
     */
    fun setNotshow(show: Int) {
        this.show = show
        // A full rebind is needed because the banner can appear on any row whose position is a
        // multiple of 10, not on one fixed row.
        notifyDataSetChanged()
    }

    /**
     * Null entries are dropped while the list is replaced.
     */
    fun setList(data: List<SalesCarListBean.DataBean?>) {
        // Example: input [a, null, b] leaves datas as [a, b], so a fills the header slot and b is
        // shown at position 1.
        datas.clear()
        for (item in data) {
            if (item != null)
                datas.add(item)
        }
        notifyDataSetChanged()
    }

    fun addDatas(data: List<SalesCarListBean.DataBean>) {
        datas.addAll(data)
        // The inserted range starts at the old size. Example: 11 existing items plus 5 new ones
        // give notifyItemRangeInserted(11, 5). Unlike setList, this does not filter entries, since
        // the parameter type has no nulls.
        notifyItemRangeInserted(datas.size - data.size, data.size)
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setPictureClickCallback(callback: MessagePicturesLayout.Callback): SalesCarAdapter {
        this.mCallback = callback
        return this
    }


    /**
     * RecyclerView calls the overload that takes payloads. That overload is overridden below and
     * does not call this one, so this body stays empty.
     */
    override fun onBindViewHolder(holder: SalesCarViewHolder, position: Int) {

    }

    /**
     * All binding is done in this overload and payloads are ignored, so a partial update rebinds
     * the whole row just like a full bind.
     */
    override fun onBindViewHolder(holder: SalesCarViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_HEADER -> {
                // The header is rebound whenever it scrolls back into view, so its layout manager,
                // adapters and click listeners are assigned again on every bind.
                holder.itemView.findViewById<RecyclerView>(R.id.rv_contacts)
                    .layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                holder.itemView.findViewById<TextView>(R.id.buy_filterReset)
                    .setOnClickListener {
                        holder.itemView.findViewById<LinearLayout>(R.id.buy_filterContainer)
                            .removeAllViews()

                        // Clears the fields first, then redraws with all nulls so the area label
                        // returns to 全国 and the bar hides. Only after that is
                        // onClearAllTagsListener told.
                        clearAllTags()
                        refreshFilterTag(null, null, null, null, null, null, null)
                        onClearAllTagsListener?.clear()
                    }
                // contactAdapter is created lazily once and shared, so avatars set through
                // setContacts survive header rebinds.
                holder.itemView.findViewById<RecyclerView>(R.id.rv_contacts)
                    .adapter = contactAdapter
                // The area button. refreshFilterTag rewrites its label to the selected city, the
                // province or 全国.
                holder.itemView.findViewById<TextView>(R.id.buy_option1)
                    .setOnClickListener {
                        showChooseAddressDialog(holder.itemView)
                    }
                holder.itemView.findViewById<LinearLayout>(R.id.buy_contactMore)
                    .setOnClickListener {
                        // When logged out, the more button does nothing.
                        if (App.isLogin()) {
                            context.startActivity(Intent(context, ContactActivity::class.java))
                        }

                    }
                holder.itemView.findViewById<TextView>(R.id.buy_option2)
                    .setOnClickListener {
                        showChooseBrandDialog(holder.itemView)
                    }
                holder.itemView.findViewById<TextView>(R.id.buy_option3)
                    .setOnClickListener {
                        showChooseTypeDialog(holder.itemView)
                    }
                holder.itemView.findViewById<TextView>(R.id.buy_option4)
                    .setOnClickListener {
                        showChooseYearDialog(holder.itemView)
                    }
                holder.itemView.findViewById<TextView>(R.id.buy_option5)
                    .setOnClickListener {
                        // The order options come from init, so unlike the fetched dropdowns this
                        // one opens on the first tap.
                        showChooseOrderDialog(holder.itemView)
                    }
            }
            TYPE_CONTENT -> {
                // Every listener set below captures data, so each tap acts on the listing this row
                // was last bound to, even after the view is recycled for another listing.
                val data = datas[position] ?: return
                //头像
                Glide.with(context)
                    .load(data.userInfo?.headimgurl)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.itemView.findViewById<RoundedImageView>(R.id.buyList_avatar))
                //未展示消息
                if (position % 10 == 0 && show > 0) {
                    // Example: with show = 3 the banner appears on rows 10, 20, 30 and so on.
                    // Position 0 takes the header branch, so the first listing row never shows it.
                    holder.itemView.findViewById<TextView>(R.id.tv_warn).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_warn).visibility = View.GONE
                }
                // The text is set even while the banner is hidden, so after setNotshow's full
                // rebind it always shows the current count.
                holder.itemView.findViewById<TextView>(R.id.tv_warn).text =
                    "有${show}条最新消息未展示，开通会员可全部展示"
                // The banner opens the membership screen whether or not the user is logged in.
                holder.itemView.findViewById<TextView>(R.id.tv_warn)
                    .setOnClickListener {
                        context.startActivity(Intent(context, BuyVipActivity::class.java))
                    }

                //昵称
                holder.itemView.findViewById<TextView>(R.id.buyList_nickName)
                    .text = data.userInfo?.nickname
                //时间
                holder.itemView.findViewById<TextView>(R.id.buyList_time)
                    .text = data.addtime_format
                //地址
                holder.itemView.findViewById<TextView>(R.id.buyList_address)
                    .text = data.provinceName + "·" + data.cityName + "·" + data.address
                // The map screen receives the listing id, the seller's nickname and the street
                // address under the keys carId, nickname and address.
                holder.itemView.findViewById<TextView>(R.id.buyList_address)
                    .setOnClickListener {
                        context.startActivity(Intent(context, MapViewActivity::class.java).apply {
                            putExtra("carId", data.id)
                            putExtra("nickname", data.userInfo.nickname)
                            putExtra("address", data.address)
                        })
                    }
                // The dialog shows the seller's number, and only 呼叫 starts anything. ACTION_DIAL
                // with a tel: URI fills in the dialer without placing the call, so the app needs
                // no call permission.
                holder.itemView.findViewById<TextView>(R.id.buyList_dial)
                    .setOnClickListener {
                        UIAlertDialog.DividerIOSBuilder(context)
                            .setBackgroundColor(Color.WHITE)
                            .setMessage(data.userInfo?.mobile)
                            .setNegativeButton("取消", null)
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("呼叫"
                            ) { dialogInterface, i ->
                                context.startActivity(
                                    Intent(
                                        "android.intent.action.DIAL",
                                        Uri.parse("tel:" + data.userInfo?.mobile)
                                    )
                                )
                            }
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .create()
                            .show();
                    }
                holder.itemView.findViewById<TextView>(R.id.buyList_chat)
                    .setOnClickListener {
                        // Chat needs a login. Otherwise a dialog offers to open the login screen.
                        if (App.isLogin()) {
                            // The extras describe the listing card shown in the chat. chatId
                            // carries the seller's jiguang_name, and chatType is fixed at 1.
                            val intent = Intent(context, TUIC2CChatActivity::class.java)
                            intent.putExtra("chatType", 1)
                            intent.putExtra("name", data.name)
                            intent.putExtra("address", data.address)
                            intent.putExtra("price", data.price)
                            intent.putExtra("time", data.addtime_format)
                            intent.putExtra("year", data.year)
                            intent.putExtra("id", data.id)
                            // The card's image is the first picture; a listing without pictures
                            // sends none.
                            intent.putExtra("imageUrl", data.pic_img.getOrNull(0)?.let { it.savename + "!300auto" })
                            intent.putExtra("chatId", data.userInfo.jiguang_name)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context
                            // is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } else {
                            // Choosing 登录 only opens the login screen. The chat does not open by
                            // itself after a login.
                            UIAlertDialog.DividerIOSBuilder(context)
                                .setBackgroundColor(Color.WHITE)
                                .setTitle("提示")
                                .setMessage("当前还未登录，登录后即可发消息")
                                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                                .setNegativeButton("取消", null)
                                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                                .setPositiveButton("登录"
                                ) { dialogInterface, i ->
                                    context.startActivity(Intent(context, com.velriria.forklift.module.login.LoginActivity::class.java))
                                }
                                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                                .create()
                                .show();
                        }
                    }
                //大图数据
                val bigPhotos: ArrayList<Uri> = ArrayList<Uri>()
                // Shadows the datas field. From here to the end of this branch, datas means the
                // cell list of this row.
                val datas: MutableList<PhotoBean> = ArrayList<PhotoBean>()
                // Each picture adds one cell entry and one large-view URI, so the two lists stay
                // aligned index for index.
                for (picImgBean in data.pic_img) {
                    // Pictures get the "!300auto" suffix for the cell and "!auto" for the large
                    // view. Names ending in mp4 are passed through unchanged for both.
                    if (!picImgBean.savename.endsWith("mp4")) {
                        datas.add(
                            PhotoBean(
                                picImgBean.savename + "!300auto",
                                picImgBean.savename + "!auto"
                            )
                        )
                        bigPhotos.add(Uri.parse(picImgBean.savename + "!auto"))
                    } else {
                        datas.add(PhotoBean(picImgBean.savename, picImgBean.savename))
                        bigPhotos.add(Uri.parse(picImgBean.savename))
                    }
                }
                //图片多于7张时，把视频插入到前9个展示位中
                if (data.videoList != null) {
                    // Example: 8 pictures and one video put the video at index 8, the ninth cell.
                    // 8 pictures and two videos put them at indices 7 and 8. With 7 or fewer
                    // pictures, no video is added to either list.
                    for ((index, video) in data.videoList.withIndex()) {
                        if (data.pic_img.size > 7) {
                            if (data.videoList.size > 1) {
                                datas.add(index + 7, PhotoBean(video.osspath, video.osspath))
                                // bigPhotos and datas get the same index, so each cell's position
                                // matches its entry in bigPhotos.
                                bigPhotos.add(index + 7, Uri.parse(video.osspath))
                            } else {
                                // A single video goes one slot later than the first of several.
                                // Either way the video lands within the first 9 entries, so it
                                // survives the cut to 9 below.
                                bigPhotos.add(index + 8, Uri.parse(video.osspath))
                                datas.add(index + 8, PhotoBean(video.osspath, video.osspath))
                            }
                        }
                    }
                }

                //设置图片布局
                if (datas.size > 4) {
                    // With 5 or more cells the grid has three columns across the full content
                    // width. Fewer cells get two columns in two thirds of that width, so each cell
                    // keeps the same width, a third of the full one.
                    val params =
                        holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos)
                            .layoutParams
                    // The width is screenWidth minus 83dp as converted by DensityUtils.dp2px.
                    // Example: if that conversion gives 249 on a 1080px screen, the grid is 831px
                    // wide.
                    params.width = screenWidth - DensityUtils.dp2px(context, 83F)
                    holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos)
                        .layoutParams = params
                    holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos)
                        .layoutManager = GridLayoutManager(context, 3)
                } else {
                    val params =
                        holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos)
                            .layoutParams
                    // Example continued: (1080 - 249) * 2.0 / 3 = 554.0, which roundToInt keeps at
                    // 554px.
                    params.width = ((screenWidth - DensityUtils.dp2px(context, 83F)) * 2.0 / 3).roundToInt()
                    holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos)
                        .layoutParams = params
                    holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos)
                        .layoutManager = GridLayoutManager(context, 2)
                }

                // The photo adapter receives the full bigPhotos list, not one cut to 9 like the cell
                // list set below.
                val adapter = PhotoAdapter(
                    context,
                    data.content,
                    bigPhotos
                )
                // The callback is read from mCallback at this moment, so a later
                // setPictureClickCallback does not reach adapters that already exist.
                adapter.callBack = mCallback
                holder.itemView.findViewById<RecyclerView>(R.id.buyList_photos).adapter = adapter
                val dataList: MutableList<PhotoBean> = java.util.ArrayList()
                // At most 9 cells are shown, a full 3 by 3 grid.
                if (datas.size > 9) {
                    dataList.addAll(datas.subList(0, 9))
                } else {
                    dataList.addAll(datas)
                }
                // Cells after the ninth get no view, but their URIs stay in the bigPhotos list
                // passed to the constructor.
                adapter.setList(dataList)

                // Expand, collapse and animation are enabled on every bind, because the view may
                // come recycled from another listing.
                holder.itemView.findViewById<ExpandableTextView>(R.id.buyList_des)
                    .content = data.content
                holder.itemView.findViewById<ExpandableTextView>(R.id.buyList_des)
                    .setNeedExpend(true)
                holder.itemView.findViewById<ExpandableTextView>(R.id.buyList_des)
                    .setNeedAnimation(true)
                holder.itemView.findViewById<ExpandableTextView>(R.id.buyList_des)
                    .setNeedContract(true)
                // An empty description hides the view so the card leaves no blank gap. A recycled
                // row becomes visible again when its content is not empty.
                if (data.content.isEmpty()) {
                    holder.itemView.findViewById<ExpandableTextView>(R.id.buyList_des)
                        .visibility = View.GONE
                } else {
                    holder.itemView.findViewById<ExpandableTextView>(R.id.buyList_des)
                        .visibility = View.VISIBLE
                }

                var price: String
                // A price of exactly "0" shows 面议 instead of an amount. Any other value is shown
                // in 万 with a ￥ sign.
                if ("0" == data.price) {
                    price = (" " + "面议")
                } else {
                    price = " ￥" + data.price + "万"
                }
                val title = data.name + data.year + "年" + price

                val spannableString = SpannableString(title)
                val textColor = Color.parseColor("#ff5a03")
                // Colors only the price part. Example: name "X" and year "2018" give "X2018年
                // ￥3.5万", and the span runs from index 6 to the end. EXCLUSIVE_INCLUSIVE lets text
                // appended at the end take the same color.
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    (data.name + data.year + "年").length,
                    title.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.itemView.findViewById<TextView>(R.id.buyList_title)
                    .text = spannableString
                // The multiply filter tints the menu icon grey-blue and is reapplied on each bind.
                holder.itemView.findViewById<ImageView>(R.id.buyList_menu)
                    .setColorFilter(Color.parseColor("#647ea0"), PorterDuff.Mode.MULTIPLY)
                holder.itemView.findViewById<ImageView>(R.id.buyList_menu)
                    .setOnClickListener {
                        toggleMenu(holder, data)
                    }
                holder.itemView.findViewById<RoundedImageView>(R.id.buyList_avatar)
                    .setOnClickListener {
                        if (App.isLogin()) {
                            // Tapping one's own avatar does nothing. When logged out, the tap goes
                            // to onUnLoginClickListener instead.
                            if (data.userInfo != null && data.userInfo!!.userid == App.user.userid)
                                return@setOnClickListener
                            // The profile screen receives the avatar, nickname and user id
                            // directly, so it can show them at once.
                            val intent =
                                Intent(this@SalesCarAdapter.context, ChatUserInfoActivity::class.java)
                            intent.putExtra("avatar", data.userInfo?.headimgurl)
                            intent.putExtra("nickname", data.userInfo?.nickname)
                            intent.putExtra("id", data.userInfo?.userid)
                            context.startActivity(intent)
                        } else (onUnLoginClickListener?.let {
                            it.onUnLoginClick()
                        })
                    }
                holder.itemView.findViewById<TextView>(R.id.buyList_nickName)
                    .setOnClickListener {
                        // Same rules as the avatar tap: nothing for one's own name, and
                        // onUnLoginClickListener when logged out. Only the user id is passed.
                        if (App.isLogin()) {
                            if (data.userInfo != null && data.userInfo!!.userid == App.user.userid)
                                return@setOnClickListener
                            context.startActivity(
                                Intent(context, ChatUserInfoActivity::class.java).putExtra(
                                    "id",
                                    data.userInfo?.userid
                                )
                            )
                        } else (onUnLoginClickListener?.let {
                            it.onUnLoginClick()
                        })
                    }
            }
        }
    }

    /**
     * A new PopupWindow is built for each tap, and the moment it is dismissed is kept in time.
     */
    private fun toggleMenu(baseViewHolder: SalesCarViewHolder, t: SalesCarListBean.DataBean) {
        val window = PopupWindow()
        window.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            // A non-null background lets touches outside close the popup. Without one,
            // isOutsideTouchable has no effect on older Android versions.
            setBackgroundDrawable(BitmapDrawable())
            setOnDismissListener {
                time = System.currentTimeMillis()//最后一次关闭PopupWindow的时间
            }
        }
        //设置PopupWindow的布局
        val view =
            LayoutInflater.from(context).inflate(R.layout.popwindow_report, null, false)
        //设置PopupWindow的内容
        view.findViewById<View>(R.id.buyList_report)
            .setOnClickListener {
                // Opens the report screen with this listing's id under carid and cateid 0.
                val ac = context
                if (ac != null) {
                    val intent = Intent(context, ReportActivity::class.java)
                    intent.putExtra("carid", t.getId())
                    intent.putExtra("cateid", 0)
                    ac.startActivity(intent)
                }
                it.visibility = View.INVISIBLE
                window.dismiss()
            }
        //给PopupWindow指定成我们自定义的布局
        window.contentView = view
        val arr = IntArray(2)
        baseViewHolder.itemView.findViewById<LinearLayout>(R.id.buyList_reportInv).getLocationOnScreen(arr)
        // The offsets place the popup to the left of the menu icon and lift it over the icon's own
        // row. Example: a 48px icon at density 3 gives x = -120 and y = -(15 + 48) = -63.
        window.showAsDropDown(
            baseViewHolder.itemView.findViewById<ImageView>(R.id.buyList_menu),
            -(2.5 * baseViewHolder.itemView.findViewById<ImageView>(R.id.buyList_menu).width).toInt(),
            -(DensityUtils.dp2px(context, 5f) + baseViewHolder.itemView.findViewById<ImageView>(R.id.buyList_menu).height),
            Gravity.CENTER_VERTICAL
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesCarViewHolder {
        val itemView: View
        // Only TYPE_HEADER gets the header layout. Every other view type inflates the listing
        // card.
        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.buy_headerview_buy, parent, false)
            // headerView holds the last header inflated, and refreshFilterTag writes only into
            // this view.
            headerView = itemView
        } else {
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_sales_car, parent, false)
        }
        val viewHolder = SalesCarViewHolder(itemView)
        // The holder's init stores the same object in the tag as well, so both writes leave the
        // holder there.
        itemView.tag = viewHolder
        return viewHolder
    }

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int {

        return if (position == 0) TYPE_HEADER else TYPE_CONTENT
    }

    class SalesCarViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        init {
            itemView.tag = this
        }
    }


    companion object {
        /**
         * getItemViewType returns these values and both onCreateViewHolder and onBindViewHolder
         * branch on them, so the two must stay different.
         */
        const val TYPE_HEADER = 1
        const val TYPE_CONTENT = 2
    }

    /**
     * HttpReq.getAllBrands replaces the contents on each successful fetch. A non-empty list makes
     * the brand button open the dropdown instead of fetching.
     */
    val brands = mutableListOf<BrandListBean>()
    /**
     * One instance for the adapter's lifetime. The fetch fills it, and every brand dropdown shows
     * it, so the selection highlight carries over between shows.
     */
    private val brandAdapter: BrandAdapter = BrandAdapter()
    /**
     * BrandAdapter reads it to highlight a row, and refreshFilterTag reads it to draw the brand
     * tag. HttpReq.getTonnList also sends its id.
     */
    var selectBrand: BrandListBean? = null

    /**
     * Shared by the area, brand, tonnage, year and order dropdowns. Each show swaps contentView,
     * so only one of them is open at a time. It spans the full window width and closes on an
     * outside touch.
     */
    private val popupWindow by lazy { PopupWindow(context).apply {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // DimenUtils.getWindowWidth is read once, when the lazy first runs.
        width = DimenUtils.getWindowWidth(context)
        isOutsideTouchable = true
    }
    }
    /**
     * getAllProvinces flattens every group's list into this one, so the dropdown shows all
     * provinces in group order.
     */
    val provinces = mutableListOf<ProvinceListBean.CityBean>()
    /**
     * Cities cached by province code. A successful fetch adds or replaces an entry, and nothing in
     * this class removes one.
     */
    val cityMap = hashMapOf<String, MutableList<CityListBean>>()

    /**
     * Fetches the dropdowns' data into this adapter's lists and calls back on the main thread with
     * whether it arrived.
     */
    private val HttpReq = object {
        // A response passes its body, if any, to fill and then calls cb with whether the body was
        // non-null. A failure calls cb(false) and leaves the lists as they were. Example: an error
        // response without a body gives cb(false) and no list change.
        fun <T> fetch(call: Call<T>, cb: (Boolean) -> Unit, fill: (T) -> Unit) = call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // fill runs before cb, so the callback already sees the updated lists.
                response.body()?.let(fill)
                cb(response.body() != null)
            }

            // A network or conversion failure reports false and does not rethrow.
            override fun onFailure(call: Call<T>, t: Throwable) = cb(false)
        })

        // The list is cleared and refilled in place, so brands stays the same object across
        // fetches.
        fun getAllBrands(cb: (Boolean) -> Unit) = fetch(api.carBrand(), cb) { brands.clear(); brands.addAll(it) }
        // Example: groups [A: [p1, p2], B: [p3]] give provinces [p1, p2, p3].
        fun getAllProvinces(cb: (Boolean) -> Unit) = fetch(api.getProvinces(), cb) { l -> provinces.clear(); l.forEach { provinces.addAll(it.list) } }
        // A null bean sends an empty pid and caches the result under the empty key, so the request
        // and the cache key always use the same code.
        fun getCitiesByProvince(bean: ProvinceListBean.CityBean?, cb: (Boolean) -> Unit) =
            fetch(api.getCitiesByPId(hashMapOf<String, Any>("pid" to (bean?.code ?: ""))), cb) { cityMap[bean?.code ?: ""] = it.toMutableList() }
        // The request uses the selected brand's id, or an empty string when no brand is chosen.
        // showChooseTypeDialog fetches only while tonnList is empty, so the brand in effect at
        // that first fetch decides the list.
        fun getTonnList(cb: (Boolean) -> Unit) = fetch(api.carTonnage(selectBrand?.id ?: ""), cb) { tonnList.clear(); tonnList.addAll(it) }
        fun getYearList(cb: (Boolean) -> Unit) = fetch(api.carYear(), cb) { yearList.clear(); yearList.addAll(it) }
        // A getter, so each request asks RetrofitFactory for the API again instead of keeping one.
        private val api get() = RetrofitFactory.getInstance().API()
    }

    /**
     * 选择品牌
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showChooseBrandDialog(v: View) {
        // With no brands loaded, the first tap only starts the fetch and shows nothing. A later
        // tap opens the list.
        if (brands.isNotEmpty()) {
            // A new layout is inflated on each show, while brandAdapter keeps its data and
            // selection between shows.
            val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_choose, null)
            popupWindow.contentView = view

            view.findViewById<RecyclerView>(R.id.rv_choose).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.rv_choose).adapter = brandAdapter

            // Showing a popup on a destroyed Activity would fail, so it is skipped. The cast
            // requires the context to be an Activity.
            if (!(context as Activity).isDestroyed) {
                popupWindow.showAsDropDown(
                    v.findViewById<LinearLayout>(R.id.buy_optionContainer)
                    , 0, 0
                )
            }

        } else {
            // getBrands only loads the data. The dropdown stays closed until the next tap.
            getBrands(v)
        }
    }

    /**
     * 获取品牌
     */
    private fun getBrands(v: View) {
        // enqueue is asynchronous, so the IO context covers only starting the request. Retrofit
        // delivers the callback later.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                HttpReq.getAllBrands {
                    if (it) {
                        // Once the brands arrive, the adapter gets them, so the next
                        // showChooseBrandDialog finds the list non-empty.
                        brandAdapter.setList(brands)
                    }
                }
            }
        }
    }

    /**
     * Called after the tag bar has been redrawn and before the popup closes.
     */
    var onBrandClickListener: OnItemClickListener<BrandListBean>? = null

    /**
     * Shown by cityAdapter. Each rebuild puts 全部 first, followed by one province's cached or
     * fetched cities.
     */
    val cities = mutableListOf<CityListBean>()

    /**
     * 选择地区
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showChooseAddressDialog(v: View) {
        // An empty province list starts a fetch instead of opening the dropdown. The province
        // adapter is rebuilt on each show, while cityAdapter is kept, so the last city list stays
        // until a province is tapped.
        if (provinces.isNotEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_area, null)
            popupWindow.contentView = view

            view.findViewById<RecyclerView>(R.id.rv_province).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A new ProvinceAdapter is made for each show, so its rows are bound against the
            // current selectProvince.
            view.findViewById<RecyclerView>(R.id.rv_province).adapter =
                ProvinceAdapter(context).apply {
                    setList(provinces)
                }

            view.findViewById<RecyclerView>(R.id.rv_city).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.rv_city).adapter = cityAdapter

            popupWindow.showAsDropDown(
                v.findViewById<LinearLayout>(R.id.buy_optionContainer)
                , 0, 0
            )

        } else {
            getProvinces(v)
        }
    }

    /**
     * Created once, so the city list and its highlight persist between dropdown shows.
     */
    private val cityAdapter: CityAdapter by lazy { CityAdapter(context) }

    /**
     * 获取城市
     */
    private fun getCitiesByProvince(bean: ProvinceListBean.CityBean?) {
        // There is no withContext here, but the request is still enqueued asynchronously and the
        // callback arrives later.
        GlobalScope.launch {
            HttpReq.getCitiesByProvince(bean) {
                if (it) {
                    cities.clear()
                    // The 全部 item's empty id lets CityAdapter match it by id like any other city.
                    val cityAll = CityListBean()
                    cityAll.name = "全部"
                    cityAll.id = ""
                    cities.add(cityAll)
                    // HttpReq has put the province's cities into cityMap before calling back.
                    cities.addAll(cityMap[bean?.code]!!)
                    cityAdapter.setList(cities)
                }
            }
        }
    }

    /**
     * 获取省份
     */
    private fun getProvinces(view: View) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Fills provinces, so the next tap on the area button opens the dropdown.
                HttpReq.getAllProvinces {
                    if (it) {
                        brandAdapter.setList(brands)
                    }
                }
            }
        }
    }


    /**
     * Filled by HttpReq.getYearList. Once it is non-empty, the year button opens the dropdown
     * directly.
     */
    private val yearList = mutableListOf<YearScopeBean>()
    private val yearAdapter: YearAdapter by lazy { YearAdapter() }
    /**
     * YearAdapter matches it by optionId, and refreshFilterTag draws it as a tag.
     */
    internal var selectYearScope: YearScopeBean? = null
    /**
     * Backs the horizontal rv_contacts row in the header.
     */
    private val contactAdapter: ContactAvatarAdapter by lazy { ContactAvatarAdapter() }

    /**
     * An inner class, so its rows read and write the outer selection fields and use the shared
     * popupWindow.
     */
    inner class BrandAdapter : BaseAdapter<BrandListBean>(context) {
        override fun bindViewData(
            baseViewHolder: BaseViewHolder?,
            t: BrandListBean?,
            position: Int
        ) {
            if (baseViewHolder != null && t != null) {
                // Brands have no letter groups, so the letter view is removed from the row with
                // GONE.
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter)
                    .visibility =
                    View.GONE
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText).text =
                    t.name

                // Colors are only set while a brand is selected. With no selection, a recycled row
                // keeps whatever color it had.
                if (selectBrand != null) {
                    if (selectBrand!!.id == t.id) {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(Color.parseColor("#4BC04B"))
                    } else {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(Color.BLACK)
                    }
                }

                baseViewHolder.itemView.setOnClickListener {
                    // A tap stores the brand, redraws the tag bar, tells onBrandClickListener,
                    // closes the popup and finally rebinds the brand rows so the highlight moves.
                    selectBrand = t
                    refreshFilterTag(
                        selectBrand, selectTonn, selectTonnNumber,
                        selectYearScope, selectProvince, selectCity, selectOrderModeBean
                    )
                    onBrandClickListener?.click(t)

                    popupWindow.dismiss()
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * All option dropdowns share this row layout. Each adapter hides or blanks its letter view
         * as it needs.
         */
        override fun getLayoutId(): Int {
            return R.layout.buy_item_option
        }
    }

    /**
     * The context parameter shadows the outer adapter's context inside this class.
     */
    inner class ProvinceAdapter(val context: Context) :
        BaseAdapter<ProvinceListBean.CityBean>(context) {
        override fun bindViewData(
            baseViewHolder: BaseAdapter.BaseViewHolder?,
            t: ProvinceListBean.CityBean?,
            position: Int
        ) {
            if (baseViewHolder != null && t != null) {
                // The selected province gets green text and a green underline on white. Every
                // other row gets black text on grey, the look the unselected branch below uses
                // too.
                if (null != selectProvince) {
                    if (selectProvince?.code == t.code) {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(
                                Color.parseColor("#4BC04B")
                            )
                        baseViewHolder.itemView.setBackgroundColor(Color.WHITE)
                        baseViewHolder.itemView.findViewById<View>(R.id.buy_item_optionUnderline)
                            .setBackgroundColor(Color.parseColor("#4BC04B"))
                    } else {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(Color.BLACK)
                        baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"))
                        baseViewHolder.itemView.findViewById<View>(R.id.buy_item_optionUnderline)
                            .setBackgroundColor(Color.parseColor("#f0f0f0"))
                    }

                    // While a province is selected, every bound row requests that province's
                    // cities.
                    getCitiesByProvince(selectProvince)

                } else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                        .setTextColor(Color.BLACK)
                    baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"))
                    baseViewHolder.itemView.findViewById<View>(R.id.buy_item_optionUnderline)
                        .setBackgroundColor(
                            Color.parseColor("#f0f0f0")
                        )
                }

                baseViewHolder.itemView.setOnClickListener {
                    // The popup stays open after a province tap so a city can be picked next.
                    selectProvince = t
                    refreshFilterTag(
                        selectBrand, selectTonn, selectTonnNumber,
                        selectYearScope, selectProvince, selectCity, selectOrderModeBean
                    )

                    // A cached city list is reused; otherwise it is fetched. The list always
                    // starts with a 全部 item whose empty id stands for the whole province.
                    if (cityMap.containsKey(t.code)) {
                        cities.clear()

                        val cityAll = CityListBean()
                        cityAll.name = "全部"
                        cityAll.id = ""
                        cities.add(cityAll)
                        cities.addAll(cityMap.get(t.code)!!)
                        cityAdapter.setList(cities)
                    } else {
                        getCitiesByProvince(t)
                    }

                }
                // The sortLetter is shown only on the first row of each letter group, which relies
                // on the list being sorted by sortLetter. Example: rows A, A, B show a letter on
                // rows 0 and 2. INVISIBLE keeps the space so the names stay aligned.
                if (position == 0 || list[position - 1]!!
                        .sortLetter != t.sortLetter
                ) {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter)
                        .visibility =
                        View.VISIBLE
                    baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter)
                        .text = t.sortLetter
                } else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter)
                        .visibility =
                        View.INVISIBLE
                }

                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText).text =
                    t.name
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.buy_item_option
        }

    }

    /**
     * After the popup closes, it receives the tapped city, which may be the 全部 item, and the
     * current province.
     */
    var onCitySelectedListener: OnCitySelectedListener? = null

    fun setOnContactClickListener(onContactClickListener: OnContactClickListener) {
        this.onContactClickListener = onContactClickListener
    }

    private var onContactClickListener: OnContactClickListener? = null

    interface OnContactClickListener {
        fun contactDetail(userId: Int)

        fun login()

        fun selfInfo()
    }

    /**
     * cityListBean may be the 全部 item, whose empty id means no single city.
     */
    interface OnCitySelectedListener {
        fun select(cityListBean: CityListBean?, provinceListBean: ProvinceListBean.CityBean?)
    }

    inner class CityAdapter(val context: Context) : BaseAdapter<CityListBean>(context) {

        override fun bindViewData(
            baseViewHolder: BaseViewHolder?,
            t: CityListBean?,
            position: Int
        ) {
            if (baseViewHolder != null && t != null) {
                // INVISIBLE keeps the letter column's width, so city names line up the way
                // province names do.
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter)
                    .visibility =
                    View.INVISIBLE
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                    .text = t.name
                // Matched by id, so the 全部 item, with its empty id, is highlighted when it is the
                // selection.
                if (selectCity != null) {
                    if (selectCity!!.id == t.id) {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(
                                Color.parseColor("#4BC04B")
                            )
                    } else {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(
                                Color.BLACK
                            )
                    }
                }


                baseViewHolder.itemView.setOnClickListener {
                    // Only the city changes here. selectProvince keeps the value set by the
                    // province tap.
                    selectCity = t
                    refreshFilterTag(
                        selectBrand, selectTonn, selectTonnNumber,
                        selectYearScope, selectProvince, selectCity, selectOrderModeBean
                    )
                    popupWindow.dismiss()

                    // The selected province is passed along with the city, because a 全部 city does
                    // not say which province it belongs to.
                    if (onCitySelectedListener != null) {
                        onCitySelectedListener?.select(t, selectProvince)
                    }
                    // Rebinds the city rows so the highlight follows the new selection.
                    notifyDataSetChanged()
                }
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.buy_item_option
        }

    }

    /**
     * refreshFilterTag treats null and a city named 全部 alike and falls back to the province.
     */
    internal var selectCity: CityListBean? = null


    /**
     * The header's reset button calls it after every selection is cleared and the bar is hidden.
     */
    var onClearAllTagsListener: OnClearAllTagsListener? = null

    interface OnClearAllTagsListener {
        fun clear()
    }

    /**
     * Avatar, nickname and contact taps call it when the user is not logged in.
     */
    var onUnLoginClickListener: OnUnLoginClickListener? = null

    interface OnUnLoginClickListener {
        fun onUnLoginClick()

    }


    /**
     * refresh receives every selection left after a tag is removed, so the host can query again
     * with the full remaining set.
     */
    interface OnDelTagListener {
        fun refresh(
            selectBrand: BrandListBean?, selectTonn: TonnageModelListBean?,
            selectTonnNumber: NumberListBean?, selectYearScope: YearScopeBean?, selectProvince: ProvinceListBean.CityBean?,
            selectCity: CityListBean?, selectOrderModeBean: OrderModeBean?
        )
    }

    var onDelTagListener: OnDelTagListener? = null

    /**
     * Only resets the fields. The header is redrawn by refreshFilterTag.
     */
    internal fun clearAllTags() {
        selectProvince = null
        selectCity = null
        selectBrand = null
        selectTonnNumber = null
        selectTonn = null
        selectYearScope = null
        selectOrderModeBean = null
    }

    /**
     * OrderAdapter matches it by optionId, and refreshFilterTag draws it as the last tag.
     */
    internal var selectOrderModeBean: OrderModeBean? = null
    /**
     * Filled once in init. showChooseOrderDialog passes it to orderAdapter on every show.
     */
    private val mOrderMode: MutableList<OrderModeBean> = mutableListOf()
    private val orderAdapter: OrderAdapter by lazy { OrderAdapter() }
    /**
     * ProvinceAdapter matches it by code. Removing either the city or the province tag clears it.
     */
    internal var selectProvince: ProvinceListBean.CityBean? = null
    /**
     * Set together with selectTonn by the tonnage dropdown. Removing the tonnage tag clears only
     * selectTonn and leaves this number selected.
     */
    internal var selectTonnNumber: NumberListBean? = null
    internal var selectTonn: TonnageModelListBean? = null


    /**
     * 刷新已选过滤条件
     *
     * @param selectBrand
     * @param selectTonnNumber
     * @param selectTonn
     * @param selectYearScope
     * @param selectProvince
     * @param selectCity
     */
    private fun refreshFilterTag(
        selectBrand: BrandListBean?, selectTonn: TonnageModelListBean?, selectTonnNumber: NumberListBean?,
        selectYearScope: YearScopeBean?, selectProvince: ProvinceListBean.CityBean?, selectCity: CityListBean?,
        selectOrderModeBean: OrderModeBean?
    ) {
        // Rebuilds the selected-filter bar from scratch on every call and copies the arguments
        // into the adapter's fields. Both steps happen only once the header has been inflated.
        // Before that the call does nothing, and the selections are not stored either. A city
        // named 全部 counts as no city, so the tag and the first option label fall back to the
        // province, and then to 全国.
        if (headerView != null) {
            // Tags are re-added in a fixed order: area, brand, tonnage, number, year, order,
            // whatever order they were chosen in.
            headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer).removeAllViews()
            // Every field is assigned even when the argument equals it, so a caller can pass nulls
            // to clear, as the reset button does, or pass the fields themselves to redraw.
            this.selectBrand = selectBrand
            this.selectTonn = selectTonn
            this.selectTonnNumber = selectTonnNumber
            this.selectYearScope = selectYearScope
            this.selectProvince = selectProvince
            this.selectCity = selectCity
            this.selectOrderModeBean = selectOrderModeBean
            //城市选择时显示选择框
            if (selectCity != null && "全部" != selectCity.name) {
                headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                    .addView(getFilterTagView(this.selectCity))
                // The button label shows the city name and replaces the province name.
                headerView!!.findViewById<TextView>(R.id.buy_option1).text = this.selectCity?.name
            } else {
                //省份选择时显示选择框
                if (this.selectProvince != null) {
                    headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                        .addView(getFilterTagView(this.selectProvince))
                    headerView!!.findViewById<TextView>(R.id.buy_option1).text = this.selectProvince?.name
                } else {
                    headerView!!.findViewById<TextView>(R.id.buy_option1).text = "全国"
                }
            }
            if (this.selectBrand != null) {
                headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                    .addView(getFilterTagView(this.selectBrand))
            }
            if (this.selectTonn != null) {
                headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                    .addView(getFilterTagView(this.selectTonn))
            }
            if (this.selectTonnNumber != null) {
                headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                    .addView(getFilterTagView(this.selectTonnNumber))
            }
            if (this.selectYearScope != null) {
                headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                    .addView(getFilterTagView(this.selectYearScope))
            }
            if (this.selectOrderModeBean != null) {
                headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer)
                    .addView(getFilterTagView(this.selectOrderModeBean))
            }

            // The bar hides itself when no tag was added, for example after every selection is
            // cleared.
            headerView!!.findViewById<LinearLayout>(R.id.buy_filterBarContainer).visibility =
                if (headerView!!.findViewById<LinearLayout>(R.id.buy_filterContainer).childCount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * 添加选择的过滤条件
     *
     * @param option
     * @return
     */
    private fun getFilterTagView(option: BaseOption?): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.buy_item_filter_tag, null, false
        )
        // A null option still returns a tag view, but an empty one without a click handler.
        if (option != null) {
            view.findViewById<TextView>(R.id.buy_filterTagName).text = option.optionName
            // The option itself is stored as the tag, so the click handler can compare it against
            // each selection field.
            view.tag = option
            // Removes the selection equal to this tag, checked in the order brand, city, province,
            // tonnage, number, year, order. Removing either the city or the province clears both.
            // The bar is then redrawn and the remaining selections are reported to
            // onDelTagListener.
            view.setOnClickListener {
                if (selectBrand == it.tag) {
                    selectBrand = null
                } else if (selectCity == it.tag) {
                    selectCity = null
                    selectProvince = null
                } else if (selectProvince == it.tag) {
                    selectCity = null
                    selectProvince = null
                } else if (selectTonn == it.tag) {
                    selectTonn = null
                } else if (selectTonnNumber == it.tag) {
                    selectTonnNumber = null
                } else if (selectYearScope == it.tag) {
                    selectYearScope = null
                } else if (selectOrderModeBean == it.tag) {
                    selectOrderModeBean = null
                }

                // The bar is redrawn first and the host is told afterwards, so the host sees it
                // already updated.
                refreshFilterTag(
                    selectBrand, selectTonn, selectTonnNumber,
                    selectYearScope, selectProvince, selectCity, selectOrderModeBean
                )
                onDelTagListener?.refresh(
                    selectBrand, selectTonn, selectTonnNumber,
                    selectYearScope, selectProvince, selectCity, selectOrderModeBean
                )
            }
        }
        return view
    }


    /**
     * 联系人
     */
    inner class ContactAvatarAdapter() : BaseAdapter<ContactBean.DataBean>(context) {
        override fun bindViewData(
            baseViewHolder: BaseViewHolder?,
            t: ContactBean.DataBean?,
            position: Int
        ) {
            t?.let {
                // Row 0 stands for the current user. It shows the cached header and nickname only
                // when its userid matches a logged-in user id above 0; otherwise a 未登录 placeholder
                // opens the login screen. Tapping the logged-in row calls mine on the context, so
                // the context must be MainActivity.
                if (position == 0) {
                    if (App.getUserid() == t.userid && App.getUserid() > 0) {
                        baseViewHolder?.setCustomPic(
                            R.id.buy_contactAvatar,
                            SPUtils.getString(
                                context,
                                "header"
                            )
                        )
                        baseViewHolder?.setText(
                            R.id.buy_contactNickName,
                            SPUtils.getString(context, "nickname")
                        )
                        baseViewHolder?.itemView?.setOnClickListener {
                            (context as MainActivity).mine()
                        }
                    } else {
                        baseViewHolder?.setCustomPic(R.id.buy_contactAvatar, R.drawable.weidenglu)
                        baseViewHolder?.setText(R.id.buy_contactNickName, "未登录")
                        baseViewHolder?.itemView?.setOnClickListener {
                            context?.let { it1 ->
                                it1.startActivity(
                                    Intent(
                                        context,
                                        com.velriria.forklift.module.login.LoginActivity::class.java
                                    )
                                )
                            }

                        }
                    }
                } else {
                    // Rows after the first show the contact's own avatar and nickname.
                    baseViewHolder?.setCustomPic(R.id.buy_contactAvatar, t.headimgurl)
                baseViewHolder?.setText(R.id.buy_contactNickName, t.nickname)
                baseViewHolder?.itemView?.setOnClickListener {
                    if (App.isLogin()) {
                        // Tapping one's own contact does nothing.
                        if (t.reguserid == App.getUserid())
                            return@setOnClickListener
                        context?.let { it1 ->
                            val intent = Intent(context, ChatUserInfoActivity::class.java)
                            intent.putExtra("avatar", t.headimgurl)
                            intent.putExtra("nickname", t.nickname)
                            // reguserid, not userid, identifies the contact both for this extra
                            // and for the check on one's own contact above.
                            intent.putExtra("id", t.reguserid)
                            it1.startActivity(intent)
                        }
                    } else (onUnLoginClickListener?.let {
                        it.onUnLoginClick()
                    })
                }

                }
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.buy_view_my_avatar
        }

    }


    inner class OrderAdapter : BaseAdapter<OrderModeBean>(context) {
        override fun bindViewData(
            baseViewHolder: BaseViewHolder?,
            t: OrderModeBean?,
            position: Int
        ) {
            if (baseViewHolder != null && t != null) {
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText).text =
                    t.optionName
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter).visibility =
                    View.INVISIBLE

                if (selectOrderModeBean != null) {
                    // Matched by optionId, so any OrderModeBean with the same id string is
                    // highlighted.
                    if (selectOrderModeBean!!.optionId == t.optionId) {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(
                                Color.parseColor("#4BC04B")
                            )
                    } else {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(Color.BLACK)
                    }
                }

                baseViewHolder.itemView.setOnClickListener {
                    // A tap stores the order, redraws the tag bar, tells onOrderClickListener and
                    // closes the popup.
                    selectOrderModeBean = t
                    refreshFilterTag(
                        selectBrand, selectTonn, selectTonnNumber,
                        selectYearScope, selectProvince, selectCity, selectOrderModeBean
                    )
                    if (onOrderClickListener != null) {
                        onOrderClickListener?.click(t)
                    }
                    popupWindow.dismiss()
                }
            }
        }

    override fun getLayoutId(): Int {
            return R.layout.buy_item_option
        }

    }


    inner class YearAdapter() : BaseAdapter<YearScopeBean>(context) {
        override fun bindViewData(
            baseViewHolder: BaseViewHolder?,
            t: YearScopeBean?,
            position: Int
        ) {
            if (baseViewHolder != null && t != null) {
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText).text =
                    t.name
                baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionLetter).visibility =
                    View.INVISIBLE

                if (selectYearScope != null) {
                    // Years are matched by optionId rather than by display name.
                    if (selectYearScope!!.optionId == t.optionId) {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(
                                Color.parseColor("#4BC04B")
                            )
                    } else {
                        baseViewHolder.itemView.findViewById<TextView>(R.id.buy_item_optionText)
                            .setTextColor(Color.BLACK)
                    }
                }

                baseViewHolder.itemView.setOnClickListener {
                    // A tap stores the year, redraws the tag bar, tells onYearClickListener and
                    // closes the popup.
                    selectYearScope = t
                    refreshFilterTag(
                        selectBrand, selectTonn, selectTonnNumber,
                        selectYearScope, selectProvince, selectCity, selectOrderModeBean
                    )
                    if (onYearClickListener != null) {
                        onYearClickListener?.click(t)
                    }
                    popupWindow.dismiss()
                }
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.buy_item_option
        }

    }

    /**
     * Tonnage groups, each shown with its numbers as children in the expandable list.
     */
    private val tonnList: MutableList<TonnageModelListBean> = mutableListOf()


    /**
     * Receives the tonnage and number after the tag bar has been redrawn and the popup has closed.
     */
    var selectTonnListener: SelectTonnListener? = null

    /**
     * An empty tonnage list starts a fetch, and the dropdown opens on a later tap.
     */
    internal fun showChooseTypeDialog(itemView: View) {
        if (tonnList.isEmpty()) {
            getTonnList(itemView)
        } else {
            val view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_tonn, null
            )
            popupWindow.contentView = view

            val expandableListAdapter =
                OptionExpandableListAdapter(context, ArrayList())
            expandableListAdapter.addAll(tonnList)
            // Picking a number sets both tonnage and number, redraws the tag bar, marks both in
            // the list, and then notifies selectTonnListener.
            expandableListAdapter.setOnViewClickListener { tonnageModelListBean, numberListBean ->
                    selectTonn = tonnageModelListBean
                    selectTonnNumber = numberListBean
                    refreshFilterTag(
                        selectBrand, selectTonn, selectTonnNumber,
                        selectYearScope, selectProvince, selectCity, selectOrderModeBean
                    )
                    popupWindow.dismiss()
                    expandableListAdapter.setSelectedParent(tonnageModelListBean)
                    expandableListAdapter.setSelectedChild(numberListBean)
                    if (selectTonnListener != null) {
                        selectTonnListener!!.select(selectTonn, selectTonnNumber)
                    }
                }
            // Passing null removes the default expand arrow next to each tonnage group.
            view.findViewById<ExpandableListView>(R.id.rv_tonn).setGroupIndicator(null)
            view.findViewById<ExpandableListView>(R.id.rv_tonn).setAdapter(expandableListAdapter)
            // All groups are expanded so every number is visible without tapping its tonnage.
            for (i in 0 until expandableListAdapter.groupCount) {
                if (view.findViewById<ExpandableListView>(R.id.rv_tonn) != null) {
                    if (!view.findViewById<ExpandableListView>(R.id.rv_tonn).isGroupExpanded(i)) {
                        view.findViewById<ExpandableListView>(R.id.rv_tonn).expandGroup(i)
                    }
                }
            }

            popupWindow.showAsDropDown(
                itemView.findViewById<LinearLayout>(R.id.buy_optionContainer)
                , 0, 0
            )
        }
    }

    /**
     *
     * @描述：  获取吨位列表
     */
    private fun getTonnList(view: View) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                HttpReq.getTonnList {
                    if (it) {
                        //展开控件
                    }
                }
            }
        }

    }

    interface SelectTonnListener {
        fun select(
            tonnageModelListBean: TonnageModelListBean?,
            numberBean: NumberListBean?
        )
    }

    /**
     * Example: 6 contacts are reported as inserted at positions 0 to 5.
     */
    fun setContacts(list: List<ContactBean.DataBean>) {
        contactAdapter.setList(list)
        contactAdapter.notifyItemRangeInserted(0, list.size)
    }

    /**
     * An empty year list starts a fetch, and the dropdown opens on a later tap.
     */
    internal fun showChooseYearDialog(itemView: View) {
        if (yearList.isEmpty()) {
            getYearList(itemView)
        } else {
            val view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_choose, null
            )
            popupWindow.contentView = view

            view.findViewById<RecyclerView>(R.id.rv_choose).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.rv_choose).adapter = yearAdapter
            // The list is set on each show, so the adapter reflects the latest fetched years.
            yearAdapter.setList(yearList)
            view.findViewById<RecyclerView>(R.id.rv_choose).adapter = yearAdapter
            popupWindow.showAsDropDown(
                itemView.findViewById<LinearLayout>(R.id.buy_optionContainer)
                , 0, 0
            )
        }
    }

    /**
     *
     * @描述：  获取年份列表
     */
    private fun getYearList(itemView: View) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                HttpReq.getYearList {
                    if (it) {
                        // yearAdapter gets the list as soon as it arrives, and
                        // showChooseYearDialog sets it again on each show.
                        yearAdapter.setList(yearList)
                    }
                }
            }
        }
    }

    /**
     * Receives the tapped year after the tag bar has been redrawn.
     */
    var onYearClickListener: OnItemClickListener<YearScopeBean>? = null

    /**
     * 选择排序
     *
     * @param itemView
     */
    private fun showChooseOrderDialog(itemView: View) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.popupwindow_choose, null
        )
        popupWindow.contentView = view

        view.findViewById<RecyclerView>(R.id.rv_choose).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The fixed list from init is set on every show, and the adapter highlights the row
        // matching selectOrderModeBean.
        orderAdapter.setList(mOrderMode)
        view.findViewById<RecyclerView>(R.id.rv_choose).adapter = orderAdapter
        popupWindow.showAsDropDown(
            itemView.findViewById<LinearLayout>(R.id.buy_optionContainer)
            , 0, 0
        )
    }

    /**
     * Requires an Activity context. It is read once on first use, so it does not follow later size
     * changes.
     */
    val screenWidth by lazy { DensityUtils.getScreenWidth(context as Activity) }

    /**
     * One tap callback shape, shared by the brand, year, order and model listener fields.
     */
    interface OnItemClickListener<T> {
        fun click(t: T)
    }


    var onModelClickListener: OnItemClickListener<TonnageModelListBean>? = null
    var onOrderClickListener: OnItemClickListener<OrderModeBean>? = null


    /**
     * The ids do not follow display order ("5" is listed second). OrderAdapter matches the
     * selection by optionId, so each id must stay unique.
     */
    init {
        // Nothing is preselected, since selectOrderModeBean starts null. 时间排序 with id "0" is
        // listed first.
        mOrderMode.add(OrderModeBean("0", "时间排序"))
        mOrderMode.add(OrderModeBean("5", "只看有价"))
        mOrderMode.add(OrderModeBean("1", "价格从低到高"))
        mOrderMode.add(OrderModeBean("2", "价格从高到低"))
        mOrderMode.add(OrderModeBean("3", "年限从近到远"))
        mOrderMode.add(OrderModeBean("4", "年限从远到近"))
    }
}
