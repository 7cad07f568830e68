// Stand-in for the kotlin-android-extensions accessors of layout item_circle_header (View receivers), one per id the code uses.
@file:JvmName("ItemCircleHeaderView")
package kotlinx.android.synthetic.main.item_circle_header.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velriria.forklift.R

/**
 * A missing id throws here, while the plugin gives null.
 */
val View.tv_area: TextView get() = findViewById<TextView>(R.id.tv_area)!!
val View.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val View.rv_type: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_type)!!
