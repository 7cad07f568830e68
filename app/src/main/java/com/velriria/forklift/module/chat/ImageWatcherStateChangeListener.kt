package com.velriria.forklift.module.chat

import android.net.Uri
import android.widget.ImageView
import com.velriria.forklift.module.preview.ImageWatcher

/** The chat screen's picture viewer needs no reaction to its open/close states. */
class ImageWatcherStateChangeListener : ImageWatcher.OnStateChangedListener {
    override fun onStateChangeUpdate(imageWatcher: ImageWatcher?, clicked: ImageView?, position: Int, uri: Uri?, animatedValue: Float, actionTag: Int) {}

    override fun onStateChanged(imageWatcher: ImageWatcher?, position: Int, uri: Uri?, actionTag: Int) {}
}
