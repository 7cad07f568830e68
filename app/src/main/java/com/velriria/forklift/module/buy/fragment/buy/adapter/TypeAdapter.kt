/*
 * Binds TypeBean rows as tab-like labels. The selected label is 16sp green text with its divider
 * shown, the rest are 15sp gray text with the divider hidden. A tap, whether or not the row is
 * already selected, clears every item, selects the tapped one, reports it to onItemClickListener
 * and redraws all rows.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.utils.base.BaseAdapter

class TypeAdapter(val context: Context?) : BaseAdapter<TypeBean>(context) {
    var onItemClickListener: OnItemClickListener<TypeBean>? = null
    override fun bindViewData(
        baseViewHolder: BaseViewHolder?,
        t: TypeBean?,
        position: Int
    ) {
        if (baseViewHolder != null && t != null) {
            baseViewHolder.setText(R.id.tv_type_name, t.title)
            if (t.selected) {
                // Sizes are given in sp, so the text follows the system font scale.
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_type_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_type_name).setTextColor(Color.parseColor("#39CC28"))
                baseViewHolder.showView(R.id.divider)
            } else {
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_type_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                baseViewHolder.itemView.findViewById<TextView>(R.id.tv_type_name).setTextColor(Color.parseColor("#999999"))
                baseViewHolder.hideView(R.id.divider)
            }
            baseViewHolder.itemView.setOnClickListener {
                // When no listener is set, a tap changes nothing, because the selection is updated
                // only inside this check.
                if (onItemClickListener != null) {
                    for (bean in list) {
                        bean.selected = false
                    }
                    t.selected = true
                    onItemClickListener?.click(t, position)
                    notifyDataSetChanged()
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_type
    }
}
