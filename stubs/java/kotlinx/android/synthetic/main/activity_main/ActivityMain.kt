// Stand-in for the kotlin-android-extensions accessors of layout activity_main (Activity receivers), one per id the code uses.
@file:JvmName("ActivityMain")
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.makeramen.roundedimageview.RoundedImageView
import com.velriria.forklift.R
import com.velriria.forklift.widget.NoAnimationViewPager

/**
 * Every read looks the view up anew and throws a NullPointerException at once if the layout lacks
 * the id, while the plugin's accessors keep a per-Activity cache of found views and hand back null
 * for an absent id.
 */
val Activity.bottom_nav: BottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottom_nav)!!
val Activity.vp_main: NoAnimationViewPager get() = findViewById<NoAnimationViewPager>(R.id.vp_main)!!
val Activity.main_avatar: RoundedImageView get() = findViewById<RoundedImageView>(R.id.main_avatar)!!
val Activity.main_nickName: TextView get() = findViewById<TextView>(R.id.main_nickName)!!
val Activity.main_drawer: DrawerLayout get() = findViewById<DrawerLayout>(R.id.main_drawer)!!
val Activity.main_titleBarIcon: LinearLayout get() = findViewById<LinearLayout>(R.id.main_titleBarIcon)!!
val Activity.main_slideBox: LinearLayout get() = findViewById<LinearLayout>(R.id.main_slideBox)!!
val Activity.main_followMe: TextView get() = findViewById<TextView>(R.id.main_followMe)!!
val Activity.main_fansNum: TextView get() = findViewById<TextView>(R.id.main_fansNum)!!
val Activity.main_slideBoxSwitch: ImageView get() = findViewById<ImageView>(R.id.main_slideBoxSwitch)!!
val Activity.main_search: ImageView get() = findViewById<ImageView>(R.id.main_search)!!
val Activity.main_menu_buy: LinearLayout get() = findViewById<LinearLayout>(R.id.main_menu_buy)!!
val Activity.main_menu_circle: LinearLayout get() = findViewById<LinearLayout>(R.id.main_menu_circle)!!
val Activity.main_menu_search: LinearLayout get() = findViewById<LinearLayout>(R.id.main_menu_search)!!
val Activity.main_menu_settings: LinearLayout get() = findViewById<LinearLayout>(R.id.main_menu_settings)!!
val Activity.main_body: RelativeLayout get() = findViewById<RelativeLayout>(R.id.main_body)!!
val Activity.tv_privacy: TextView get() = findViewById<TextView>(R.id.tv_privacy)!!
val Activity.tv_customer: TextView get() = findViewById<TextView>(R.id.tv_customer)!!
