/*
 * Shows the user's real-name verification result: their ID card number and name, fetched from
 * sellerInfo. The "dealer" int extra is read into mStatus in initData before the request starts.
 * When the reply arrives, the ID card is always written out in full. The name is masked only when
 * mStatus is 2, and shown as-is otherwise.
 */
package com.velriria.forklift.module.my.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.RealNameInfo
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class RealNameFinishActivity : BaseActivity() {
    /**
     * -1 is used when the extra is missing, and only the value 2 makes any difference below.
     */
    private var mStatus = -1
    override fun getContentViewId(): Int {
        return R.layout.activity_real_name_finish
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.realName_back).setOnClickListener { this.finish() }
    }

    override fun initData() {
        // If the intent has no extras at all, the elvis operator also gives -1.
        mStatus = intent.extras?.getInt("dealer", -1) ?: -1
        getInfo()
    }

    private fun getInfo() {
        //请求商家信息
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                // The user id is sent as a string, and the reply is handled on the main thread.
                RetrofitFactory.getInstance().API()
                    .sellerInfo(App.getUserid().toString())
                    .enqueue(object : retrofit2.Callback<RealNameInfo> {
                        override fun onResponse(
                            call: Call<RealNameInfo>,
                            response: Response<RealNameInfo>
                        ) {
                            // An HTTP error, a null body or a non-zero code leaves both text views
                            // as they are in the layout.
                            if (response.isSuccessful) {
                                val realNameInfo = response.body()
                                if (realNameInfo != null) {
                                    if (realNameInfo.code == 0) {
                                        val realName = realNameInfo.data.realname
                                        findViewById<TextView>(R.id.tv_id_card).text = realNameInfo.data.idcard
                                        if (mStatus == 2) {
                                            // An empty name skips the update, so tv_name keeps its
                                            // layout text.
                                            if (!TextUtils.isEmpty(realName)) {
                                                // One or two characters keep the first, so "AB" gives
                                                // "A****". Longer names keep the first and last, so
                                                // "ABCD" gives "A****D".
                                                val split =
                                                    if (realName.length <= 2) realName.substring(1) else realName.substring(
                                                        1,
                                                        realName.length - 1
                                                    )
                                                // For a one-letter name "A", split is empty, so
                                                // "****" is appended to give "A****". Otherwise
                                                // replace swaps every occurrence of split, not just
                                                // the middle one.
                                                val replace = if (split.isEmpty()) "$realName****" else realName.replace(split, "****")
                                                findViewById<TextView>(R.id.tv_name).text = replace
                                            }
                                        } else {
                                            // Any status other than 2, including -1, shows the
                                            // full name.
                                            findViewById<TextView>(R.id.tv_name).text = realName
                                        }
                                    }
                                }
                            }
                        }

                        // Request failures are ignored, and the screen shows only its layout
                        // defaults.
                        override fun onFailure(call: Call<RealNameInfo>, t: Throwable) {

                        }
                    })
            }
        }
    }

}
