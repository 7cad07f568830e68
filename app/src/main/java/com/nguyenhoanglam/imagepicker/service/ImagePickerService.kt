package com.nguyenhoanglam.imagepicker.service

import com.nguyenhoanglam.imagepicker.factory.GlideImageLoader
import com.nguyenhoanglam.imagepicker.factory.IMXImageLoader

object ImagePickerService {
    private val imageLoader: IMXImageLoader = GlideImageLoader()

    fun getImageLoader() = imageLoader
}
