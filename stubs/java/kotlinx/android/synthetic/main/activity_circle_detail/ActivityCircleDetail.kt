// Stand-in for the kotlin-android-extensions accessors of layout activity_circle_detail (Activity receivers), one per id the code uses.
@file:JvmName("ActivityCircleDetail")
package kotlinx.android.synthetic.main.activity_circle_detail

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.VideoView
import com.flyco.roundview.RoundTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R

/**
 * Each read calls findViewById again and fails at once with a NullPointerException when the id is
 * absent, while the plugin's accessors cache the view per Activity and give null instead.
 */
val Activity.fl_back: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_back)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.refresh_layout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
val Activity.scrollView: NestedScrollView get() = findViewById<NestedScrollView>(R.id.scrollView)!!
val Activity.iv_user_header: RoundedImageView get() = findViewById<RoundedImageView>(R.id.iv_user_header)!!
val Activity.tv_nickname: TextView get() = findViewById<TextView>(R.id.tv_nickname)!!
val Activity.tv_time: TextView get() = findViewById<TextView>(R.id.tv_time)!!
val Activity.tv_desc: TextView get() = findViewById<TextView>(R.id.tv_desc)!!
val Activity.rv_pics: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pics)!!
val Activity.video_view: VideoView<*> get() = findViewById<VideoView<*>>(R.id.video_view)!!
val Activity.tv_view_num: TextView get() = findViewById<TextView>(R.id.tv_view_num)!!
val Activity.tv_message_num: TextView get() = findViewById<TextView>(R.id.tv_message_num)!!
val Activity.rv_comment: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_comment)!!
val Activity.tv_comment: RoundTextView get() = findViewById<RoundTextView>(R.id.tv_comment)!!
