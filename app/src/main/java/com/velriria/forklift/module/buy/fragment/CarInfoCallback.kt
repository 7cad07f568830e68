/*
 * Fills the post-editing form of PostFragmentV2 from a car-info reply: the title line, price,
 * description, address, phone, the brand, model, year and tonnage ids, and the media grid. A
 * failed request closes the progress HUD and shows a network-error toast. A successful one also
 * closes the HUD, then writes views and fragment fields directly, so it must run only after the
 * fragment's root view and grid exist. Images are loaded before videos, each into both the adapter
 * and mImageGridList, which keeps the two in the same order.
 */
package com.velriria.forklift.module.buy.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.CarInfoBean
import com.velriria.forklift.module.post.bean.PostImageEntity
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.widget.EditMoneyText
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CarInfoCallback(private val fragment: PostFragmentV2) : Callback<CarInfoBean> {
    /**
     * Only the HUD and a toast are touched here, so the form keeps whatever it held before the
     * request.
     */
    override fun onFailure(call: Call<CarInfoBean>, t: Throwable) {
        Log.i("error", "网络请求失败")
        fragment.vHUD?.dismiss()
        ToastUtils.showShortToast("网络错误")
    }

    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<CarInfoBean>, response: Response<CarInfoBean>) {
        // Any reply ends the wait. If the body or its data is null, the form keeps its current
        // contents.
        fragment.vHUD?.dismiss()
        // A non-2xx status falls through silently: the HUD is closed, but no toast appears and
        // nothing is filled.
        if (response.isSuccessful) {
            val beanRes = response.body()
            if (beanRes != null) {
                if (beanRes.data == null) return
                // The title line joins brand, then numberName or, when that is empty, tonnageName,
                // then year with "·". For example, brand X, an empty numberName, tonnage 3t and
                // year 2019 give "X·3t·2019".
                val beanData = beanRes.data
                val c = Calendar.getInstance()
                val currentYear = c[Calendar.YEAR]

                //设置基础数据
                fragment.rootView.findViewById<TextView>(R.id.post_brand).text = beanData.brandName + "·" + (if (TextUtils.isEmpty(beanData.numberName)) beanData.tonnageName else beanData.numberName) + "·" + beanData.year

                // A price of 0 counts as unset and leaves the price field as it was, rather than
                // showing 0.0.
                if (beanData.price != 0f) {
                    fragment.rootView.findViewById<EditMoneyText>(R.id.post_price).setText(beanData.price.toString())
                }
                fragment.rootView.findViewById<EditText>(R.id.post_description).setText(beanData.content)
                fragment.rootView.findViewById<TextView>(R.id.post_address).text = beanData.address
                fragment.rootView.findViewById<EditText>(R.id.post_phoneNum).setText(beanData.phone)
                // Stores the reply's ids on the fragment as strings, matching the brand, model and
                // year shown in the title line.
                fragment.mBrandId = beanData.b_id.toString()
                fragment.mModelId = beanData.n_id.toString()
                fragment.mYearId = beanData.year.toString()
                fragment.mTonnageModelId = beanData.t_id.toString()

                //设置图片信息
                val adapter = fragment.mImageGridAdapter
                adapter?.let {
                    // Clearing first means a second reply replaces the grid's contents rather than
                    // appending to them.
                    it.clear()
                    //添加图片
                    if (beanData.cImages != null) {
                        for (imageBean in beanData.cImages) {
                            val postImageEntity = PostImageEntity()
                            postImageEntity.imagePath = imageBean.savename + "!auto"
                            postImageEntity.id = imageBean.id
                            // The image whose id equals picfmid gets type 2 and becomes the cover;
                            // every other image gets type 0.
                            if (beanData.picfmid == imageBean.id){
                                postImageEntity.type = 2//封面
                            } else {
                                postImageEntity.type = 0
                            }
                            it.addLastItem(postImageEntity)
                            fragment.mImageGridList.add(postImageEntity)
                        }
                    }
                    //添加视频
                    if (beanData.videoList != null){
                        for (video in beanData.videoList) {
                            val postImageEntity = PostImageEntity()
                            // Videos get type 1, and their grid path is the stored OSS path plus a
                            // video snapshot query, so the cell loads a small JPEG frame instead
                            // of the video.
                            postImageEntity.imagePath = video.osspath + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_150,m_fast"
                            postImageEntity.id = video.id
                            postImageEntity.type = 1
                            it.addLastItem(postImageEntity);
                            fragment.mImageGridList.add(postImageEntity)
                        }
                    }
                    // The add cells follow within the limits (18 images, 2 videos, 20 items), and
                    // the label counts images against the cap of 18, e.g. "5/18".
                    fragment.refreshImageSelectedCount()
                }

                // Runs whenever a body is present, even when the adapter is null and no media were
                // added.
                fragment.fixBottom()
            }
        }
    }

}
