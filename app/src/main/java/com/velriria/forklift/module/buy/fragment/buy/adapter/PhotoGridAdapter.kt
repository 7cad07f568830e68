/*
 * Binds PicBean rows by loading each bean's osspath, with !auto appended, into the row image; rows
 * get no click handling.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.fragment.buy.bean.PicBean
import com.velriria.forklift.utils.base.BaseAdapter

class PhotoGridAdapter(val context: Context) : BaseAdapter<PicBean>(context) {
    override fun bindViewData(
        baseViewHolder: BaseViewHolder?,
        t: PicBean?,
        position: Int
    ) {

        baseViewHolder?.setCustomPic(R.id.iv_photo, t?.osspath + "!auto")
    }

    override fun getLayoutId(): Int {
        return R.layout.item_photo
    }
}
