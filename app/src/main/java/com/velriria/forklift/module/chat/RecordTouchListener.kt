/*
 * Turns touches on the hold-to-talk button into recorder calls on ChattingActivity. A press starts
 * the recorder and sends a what-1001 message to the activity's handler. A move only changes the
 * hint. A release or cancel removes that message, hides the tips, and then either stops or cancels
 * the recording.
 */
package com.velriria.forklift.module.chat

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velriria.forklift.R

/** Hold to talk: press records and shows the volume tips, release sends, release above the button cancels. */
class RecordTouchListener(private val activity: ChattingActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val tips = activity.findViewById<TextView>(R.id.chatting_record_tips_text)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.mRecorderUtils?.startRecord()
                activity.findViewById<LinearLayout>(R.id.chatting_recordTips).visibility = View.VISIBLE
                tips.text = "手指上滑，取消发送"
                (v as TextView).text = "松开 结束"
                activity.mHandler.sendEmptyMessage(1001)
            }
            // event.y is measured from the button's top edge, so a negative value means the finger
            // is above the button; for example, y = -15 shows the cancel hint.
            MotionEvent.ACTION_MOVE -> tips.text = if (event.y < 0) "松开手指，取消发送" else "手指上滑，取消发送"
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.mHandler.removeMessages(1001)
                activity.findViewById<LinearLayout>(R.id.chatting_recordTips).visibility = View.INVISIBLE
                (v as TextView).text = "按住 说话"
                // Only an UP at or below the top edge sends. An UP at y = -15, or any
                // ACTION_CANCEL, goes to cancelRecord.
                if (event.action == MotionEvent.ACTION_UP && event.y >= 0) activity.mRecorderUtils?.stopRecord()
                else activity.mRecorderUtils?.cancelRecord()
            }
        }
        // Consuming every event, DOWN included, is what makes this gesture's MOVE and UP arrive
        // here.
        return true
    }
}
