/*
 * ViewHolder that stores itself in its item view's tag, so code holding only the view can get the
 * holder back.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    init {
        itemView.tag = this
    }
}
