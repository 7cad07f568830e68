/*
 * Binds TypeBean rows as single-select options. Each row shows its title and a round marker,
 * filled green when selected and outlined when not. Tapping an unselected row clears the flag on
 * every item in the shared list, selects the tapped one, reports it to the listener and redraws
 * all rows. Tapping the row that is already selected leaves it selected, reports it again and
 * redraws.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import android.graphics.Color
import com.flyco.roundview.RoundTextView
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.base.BaseAdapter

class CircleTypeAdapter(val context: Context) : BaseAdapter<TypeBean>(context) {
    var onItemClickListener: OnItemClickListener<TypeBean>? = null

    override fun bindViewData(baseViewHolder: BaseViewHolder?, t: TypeBean?, position: Int) {
        if (baseViewHolder != null && t != null) {

            if (t.selected) {
                // A selected row gets a solid fill with no border. The other branch uses a
                // transparent fill with a 1dp stroke, converted to pixels for the current density.
                baseViewHolder.itemView.findViewById<RoundTextView>(R.id.iv_select).getDelegate().setBackgroundColor(Color.parseColor("#40C01E"))
                baseViewHolder.itemView.findViewById<RoundTextView>(R.id.iv_select).getDelegate().setStrokeWidth(0)
            } else {
                baseViewHolder.itemView.findViewById<RoundTextView>(R.id.iv_select).getDelegate().setBackgroundColor(Color.TRANSPARENT)
                baseViewHolder.itemView.findViewById<RoundTextView>(R.id.iv_select).getDelegate().setStrokeWidth(DensityUtils.dp2px(context, 1f))
            }
            baseViewHolder.setText(R.id.tv_type_name, t.title)
            baseViewHolder.itemView.setOnClickListener {
                // Every flag is cleared first so that at most one item stays selected. Toggling a
                // flag that is known to be false always sets it to true.
                if (t.selected == false) {
                    for (bean in list) {
                        bean.selected = false
                    }

                    t.selected = !t.selected
                }
                // The listener still fires when an already selected row is tapped again.
                if (t.selected != false) {
                    if (onItemClickListener != null) {
                        onItemClickListener!!.click(t, position)
                    }
                }
                // A full refresh is needed because the row that was selected before, wherever it
                // sits, must redraw as unselected.
                notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_circle_type
    }
}
