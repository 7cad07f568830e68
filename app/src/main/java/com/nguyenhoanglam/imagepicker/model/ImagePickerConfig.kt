package com.nguyenhoanglam.imagepicker.model

import java.io.Serializable

/** What the picker screen shows and allows; maxSize limits the selection when isLimitMaxImage. */
class ImagePickerConfig @JvmOverloads constructor(
    val cameraOnly: Boolean = false,
    isMultipleMode: Boolean = true,
    val imageTitle: String = "所有图片",
    val rootDirectoryName: RootDirectory = RootDirectory.DCIM,
    val directoryName: String = "",
    val isShowCamera: Boolean = false,
    val isLimitMaxImage: Boolean = false,
    val maxSize: Int = Int.MAX_VALUE,
    val selectedBottomHeight: Int = 0,
    val arrowColor: String = "#363636",
    val tabBackgroundColor: String = "#34b346",
    val imageGridCount: GridCount = GridCount(4, 5),
    val folderGridCount: GridCount = GridCount(2, 4),
) : Serializable {
    private val multipleMode = isMultipleMode

    fun isMultipleMode() = multipleMode
}
