package com.velriria.forklift.module.my.activity

import android.widget.EditText
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.global.App

/**
 * 实名信息
 */
fun submitRealName(activity: RealNamePayActivity) {
    val map = HashMap<String, Any>()
    map.put("userid", App.userid)
    // Strips every char at or below space, like Java's trim, so other Unicode whitespace stays in
    // the value.
    map.put("realname", activity.findViewById<EditText>(R.id.et_name).text.toString().trim { it <= ' ' })
    map.put("idcard", activity.findViewById<EditText>(R.id.et_id_card).text.toString().trim { it <= ' ' })
    map.put("zhengmian", activity.mZhengMianUrl)
    map.put("fanmian", activity.mFanMianUrl)
    // enqueue returns at once; the reply is handled in RealNamePaySubmitCallback.
    RetrofitFactory.getInstance().API()
        .sellerSave(map)
        .enqueue(RealNamePaySubmitCallback(activity))
}
