/*
 * Binds a paged full-size preview of media items: a video cell for items with a positive duration,
 * a zoomable photo cell otherwise. Selection lives in selectedImages, which setSelectedImages
 * replaces in full. Taps on a photo cell's badge edit that list and report it to
 * onImageSelectListener. Video cell badge taps go to onSelectChange instead. The payload overload
 * refreshes only a photo cell's badge number, with no full rebind or image reload.
 */
package com.nguyenhoanglam.imagepicker.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView
import com.nguyenhoanglam.imagepicker.R
import com.nguyenhoanglam.imagepicker.helper.DateUtil
import com.nguyenhoanglam.imagepicker.helper.ImageHelper
import com.nguyenhoanglam.imagepicker.helper.MXFileBiz
import com.nguyenhoanglam.imagepicker.helper.ToastHelper
import com.nguyenhoanglam.imagepicker.listener.ItemSelectCall
import com.nguyenhoanglam.imagepicker.listener.OnImageSelectListener
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.service.ImagePickerService
import com.nguyenhoanglam.imagepicker.widget.MXPickerTextView

class ImgLargeAdapt(
    val context: Context,
    val list: ArrayList<Image>,
    val config: ImagePickerConfig,
    val onImageSelectListener: OnImageSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped video item and the whole list when a video cell's badge is tapped; while
     * null, that tap does nothing.
     */
    var onSelectChange: ItemSelectCall? = null;
    /**
     * Called with no arguments when the image of a photo cell is tapped.
     */
    var onItemClick: (()->Unit)? = null;

    /**
     * Order matters: an item's 1-based badge number is its index in this list plus one.
     */
    private val selectedImages = ArrayList<Image>()


    /**
     * Copies the given items rather than keeping the caller's list, then rebinds every cell.
     */
    fun setSelectedImages(selectedImages: ArrayList<Image>){
        this.selectedImages.clear()
        this.selectedImages.addAll(selectedImages)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{

            if (holder is ImgScanVH) {
                // Any matching payload in the batch triggers the badge refresh; other payloads are
                // ignored, and video cells get no partial update.
                val selectOrUpdate = payloads.any { it is ImagePickerAdapter.ImageSelectedOrUpdated }
                if (selectOrUpdate) {
                    val image = list[position]

                    val imageIndex = ImageHelper.findImageIndex(image, selectedImages)

                    // Only selected items get a new number; an unselected cell keeps its current
                    // text.
                    if (imageIndex >= 0) {
                        holder.indexTxv.text = (imageIndex + 1).toString()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapt_img_scan_video_item, parent, false);
            return  ImgScanVideoVH(view);
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapt_img_scan_item, parent, false);
            return  ImgScanVH(view);
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = list[position]
        if (holder is ImgScanVH){
            ImagePickerService.getImageLoader().displayImage(image, holder.photoView)
            val selected = ImageHelper.findImageIndex(image, selectedImages)

            holder.indexTxv.isChecked = selected >= 0

            holder.indexLay.setOnClickListener {

                // The toggle runs in multiple mode, or in single mode when nothing is selected or
                // the tapped item is the selected one. For example, single mode with another item
                // already selected shows the toast instead.
                if (config.isMultipleMode() || selectedImages.size != 1 || selectedImages.contains(image)) {
                            if (selectedImages.contains(image)) {
                                holder.indexTxv.isChecked = false
                                // Other visible badges are not renumbered here; their numbers
                                // change only when those cells are rebound.
                                selectedImages.remove(image)
                            } else {
                                holder.indexTxv.isChecked = true
                                selectedImages.add(image)
                                // A newly added item is last, so its number is the new size; for
                                // example, the third pick shows 3.
                                holder.indexTxv.text = selectedImages.size.toString()
                            }


                            onImageSelectListener.onSelectedImagesChanged(selectedImages)
                        } else {
                    ToastHelper.show(context, "您最多可以选择一张图片");
                }
            }

            holder.photoView.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick!!();
                }
            }


            // Turns the 0-based index into a 1-based label; unselected items get an empty badge.
            if (selected >= 0) {
                holder.indexTxv.text = (selected + 1).toString()
            } else {
                holder.indexTxv.text = ""
            }
        }else if (holder is ImgScanVideoVH){
            ImagePickerService.getImageLoader().displayImage(image, holder.img);

            // Uses equals-based lookup, while the photo branch uses ImageHelper.findImageIndex.
            val singlePickChecked = selectedImages.contains(image)
            val singlePickCheckIndex = selectedImages.indexOf(image)

            holder.indexTxv.isChecked = singlePickChecked

            var videoLength = "";
            if (image.duration > 0){
                videoLength = DateUtil.convertTime(image.duration.toLong())
            }

            holder.videoLengthTxv.text = videoLength

            holder.indexLay.setOnClickListener {
                onSelectChange?.select(image, list)
            }

            holder.playBtn.setOnClickListener { v->
                MXFileBiz.openItem(v.context, image);
            }
            if (singlePickChecked) {
                holder.indexTxv.text = (singlePickCheckIndex + 1).toString()
            } else {
                holder.indexTxv.text = ""
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Items with a duration are videos (type 0), others are images (type 1)
    override fun getItemViewType(position: Int): Int {
        // The position must be within the list; otherwise getOrNull gives null and the !! throws.
        val image = list.getOrNull(position)
        if (image!!.duration > 0){
            return 0;
        }else{
            return 1;
        }
    }
    /**
     * indexLay is the tap target, and indexTxv shows both the checked state and the selection
     * number.
     */
    class ImgScanVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val photoView = itemView.findViewById<PhotoView>(R.id.photoView);
        val indexTxv = itemView.findViewById<MXPickerTextView>(R.id.indexTxv);
        val indexLay = itemView.findViewById<RelativeLayout>(R.id.indexLay);
    }

    class ImgScanVideoVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val img = itemView.findViewById<ImageView>(R.id.img);
        val indexTxv = itemView.findViewById<MXPickerTextView>(R.id.indexTxv);
        val indexLay = itemView.findViewById<RelativeLayout>(R.id.indexLay);
        val playBtn = itemView.findViewById<ImageView>(R.id.playBtn);
        val videoLengthTxv = itemView.findViewById<TextView>(R.id.videoLengthTxv);
    }
}
