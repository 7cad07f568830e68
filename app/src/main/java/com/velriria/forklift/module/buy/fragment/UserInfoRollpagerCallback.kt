/*
 * Fills the company image carousel on MyFragment. A non-empty list shows the RollPagerView with an
 * adapter that builds one image page per entry. A null or empty list hides the carousel and shows
 * the empty-tips text instead. Nothing changes on an HTTP failure or a missing body.
 */
package com.velriria.forklift.module.buy.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.DynamicPagerAdapter
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.UserInfoRollpagerBean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 获取用户公司信息图片
 */
class UserInfoRollpagerCallback(private val fragment: MyFragment) :Callback<UserInfoRollpagerBean> {

    override fun onResponse(call: Call<UserInfoRollpagerBean>, response: Response<UserInfoRollpagerBean>) {
        if (response.isSuccessful) {
            response.body()?.apply {
                if (data != null && data.isNotEmpty()) {
                    fragment.rootView.findViewById<RollPagerView>(R.id.my_introRollpager).visibility =
                        View.VISIBLE
                    fragment.rootView.findViewById<TextView>(R.id.my_introEmptyTips).visibility =
                        View.GONE
                    fragment.rootView.findViewById<RollPagerView>(R.id.my_introRollpager)
                        .setAdapter(object : DynamicPagerAdapter() {
                            override fun getView(container: ViewGroup, position: Int): View {
                                // A new ImageView is created for every page requested. Glide loads
                                // the entry's osspath with "!auto" appended, and the image is
                                // center-cropped to fill the page.
                                var imageView = ImageView(fragment.context)
                                Glide.with(fragment.context!!).load(data[position].resources.osspath + "!auto")
                                    .into(imageView)
                                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                return imageView;
                            }

                            // One page is shown per entry, so a list of three images gives three
                            // pages.
                            override fun getCount(): Int {
                                return data.size
                            }
                        })
                } else {
                    fragment.rootView.findViewById<RollPagerView>(R.id.my_introRollpager).visibility =
                        View.GONE
                    fragment.rootView.findViewById<TextView>(R.id.my_introEmptyTips).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    override fun onFailure(call: Call<UserInfoRollpagerBean>, t: Throwable) {
    }
}
