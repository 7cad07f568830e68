/*
 * Settings screen for one chat partner, whose id arrives in the "id" extra: it shows a
 * follow-reminder switch, a no-disturb switch and a link to report the partner. initData stores
 * that id, then starts two lookups in parallel: a server subscription check that sets the follow
 * switch, and a JMessage user-info fetch that sets the no-disturb switch. Each switch gets its
 * initial state before its change listener is attached, so loading the state never sends an
 * update. A no-disturb change goes first to JMessage, then is broadcast as a ChangeStatusEvent and
 * mirrored to the server through setDisturb.
 */
package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.chat.ReportChatActivity
import com.velriria.forklift.module.my.bean.ChangeStatusEvent
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 消息提醒设置
 */
class RemindSettingActivity : BaseActivity() {
    /**
     * Partner id read in initData. It is sent as "subuser" or "send_userid" in every request and
     * passed to the report screen; it stays null if the extra is absent.
     */
    var userId: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.back).setOnClickListener(View.OnClickListener { finish() })
        // Passes userId as "ChatUserId", so the report screen gets whatever value initData has
        // stored by the time of the tap.
        findViewById<RelativeLayout>(R.id.fl_report).setOnClickListener({ startActivity(Intent(this, ReportChatActivity::class.java).putExtra("ChatUserId", userId)) })
    }

    override fun initData() {
        // The JMessage client is initialised here, before getUserJiguangName uses it.
        JMessageClient.init(this, true)
        // Must be set before the two calls below, because both read userId when they build their
        // requests.
        userId = intent.getStringExtra("id")
        checkFollowRemind()
        getUserJiguangName()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_remind_setting
    }

    /**
     * 极光获取用户信息
     */
    private fun getUserJiguangName() {
        // The progress HUD is shown only for the JMessage lookup and is dismissed in its callback,
        // whatever the response.
        if (vHUD != null)
            vHUD!!.show()
        JMessageClient.getUserInfo(App.getChatId(userId), "", object : GetUserInfoCallback() {
            override fun gotResult(responseCode: Int, message: String?, userInfo: UserInfo?) {
                if (vHUD != null)
                    vHUD!!.dismiss()
                // With no user info the no-disturb switch keeps its layout default and gets no
                // listener, so toggling it sends nothing.
                if (userInfo == null) return
                // Set before the listener is attached so the initial value triggers no update.
                findViewById<Switch>(R.id.no_remind).isChecked = userInfo.getNoDisturb() == 1
                findViewById<Switch>(R.id.no_remind).setOnCheckedChangeListener { compoundButton, b ->
                    if (b) {
                        // Once JMessage answers, posts a ChangeStatusEvent with disturb 1 for
                        // userId and sends the same status to the server.
                        userInfo.setNoDisturb(1, object : BasicCallback() {
                            override fun gotResult(i: Int, s: String?) {
                                var event = ChangeStatusEvent()
                                event.setmDisturb(1)
                                event.setmUid(userId)
                                EventBus.getDefault().post(event)
                                setDisturb(1)
                            }
                        })
                    } else {
                        // Same sequence as the branch above, with status 0.
                        userInfo.setNoDisturb(0, object : BasicCallback() {
                            override fun gotResult(i: Int, s: String?) {
                                var event = ChangeStatusEvent()
                                event.setmDisturb(0)
                                event.setmUid(userId)
                                EventBus.getDefault().post(event)
                                setDisturb(0)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Called only from checkFollowRemind, after the switch shows the server state. Every later
     * toggle sends status 1 when checked and 0 when unchecked.
     */
    internal fun setFollowRemind() {
        findViewById<Switch>(R.id.follow_remind).setOnCheckedChangeListener { compoundButton, b ->
            var status = 0
            if (findViewById<Switch>(R.id.follow_remind).isChecked) {
                status = 1
            }
            val userid = App.getCurrentUser().userid
            val map = HashMap<String, Any?>()
            map.put("userid", userid)
            map.put("subuser", userId)
            map.put("status", status)

            // enqueue already runs the call asynchronously. On Android, Retrofit delivers
            // callbacks on the main thread, which lets onResponse change the switch and show
            // toasts.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    RetrofitFactory.getInstance().API().userSubscribeRemind(map as HashMap<String, Any>).enqueue(object : Callback<BaseOutParam> {
                        override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                            if (response.isSuccessful) {
                                val bean = response.body()
                                if (bean != null) {
                                    // Code 0 means success. On any other code the switch is forced
                                    // off. If it was on, that change fires this listener again and
                                    // sends status 0: for example, on→server error→off→second
                                    // request with status 0.
                                    if (bean.code == 0) {
                                        ToastUtils.showShortToast("设置成功")
                                    } else {
                                        findViewById<Switch>(R.id.follow_remind).isChecked = false
                                        ToastUtils.showShortToast(bean.message)
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                            Log.i("error", "网络请求失败")
                        }
                    })

                }
            }
        }
    }

    /**
     * Sends the no-disturb status for the pair (current user, userId). Only success is reported; a
     * non-zero code or a failed call leaves both the switch and JMessage unchanged.
     */
    internal fun setDisturb(status: Int) {
        val userid = App.getUserid()

        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val map = HashMap<String, Any?>()
                map.put("userid", userid)
                map.put("send_userid", userId)
                map.put("status", status)

                RetrofitFactory.getInstance().API().chatDisturb(map as HashMap<String, Any>).enqueue(object : Callback<BaseOutParam> {
                    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                        if (response.isSuccessful) {
                            val bean = response.body()
                            if (bean != null) {
                                if (bean.code == 0) {
                                    ToastUtils.showShortToast("设置成功")
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                        Log.i("error", "网络请求失败")
                    }
                })

            }
        }


    }

    /**
     * Asks the server whether the current user is subscribed to userId, then enables follow-switch
     * updates.
     */
    private fun checkFollowRemind() {
        val userid = App.getUserid()

        GlobalScope.launch { //创建一个协程
            withContext(Dispatchers.IO) { //特定调度器运行的协程
                val map = HashMap<String, Any?>()
                map.put("userid", userid)
                map.put("subuser", userId)
                RetrofitFactory.getInstance().API().subscribeCheck(map as HashMap<String, Any>).enqueue(object : Callback<BaseOutParam> {
                    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                        if (response.isSuccessful) {
                            val outParam = response.body()
                            if (outParam != null) {
                                // Code 0 means subscribed; any other code shows the switch off.
                                // The listener is attached only after a non-null body, so if this
                                // request fails, the follow switch never sends changes.
                                findViewById<Switch>(R.id.follow_remind).isChecked = outParam.code == 0
                                setFollowRemind()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
                        Log.i("error", "网络请求失败")
                    }
                })
            }

        }
    }
}
