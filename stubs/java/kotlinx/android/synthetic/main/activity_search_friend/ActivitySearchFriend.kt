// Stand-in for the kotlin-android-extensions accessors of layout activity_search_friend (Activity receivers), one per id the code uses.
@file:JvmName("ActivitySearchFriend")
package kotlinx.android.synthetic.main.activity_search_friend

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velriria.forklift.R

/**
 * A missing id throws here on access, while the plugin's accessor gives null and caches found
 * views per Activity.
 */
val Activity.searchFriend_back: ImageView get() = findViewById<ImageView>(R.id.searchFriend_back)!!
val Activity.searchFriend_keyword: EditText get() = findViewById<EditText>(R.id.searchFriend_keyword)!!
val Activity.searchFriend_tipsContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.searchFriend_tipsContainer)!!
val Activity.searchFriend_tipsText: TextView get() = findViewById<TextView>(R.id.searchFriend_tipsText)!!
val Activity.searchFriend_listContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.searchFriend_listContainer)!!
val Activity.searchFriend_refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.searchFriend_refreshLayout)!!
val Activity.searchFriend_list: ListView get() = findViewById<ListView>(R.id.searchFriend_list)!!
val Activity.followAndFans_toast: LinearLayout get() = findViewById<LinearLayout>(R.id.followAndFans_toast)!!
