/*
 * Collects a report against a chat partner and submits it. The partner's id, name and avatar come
 * from intent extras, either as one JSON "chatObj" or as separate fields. Choosing messages opens
 * SelectChatActivity for a result, and the returned ids replace msgIds. Commit sends the user id,
 * phone, remark and the comma-joined ids to commitReportMessage, then closes on a success code.
 * Messages must be chosen before commit, or it only shows a toast.
 */
package com.velriria.forklift.module.chat

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.alibaba.fastjson.JSON
import com.flyco.roundview.RoundTextView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.SalesCarListBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportChatActivity : BaseActivity() {


    /**
     * Partner parsed from the "chatObj" JSON extra. When it is present, its userInfo supplies the
     * id, name and avatar below.
     */
    private var mChatObj: SalesCarListBean.DataBean? = null

    private var mChatObjAvatar: String? = null
    private var chatUserName: String? = null
    private var chatUserId: String? = null



    /**
     * Selected message ids. The result callback replaces them, the picker intent forwards them,
     * and commitMessage reads them.
     */
    var msgIds = arrayListOf<String>()


    override fun getContentViewId(): Int = R.layout.activity_report_chat

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "举报"
    }

    override fun initData() {
        findViewById<FrameLayout>(R.id.fl_choose_message).setOnClickListener {
            startActivity(Intent(this, SelectChatActivity::class.java))
        }

        findViewById<RoundTextView>(R.id.btn_commit).setOnClickListener {
            commitMessage()
        }

        chatUserId = intent.getStringExtra("ChatUserId")
        val chatObj = intent.getStringExtra("chatObj")
        mChatObjAvatar = intent.getStringExtra("chatUserAvatar")
        if (chatObj != null) {
            mChatObj = JSON.parseObject(chatObj, SalesCarListBean.DataBean::class.java)
            chatUserName = mChatObj?.userInfo?.jiguang_name
            // Overrides the ChatUserId extra read above. A userid of 42 gives "42", but a missing
            // one gives the string "null".
            chatUserId = mChatObj?.userInfo?.userid?.toString() + ""
            mChatObjAvatar = mChatObj?.userInfo?.headimgurl
        } else {
            chatUserName = intent.getStringExtra("chatUserName")
        }
        // Forwards the partner extras and the current selection, and launches for a result that
        // activityResult handles.
        findViewById<FrameLayout>(R.id.fl_choose_message).setOnClickListener {

            val intent = Intent(this, SelectChatActivity::class.java)

            intent.apply {
                putExtra("ChatUserId", chatUserId)
                putExtra("chatObj", chatObj)
                putExtra("chatUserAvatar", mChatObjAvatar)
                putExtra("chatUserName", chatUserName)
                putExtra("msgIds",msgIds)
            }

            activityResult.launch(intent)

        }

    }


    /**
     * Needs at least one selected message id, otherwise it shows a toast and sends nothing.
     */
    private fun commitMessage() {
        if (msgIds.isEmpty()) {
            ToastUtils.showShortToast("请选择聊天记录")
            return
        }
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map = hashMapOf<String, Any>()
                // String template, so a null chatUserId is sent as "null".
                map["userid"] = "$chatUserId"
                map["phone"] = findViewById<EditText>(R.id.et_phone).text.toString()
                map["remark"] = findViewById<EditText>(R.id.et_content).text.toString()

                // Comma-separated list of the selected message ids
                var msg = ""
                msgIds.forEach {
                    msg += "$it,"
                }
                // Drops the trailing comma: ids ["3","7"] build "3,7," and become "3,7". The empty
                // check above guarantees at least one comma here.
                msg = msg.substring(0, msg.length - 1)
                map["message"] = msg

                RetrofitFactory.getInstance().API().commitReportMessage(map)
                    .enqueue(object : Callback<BaseOutParam> {
                        override fun onResponse(
                            call: Call<BaseOutParam>,
                            response: Response<BaseOutParam>
                        ) {
                            // A body code of 0 means success. A null body also fails this test and
                            // shows the fallback text.
                            if (response.body()?.code != 0) {
                                ToastUtils.showShortToast(response.body()?.message ?: "提交失败")
                                return
                            }
                            ToastUtils.showShortToast("提交成功")
                            // Closes the report screen only after the server accepts it.
                            finish()
                        }

                        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                            System.out.print(t.message)
                        }

                    })
            }
        }


    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the activity result API requires.
     */
    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // Clears first, so each selection replaces the previous one instead of appending
                // to it.
                msgIds.clear()
                var msgId =
                    result.data?.getSerializableExtra("msgIds") as ArrayList<String>

                msgIds.addAll(msgId)

                // Shows the count, for example 3 ids give "已选择3条聊天记录".
                findViewById<TextView>(R.id.tv_message_num).text = "已选择${msgIds.size}条聊天记录"

            }
        }
}
