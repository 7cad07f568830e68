/*
 * Empty ViewHolder that only keeps the item view it is given.
 */
package com.velriria.forklift.module.buy.fragment.buy.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CircleFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
