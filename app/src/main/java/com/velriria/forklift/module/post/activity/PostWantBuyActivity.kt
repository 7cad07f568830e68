/*
 * Lets a user write a purchase request and either submit it as a new post or edit an existing one,
 * picking the mode from the "type" extra in the launching intent. initData reads the extras, sets
 * the title and, for "修改", loads the stored text through getData; it also shows a blocking dialog
 * to users who are neither vip 1 nor dealer 2. The submit button sends the EditText content
 * through addQiugou or editPostInfo. Both show vHUD first and dismiss it in their Retrofit
 * callbacks. On code 0 they open WantBuyActivity and finish this screen.
 */
package com.velriria.forklift.module.post.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.aries.ui.widget.alert.UIAlertDialog
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.MyWantBuyBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.activity.WantBuyActivity
import com.velriria.forklift.module.my.activity.BuyVipActivity
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostWantBuyActivity : BaseActivity() {
    /**
     * Mode string set from the "type" extra in initData; the submit handler reads it to choose
     * between adding and editing.
     */
    private var type: String? = null
    /**
     * Id of the post being edited, read from the "id" extra only in the "修改" branch.
     */
    private var wantBuyId: String? = null

    /**
     * Creates a new post from the current content field; vHUD must already be showing, since both
     * callbacks dismiss it.
     */
    private fun addQiugou() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // enqueue sends the call asynchronously, so the IO context only wraps building and
                // queuing the request.
                RetrofitFactory.getInstance().API().addQiugou(
                    App.getUserid(), StringUtils.getString(
                        findViewById(
                            R.id.postWantBuy_content
                        )
                    )
                ).enqueue(object : Callback<BaseOutParam> {
                    // The server's message is toasted whenever a body is returned, even when the
                    // code is not 0.
                    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                        vHUD.dismiss()
                        if (response.isSuccessful) {
                            val body = response.body()
                            body?.let { result ->
                                ToastUtils.showShortToast(result.message)
                                // Only code 0 counts as success; any other code leaves the user on
                                // the screen with the text intact.
                                if (result.code == 0) {
                                    startActivity(Intent(this@PostWantBuyActivity, WantBuyActivity::class.java))
                                    finish()
                                }
                            }
                        }
                    }

                    // Transport errors only dismiss the HUD and log, so nothing tells the user the
                    // request failed.
                    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                        vHUD.dismiss()
                        Log.i("error", "网络请求失败")
                    }
                })
            }
        }

    }

    /**
     * Same request-and-callback flow as addQiugou, but the payload is a map that also carries the
     * post id.
     */
    private fun editPostInfo() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map = HashMap<String, Any>()
                map["userid"] = App.getUserid()
                map["content"] = StringUtils.getString(
                    findViewById(
                        R.id.postWantBuy_content
                    )
                )
                // The !! throws if the screen was opened in "修改" mode without an "id" extra.
                map["id"] = wantBuyId!!
                RetrofitFactory.getInstance().API().editQiugouInfo(map)
                    .enqueue(object : Callback<BaseOutParam> {
                        override fun onResponse(
                            call: Call<BaseOutParam>,
                            response: Response<BaseOutParam>
                        ) {
                            vHUD.dismiss()
                            if (response.isSuccessful) {
                                val body = response.body()
                                body?.let { result ->
                                    ToastUtils.showShortToast(result.message)
                                    if (result.code == 0) {
                                        startActivity(Intent(this@PostWantBuyActivity, WantBuyActivity::class.java))
                                        finish()
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                            vHUD.dismiss()
                            Log.i("error", "网络请求失败")
                        }
                    })
            }
        }

    }


    /**
     * Fills the content field with the stored text of wantBuyId; it does not touch vHUD.
     */
    private fun getData() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().qiugouInfo(wantBuyId!!)
                    .enqueue(object : Callback<MyWantBuyBean> {
                        override fun onResponse(
                            call: Call<MyWantBuyBean>,
                            response: Response<MyWantBuyBean>
                        ) {
                            // Any failure, non-zero code or null body leaves the field empty
                            // without any message.
                            if (response.isSuccessful) {
                                val body = response.body()
                                body?.let { result ->
                                    if (result.code == 0) {
                                        findViewById<EditText>(R.id.postWantBuy_content).setText(
                                            result.data.content
                                        )
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<MyWantBuyBean>, t: Throwable) {
                            Log.i("error", "网络请求失败")
                        }
                    })
            }
        }
    }

    /**
     * Registers the back and submit listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.postWantBuy_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.postWantBuy_submit).setOnClickListener {
            // A type other than "添加" or "修改", including null, makes the submit button do nothing.
            when (type) {
                "添加" -> {
                    // Empty content stops the submit before the HUD is shown, so no request is
                    // made.
                    if (StringUtils.isEmpty(findViewById(R.id.postWantBuy_content))) {
                        ToastUtils.showShortToast("请简要说明求购需求")
                        return@setOnClickListener
                    }
                    vHUD.show()
                    addQiugou()
                }
                "修改" -> {
                    if (StringUtils.isEmpty(findViewById(R.id.postWantBuy_content))) {
                        ToastUtils.showShortToast("请简要说明求购需求")
                        return@setOnClickListener
                    }
                    vHUD.show()
                    editPostInfo()
                }
            }
        }
    }

    /**
     * Shows the access dialog and reads the intent extras; the dialog does not stop the extras
     * from being read.
     */
    override fun initData() {
        // The dialog appears unless vip is 1 or dealer is 2. For example, vip 0 with dealer 2
        // passes, but vip 0 with dealer 1 gets the dialog. The dialog cannot be dismissed, and
        // both of its buttons finish this activity.
        if (App.getCurrentUser().vip != 1 && App.getCurrentUser().dealer != 2) {
            UIAlertDialog
                .DividerIOSBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBackgroundColor(Color.WHITE)
                .setTitle("提示")
                .setMessage("此功能需要“会员”或“认证经销商”可用")
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setNegativeButton("取消") { _, _ ->
                    finish()
                }
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("开通会员") { _, _ ->
                    startActivity(
                        Intent(this, BuyVipActivity::class.java)
                    )
                    finish()
                }
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .create()
                .show()
        }
        // With no extras, type stays null, and the title is left as the layout's default.
        val bundle = intent.extras
        if (bundle != null) {
            type = bundle.getString("type")
            Log.d("需求", "initData: $type")
            // Only "修改" needs an existing id and a fetch; "添加" just changes the title.
            when (type) {
                "添加" -> {
                    findViewById<TextView>(R.id.post_title).text = "发布求购信息"
                }
                "修改" -> {
                    findViewById<TextView>(R.id.post_title).text = "修改求购信息"
                    // wantBuyId is set before getData, which dereferences it with !!.
                    wantBuyId = bundle.getString("id")
                    getData()
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_post_want_buy
    }
}
