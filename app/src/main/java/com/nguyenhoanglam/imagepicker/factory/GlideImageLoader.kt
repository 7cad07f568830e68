/*
 * Implements IMXImageLoader by having Glide load the Image's uri into the given ImageView.
 */
package com.nguyenhoanglam.imagepicker.factory

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.nguyenhoanglam.imagepicker.model.Image

class GlideImageLoader : IMXImageLoader {
    override fun displayImage(item: Image, imageView: ImageView) {
        Glide.with(imageView).load(item.uri).into(imageView)
    }
}
