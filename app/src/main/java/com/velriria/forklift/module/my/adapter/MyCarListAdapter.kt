/*
 * Fills each row of the user's car list from a MyCarListBean and connects the row's taps to server
 * calls and other screens. bindViewData sets the texts and badge visibility, then attaches
 * handlers. The manager button opens a menu whose choices toggle sale status, delete, edit or
 * refresh through Retrofit. The picture opens an image viewer over pictures and videos, and share
 * forwards to the listener. Successful status changes and deletions change the bean or the
 * adapter's list and redraw before telling the registered OnMyCarListRefreshListener.
 */
package com.velriria.forklift.module.my.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.aries.ui.widget.alert.UIAlertDialog
import com.bumptech.glide.Glide
import com.flyco.dialog.widget.NormalListDialog
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.MyCarListBean
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.my.activity.BuyVipActivity
import com.velriria.forklift.module.my.activity.EditMyCarInfoActivity
import com.velriria.forklift.module.preview.ImageWatcher
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.base.BaseAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapter over MyCarListBean rows that also implements the viewer's long-press listener. mEditable
 * is read on every bind, so changing it takes effect only once the rows are bound again.
 */
class MyCarListAdapter(private val context: Context?, var mEditable: Boolean,
                       val imageWatcher: ImageWatcherHelper) : BaseAdapter<MyCarListBean>(context)
    , ImageWatcher.OnPictureLongPressListener {
    /**
     * Nullable receiver of change and share events. Every call through it uses ?., so with no
     * listener the adapter still updates its own rows but nobody else hears of it.
     */
    var mOnMyCarListRefreshListener: OnMyCarListRefreshListener? = null

    override fun getLayoutId(): Int {
        return R.layout.my_item_my_car
    }

    /**
     * Looks up every child view on each bind. When the bean is null the let body is skipped, and
     * the row's views keep whatever they showed before.
     */
    override fun bindViewData(baseViewHolder: BaseViewHolder, myCarListBean: MyCarListBean?, position: Int) {
        myCarListBean?.let {
            val image: ImageView = baseViewHolder.itemView.findViewById(R.id.myCar_image)
            val sold: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_sold)
            val imageNum: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_imageNum)
            val title: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_title)
            val share: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_share)
            val address: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_address)
            val datetime: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_datetime)
            val viewNum: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_viewNum)
            val price: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_price)
            val manager: TextView = baseViewHolder.itemView.findViewById(R.id.myCar_manager)
            val dealerIcon = baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_isDealer)
            val dealerIcon2 = baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_iv_isDealer2)
            // Editable mode shows the share and manager controls. Read-only mode hides them with
            // GONE, so they take no space.
            if (mEditable) {
                share.visibility = View.VISIBLE
                manager.visibility = View.VISIBLE
            } else {
                share.visibility = View.GONE
                manager.visibility = View.GONE
            }
            imageNum.text = myCarListBean.pic_img_count.toString()
            // A type of "0" hides the sold mark with INVISIBLE, which keeps its space. Any other
            // value shows it.
            sold.visibility = if (("0" == myCarListBean.type)) View.INVISIBLE else View.VISIBLE
            // Joins province, city and street with a middle dot; for example, parts A, B and C
            // give "A·B·C".
            address.text = myCarListBean.provinceName + "·" + myCarListBean.cityName + "·" + myCarListBean.address
            // The format arguments are positional, so year "2018" and addtime_format T give "2018年
            // T", with two spaces.
            datetime.text = String.format("%1\$s年  %2\$s", myCarListBean.year, myCarListBean.addtime_format)
            viewNum.text = String.format("展现：%1\$s次", myCarListBean.count)
            // Editable rows show the bare name. Read-only rows append the year and 年, so name "X"
            // and year "2018" give "X2018年".
            if (mEditable) {
                title.text = myCarListBean.name
            } else {
                title.text = myCarListBean.name + myCarListBean.year + "年"
            }
            // Price "12" gives "￥12万". Only a price string exactly equal to "0" is replaced by 面议,
            // so "0.0" would still show as a number.
            var s = "￥" + myCarListBean.price + "万"
            if ("0" == myCarListBean.price) {
                s = "面议"
            }
            // Both dealer icons follow isensure together, and only "1" shows them.
            if ("1" == myCarListBean.isensure) {
                dealerIcon.visibility = View.VISIBLE
                dealerIcon2.visibility = View.VISIBLE
            } else {
                dealerIcon.visibility = View.GONE
                dealerIcon2.visibility = View.GONE
            }
            price.text = s

            // The menu is rebuilt on each tap from the current type, so after a status toggle the
            // next tap offers the other set. Type "0" gives four items and any other type gives
            // two, so positions 2 and 3 only arise for type "0".
            manager.setOnClickListener { v ->
                val listDialog = NormalListDialog(context, if (("0" == myCarListBean.type)) arrayOf("已售", "删除", "编辑", "刷新") else arrayOf("在售", "删除")).isTitleShow(false)
                listDialog.layoutAnimation(null)
                listDialog.dividerHeight(0.4f)
                listDialog.cornerRadius(10f)
                listDialog.setItemExtraPadding(5, 7, 0, 7)
                // Closes the menu first, then acts on the chosen item's index.
                listDialog.setOnOperItemClickL { parent, view, position, id ->
                    listDialog.dismiss()
                    when (position) {
                        0 -> {
                            // Case 0 sends carStatus. Retrofit's enqueue runs the request and, on
                            // Android, delivers its callbacks on the main thread, which is where
                            // notifyDataSetChanged runs.
                            GlobalScope.launch {
                                withContext(Dispatchers.IO){
                                    RetrofitFactory.getInstance().API()
                                        .carStatus(App.getUserid() ,myCarListBean.id)
                                        .enqueue(object : Callback<BaseOutParam?> {
                                            override fun onResponse(call: Call<BaseOutParam?>, response: Response<BaseOutParam?>) {
                                                if (response.isSuccessful) {
                                                    val baseOutParam = response.body()
                                                    if (null != baseOutParam && baseOutParam.code == 0) {
                                                        ToastUtils.showShortToast(baseOutParam.message)
                                                        // Only a success code flips the local status, so the
                                                        // list stays unchanged on an error response. "0"
                                                        // becomes "1" and back, which also swaps the menu
                                                        // built on each manager tap and the sold label set above.
                                                        myCarListBean.type = if (("0" == myCarListBean.type)) "1" else "0"
                                                        notifyDataSetChanged()
                                                        mOnMyCarListRefreshListener?.onMyCarListRefresh()
                                                    }
                                                }
                                            }

                                            // A network failure produces no toast and no change of
                                            // state.
                                            override fun onFailure(call: Call<BaseOutParam?>, t: Throwable) {}
                                        })
                                }
                            }
                        }
                        // Deletion asks for confirmation before any request; see deleteCar.
                        1 -> deleteCar(myCarListBean)
                        2 -> {
                            if (null != context) {
                                // Passes the whole bean as an intent extra, so MyCarListBean has
                                // to be a type putExtra accepts. With a null context, nothing
                                // happens.
                                context.startActivity(Intent(context, EditMyCarInfoActivity::class.java).putExtra("myCarBean", myCarListBean))
                            }
                        }
                        // Refresh depends on the current user's vip being 1. Any other user gets a
                        // prompt instead of a request.
                        3 -> if (App.getCurrentUser().vip == 1) {
                            GlobalScope.launch {
                                withContext(Dispatchers.IO){
                                    RetrofitFactory.getInstance().API()
                                        .carRef(App.getUserid(), myCarListBean.id)
                                        .enqueue(object : Callback<BaseOutParam?> {
                                            override fun onResponse(call: Call<BaseOutParam?>, response: Response<BaseOutParam?>) {
                                                if (response.isSuccessful) {
                                                    val baseOutParam = response.body()
                                                    if (null != baseOutParam) {
                                                        ToastUtils.showShortToast(baseOutParam.message)
                                                    }
                                                    // Unlike the status toggle, this notifies the
                                                    // listener for every HTTP-successful reply, even
                                                    // with a null body or an error code, and it changes
                                                    // no local data.
                                                    mOnMyCarListRefreshListener?.onMyCarListRefresh()
                                                }
                                            }

                                            // A failed refresh request is dropped with no toast.
                                            override fun onFailure(call: Call<BaseOutParam?>, t: Throwable) {}
                                        })
                                }
                            }
                        } else {
                            // The positive button opens BuyVipActivity when a context is present.
                            // The negative button has no action of its own.
                            UIAlertDialog.DividerIOSBuilder(context)
                                .setCancelable(false).setCanceledOnTouchOutside(false).setBackgroundColor(Color.WHITE)
                                .setTitle("操作提示").setMessage("此功能只有会员可用，是否开通会员？").setMessageTextColor(Color.parseColor("#8A8A8A"))
                                .setNegativeButton("取消", null)
                                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                                .setPositiveButton("开通会员") { dialog: DialogInterface?, which: Int ->
                                    if (null != context) {
                                        context.startActivity(Intent(context, BuyVipActivity::class.java))
                                    }
                                }.setPositiveButtonTextColor(Color.parseColor("#40C642")).create().show()
                        }
                    }
                }
                listDialog.show()
            }
            image.setOnClickListener(View.OnClickListener {
                val uris = ArrayList<Uri>()
                val thumbUris = ArrayList<Uri>()
                var i1 = 0
                // Each picture yields two URIs from the same savename with different suffixes, in
                // matching order, so index k in uris and in thumbUris refers to the same picture.
                val size = myCarListBean.pic_img.size
                while (i1 < size) {
                    var uri = Uri.parse(myCarListBean.pic_img[i1].savename + "!auto")
                    uris.add(uri)
                    uri = Uri.parse(myCarListBean.pic_img[i1].savename + "!150auto")
                    thumbUris.add(uri)
                    i1++
                }
                // Videos are merged after the pictures; a null videoList leaves only the pictures.
                if (null != myCarListBean.videoList) {
                    var i = 0
                    val size1 = myCarListBean.videoList.size
                    while (i < size1) {
                        val videoListBean = myCarListBean.videoList[i]
                        // With more than seven pictures and exactly one video, the video goes in
                        // at index 8. add(8, …) is valid because uris already holds at least eight
                        // entries. For example, 10 pictures put the video between the eighth and
                        // ninth, while 8 pictures leave it last. Every other case appends the
                        // videos in order.
                        if (myCarListBean.pic_img.size > 7) {
                            if (myCarListBean.videoList.size > 1) {
                                var uri: Uri? = null
                                // A video uses the same osspath for both its full and its
                                // thumbnail entry.
                                uri = Uri.parse(videoListBean.osspath)
                                uri?.let { uris.add(it) }
                                uri = Uri.parse(videoListBean.osspath)
                                uri?.let { thumbUris.add(it) }
                            } else {
                                var uri: Uri? = null
                                uri = Uri.parse(videoListBean.osspath)
                                uri?.let { uris.add(8 + i, it) }
                                uri = Uri.parse(videoListBean.osspath)
                                uri?.let { thumbUris.add(8 + i, it) }
                            }
                        } else {
                            var uri: Uri? = null
                            uri = Uri.parse(videoListBean.osspath)
                            uri?.let { uris.add(it) }
                            uri = Uri.parse(videoListBean.osspath)
                            uri?.let { thumbUris.add(it) }
                        }
                        i++
                    }
                }
                // The viewer receives the tapped ImageView as its origin, a SparseArray that maps
                // position 0 to that view, and the full uris list.
                imageWatcher.show(
                    image, object : SparseArray<ImageView?>() {
                        init {
                            put(0, image)
                        }
                    }, uris
                )
                // The bean's content text is handed to the viewer after show.
                imageWatcher.setContent(myCarListBean.content)
            })
            // Sharing is handled entirely by the listener, which receives this row's bean.
            share.setOnClickListener({ v -> mOnMyCarListRefreshListener?.onMyCarShare(myCarListBean) })
            // context!! throws a NullPointerException when the adapter was built with a null
            // context. The gray shape shows until the cover image loads.
            Glide.with(context!!).load(myCarListBean.picfmid_img.savename + "!300auto").placeholder(R.drawable.shape_solid_gray_e6e6e6).into(image)
            dealerIcon2.setOnClickListener(View.OnClickListener {
                // do nothing
            })
        }
    }

    /**
     * Shows a confirmation dialog, and only its positive button sends carRemove.
     */
    private fun deleteCar(myCarListBean: MyCarListBean) {
        UIAlertDialog.DividerIOSBuilder(context)
            .setCancelable(false).setCanceledOnTouchOutside(false).setBackgroundColor(Color.WHITE)
            .setTitle("操作提示").setMessage("删除此条信息？").setMessageTextColor(Color.parseColor("#8A8A8A"))
            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->
            }
            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
            .setPositiveButton("确定") { dialog: DialogInterface?, which: Int ->
                GlobalScope.launch {
                    withContext(Dispatchers.IO){
                        RetrofitFactory.getInstance().API()
                            .carRemove(App.getUserid(), myCarListBean.id)
                            .enqueue(object : Callback<BaseOutParam?> {
                                override fun onResponse(call: Call<BaseOutParam?>, response: Response<BaseOutParam?>) {
                                    if (response.isSuccessful) {
                                        val baseOutParam = response.body()
                                            ?: return
                                        // The server message is shown whatever the code. Only code
                                        // 0 removes the bean from the inherited list by equality,
                                        // redraws all rows and notifies the listener.
                                        ToastUtils.showShortToast(baseOutParam.message)
                                        if (baseOutParam.code == 0) {
                                            list.remove(myCarListBean)
                                            notifyDataSetChanged()
                                            mOnMyCarListRefreshListener?.onMyCarListRefresh()
                                        }
                                    }
                                }

                                // A failed delete request leaves the list as it was.
                                override fun onFailure(call: Call<BaseOutParam?>, t: Throwable) {}
                            })
                    }
                }
            }.setPositiveButtonTextColor(Color.parseColor("#40C642")).create().show()
    }

    fun setOnMyCarListRefreshListener(onMyCarListRefreshListener: OnMyCarListRefreshListener?) {
        mOnMyCarListRefreshListener = onMyCarListRefreshListener
    }

    override fun onPictureLongPress(v: ImageView, uri: Uri, pos: Int) {}
    /**
     * Reads the internal status_bar_height dimension id by reflection on
     * com.android.internal.R$dimen, then converts it to pixels with the given context's resources.
     * Any exception, such as the class or field being missing, is printed and the method returns
     * -1.
     */
    fun getStatusHeight(context: Context): Int {
        var statusHeight = -1
        try {
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val `object` = clazz.newInstance()
            val height = Integer.parseInt(clazz.getField("status_bar_height")[`object`].toString())
            statusHeight = context.getResources().getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusHeight
    }

    /**
     * Implemented by the adapter's owner. onMyCarListRefresh follows a successful status toggle or
     * deletion and any HTTP-successful refresh, and onMyCarShare carries the tapped row's bean.
     */
    interface OnMyCarListRefreshListener {
        fun onMyCarListRefresh()
        fun onMyCarShare(bean: MyCarListBean?)
    }
}
