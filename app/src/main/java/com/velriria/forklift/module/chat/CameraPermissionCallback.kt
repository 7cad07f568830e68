/*
 * Handles the two outcomes that PermissionsUtils reports for the camera permission. A grant reuses
 * ChattingActivity's own launcher with a camera-only, single-image config, so the result comes
 * back through that launcher. A refusal only shows a toast.
 */
package com.velriria.forklift.module.chat

import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.ToastUtils

/** With the camera permission a photo is taken through the picker and sent like a picked image. */
class CameraPermissionCallback(private val activity: ChattingActivity) : PermissionsUtils.IPermissionsResult {
    override fun passPermissons() {
        activity.launcher.launch(ImagePickerConfig(cameraOnly = true, isMultipleMode = false))
    }

    override fun forbitPermissons() {
        ToastUtils.showShortToast("请开启相机权限")
    }
}
