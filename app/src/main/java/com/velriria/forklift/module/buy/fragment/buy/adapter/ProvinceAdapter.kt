/*
 * Binds the province list as a single-select column grouped by the sort field. A letter header
 * appears on the first row of each run of equal sort values and is hidden on the rest of that run.
 * The selected row gets red text on white, the others black text on light gray. Tapping an
 * unselected row clears every item's flag, calls the choose listener, then selects the row and
 * redraws all rows.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.ProvinceListBean
import com.velriria.forklift.utils.base.BaseAdapter

class ProvinceAdapter(val context: Context) :
    BaseAdapter<ProvinceListBean.CityBean>(context) {
    var onChooseListener: OnChooseListener? = null
    override fun bindViewData(
        baseViewHolder: BaseViewHolder?,
        t: ProvinceListBean.CityBean?,
        position: Int
    ) {
        if (baseViewHolder != null && t != null) {
            // A bean with a null name is shown with the fixed label 全国 (nationwide).
            if (t.name == null) {
                baseViewHolder.setText(R.id.tv_province_name, "全国")
            } else {
                baseViewHolder.setText(R.id.tv_province_name, t.name)
            }

            // Only the neighbour above is compared, so headers group rows only when the list is
            // ordered by sort. For sort values A, A, B: row 0 shows A, row 1 hides its header, and
            // row 2 shows B. INVISIBLE keeps the header's space, so the names stay aligned.
            if (position > 0) {
                if (list.get(position - 1).sort == t.sort) {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_alpha).visibility = View.INVISIBLE
                } else {
                    baseViewHolder.itemView.findViewById<TextView>(R.id.tv_alpha).visibility = View.VISIBLE
                    baseViewHolder.setText(R.id.tv_alpha, t.sort)
                }
            } else {
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_alpha).visibility = View.VISIBLE
                baseViewHolder.setText(R.id.tv_alpha, t.sort)
            }

            baseViewHolder.itemView.setOnClickListener {
                if (t.isSelected == false) {
                    for (bean in list) {
                        bean.isSelected = false
                    }
                    // The listener is called before this bean is flagged, so during the callback
                    // no item in the list reads as selected.
                    if (onChooseListener != null) {
                        onChooseListener!!.choose(t, position)
                    }
                    t.isSelected = true
                    notifyDataSetChanged()
                }
            }

            // Every bound bean must have a non-null isSelected, or the !! throws.
            if (t.isSelected!!) {
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_province_name)
                    .setTextColor(context.resources.getColor(R.color.red))
                baseViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_main)
                    .setBackgroundColor(Color.WHITE)
            } else {
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_province_name)
                    .setTextColor(context.resources.getColor(R.color.black))
                baseViewHolder.itemView.findViewById<LinearLayout>(R.id.ll_main)
                    .setBackgroundColor(Color.parseColor("#f1f1f1"))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_province
    }

    /**
     * Receives the chosen bean and its adapter position; a tap on an already selected row does not
     * call it.
     */
    interface OnChooseListener {
        fun choose(cityBean: ProvinceListBean.CityBean, position: Int)
    }
}
