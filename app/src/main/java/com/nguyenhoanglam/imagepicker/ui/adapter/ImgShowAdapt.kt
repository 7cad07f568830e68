/*
 * Shows each item of list as a full-size zoomable image, with no selection or click handling. Each
 * binding asks the shared ImagePickerService loader to draw the item into the cell.
 */
package com.nguyenhoanglam.imagepicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView
import com.nguyenhoanglam.imagepicker.R
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.service.ImagePickerService

class ImgShowAdapt(
    val list: ArrayList<Image>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflated layout's root must be a PhotoView, because ImgShowVH casts the whole item
        // view to that type.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapt_img_show_item, parent, false);
        return  ImgShowVH(view);
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = list[position]
        if (holder is ImgShowVH){
            ImagePickerService.getImageLoader().displayImage(image, holder.photoView);
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
    class ImgShowVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val photoView = itemView as PhotoView;
    }
}
