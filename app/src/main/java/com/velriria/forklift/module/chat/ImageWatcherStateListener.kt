package com.velriria.forklift.module.chat

import android.net.Uri
import android.widget.ImageView
import com.velriria.forklift.module.preview.ImageWatcher

/** The record picker's picture viewer needs no reaction to its open/close states. */
class ImageWatcherStateListener : ImageWatcher.OnStateChangedListener {
    override fun onStateChangeUpdate(imageWatcher: ImageWatcher?, clicked: ImageView?, position: Int, uri: Uri?, animatedValue: Float, actionTag: Int) {}

    override fun onStateChanged(imageWatcher: ImageWatcher?, position: Int, uri: Uri?, actionTag: Int) {}
}
