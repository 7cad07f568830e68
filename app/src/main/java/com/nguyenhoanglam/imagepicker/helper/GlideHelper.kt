package com.nguyenhoanglam.imagepicker.helper

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideHelper {
    companion object {
        fun loadImage(imageView: ImageView, uri: Uri) {
            Glide.with(imageView).load(uri).centerCrop().into(imageView)
        }
    }
}
