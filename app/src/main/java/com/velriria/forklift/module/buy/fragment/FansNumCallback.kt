/*
 * Handles the fans and follow count response for MyFragment. When the request succeeds with a
 * body, the body may be cached as JSON in shared preferences and is then passed to the fragment to
 * display.
 */
package com.velriria.forklift.module.buy.fragment

import com.alibaba.fastjson.JSON
import com.velriria.forklift.module.my.bean.FansNumBean
import com.velriria.forklift.utils.SharedPreferenceUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 获取粉丝关注人数
 */
class FansNumCallback(private val fragment: MyFragment):Callback<FansNumBean>{

    override fun onResponse(call: Call<FansNumBean>, response: Response<FansNumBean>) {
        if (response.isSuccessful && response.body() != null) {
            // The count is cached only when the fragment is editable. parseFansData runs either
            // way.
            if (fragment.editable) {
                SharedPreferenceUtils.putStringValue(
                    fragment.context,
                    "SHARED_MINE_INFO_FANS_GUAN",
                    JSON.toJSONString(response.body())
                )
            }
            fragment.parseFansData(response.body())
        }
    }

    /**
     * A failed request leaves the fragment unchanged.
     */
    override fun onFailure(call: Call<FansNumBean>, t: Throwable) {
    }
}
