/*
 * Handles taps and long presses on the post media grid. A tap drops edit-text focus, requests the
 * storage or media permissions that fit the device's Android version, and hands the result to
 * PhotoPermissionCallback. A long press starts a drag.
 */
package com.velriria.forklift.module.buy.fragment

import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.velriria.forklift.listener.OnRecyclerItemClickListener
import com.velriria.forklift.utils.KeyBoardUtils

class PostItemClickListener(private val fragment: PostFragmentV2, view: View) : OnRecyclerItemClickListener(view as RecyclerView) {
    override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
        fragment.clearEditTextFocus()
        var xxPermission: Array<String>
        // API 33 and above needs the per-type media permissions, 31 and 32 need only read storage,
        // and older versions need both read and write storage.
        xxPermission = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO,
                Permission.READ_MEDIA_AUDIO,
            )
        } else if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(Permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        }
        XXPermissions.with(fragment.context!!)
            .permission(xxPermission)
            .request(PhotoPermissionCallback(fragment,viewHolder))
    }

    override fun onLongClick(vh: RecyclerView.ViewHolder) {
        // The position equal to the media count is the cell after the last item, and that cell is
        // never dragged.
        if (vh.adapterPosition != fragment.mImageGridList.size){
            KeyBoardUtils.closeKeyboard(fragment.activity)
            fragment.itemTouchHelper?.startDrag(vh)
        }
    }

    override fun onOtherClick(e: MotionEvent?) {
    }

}
