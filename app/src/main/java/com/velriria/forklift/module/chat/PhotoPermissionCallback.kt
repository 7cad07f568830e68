package com.velriria.forklift.module.chat

import com.hjq.permissions.OnPermissionCallback
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.model.RootDirectory

/** With the media permission the picker opens; each picked image is sent by the chat screen. */
class PhotoPermissionCallback(private val activity: ChattingActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        activity.launcher.launch(
            ImagePickerConfig(isMultipleMode = true, imageTitle = "所有图片", rootDirectoryName = RootDirectory.DCIM, directoryName = "Photos")
        )
    }
}
