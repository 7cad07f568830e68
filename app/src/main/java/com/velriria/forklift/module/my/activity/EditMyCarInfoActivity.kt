/*
 * Opens the car-editing screen by hosting PostFragmentV2 in edit mode inside R.id.container. The
 * car passed in under the intent key "myCarBean" is handed to the fragment under "myCarListBean".
 * A lazily built ImageWatcherHelper sets up picture preview with Glide loading, an error image and
 * a dot page indicator, and this activity receives its long-press events.
 */
package com.velriria.forklift.module.my.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.MyCarListBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.buy.fragment.PostFragmentV2
import com.velriria.forklift.module.preview.CustomDotIndexProvider
import com.velriria.forklift.module.preview.GlideSimpleLoader
import com.velriria.forklift.module.preview.ImageWatcher
import com.velriria.forklift.module.preview.ImageWatcherHelper

class EditMyCarInfoActivity : BaseActivity(), ImageWatcher.OnPictureLongPressListener {
    var mPostFragment: PostFragmentV2? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Edit mode is switched on before the fragment is attached, so it is already set when the
        // fragment first reads its state.
        mPostFragment = PostFragmentV2().apply { setEditMode(true) }
        val bundle = Bundle().apply {
            // If the intent has no such extra, getParcelableExtra returns null and the fragment
            // gets a null bean under that key.
            putParcelable("myCarListBean", intent.getParcelableExtra<MyCarListBean>("myCarBean"))
        }
        // The `!!` below cannot fail, because mPostFragment was assigned just above.
        mPostFragment?.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.container, mPostFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * by lazy builds the helper on first access and reuses it for the rest of this activity's
     * life.
     */
    val imageWatcherHelper: ImageWatcherHelper by lazy { // 在 Activity 中，只需要调用一次
        ImageWatcherHelper.with(
            this,
            GlideSimpleLoader() //自定义图片加载器
        )
            .setTranslucentStatus(0)
            .setErrorImageRes(R.mipmap.error_picture)
            .setOnPictureLongPressListener(this)
            .setOnStateChangedListener(object : ImageWatcher.OnStateChangedListener {
                // Both state callbacks are empty, so opening, closing or animating the viewer
                // triggers nothing here.
                override fun onStateChangeUpdate(
                    imageWatcher: ImageWatcher?,
                    clicked: ImageView?,
                    position: Int,
                    uri: Uri,
                    animatedValue: Float,
                    actionTag: Int
                ) {
                }

                override fun onStateChanged(imageWatcher: ImageWatcher?, position: Int, uri: Uri, actionTag: Int) {

                }
            })
            .setIndexProvider(CustomDotIndexProvider()) //自定义页码指示器
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_edit_my_car_info
    }

    override fun initData() {
    }

    /**
     * The helper sends picture long presses here, but the handler is empty, so they have no
     * effect.
     */
    override fun onPictureLongPress(v: ImageView?, uri: Uri?, pos: Int) {
    }
}
