package com.nguyenhoanglam.imagepicker.model

data class Folder(val bucketId: Long, val name: String, val images: ArrayList<Image> = ArrayList())
