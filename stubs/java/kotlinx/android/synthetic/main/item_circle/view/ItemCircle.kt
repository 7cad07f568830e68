// Stand-in for the kotlin-android-extensions accessors of layout item_circle (View receivers), one per id the code uses.
@file:JvmName("ItemCircleView")
package kotlinx.android.synthetic.main.item_circle.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.dueeeke.videocontroller.component.PrepareView
import com.makeramen.roundedimageview.RoundedImageView
import com.velriria.forklift.R

/**
 * An absent id throws here at once, while the plugin's View accessor gives null for it.
 */
val View.iv_user_header: RoundedImageView get() = findViewById<RoundedImageView>(R.id.iv_user_header)!!
val View.tv_nickname: TextView get() = findViewById<TextView>(R.id.tv_nickname)!!
val View.tv_time: TextView get() = findViewById<TextView>(R.id.tv_time)!!
val View.tv_desc: ExpandableTextView get() = findViewById<ExpandableTextView>(R.id.tv_desc)!!
val View.rv_pics: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pics)!!
val View.iv_single_photo: ImageView get() = findViewById<ImageView>(R.id.iv_single_photo)!!
val View.player_container: FrameLayout get() = findViewById<FrameLayout>(R.id.player_container)!!
val View.video_view: PrepareView get() = findViewById<PrepareView>(R.id.video_view)!!
val View.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
val View.tv_view_num: TextView get() = findViewById<TextView>(R.id.tv_view_num)!!
val View.tv_message_num: TextView get() = findViewById<TextView>(R.id.tv_message_num)!!
val View.tv_comment: TextView get() = findViewById<TextView>(R.id.tv_comment)!!
val View.ll_comment: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_comment)!!
val View.tv_comment_user: TextView get() = findViewById<TextView>(R.id.tv_comment_user)!!
val View.tv_total_msg: TextView get() = findViewById<TextView>(R.id.tv_total_msg)!!
