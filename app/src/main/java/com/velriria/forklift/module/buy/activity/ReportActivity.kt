/*
 * Lets the user pick one of five report categories, type a description and send a report for the
 * car and category given by the starting intent. initData reads those two intent extras, and
 * initView wires the back button, the radio group and the submit button. Submit builds a parameter
 * map from the stored IDs, the typed text and the current typeId, then enqueues a Retrofit report
 * call. Its callbacks hide the progress HUD shown at submit, then either close the screen on code
 * 0 or toast a message.
 */
package com.velriria.forklift.module.buy.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportActivity: BaseActivity() {

    /**
     * Holds the five radio views in on-screen order, so a radio's index here plus one gives its
     * typeId.
     */
    var vRadios = ArrayList<TextView>()

    /**
     * Starts at "1" to match report_radio1, which initView preselects, so submitting without
     * tapping a radio sends "1".
     */
    var typeId = "1"
    var mCateId = 0
    var mCarId: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.report_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.report_radio1).isSelected = true
        vRadios.add(findViewById(R.id.report_radio1))
        vRadios.add(findViewById(R.id.report_radio2))
        vRadios.add(findViewById(R.id.report_radio3))
        vRadios.add(findViewById(R.id.report_radio4))
        vRadios.add(findViewById(R.id.report_radio5))
        for (radio in vRadios){
            // Selects the tapped view and clears the others, giving single-choice behaviour with
            // isSelected.
            radio.setOnClickListener {v ->
                for (view in vRadios){
                    if (view == v){
                        v.isSelected = true
                    } else {
                        view.isSelected = false
                    }
                }
                // Example: tapping report_radio3 gives index 2, so typeId "3"; tapping
                // report_radio5 gives "5", which equals the list size and is replaced below.
                typeId = (vRadios.indexOf(v) + 1).toString()
                // The last radio ("other") sends "else"; the others send their 1-based position.
                if (vRadios.size.toString() == typeId){
                    typeId = "else"
                }
            }
        }

        findViewById<TextView>(R.id.report_submit).setOnClickListener {
            // Submitting does nothing while App.user is null.
            if (App.user != null) {

                // Both callbacks below dismiss this HUD, whether the call succeeds, returns an
                // error code or fails.
                vHUD!!.show()

                GlobalScope.launch {
                    withContext(Dispatchers.IO){
                        val params = HashMap<String, Any>()
                        params["userid"] = App.userid
                        params["cateid"] = mCateId
                        params["carid"] = mCarId ?: ""
                        params["content"] = StringUtils.getString(findViewById<EditText>(R.id.report_content))
                        params["typeid"] = typeId

                        // enqueue is asynchronous, so this block returns at once and the result
                        // arrives through the callbacks.
                        RetrofitFactory.getInstance().API().report(params).enqueue(object : Callback<BaseOutParam?> {
                            override fun onResponse(
                                call: Call<BaseOutParam?>,
                                response: Response<BaseOutParam?>
                            ) {
                                vHUD.dismiss()
                                // A non-2xx response or a null body leaves the screen open with no
                                // toast; only code 0 closes the activity.
                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        if (it.code == 0) {
                                            ToastUtils.showShortToast("提交成功")
                                            finish()
                                        } else {
                                            ToastUtils.showShortToast(it.message)
                                        }
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<BaseOutParam?>,
                                t: Throwable
                            ) {
                                // On a network or conversion failure, a generic toast is shown and
                                // the screen stays open so the user can resubmit.
                                vHUD.dismiss()
                                ToastUtils.showShortToast("请求失败")
                            }

                        })

                    }
                }


            }
        }
    }

    override fun initData() {
        mCarId = intent.getStringExtra("carid")
        // The value is -1 when the caller passed no "cateid", and that -1 is then sent. An empty
        // carid is sent when "carid" is missing.
        mCateId = intent.getIntExtra("cateid", -1)
    }

    /**
     * Every ID looked up in initView must exist in this layout, or findViewById returns null and
     * the wiring fails.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_report
    }
}
