/*
 * Empty ViewHolder that only keeps the item view passed in.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CircleHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
