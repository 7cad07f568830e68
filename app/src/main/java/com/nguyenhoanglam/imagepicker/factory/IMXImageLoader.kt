/*
 * Declares the one call that draws an Image into an ImageView.
 */
package com.nguyenhoanglam.imagepicker.factory

import android.widget.ImageView

import com.nguyenhoanglam.imagepicker.model.Image

interface IMXImageLoader {
    fun displayImage(item: Image, imageView: ImageView)
}
