/*
 * Implements ImageWatcher.OnStateChangedListener with empty bodies. Neither the per-frame
 * animation update (with its animatedValue) nor the final state change does any work, so passing
 * this listener meets the interface without side effects.
 */
package com.velriria.forklift.module.chat

import android.net.Uri
import android.widget.ImageView
import com.velriria.forklift.module.preview.ImageWatcher

/** The chat screens' picture viewers need no reaction to their open/close states. */
class ImageWatcherStateChangeListener : ImageWatcher.OnStateChangedListener {
    override fun onStateChangeUpdate(imageWatcher: ImageWatcher?, clicked: ImageView?, position: Int, uri: Uri?, animatedValue: Float, actionTag: Int) {}

    override fun onStateChanged(imageWatcher: ImageWatcher?, position: Int, uri: Uri?, actionTag: Int) {}
}
