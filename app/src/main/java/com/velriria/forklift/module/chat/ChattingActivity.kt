/*
 * Runs a one-to-one chat screen on the JMessage client: it opens the conversation named by intent
 * extras, shows its messages in a RecyclerView through MessageListAdapter, and sends text, image
 * and voice messages. When started with a serialized car listing, initData builds a custom card
 * message that sendCarMessage pushes ahead of the first typed text, and onDestroy discards it if
 * it was never sent. Incoming messages and login-state changes reach the @Subscribe methods once
 * the activity is registered through JMessageClient.registerEventReceiver. Any logout reason
 * clears online, so onResume logs in again and re-registers. A main-looper Handler scrolls the
 * list and animates the microphone level while recording.
 */
package com.velriria.forklift.module.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.api.BasicCallback
import com.alibaba.fastjson.JSON
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.orhanobut.logger.Logger
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.SalesCarListBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.module.chat.adapter.MessageListAdapter
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity
import com.velriria.forklift.module.preview.CustomDotIndexProvider
import com.velriria.forklift.module.preview.GlideSimpleLoader
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.utils.AppUtils
import com.velriria.forklift.utils.DensityUtils
import com.velriria.forklift.utils.KeyBoardUtils
import com.velriria.forklift.utils.NetworkUtils
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.RecorderUtils
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.log10
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChattingActivity : BaseActivity(), MessageListAdapter.OnMessageDeleteListener,
    RecorderUtils.OnRecordTickListener {


    /**
     * Created in initData with this conversation's messages; the send paths, incoming events,
     * scroll logic and the handler all read it, several with !!.
     */
    var mMessageListAdapter: MessageListAdapter? = null
    var mRecorderUtils: RecorderUtils? = null
    /**
     * The single conversation with chatUserName, created in initData; every outgoing message is
     * built from it, and onDestroy may delete it when empty.
     */
    private var mConversation: Conversation? = null
    private var chatUserId: String? = null
    /**
     * JMessage user name of the peer; incoming MessageEvents are shown only when their sender's
     * userName equals this value.
     */
    private var chatUserName: String? = ""
    /**
     * Serialized SalesCarListBean.DataBean passed as the "chatObj" extra, read once on first
     * access; it is also forwarded unchanged to ReportChatActivity.
     */
    private val json: String? by lazy {
        intent.getStringExtra("chatObj")
    }
    private var mChatObj: SalesCarListBean.DataBean? = null
    private var popupwindow: PopupWindow? = null
    /**
     * Pending car card; it is non-null only until sendCarMessage sends it, so it goes out at most
     * once per screen.
     */
    private var mCarMessage: Message? = null
    private var mChatObjAvatar: String? = null
    /**
     * Cleared by every LoginStateChangeEvent reason; onResume logs in again while it is false.
     */
    private var online: Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key first goes to the image viewer so an open preview closes before the
        // activity finishes; other keys return false and are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageWatcherHelper.handleBackPressed()) {
                return imageWatcherHelper.handleBackPressed()
            } else
                finish()
        }
        return false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStateChangeEvent) {
        // All three branches clear online; only an explicit logout also tries an immediate
        // re-login, and only while the app is in the foreground.
        val reason = event.reason//返回登出的原因
        when (reason) {
            LoginStateChangeEvent.Reason.user_logout -> {
                runOnUiThread {
                    if (!AppUtils.isBackground(this)) {
                        // The same chat id, derived from the local user id, is passed as both user
                        // name and password.
                        JMessageClient.login(
                            App.getChatId(App.getUserid().toString()), App.getChatId(
                                App.getUserid().toString()
                            ), LoginRetryCallback(this)
                        )
                    }
                }

                online = false
            }
            LoginStateChangeEvent.Reason.user_password_change -> {
                online = false
            }
            else -> {
                online = false
            }
        }
    }


    override fun onResume() {
        super.onResume()

        if (!online) {
            // Restores the session lost in onEvent(LoginStateChangeEvent); the callback registers
            // this activity for events again, whatever result code it receives.
            JMessageClient.login(
                App.getChatId(App.getUserid().toString()),
                App.getChatId(App.getUserid().toString()),
                object : BasicCallback() {
                    override fun gotResult(i: Int, s: String) {
                        Logger.i("登录成功：$i$s")
                        JMessageClient.registerEventReceiver(this@ChattingActivity)
                    }
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to PermissionsUtils, which drives the camera check started from
        // ll_camera.
        PermissionsUtils.getInstance().onRequestPermissionsResult(
            this@ChattingActivity, requestCode, permissions, grantResults
        )
    }

    override fun onPause() {
        super.onPause()
        KeyBoardUtils.closeKeybord(this, findViewById(R.id.chatting_content))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_chat
    }

    /**
     * Sends the car card created in initData, if any, and adds it to the list first so it shows
     * above the text that triggered it; clearing the field keeps onDestroy from deleting a sent
     * card.
     */
    fun sendCarMessage() {
        if (mCarMessage != null) {
            if (mMessageListAdapter != null)
                mMessageListAdapter!!.add(mCarMessage)
            JMessageClient.sendMessage(mCarMessage);
            mCarMessage = null
        }
    }

    /**
     * Runs loadUserName off the main thread in GlobalScope, so it is not tied to this activity's
     * lifecycle.
     */
    fun getUserName(uid: String?) {
        GlobalScope.launch {
            loadUserName(uid, this@ChattingActivity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<LinearLayout>(R.id.chatting_rootView).setOnClickListener {
            KeyBoardUtils.closeKeybord(this, findViewById(R.id.chatting_content))
        }
        findViewById<TextView>(R.id.chatting_back).setOnClickListener {
            KeyBoardUtils.closeKeybord(this, findViewById(R.id.chatting_content))
            finish()
        }

        findViewById<ImageView>(R.id.chatting_more).setOnClickListener {
            showChooseDialog()
        }

        // 语音
        findViewById<ImageView>(R.id.chatting_inputMethodSwitch).setOnClickListener {
            // The selected state records which input is showing: selected means the text field is
            // visible and the record button hidden; each tap swaps both along with the icon.
            if (findViewById<ImageView>(R.id.chatting_inputMethodSwitch).isSelected) {
                findViewById<ImageView>(R.id.chatting_inputMethodSwitch).isSelected = false
                findViewById<ImageView>(R.id.chatting_inputMethodSwitch).setImageResource(R.drawable.chatkey)
                findViewById<EditText>(R.id.chatting_content).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.chatting_recordBtn).visibility = View.VISIBLE

            } else {
                findViewById<ImageView>(R.id.chatting_inputMethodSwitch).isSelected = true
                findViewById<ImageView>(R.id.chatting_inputMethodSwitch).setImageResource(R.drawable.chatspee)
                findViewById<EditText>(R.id.chatting_content).visibility = View.VISIBLE
                findViewById<TextView>(R.id.chatting_recordBtn).visibility = View.INVISIBLE
                KeyBoardUtils.closeKeybord(this, findViewById(R.id.chatting_content))
            }
        }


        findViewById<TextView>(R.id.chatting_send).setOnClickListener {
            // Blank input is ignored; after the network check, the card (if pending) goes out
            // first, then the text, and the field is cleared.
            if (StringUtils.isEmpty(findViewById(R.id.chatting_content))) {
                return@setOnClickListener
            }

            if (!NetworkUtils.isNetWorkAvailable(this@ChattingActivity)) {
                ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
                return@setOnClickListener
            }
            if (mConversation == null) {
                mConversation = Conversation.createSingleConversation(chatUserName)
                ToastUtils.showShortToast("消息发送失败，请检查网络连接")
                return@setOnClickListener
            }

            sendCarMessage()

            //创建消息对象
            val message = mConversation?.createSendTextMessage(
                StringUtils.getString(
                    findViewById<EditText>(
                        R.id.chatting_content
                    )
                )
            )
            mMessageListAdapter?.add(message)


            val options = MessageSendingOptions()
            //设置显示通知
            options.setShowNotification(true)
            //设置发送自定义的通知
            options.setCustomNotificationEnabled(true)
            JMessageClient.sendMessage(message)
            findViewById<EditText>(R.id.chatting_content).setText("")
            // Scrolls to the last item so the message just added to the adapter is visible.
            findViewById<RecyclerView>(R.id.chatting_list).scrollToPosition(mMessageListAdapter!!.itemCount - 1)
        }

        // Closing the keyboard before showing func_menu keeps the two from being visible together;
        // focusing the text field hides the menu again.
        findViewById<ImageView>(R.id.chatting_photo).setOnClickListener {
            KeyBoardUtils.closeKeybord(this, findViewById(R.id.chatting_content))
            findViewById<LinearLayout>(R.id.func_menu).visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.ll_photo).setOnClickListener {
            val list: MutableList<String> = ArrayList()
            // Android 13 (TIRAMISU) and later ask for the media image and video permissions; older
            // versions ask for READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(Permission.READ_MEDIA_IMAGES)
                list.add(Permission.READ_MEDIA_VIDEO)
            } else {
                list.add(Permission.READ_EXTERNAL_STORAGE)
            }

            XXPermissions.with(this)
                .permission(list)
                .request(PhotoPermissionCallback(this))


        }

        findViewById<LinearLayout>(R.id.ll_camera).setOnClickListener {
            PermissionsUtils.getInstance().checkPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CameraPermissionCallback(this)
            )
        }


        // Press, release and cancel handling of the hold-to-talk button lives in
        // RecordTouchListener.
        findViewById<TextView>(R.id.chatting_recordBtn).setOnTouchListener(
            RecordTouchListener(
                this
            )
        )

        findViewById<EditText>(R.id.chatting_content)
            .setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<LinearLayout>(R.id.func_menu).visibility = View.GONE
                }
            }
        // Enter on key-up sends like the send button; the listener returns true for that key so
        // the EditText does not insert a line break, and false for any other key.
        findViewById<EditText>(R.id.chatting_content).setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (StringUtils.isEmpty(findViewById(R.id.chatting_content))) {
                    return@OnKeyListener true
                }
                if (!NetworkUtils.isNetWorkAvailable(this@ChattingActivity)) {
                    ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
                    return@OnKeyListener true
                }
                sendCarMessage()
                val message = mConversation?.createSendTextMessage(
                    StringUtils.getString(
                        findViewById<EditText>(
                            R.id.chatting_content
                        )
                    )
                )
                message?.let { mMessageListAdapter?.add(it) }
                message?.setOnSendCompleteCallback(object : BasicCallback() {
                    override fun gotResult(responseCode: Int, responseDesc: String?) {
                    }
                })
                JMessageClient.sendMessage(message)
                //刷新ui
                findViewById<EditText>(R.id.chatting_content).setText("")
                findViewById<RecyclerView>(R.id.chatting_list).scrollToPosition(mMessageListAdapter!!.itemCount - 1)
                return@OnKeyListener true
            }
            false
        })



        findViewById<EditText>(R.id.chatting_content).addTextChangedListener(object :
            TextWatcher {
            // Shows the send button only when the field has text, and the photo button only when
            // it is empty, so exactly one of them is visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (StringUtils.isEmpty(findViewById(R.id.chatting_content))) {
                    findViewById<ImageView>(R.id.chatting_photo).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.chatting_send).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.chatting_photo).visibility = View.GONE
                    findViewById<TextView>(R.id.chatting_send).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

        })

        // Focuses the field, opens the keyboard and posts message 0 with a 250 ms delay, so the
        // scroll to the last message runs after the keyboard request.
        findViewById<LinearLayout>(R.id.layout_edit).setOnClickListener { //消息加载到底部
            findViewById<EditText>(R.id.chatting_content).requestFocus()
            showSoftInput(this, findViewById<EditText>(R.id.chatting_content))
            mHandler.sendEmptyMessageDelayed(0, 250)

        }

        // Returning false lets the RecyclerView still handle the touch as a scroll after the
        // keyboard closes.
        findViewById<RecyclerView>(R.id.chatting_list).setOnTouchListener { _, _ ->
            KeyBoardUtils.closeKeybord(this, findViewById(R.id.chatting_content))
            false
        }
    }

    /**
     * 跳转用户详情
     */
    private fun jumpUserDetails() {
        // With a car listing the profile id comes from its userInfo; otherwise it comes from the
        // conversation's target id.
        if (mChatObj != null) {
            startActivity(
                Intent(
                    this,
                    ChatUserInfoActivity::class.java
                ).putExtra("id", mChatObj?.userInfo?.userid)
            )
        } else {
            // Targets with the "chanche@" marker have it stripped, e.g. "chanche@42" opens the
            // profile with id "42".
            val isChanche = mConversation?.targetId?.contains("chanche@")!!
            if (isChanche) {
                startActivity(
                    Intent(
                        this, ChatUserInfoActivity::class.java
                    ).putExtra(
                        "id", mConversation?.targetId?.replace("chanche@", "")
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this,
                        ChatUserInfoActivity::class.java
                    ).putExtra("id", mConversation?.targetId)
                )
            }

        }
    }

    /**
     * Builds an image message from a local file path, shows it, registers it with addSendImage and
     * sends it; a FileNotFoundException is only logged, so nothing is shown for a missing file.
     */
    fun sendImageMessage(filePath: String?) {
        if (!NetworkUtils.isNetWorkAvailable(this@ChattingActivity)) {
            ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
            return
        }
        //创建图片消息对象，并且发送
        try {
            val message = mConversation?.createSendImageMessage(
                File(
                    filePath!!
                )
            )
            // SendImageCompleteCallback receives the send result for this image message.
            message?.setOnSendCompleteCallback(SendImageCompleteCallback())
            mMessageListAdapter?.add(message)
            mMessageListAdapter?.addSendImage(message)
            val options = MessageSendingOptions()
            //设置显示通知
            options.setShowNotification(true)
            //设置发送自定义的通知
            options.setCustomNotificationEnabled(true)
            JMessageClient.sendMessage(message)
            //刷新ui
            findViewById<RecyclerView>(R.id.chatting_list).scrollToPosition(mMessageListAdapter!!.itemCount - 1)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }


    /**
     * Event for MainThread
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GetEventNotificationTaskMng.EventEntity?) {
        // Updates the unread badge on the back button.
        refreshUnreadMsgCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageEvent) {

        // Logs the whole event as JSON before filtering it.
        Logger.json(
            JSON.toJSONString(message)
        )
        runOnUiThread {
            // Messages from other users are dropped here; for the open peer the unread count is
            // reset, so reading here does not raise the badge.
            if (findViewById<RecyclerView>(R.id.chatting_list) != null && message.message.fromUser.userName == chatUserName) {
                mConversation?.resetUnreadCount()
                mMessageListAdapter?.add(message.message)
                findViewById<RecyclerView>(R.id.chatting_list).smoothScrollToPosition(
                    mMessageListAdapter?.itemCount!! - 1
                )
            }

        }
    }


    /**
     * 消息列表有item删除时
     */
    override fun onMessageDelete(position: Int) {
        // Forwards the adapter position unchanged to the conversation.
        mConversation?.deleteMessage(position)
    }

    private fun refreshUnreadMsgCount() {
        // Shows the total over all conversations, e.g. 3 unread gives "消息（3）", and plain "消息" at
        // zero.
        val allUnReadMsgCount = JMessageClient.getAllUnReadMsgCount()
        if (allUnReadMsgCount > 0) {
            findViewById<TextView>(R.id.chatting_back).text =
                "消息（%1\$d）".format(allUnReadMsgCount)
        } else {
            findViewById<TextView>(R.id.chatting_back).text = "消息"
        }
    }

    /**
     * 消息列表有item已读时
     */
    override fun onMessageRead(position: Int) {
        // RecyclerView children are indexed from the first visible row, so adapter position 10
        // with first visible 7 is child 3; positions above the visible range are skipped.
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        if (position - firstVisible >= 0) {
            val v = findViewById<RecyclerView>(R.id.chatting_list).getChildAt(position - firstVisible)
            // A position past the last visible row returns null from getChildAt, so nothing is
            // changed.
            if (v != null) {
                v.findViewById<ImageView>(R.id.iv_un_read_left).visibility = View.GONE
            }
        }

    }


    override fun onDestroy() {

        if (mConversation != null) {
            // mCarMessage is still set only when the card was never sent; it is deleted before the
            // emptiness check below so that the check sees the conversation without it.
            if (mCarMessage != null && mConversation != null) {
                mConversation!!.deleteMessage(mCarMessage!!.id)
            }
        }

        if (mConversation != null) {
            // A conversation left with no messages is deleted so opening a chat without sending
            // leaves no empty entry.
            if (mConversation!!.allMessage != null && mConversation!!.allMessage.size == 0) {
                JMessageClient.deleteSingleConversation((mConversation!!.targetInfo as UserInfo).userName)
            }
        }
        // Unregisters before super.onDestroy so no further events reach this finished activity.
        JMessageClient.unRegisterEventReceiver(this); //注销接收消息接口
        super.onDestroy()
    }

    override fun initData() {
        // Initializes the client and registers this activity for message and login events before
        // any conversation is opened.
        JMessageClient.init(this, true);
        JMessageClient.registerEventReceiver(this); //注册接收消息接口
        mRecorderUtils = RecorderUtils(this)
        // Configures the recorder in countdown mode and makes this activity its tick, cancel and
        // finish listener.
        mRecorderUtils!!.setCountDownTimeMode(true)
        mRecorderUtils!!.setCountDownTime(1000)
        mRecorderUtils!!.setOnRecordTickListener(this)

        // Intent extras give the peer id and avatar; when a car listing is present its userInfo
        // overrides the id, name and avatar.
        chatUserId = intent.getStringExtra("ChatUserId")
        //头像
        mChatObjAvatar = intent.getStringExtra("chatUserAvatar")
        if (json != null) {
            mChatObj = JSON.parseObject(json, SalesCarListBean.DataBean::class.java)
            chatUserName = mChatObj?.userInfo?.jiguang_name
            chatUserId = "${mChatObj?.userInfo?.userid}"
            mChatObjAvatar = mChatObj?.userInfo?.headimgurl
        } else {
            chatUserName = intent.getStringExtra("chatUserName")
        }

        // Starts from the conversation for chatUserName and resets its unread count when one is
        // returned.
        mConversation = Conversation.createSingleConversation(chatUserName)
        if (mConversation != null) {
            //重置会话未读消息数量
            mConversation!!.resetUnreadCount()
        } else {
            //增加某个会话
            mConversation = Conversation.createSingleConversation(chatUserName)
        }

        // With a peer id the name is loaded in the background; without one the title falls back to
        // the nickname in the conversation's targetInfo.
        if (!chatUserId.isNullOrEmpty()) {
            getUserName(chatUserId)
        } else {
            if (mConversation != null && mConversation?.targetInfo != null) {
                val info = mConversation?.targetInfo as UserInfo
                findViewById<TextView>(R.id.chatting_nickName).text = info.nickname
            }
        }


        //获取消息列表
        val msgs: MutableList<Message>? =
            if (mConversation == null) ArrayList() else mConversation!!.allMessage

        //初始化适配器
        mMessageListAdapter =
            MessageListAdapter(this, mConversation, mChatObjAvatar, msgs)

        mMessageListAdapter?.setOnMessageDeleteListener(this)

        //组装发送的车
        if (mChatObj != null) {
            // Card payload fields: name, age, image, address, video, images and money; the video
            // and image lists are stored as JSON strings.
            val car: MutableMap<String, Any?> = HashMap()
            car["name"] = mChatObj?.name
            car["age"] = mChatObj?.year
            var savename = mChatObj?.picfmid_img?.savename
            // Adds the "!auto" suffix once to a non-empty image name, e.g. "a.jpg" becomes
            // "a.jpg!auto"; one that already contains it is kept.
            if (!TextUtils.isEmpty(savename)) {
                if (!savename!!.contains("!auto")) {
                    savename += "!auto"
                }
            }
            car["image"] = savename
            car["address"] = "${mChatObj?.provinceName}${mChatObj?.cityName}${mChatObj?.address}"
            car["video"] = JSON.toJSONString(mChatObj?.videoList)
            car["images"] = JSON.toJSONString(mChatObj?.pic_img)
            // A price of "面议" is sent as "0"; any other price is passed through as is.
            val money = if ("面议" == mChatObj?.price) "0" else mChatObj?.price
            car["money"] = money
            if (mConversation != null) {
                // The card is only created here; it is sent later by sendCarMessage.
                mCarMessage = mConversation?.createSendCustomMessage(car)
            }
        }


        findViewById<RecyclerView>(R.id.chatting_list).adapter = mMessageListAdapter
        findViewById<RecyclerView>(R.id.chatting_list).layoutManager = linearLayoutManager
        // Opens at the newest message; more than six items also pins the list to the bottom with
        // stackFromEnd.
        linearLayoutManager.scrollToPosition(
            mMessageListAdapter?.itemCount!! - 1
        )
        if (mMessageListAdapter?.itemCount!! > 6) {
            linearLayoutManager.stackFromEnd = true
        }

    }

    private fun showChooseDialog() {
        // The popup and its click handlers are built once and reused on later taps.
        if (popupwindow == null) {
            popupwindow = PopupWindow()
            popupwindow?.run {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(0xffffffff.toInt()))
                val view = LayoutInflater.from(this@ChattingActivity).inflate(
                    R.layout.popup_menu, null
                )
                contentView = view
                view.findViewById<TextView>(R.id.tv_report).setOnClickListener {
                    popupwindow?.dismiss()
                    // The report screen receives the same extras this activity read, so it can
                    // identify the same peer.
                    startActivity(
                        Intent(
                            this@ChattingActivity,
                            ReportChatActivity::class.java
                        ).putExtra(
                            "chatObj", json
                        ).putExtra("chatUserAvatar", mChatObjAvatar).putExtra("ChatUserId", chatUserId)
                            .putExtra(
                                "chatUserName",
                                chatUserName
                            )
                    )

                }
                view.findViewById<TextView>(R.id.tv_personal_page).setOnClickListener {
                    popupwindow?.dismiss()
                    jumpUserDetails()
                }
            }
        }
        // Drops the menu below the more icon, offset 25 dp to the right and 30 px down.
        popupwindow?.showAsDropDown(
            findViewById(R.id.chatting_more),
            DensityUtils.dp2px(this, 25f),
            30
        )

    }

    /**
     * Sends one image message per picked image in result order, converting each content URI to a
     * file path first.
     */
    val launcher = registerImagePicker { result: ArrayList<Image> ->

        if (result.isNotEmpty()) {
            for (i in result) {
                sendImageMessage(
                    UriUtils.getFilePathFromURI(
                        this@ChattingActivity,
                        i.uri
                    )
                )
            }
        }
    }
    /**
     * Built on first use, which includes the first back-key press; it displays images with Glide
     * and a dot index.
     */
    val imageWatcherHelper by lazy {
        ImageWatcherHelper.with(
            this@ChattingActivity,
            GlideSimpleLoader()
        ).setTranslucentStatus(0)//状态栏透明度，适配不同布局时可用。
            .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
            .setOnStateChangedListener(ImageWatcherStateChangeListener())
            .setIndexProvider(CustomDotIndexProvider())
    }


    override fun onRecordTick(second: Long) {
    }

    override fun onRecordCancel() {
    }


    /**
     * Recordings whose timerNum is 1 or less are discarded; longer ones become a voice message
     * from the recorder's file, shown and sent.
     */
    override fun onRecordFinished(timerNum: Int) {
        if (!NetworkUtils.isNetWorkAvailable(this@ChattingActivity)) {
            ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
            return
        }
        if (timerNum > 1) {
            try {
                val message = mConversation?.createSendVoiceMessage(
                    mRecorderUtils?.recordFilePath?.let { File(it) }, timerNum
                )
                mMessageListAdapter?.add(message)
                // Hides the recording tips once the voice message is added.
                findViewById<LinearLayout>(R.id.chatting_recordTips).visibility = View.INVISIBLE
                JMessageClient.sendMessage(message)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Runs on the main looper, so both cases can touch views directly.
     */
    var mHandler = @SuppressLint("HandlerLeak") object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 滚动到底部
                0 -> {
                    // What 0 does: smooth-scrolls to the last item, and does nothing on an empty
                    // list.
                    if (mMessageListAdapter!!.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.chatting_list).smoothScrollToPosition(
                            mMessageListAdapter!!.itemCount - 1
                        )
                    }
                }

                // 显示录音音量
                1001 -> {
                    try {
                        if (mRecorderUtils != null) {
                            // Turns the recorder's peak amplitude into a picture index: amplitude
                            // 1000 gives 60 dB and (3000 + 3600) / 1000 - 5 = 1; amplitude 32767
                            // gives about 90 dB and index 3.
                            val ratio = mRecorderUtils!!.mediaRecorder.maxAmplitude / 1.0
                            var db = 0.0
                            // Amplitudes of 1 or less keep 0 dB, which gives index -2 before
                            // clamping.
                            if (ratio > 1) db = 20 * log10(ratio)
                            var i =
                                (1000 * 3 + 1000 * 6 * db / 100).toInt() / 1000 - 5
                            // Clamps the index to 0..5 so it always selects one of the six
                            // VOICE_IMG pictures.
                            if (i < 0) {
                                i = 0
                            }
                            if (i >= VOICE_IMG.size) {
                                i = VOICE_IMG.size - 1
                            }
                            Logger.i("Level:$i")
                            if (findViewById<ImageView>(R.id.chatting_recordTipsIcon) != null) {
                                findViewById<ImageView>(R.id.chatting_recordTipsIcon)
                                    ?.setImageResource(
                                        VOICE_IMG[i]
                                    )
                            }
                            // Reposts itself every 100 ms; the loop ends only when an exception
                            // occurs or the message is removed from the queue.
                            sendEmptyMessageDelayed(1001, 100)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }


    companion object {
        /**
         * Asks the input method manager to show the keyboard for the given view.
         */
        fun showSoftInput(context: Context, view: View?) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                view, InputMethodManager.RESULT_SHOWN
            )
        }

        /**
         * Hides the keyboard using the view's window token.
         */
        fun hideSoftInput(context: Context, view: View) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }

        /**
         * Microphone pictures from quietest to loudest, indexed by the level computed for message
         * 1001.
         */
        val VOICE_IMG = intArrayOf(
            R.drawable.mic001,
            R.drawable.mic002,
            R.drawable.mic003,
            R.drawable.mic004,
            R.drawable.mic005,
            R.drawable.mic006
        )

    }

    /**
     * Shared by initData for scrolling and stackFromEnd and by onMessageRead for visible
     * positions.
     */
    val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
}
