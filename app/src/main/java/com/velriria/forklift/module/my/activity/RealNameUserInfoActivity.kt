/*
 * Loads one seller's profile by the id passed in the launching intent and shows it with the name
 * and phone number partly masked. initView reads the "userId" extra and calls getUserInfo only
 * when that id is non-empty. getUserInfo enqueues a Retrofit request and fills six TextViews from
 * the response. getCategory turns the category list into a 、-separated string for that fill step.
 * The back view finishes the activity through onClick.
 */
package com.velriria.forklift.module.my.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.RealNameInfo
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.utils.TimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RealNameUserInfoActivity : BaseActivity(), View.OnClickListener {
    override fun getContentViewId(): Int {
        return R.layout.activity_real_name_user_info
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.activity_back).setOnClickListener(this)
        val userId: String? = intent.getStringExtra("userId")
        // An empty or absent id skips the request, so the fields keep whatever the layout shows.
        // This check is also what makes the non-null assertion in getUserInfo hold for this
        // caller.
        if (!TextUtils.isEmpty(userId)) {
            getUserInfo(userId)
        }
    }

    //请求卖家信息并以部分隐藏的形式显示
    fun getUserInfo(userId: String?) {
        // enqueue is already asynchronous, so the coroutine and IO switch only wrap creating the
        // call. Retrofit on Android runs the callbacks on the main thread, which is why they can
        // write to views directly.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val call: Call<RealNameInfo> =
                    RetrofitFactory.getInstance().API().sellerInfo(userId!!)
                call.enqueue(object : Callback<RealNameInfo> {
                    override fun onResponse(
                        call: Call<RealNameInfo>,
                        response: Response<RealNameInfo>
                    ) {
                        // Views are filled only for an HTTP success with a non-null body whose
                        // code is 0. Any other outcome leaves them untouched.
                        if (response.isSuccessful) run {
                            val body: RealNameInfo? = response.body()
                            if (null != body) {
                                if (body.code == 0) {
                                    val data: RealNameInfo.DataBean = body.getData()
                                    val realname = data.realname
                                    if (!TextUtils.isEmpty(realname)) {
                                        // A one-character name gets "**" appended, so it is shown
                                        // in the same shape as a longer masked name.
                                        if (realname.length == 1) {
                                            val name = "$realname**"
                                            findViewById<TextView>(R.id.tv_realName).text = name
                                        } else {
                                            // Everything after the first character is replaced by
                                            // two asterisks, so a three-character name shows as
                                            // its first character followed by "**".
                                            val hiddenPart =
                                                realname.substring(1)
                                            val maskedName: String =
                                                realname.replace(hiddenPart, "**")
                                            findViewById<TextView>(R.id.tv_realName).text =
                                                maskedName
                                        }
                                    } else {
                                        findViewById<TextView>(R.id.tv_realName).text = "--"

                                    }
                                    val mobile: String? = data.mobile
                                    // A length above 7 guarantees a non-empty middle between the
                                    // first three and last four digits. For example, "13812345678"
                                    // gives substring(3, 7) = "1234" and shows "138****5678".
                                    if (null != mobile && mobile.length > 7) {
                                        val hiddenPart: String = mobile.substring(
                                            3,
                                            mobile.length - 4
                                        )
                                        val maskedMobile: String =
                                            mobile.replace(hiddenPart, "****")
                                        findViewById<TextView>(R.id.tv_mobile).text =
                                            maskedMobile
                                    } else {
                                        findViewById<TextView>(R.id.tv_mobile).text = "--"
                                    }
                                    findViewById<TextView>(R.id.tv_address).text =
                                        data.province_name + "·" + data.city_name
                                    // getCategory leaves a trailing 、 after every entry, and it is
                                    // cut off here. An empty list gives an empty string and shows
                                    // "--".
                                    val buffer: StringBuilder =
                                        getCategory(data.category)
                                    val tVCategory: String = buffer.toString()
                                    findViewById<TextView>(R.id.tv_category).text =
                                        if (TextUtils.isEmpty(
                                                tVCategory
                                            )
                                        ) "--" else tVCategory.substring(
                                            0,
                                            tVCategory.length - 1
                                        )
                                    // The start and end times are formatted separately by
                                    // TimeUtils.YearMonDay and joined with "--".
                                    findViewById<TextView>(R.id.tv_time).text =
                                        TimeUtils.YearMonDay(
                                            data.jxsktime
                                        ) + "--" + TimeUtils.YearMonDay(
                                            data.jxsendtime
                                        )
                                    // Type 0 is labelled as a new vehicle, and every other value
                                    // as a used one.
                                    findViewById<TextView>(R.id.tv_type).text =
                                        if (data.type == 0) "新车" else "二手车"
                                }
                            }
                        }
                    }

                    // Failures are ignored, so nothing on screen changes.
                    override fun onFailure(call: Call<RealNameInfo>, t: Throwable) {

                    }
                })
            }
        }
    }

    /**
     * Appends bname, then tname, then 、 for each entry, so [(A,B),(C,D)] gives "AB、CD、". The
     * caller trims the last separator, and an empty list returns an empty builder.
     */
    private fun getCategory(list: List<RealNameInfo.DataBean.CategoryBean>): StringBuilder {
        val stringBuilder = StringBuilder()
        for (categoryBean in list) {
            stringBuilder.append(categoryBean.bname)
                .append(categoryBean.tname)
                .append("、")
        }
        return stringBuilder
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_back -> finish()
        }
    }
}
