/*
 * Runs after the media permissions are granted for a tapped grid cell, and the cell's type decides
 * what the tap does. It records the tapped item on the fragment, then opens the multi-select image
 * picker for type 3 or the single-select video picker for type 4, through the fragment's
 * launchers. Other types do nothing.
 */
package com.velriria.forklift.module.buy.fragment

import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.nguyenhoanglam.imagepicker.model.GridCount
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.model.RootDirectory

class PhotoPermissionCallback(
    private val fragment: PostFragmentV2,
    private val viewHolder: RecyclerView.ViewHolder
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // adapterPosition is read when the permission result arrives, not at tap time, so it
        // reflects the holder's place in the grid at that moment.
        fragment.mClickedPostImage = fragment.mImageGridAdapter?.getItem(viewHolder.adapterPosition)
        when (fragment.mClickedPostImage?.type) {
            0, 1, 2 -> {
            }

            3 -> {
                val countImage = fragment.mImageGridAdapter!!.countImage
                fragment.mClickedPostImage?.let {
                    if (it.type == 0 || it.type == 2){
                    }
                }
                // The picker limit is what remains of 18 images. For example, 5 images in the grid
                // allow 13 more, and at 18 the limit is 0.
                val config = ImagePickerConfig(
                    cameraOnly = false,
                    isMultipleMode = true,
                    imageTitle = "所有图片",
                    rootDirectoryName = RootDirectory.DCIM,
                    directoryName = "Photos",
                    isShowCamera = true,
                    isLimitMaxImage = true,
                    maxSize = 18 - fragment.mImageGridAdapter!!.countImage,
                    selectedBottomHeight = 0,
                    arrowColor = "#363636",
                    tabBackgroundColor = "#34b346",
                    imageGridCount = GridCount(4, 5),
                )
                fragment.launcher.launch(config)
            }

            4 -> {
                val countVideo = fragment.mImageGridAdapter?.countVideo!!
                val type = fragment.mClickedPostImage?.type
                // Only one video is picked per launch, and the limit counts fragment.videoList
                // rather than the adapter. For example, one video held leaves room for 1 more.
                val config = ImagePickerConfig(
                    cameraOnly = false,
                    isMultipleMode = false,
                    imageTitle = "所有视频",
                    rootDirectoryName = RootDirectory.DCIM,
                    directoryName = "Photos",
                    isShowCamera = true,
                    isLimitMaxImage = true,
                    maxSize = 2 - fragment.videoList.size,
                    selectedBottomHeight = 1,
                    arrowColor = "#363636",
                    tabBackgroundColor = "#34b346",
                    folderGridCount = GridCount(2, 4),
                    imageGridCount = GridCount(4, 5),
                )
                fragment.videoLauncher.launch(config)
            }

            else -> {
            }
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Denial adds nothing beyond the interface's default handling.
        super.onDenied(permissions, doNotAskAgain)
    }
}
