/*
 * Updates the dealer status on the fragment's user info from a real-name lookup. It then sets the
 * real-name label's selected state and shows or hides the dealer badge to match. Nothing changes
 * unless the HTTP call succeeds, the body has code 0 and the fragment already holds user info.
 */
package com.velriria.forklift.module.buy.fragment

import android.view.View
import android.widget.ImageView

import com.velriria.forklift.R
import com.velriria.forklift.api.bean.RealNameInfo
import com.velriria.forklift.widget.DrawableTextView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyDealerCallback(private val fragment: MyFragment):Callback<RealNameInfo> {

    override fun onResponse(call: Call<RealNameInfo>, response: Response<RealNameInfo>) {
        if(response.isSuccessful){
            response.body()?.apply {
                if(code== 0){
                    if(fragment.mUserInfo!=null){
                        fragment.mUserInfo?.dealer = data.dealer
                        // A dealer value of 2 selects the label and shows the badge. Any other
                        // value, including null, deselects the label and hides the badge.
                        if (fragment.mUserInfo?.dealer == 2) {
                            fragment.rootView.findViewById<DrawableTextView>(R.id.tv_real_name).isSelected = true
                            fragment.rootView.findViewById<ImageView>(R.id.iv_my_dealer)?.visibility =
                                View.VISIBLE
                        } else {
                            fragment.rootView.findViewById<DrawableTextView>(R.id.tv_real_name).isSelected = false
                            fragment.rootView.findViewById<ImageView>(R.id.iv_my_dealer).visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<RealNameInfo>, t: Throwable) {
    }
}
