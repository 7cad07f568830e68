/*
 * Binds CityListBean rows as a single-select city list, with the selected name in red and the
 * others in dark gray. Tapping an unselected city clears every item's flag, calls the listener,
 * then marks that city selected and redraws all rows. Tapping the city that is already selected
 * does nothing.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.CityListBean
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.utils.base.BaseAdapter

class CityAdapter(val context: Context) : BaseAdapter<CityListBean>(context) {
    var onItemClickListener: OnItemClickListener<CityListBean>? = null
    override fun bindViewData(
        baseViewHolder: BaseViewHolder?,
        t: CityListBean?,
        position: Int
    ) {
        if (baseViewHolder != null && t != null) {
            if(t.isSelected){
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_city_name).setTextColor(context.resources.getColor(R.color.red))
            }else{
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_city_name).setTextColor(context.resources.getColor(R.color.gray_33))
            }
            // A bean with a null name is shown with the fixed label 全部 (all).
            if (t.name == null) {
                baseViewHolder.setText(R.id.tv_city_name, "全部")
            } else {
                baseViewHolder.setText(R.id.tv_city_name, t.name)
            }

            baseViewHolder.itemView.setOnClickListener {
                if (t.isSelected == false) {
                    for (bean in list) {
                        bean.isSelected = false
                    }
                    // The listener runs before this item's flag is set. During the callback every
                    // item in the list therefore reads as unselected.
                    if (onItemClickListener != null) {
                        onItemClickListener!!.click(t, position)
                    }
                    t.isSelected = true
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_city
    }
}
