/*
 * Shows another user's profile through a read-only MyFragment in a one-page ViewPager. The follow
 * button toggles between unFollow and a coroutine that runs requestFollow. Both paths keep
 * focused, the button label and the fragment in step through setFollowed. A successful follow also
 * shows a short toast view that mHandler hides. The chat and dial buttons use the fragment's
 * loaded mUserInfo, and finish() returns the final follow state to the caller.
 */
package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.MyFragment
import com.velriria.forklift.module.chat.ChattingActivity
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Another user's profile (MyFragment, not editable): follow or unfollow, chat, call. */
class ChatUserInfoActivity : BaseActivity(), MyFragment.OnFollowClickListener {
    /**
     * The profile owner's id as text; empty when the id extra is missing.
     */
    var mChatUserId: String = ""
    /**
     * Current follow state; setFollowed changes it, and finish() returns it under the focused
     * extra.
     */
    var focused = false
    var mMyFragment: MyFragment? = null
    /**
     * Main-looper handler. Message 1001 hides the follow toast, and requestFollow posts it with a
     * 1 000 ms delay, so the toast shows for about a second.
     */
    val mHandler = Handler(Looper.getMainLooper()) {
        if (it.what == 1001) findViewById<LinearLayout>(R.id.chatUserInfo_toast).visibility = View.GONE
        true
    }

    override fun getContentViewId() = R.layout.activity_chat_user_info

    override fun initView(savedInstanceState: Bundle?) {
        // toString lets the id extra be either a number or a string.
        mChatUserId = intent.extras?.get("id")?.toString() ?: ""
        mMyFragment = MyFragment().apply {
            editable = false
            userId = mChatUserId
            mOnFollowClickListener = this@ChatUserInfoActivity
        }
        // One-page pager whose getItem always returns the fragment instance built above.
        findViewById<ViewPager>(R.id.chat_user_info_container).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = 1
            override fun getItem(position: Int): Fragment = mMyFragment!!
        }
        findViewById<View>(R.id.chat_user_info_follow).setOnClickListener {
            if (focused) unFollow() else GlobalScope.launch { launchFollow(this@ChatUserInfoActivity) }
        }
        findViewById<View>(R.id.chat_user_info_chat).setOnClickListener {
            // Chat needs the fragment's loaded mUserInfo; until it arrives, the tap does nothing.
            val user = mMyFragment?.mUserInfo ?: return@setOnClickListener
            startActivity(Intent(this, ChattingActivity::class.java).putExtra("ChatUserId", mChatUserId)
                .putExtra("chatUserName", user.jiguang_name).putExtra("chatUserAvatar", user.headimgurl))
        }
        findViewById<View>(R.id.chat_user_info_dial).setOnClickListener {
            val mobile = mMyFragment?.mUserInfo?.mobile
            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed;
            // an empty or missing mobile skips it.
            if (!mobile.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")))
        }
    }

    override fun initData() {}

    /**
     * Set on the fragment as mOnFollowClickListener, and also called here after follow requests
     * succeed.
     */
    override fun setFollowed(followed: Boolean) {
        focused = followed
        findViewById<TextView>(R.id.chat_user_info_follow).text = if (followed) "已关注" else "+关注"
    }

    override fun finish() {
        // Every close through finish() reports RESULT_OK with the latest flag, for example false
        // after a successful unfollow.
        setResult(RESULT_OK, Intent().putExtra("focused", focused))
        super.finish()
    }

    private fun unFollow() {
        RetrofitFactory.getInstance().API().cancelFollow(hashMapOf("userid" to App.getUserid(), "subuser" to mChatUserId))
            .enqueue(object : Callback<BaseOutParam> {
                override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
                    // A missing body is ignored. Otherwise the server message is shown whether or
                    // not the unfollow worked.
                    val body = response.body() ?: return
                    ToastUtils.showShortToast(body.message)
                    // Only code 0 clears the follow state, on both this screen and the fragment.
                    if (body.code == 0) {
                        setFollowed(false)
                        mMyFragment?.setFollowed(false)
                    }
                }

                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {}
            })
    }

    internal fun requestFollow() {
        val hashMap = HashMap<String?, Any?>()
        hashMap["userid"] = App.getUserid()
        hashMap["subuser"] = mChatUserId
        val call = RetrofitFactory.getInstance().API().followUser(hashMap as HashMap<String, Any>)
        call.enqueue(object : Callback<BaseOutParam> {
            override fun onResponse(
                call: Call<BaseOutParam>,
                response: Response<BaseOutParam>
            ) {
                if (response.isSuccessful) {
                    val baseOutParam = response.body()
                    // Only a body with code 0 counts as followed; a 2xx reply with another code or no
                    // body changes nothing.
                    if (baseOutParam != null && baseOutParam.code == 0) {
                        setFollowed(true)
                        focused = true
                        // The fragment is optional; when present it is kept in step with this screen's
                        // follow state.
                        if (mMyFragment != null) {
                            mMyFragment!!.setFollowed(true)
                        }
                        findViewById<LinearLayout>(R.id.chatUserInfo_toast).visibility = View.VISIBLE
                        mHandler.sendEmptyMessageDelayed(1001, 1000)
                    }
                }
            }

            // Failures leave the follow state unchanged.
            override fun onFailure(
                call: Call<BaseOutParam>,
                t: Throwable
            ) {
            }
        })
    }

    private suspend fun followInBackground(activity: ChatUserInfoActivity) {
        activity.requestFollow()
    }

    /**
     * requestFollow only enqueues the call, so this returns before any response.
     */
    internal suspend fun launchFollow(activity: ChatUserInfoActivity) {
        withContext(Dispatchers.IO) {
            followInBackground(activity)
        }
    }
}
