package com.velriria.forklift.module.buy.fragment.buy.activity

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videocontroller.component.PrepareView
import com.velriria.forklift.R

class ReleaseDynamicActivityVideoTarget(private val activity: ReleaseDynamicActivity) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        val height = resource.height
        activity.findViewById<PrepareView>(R.id.prepare_view)
            .findViewById<ImageView>(R.id.thumb)
            .setImageBitmap(resource)
        val width = resource.width
        // Height is 9/16 of the screen width plus one pixel. For example, 1080 wide gives
        // 1080*9/16+1 = 608.
        val videoHeight = (activity.resources.displayMetrics.widthPixels * 9 / 16 + 1)
        // Keeps the bitmap's aspect ratio at that height, using integer math. For example,
        // 1280x720 gives 1280*608/720 = 1080.
        val videoWidth = width * videoHeight / height
        val layoutParams = FrameLayout.LayoutParams(
            videoWidth,
            videoHeight
        )
        activity.findViewById<PrepareView>(R.id.prepare_view).layoutParams = layoutParams
    }

}
