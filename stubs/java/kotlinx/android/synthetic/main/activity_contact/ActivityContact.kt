// Stand-in for the kotlin-android-extensions accessors of layout activity_contact (Activity receivers), one per id the code uses.
@file:JvmName("ActivityContact")
package kotlinx.android.synthetic.main.activity_contact

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R

/**
 * A missing id throws here at once, while the plugin gives null.
 */
val Activity.contact_back: ImageView get() = findViewById<ImageView>(R.id.contact_back)!!
val Activity.contact_refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.contact_refreshLayout)!!
val Activity.contact_list: ListView get() = findViewById<ListView>(R.id.contact_list)!!
