/*
 * Shows one JMessage single conversation with another user so the person can pick messages and
 * hand their ids back to the caller. initData finds the partner from intent extras, which are
 * either a JSON car listing or a plain user name and id. It then opens the conversation, loads all
 * its messages into ChooseMessageListAdapter, and, for a car listing, builds a custom car-info
 * message that onDestroy deletes again. The activity is registered as a JMessage event receiver
 * from initData until onDestroy; login-state events clear online, and onResume logs in again.
 * Incoming messages from the same partner are appended, and picked images and finished voice
 * recordings are sent as new messages.
 */
package com.velriria.forklift.module.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.orhanobut.logger.Logger
import com.velriria.forklift.R
import com.velriria.forklift.api.bean.SalesCarListBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.global.App
import com.velriria.forklift.module.chat.adapter.ChooseMessageListAdapter
import com.velriria.forklift.module.chat.adapter.MessageListAdapter
import com.velriria.forklift.module.preview.CustomDotIndexProvider
import com.velriria.forklift.module.preview.GlideSimpleLoader
import com.velriria.forklift.module.preview.ImageWatcherHelper
import com.velriria.forklift.utils.AppUtils
import com.velriria.forklift.utils.NetworkUtils
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.RecorderUtils
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.UriUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectChatActivity : BaseActivity(), MessageListAdapter.OnMessageDeleteListener,
    RecorderUtils.OnRecordTickListener {

    /**
     * JMessage user name of the partner; used to open the conversation and to filter incoming
     * MessageEvents.
     */
    private var chatUserName: String? = ""
    /**
     * Cleared by every LoginStateChangeEvent; while false, onResume logs in again.
     */
    private var online = true
    /**
     * Custom car-info message created in initData and deleted by id in onDestroy.
     */
    private var mCarMessage: Message? = null
    private var mChatObj: SalesCarListBean.DataBean? = null
    private var mConversation: Conversation? = null
    private var mMessageListAdapter: ChooseMessageListAdapter? = null
    private var mChatObjAvatar: String? = null
    private var mRecorderUtils: RecorderUtils? = null

    /**
     * Converts each picked image URI to a file path and sends it through sendImageMessage, in
     * picker order.
     */
    val launcher = registerImagePicker {

        // Handle each selected images
        if (it.isNotEmpty()) {
            System.out.println(it)
            for (image in it) {
                sendImageMessage(UriUtils.getFilePathFromURI(this, image.uri))

            }
        }

    }

    /**
     * Lazy, so the viewer is only built on first use, after the activity exists.
     */
    val imageWatcherHelper: ImageWatcherHelper by lazy {
        ImageWatcherHelper.with(this, GlideSimpleLoader())
            .setTranslucentStatus(0)
            .setErrorImageRes(R.mipmap.error_picture)
            .setOnStateChangedListener(ImageWatcherStateChangeListener())
            .setIndexProvider(CustomDotIndexProvider())
    }

    /**
     * Shared by the scroll setup in initData and the position-to-child mapping in onMessageRead.
     */
    val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)


    /**
     * While the image viewer handles back, its result is returned; otherwise back finishes the
     * activity. No key is passed to super, and every other key reports false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageWatcherHelper.handleBackPressed()) {
                return imageWatcherHelper.handleBackPressed()
            } else {
                finish()
            }
        }
        return false
    }

    override fun initData() {
        //初始化极光IM
        JMessageClient.init(this, true)
        JMessageClient.registerEventReceiver(this)
        // The recorder reports ticks, cancel and finish to this activity's OnRecordTickListener
        // methods.
        mRecorderUtils = RecorderUtils(this)
        mRecorderUtils!!.setCountDownTimeMode(true)
        mRecorderUtils!!.setCountDownTime(1000)
        mRecorderUtils!!.setOnRecordTickListener(this)
        val chatObj = intent.getStringExtra("chatObj")
        var chatUserId = intent.getStringExtra("ChatUserId")
        mChatObjAvatar = intent.getStringExtra("chatUserAvatar")
        // A chatObj extra overrides the ChatUserId and chatUserAvatar extras with values from the
        // listing's userInfo.
        if (chatObj != null) {
            mChatObj = JSON.parseObject(chatObj, SalesCarListBean.DataBean::class.java)
            chatUserName = mChatObj?.userInfo?.jiguang_name
            chatUserId = mChatObj?.userInfo?.userid.toString() + ""
            mChatObjAvatar = mChatObj?.userInfo?.headimgurl
        } else {
            chatUserName = intent.getStringExtra("chatUserName")
        }

        //拿到要聊天的单个会话对象
        mConversation = Conversation.createSingleConversation(chatUserName)
        if (mConversation != null) {
            //将会话的未读消息数清零
            mConversation?.resetUnreadCount()
        } else {
            mConversation = Conversation.createSingleConversation(chatUserName)
        }
        // With an id, the name is loaded asynchronously by loadUserName; otherwise the nickname
        // comes from the conversation's target.
        if (!TextUtils.isEmpty(chatUserId)) {
            getUserName(chatUserId)
        } else {
            if (mConversation != null && mConversation?.targetInfo != null) {
                val userInfo: UserInfo = mConversation?.targetInfo as UserInfo
                findViewById<TextView>(R.id.chatting_nickName).text = userInfo.nickname
            }
        }
        // Stays empty when no conversation could be created.
        var mMsgList: MutableList<Message> = ArrayList()
        if (mConversation != null) {
            mMsgList = mConversation!!.allMessage
        }
        mMessageListAdapter = ChooseMessageListAdapter(this, mChatObjAvatar, mMsgList)
        //创建车辆信息的自定义消息对象，设为成员变量，在退出界面时删除该消息
        if (mChatObj != null) {
            val map = HashMap<String, Any?>()
            map["name"] = mChatObj?.name
            map["age"] = mChatObj?.year
            var savename: String? = mChatObj?.picfmid_img?.savename
            // Adds the !auto suffix once to a non-empty name, e.g. a.jpg becomes a.jpg!auto, while
            // a name already containing !auto is left as is.
            if (!TextUtils.isEmpty(savename) && !savename?.contains("!auto")!!) {
                savename = "$savename!auto"
            }
            map["image"] = savename
            map["address"] = mChatObj?.provinceName + mChatObj?.cityName + mChatObj?.address
            map["video"] = JSON.toJSONString(mChatObj?.videoList)
            map["images"] = JSON.toJSONString(mChatObj?.pic_img)
            var price: String? = mChatObj?.price
            // The price text 面议 is sent as "0" in the money field; any other price passes through
            // unchanged.
            if ("面议" == price) {
                price = "0"
            }
            map["money"] = price
            // Created in the conversation and kept in mCarMessage so onDestroy can remove it.
            mCarMessage = mConversation?.createSendCustomMessage(map)
        }


        //加载适配器
        findViewById<RecyclerView>(R.id.chatting_list).adapter = mMessageListAdapter
        //设置布局管理器
        findViewById<RecyclerView>(R.id.chatting_list).layoutManager = linearLayoutManager
        //设置当前显示最底部消息；
        linearLayoutManager.scrollToPosition(mMessageListAdapter?.itemCount!! - 1)
        //当有很多消息时,设置最佳显示时
        if (mMessageListAdapter!!.itemCount > 6) {
            // With more than 6 items the list is stacked from the bottom.
            linearLayoutManager.stackFromEnd = true
        }
    }

    /**
     * 监听登录状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStateChangeEvent) {
        val reason = event.reason
        // Every reason marks the user offline; only user_logout also attempts a login right away,
        // and only while the app is in the foreground.
        when (reason) {
            LoginStateChangeEvent.Reason.user_password_change -> online = false
            LoginStateChangeEvent.Reason.user_logout -> {
                runOnUiThread {
                    // 仅在前台时重新登录
                    if (!AppUtils.isBackground(this)) {
                        // The same chat id is passed as both user name and password.
                        JMessageClient.login(App.getChatId("" + App.getUserid()),
                            App.getChatId("" + App.getUserid()),
                            LoginRetryCallback(this))
                    }
                }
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
            // The receiver is registered again in the callback whatever result code i is.
            JMessageClient.login(App.getChatId("" + App.getUserid()),
                App.getChatId("" + App.getUserid()),
                object : BasicCallback() {
                    override fun gotResult(i: Int, s: String) {
                        Logger.i("登录成功：$i$s")
                        JMessageClient.registerEventReceiver(this@SelectChatActivity)
                    }
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to PermissionsUtils, which handles pending permission requests.
        PermissionsUtils.getInstance()
            .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.chatting_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.chatting_confirm).setOnClickListener() {
            // Returns the adapter's selected message ids under msgIds as RESULT_OK; with none
            // selected it shows a toast and stays open.
            if (mMessageListAdapter?.messageIds!!.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("msgIds", mMessageListAdapter?.messageIds as Serializable?)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtils.showShortToast("请选择记录")
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_select_chat

    fun getUserName(uid: String?) {
        // Runs in GlobalScope, so the load is not cancelled when the activity is destroyed;
        // loadUserName receives the activity itself.
        GlobalScope.launch {
            loadUserName(uid, this@SelectChatActivity)
        }
    }

    fun sendImageMessage(filePath: String?) {
        // Without network nothing is created or added.
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
            return
        }
        try {
            // If the file is missing, createSendImageMessage throws before anything is added to
            // the adapter, and the exception is only printed.
            val msg: Message? = mConversation?.createSendImageMessage(File(filePath))
            mMessageListAdapter?.add(msg)
            mMessageListAdapter?.addSendImage(msg)
            val options = MessageSendingOptions()
            options.isShowNotification = true
            options.isCustomNotificationEnabled = true
            JMessageClient.sendMessage(msg)
            findViewById<RecyclerView>(R.id.chatting_list).scrollToPosition(mMessageListAdapter!!.itemCount - 1)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(et: GetEventNotificationTaskMng.EventEntity?) {
        // Each notification event rewrites the back button label with the unread count.
        refreshUnreadMsgCount()
    }

    override fun onDestroy() {
        // Deletes the temporary car message first, so the emptiness check below can see a
        // conversation that holds only that message as empty.
        if (mConversation != null && mCarMessage != null) {
            mConversation!!.deleteMessage(mCarMessage!!.id)
        }
        if (mConversation != null) {
            val mMsgTmpList = mConversation!!.allMessage
            // An empty conversation is deleted entirely, so it leaves no trace in the conversation
            // list.
            if (mMsgTmpList != null && mMsgTmpList.size == 0) {
                val userInfo = mConversation!!.targetInfo as UserInfo
                JMessageClient.deleteSingleConversation(userInfo.userName)
            }
        }
        // Unregistered before super.onDestroy so no events reach a destroyed activity.
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageEvent) {
        Logger.json(JSON.toJSONString(message))
        runOnUiThread {
            // Messages from any other sender are ignored here; matching ones clear the unread
            // count and are appended and scrolled to.
            if (findViewById<RecyclerView>(R.id.chatting_list) != null && message.message.fromUser.userName == chatUserName) {
                mConversation?.resetUnreadCount()
                //将新收到的消息添加到聊天记录的最后一条，并显示
                mMessageListAdapter?.add(message.message)
                findViewById<RecyclerView>(R.id.chatting_list).smoothScrollToPosition(mMessageListAdapter!!.itemCount - 1)
            }
        }
    }

    /**
     * 刷新未读消息条数
     */
    private fun refreshUnreadMsgCount() {
        // The count covers all conversations, not only this one, e.g. 3 gives 消息（3）, and 0 gives
        // plain 消息.
        val unreadMsgCount = JMessageClient.getAllUnReadMsgCount()
        if (unreadMsgCount > 0) {
            findViewById<TextView>(R.id.chatting_back).text =
                String.format("消息（%1\$d）", unreadMsgCount)
        } else {
            findViewById<TextView>(R.id.chatting_back).text = "消息"
        }
    }

    override fun onMessageDelete(i: Int) {
        // Deletes the message by id from the stored conversation; the adapter handles its own
        // list.
        mConversation?.deleteMessage(i)
    }

    override fun onMessageRead(position: Int) {
        // Maps an adapter position to a child view index, e.g. position 12 with first visible 10
        // gives child 2. A negative index means the item is above the screen, and a missing child
        // means below, so nothing changes.
        val childIndex = position - linearLayoutManager.findFirstVisibleItemPosition()
        if (childIndex >= 0) {
            val childAt = findViewById<RecyclerView>(R.id.chatting_list).getChildAt(childIndex)
            if (childAt != null) {
                childAt.findViewById<ImageView>(R.id.iv_un_read_left).visibility = View.GONE
            }
        }
    }

    override fun onRecordTick(second: Long) {

    }

    override fun onRecordCancel() {

    }

    /**
     * 录制音频抬起回掉
     *
     * @param timerNum
     */
    override fun onRecordFinished(timerNum: Int) {
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            ToastUtils.showShortToast("当前网络不可用，请检查网络连接")
            return
        }
        // Recordings of 1 or less are discarded without sending, and the tips view stays as it is.
        if (timerNum > 1) {
            try {
                // A missing record file raises FileNotFoundException, which is only printed.
                val msg = mConversation?.createSendVoiceMessage(mRecorderUtils?.recordFilePath?.let { File(it) },
                    timerNum)
                mMessageListAdapter?.add(msg)
                findViewById<LinearLayout>(R.id.chatting_recordTips).visibility = View.INVISIBLE
                JMessageClient.sendMessage(msg)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun updateMessageNum(size: Int) {
        // Shows how many records are selected, e.g. size 4 gives 已选择4条记录.
        findViewById<TextView>(R.id.tv_msg_num).text = "已选择${size}条记录"
    }
}
