package com.velriria.forklift.module.my.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.buy.fragment.MyFragment
import com.velriria.forklift.module.chat.ChattingActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Another user's profile (their MyFragment page, extra "id" as Int or String) with chat and dial.
 * Follow and the remind settings are left to issue 12 (pieces FollowRequest/FollowClickLauncher).
 */
class ChatUserInfoActivity : BaseActivity() {
    var mChatUserId: String = ""
    var mMyFragment: MyFragment? = null
    private var user: UserInfoBean? = null

    override fun getContentViewId(): Int = R.layout.activity_chat_user_info

    override fun initView(savedInstanceState: Bundle?) {
        mChatUserId = intent.extras?.get("id")?.toString() ?: ""
        mMyFragment = MyFragment().apply { userId = mChatUserId; editable = false }
        findViewById<ViewPager>(R.id.chat_user_info_container).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = 1
                override fun getItem(position: Int): Fragment = mMyFragment!!
            }
        findViewById<TextView>(R.id.chat_user_info_chat).setOnClickListener {
            val u = user ?: return@setOnClickListener
            startActivity(Intent(this, ChattingActivity::class.java).putExtra("ChatUserId", mChatUserId)
                .putExtra("chatUserName", u.jiguang_name).putExtra("chatUserAvatar", u.headimgurl))
        }
        findViewById<TextView>(R.id.chat_user_info_dial).setOnClickListener {
            user?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.mobile))) }
        }
    }

    override fun initData() {
        RetrofitFactory.getInstance().API().userInfo(mChatUserId.toIntOrNull()).enqueue(object : Callback<UserInfoBean> {
            override fun onResponse(call: Call<UserInfoBean>, response: Response<UserInfoBean>) {
                user = response.body()?.takeIf { it.code == 0 }
            }

            override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {}
        })
    }
}
