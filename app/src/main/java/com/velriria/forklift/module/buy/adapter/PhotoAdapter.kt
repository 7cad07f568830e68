/*
 * Binds PhotoBean thumbnails into grid cells through Glide, and shows a play icon on entries whose
 * thumb ends in "mp4". Each bind stores the cell's ImageView in a SparseArray keyed by position. A
 * cell click passes that ImageView, the array, the full bigPhotos list and desc to the optional
 * MessagePicturesLayout.Callback.
 */
package com.velriria.forklift.module.buy.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.bean.PhotoBean
import com.velriria.forklift.module.preview.MessagePicturesLayout
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.base.BaseAdapter

class PhotoAdapter(val context: Context, val desc: String, val bigPhotos: ArrayList<Uri>) :
    BaseAdapter<PhotoBean>(context) {
    var callBack: MessagePicturesLayout.Callback? = null
    private val ivs = SparseArray<ImageView>()

    /**
     * The cast requires context to be an Activity; any other Context makes construction throw
     * ClassCastException.
     */
    val screenSize: Int = DensityUtils.getScreenWidth(context as Activity)
    override fun bindViewData(baseViewHolder: BaseViewHolder?, t: PhotoBean?, position: Int) {
        if (baseViewHolder == null || t == null) {
            return
        }

        // Binding position 0 restarts the collection, so views stored by an earlier pass are
        // dropped.
        if (position == 0) {
            ivs.clear()
        }
        ivs.put(position, baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo))
        Glide.with(context).load(t.thumb)
            .placeholder(R.drawable.shape_solid_gray_e6e6e6)
            .into(baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo))

        if (t.thumb.endsWith("mp4")) {
            baseViewHolder.showView(R.id.iv_play)
        } else {
            baseViewHolder.hideView(R.id.iv_play)
        }

        baseViewHolder.itemView.setOnClickListener {
            // The click is ignored when the thumb is empty or no callback has been set.
            if (t.thumb != "" && callBack != null) {
                callBack?.onThumbPictureClick(baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo),ivs, bigPhotos, desc)
            }
        }

        if (t.thumb.endsWith("mp4")) {
            baseViewHolder.showView(R.id.iv_play)
        } else {
            baseViewHolder.hideView(R.id.iv_play)
        }


        baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo).layoutParams.let {
            val columnSize = 3
            // Three columns share the width left after 95dp. For example, a 1080px screen at
            // density 3 gives (1080 - 285) / 3 = 265px of cell height.
            it.height = (screenSize  - DensityUtils.dp2px(context,95f)) / columnSize
            baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_photo).layoutParams = it
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_sales_photo
    }
}
