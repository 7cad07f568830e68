/*
 * Lets the user edit their profile introduction and submit it to the server. The text box is
 * pre-filled from the "content" extra. Submit checks that the text is not empty and that a user is
 * logged in, then sends the text with the user id through setPContent. When the reply has code 0,
 * the screen returns RESULT_OK, hides the keyboard and closes. Leaving by the back button also
 * hides the keyboard first.
 */
package com.velriria.forklift.module.my.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.KeyBoardUtils
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditMyIntroActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.my_activity_edit_my_intro
    }

    override fun initView(savedInstanceState: Bundle?) {
        // content and the lookups below all find the same EditText.
        val content = findViewById<EditText>(R.id.editMyIntro_content)
        findViewById<EditText>(R.id.editMyIntro_content).setText(intent.getStringExtra("content"))
        findViewById<ImageView>(R.id.editMyIntro_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.editMyIntro_submit).setOnClickListener {
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShortToast("请输入简介内容")
            } else {
                // With no logged-in user the tap does nothing, and no message is shown.
                if (App.getCurrentUser() != null) {
                    // GlobalScope is not tied to this activity, so the request still runs if the
                    // activity is closed first.
                    GlobalScope.launch {
                        withContext(Dispatchers.IO){
                            // enqueue returns at once, and Retrofit calls the callback later on
                            // Android's main thread, which is why the views can be touched inside
                            // it.
                            RetrofitFactory.getInstance().API()
                                .setPContent(
                                    App.getUserid(),
                                    StringUtils.getString(findViewById<EditText>(R.id.editMyIntro_content))
                                )
                                .enqueue(object : Callback<BaseOutParam> {
                                    override fun onResponse(
                                            call: Call<BaseOutParam>,
                                            response: Response<BaseOutParam>
                                    ) {
                                        // An HTTP error or an empty body is dropped without
                                        // telling the user.
                                        if (response.isSuccessful) {
                                            val body = response.body()
                                            body?.run {
                                                // The server's message is shown for every code,
                                                // including failures.
                                                ToastUtils.showShortToast(message)
                                                // Only code 0 counts as success; any other code
                                                // leaves the user on the screen to try again.
                                                if (code == 0) {
                                                    setResult(RESULT_OK)
                                                    // The keyboard is hidden before finish so it does
                                                    // not stay open over the previous screen.
                                                    KeyBoardUtils.closeKeybord(
                                                            this@EditMyIntroActivity,
                                                            findViewById(R.id.editMyIntro_content)
                                                    )
                                                    finish()
                                                }
                                            }
                                        }
                                    }

                                    // Network failures are ignored, so the screen stays open with
                                    // no feedback.
                                    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                                    }
                                })
                        }
                    }
                }
            }

        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before super.onBackPressed finishes the activity.
        KeyBoardUtils.closeKeybord(
                this,
                findViewById(R.id.editMyIntro_content)
        )
        super.onBackPressed()
    }

    override fun initData() {

    }

    companion object {
        /**
         * hideSoftInputFromWindow needs the window token of a view that is attached; flag 0 means
         * no extra hide conditions.
         */
        fun hideSoftInput(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
