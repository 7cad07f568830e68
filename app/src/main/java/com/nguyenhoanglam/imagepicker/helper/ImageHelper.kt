package com.nguyenhoanglam.imagepicker.helper

import com.nguyenhoanglam.imagepicker.model.Image

object ImageHelper {
    fun findImageIndex(image: Image, images: ArrayList<Image>) = images.indexOfFirst { it.uri == image.uri }
}
