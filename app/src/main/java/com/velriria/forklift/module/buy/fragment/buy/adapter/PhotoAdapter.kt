/*
 * Shows a grid of square photo thumbnails and puts a play icon on entries whose thumb ends in mp4.
 * While binding, it collects each row's ImageView by position in a sparse array. A tap hands the
 * tapped view, all collected views, the full-size Uri list and the description to the callback.
 * Thumbnail size comes from the screen width, which is measured once at construction.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.widget.ImageView
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.bean.PhotoBean
import com.velriria.forklift.module.preview.MessagePicturesLayout
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.base.BaseAdapter

class PhotoAdapter(val context: Context, desc: String, bigPhotos: ArrayList<Uri>): BaseAdapter<PhotoBean>(context) {
    val desc = desc
    /**
     * 屏幕宽度 用于设置图片实际显示的大小
     */
    val screenSize: Int
    val bigPhotos = bigPhotos
    /**
     * Filled during binding and cleared when position 0 binds, so it holds only the views bound
     * since the top of the list was last drawn.
     */
    private val ivs = SparseArray<ImageView>()
    var callBack: MessagePicturesLayout.Callback? = null
    init {
        // The cast requires the context to be an Activity; any other context makes construction
        // throw ClassCastException.
        screenSize = DensityUtils.getScreenWidth(context as Activity)
    }
    override fun bindViewData(baseViewHolder: BaseViewHolder?, t: PhotoBean?, position: Int) {
        if(baseViewHolder != null && t != null){

            if(position == 0) {
                ivs.clear()
            }
            ivs.put(position, baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo))

            baseViewHolder.setCustomPic(R.id.iv_photo, t.thumb)
            if(t.thumb.endsWith("mp4")){
                baseViewHolder.showView(R.id.iv_play)
            }else{
                baseViewHolder.hideView(R.id.iv_play)
            }

            baseViewHolder.itemView.setOnClickListener {
                if(t.thumb == "" || callBack == null){
                    return@setOnClickListener
                }

                callBack?.onThumbPictureClick(
                    baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo), ivs, bigPhotos, desc
                )
            }

            if(t.thumb.endsWith("mp4")){
                baseViewHolder.showView(R.id.iv_play)
            }else{
                baseViewHolder.hideView(R.id.iv_play)
            }
            val params = baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo).layoutParams
            // Three equal squares share the screen width minus 118dp. For example, a 1080px screen
            // at density 3 gives (1080 - 354) / 3 = 242px per side, using integer division.
            params.height = (screenSize - DensityUtils.dp2px(context, 118f))/3
            params.width = params.height
            baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo).layoutParams = params
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_sales_photo
    }

}
