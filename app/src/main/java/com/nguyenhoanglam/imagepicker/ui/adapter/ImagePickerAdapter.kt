package com.nguyenhoanglam.imagepicker.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nguyenhoanglam.imagepicker.R
import com.nguyenhoanglam.imagepicker.helper.DateUtil
import com.nguyenhoanglam.imagepicker.helper.ImageHelper
import com.nguyenhoanglam.imagepicker.helper.ToastHelper
import com.nguyenhoanglam.imagepicker.listener.OnImageSelectListener
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.service.ImagePickerService
import com.nguyenhoanglam.imagepicker.widget.MXPickerTextView

/** The picker's grid: a tap on the badge selects in order (within the config's limits), a tap on the picture previews. */
class ImagePickerAdapter(context: Context, private val config: ImagePickerConfig, private val listener: OnImageSelectListener, private val onPreview: (Int) -> Unit) :
    BaseRecyclerViewAdapter<ImagePickerAdapter.ImageViewHolder>(context) {
    val images = ArrayList<Image>()
    val selectedImages = ArrayList<Image>()

    fun setData(images: List<Image>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    fun setSelectedImages(selected: List<Image>) {
        selectedImages.clear()
        selectedImages.addAll(selected)
        notifyItemRangeChanged(0, images.size, ImageSelectedOrUpdated)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(inflater.inflate(R.layout.imagepicker_item_image, parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.any { it is ImageSelectedOrUpdated }) bindBadge(holder, images[position]) else onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        ImagePickerService.getImageLoader().displayImage(image, holder.image)
        holder.duration.visibility = if (image.duration > 0) View.VISIBLE else View.GONE
        holder.duration.text = DateUtil.convertTime(image.duration.toLong())
        holder.image.setOnClickListener { onPreview(holder.adapterPosition) }
        holder.badge.setOnClickListener { toggle(image) }
        bindBadge(holder, image)
    }

    private fun bindBadge(holder: ImageViewHolder, image: Image) {
        val index = ImageHelper.findImageIndex(image, selectedImages)
        holder.badge.isChecked = index >= 0
        holder.badge.text = if (index >= 0) (index + 1).toString() else ""
    }

    fun toggle(image: Image) {
        val index = ImageHelper.findImageIndex(image, selectedImages)
        when {
            index >= 0 -> selectedImages.removeAt(index)
            !config.isMultipleMode() && selectedImages.isNotEmpty() -> return ToastHelper.show(context, "您最多可以选择一张图片")
            config.isLimitMaxImage && selectedImages.size >= config.maxSize -> return ToastHelper.show(context, "您最多可以选择${config.maxSize}张")
            else -> selectedImages.add(image)
        }
        notifyItemRangeChanged(0, images.size, ImageSelectedOrUpdated)
        listener.onSelectedImagesChanged(selectedImages)
    }

    override fun getItemCount() = images.size

    object ImageSelectedOrUpdated

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imagepicker_thumb)
        val badge: MXPickerTextView = itemView.findViewById(R.id.imagepicker_badge)
        val duration: TextView = itemView.findViewById(R.id.imagepicker_duration)
    }
}
