package com.velriria.forklift.module.chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.michael.easydialog.EasyDialog;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.CustomMessage;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.chat.ChattingActivity;
import com.velriria.forklift.utils.StringUtils;
import com.velriria.forklift.utils.TimeStringAutoShortUtil;
import com.velriria.forklift.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Rows are bound straight from messageList by position, so callers that change the list outside
 * add must notify the adapter themselves.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Gallery for the image viewer, filled only from download callbacks; entries arrive in the
     * order the callbacks run, which need not match the order of messages in the list.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Holds the reference the constructor was given, so add and the delete action change the
     * caller's list as well.
     */
    private List<Message> messageList;
    /**
     * The head of the queue is always the message currently being sent; the rest wait for its
     * completion callback.
     */
    private Queue<Message> mMsgQueue = new LinkedList<>();
    private String mChatObjAvatarUrl;
    /**
     * Source of the messages that setSendMsgs looks up by position.
     */
    private Conversation mConv;
    private List<Message> mMsgList = new ArrayList<Message>();
    private int mStart;
    private OnMessageDeleteListener mOnMessageDeleteListener;
    /**
     * Shared by every voice row on both sides; it is null before the first play and again after a
     * play runs to completion.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set only while its message is loaded into mMediaPlayer; a bind compares each row's message
     * against it to choose the animated or the static sound icon.
     */
    private Message mCurrentPlayMessage;

    public interface OnMessageDeleteListener {
        /**
         * Receives the id of the message chosen in the long-press menu, before the adapter removes
         * it from the list.
         */
        void onMessageDelete(int messageId);

        void onMessageRead(int id);
    }

    /**
     * The context argument is not stored; image downloads for the initial list start at once, so
     * imageUris can fill in before any image is tapped.
     */
    public MessageListAdapter(Context context, Conversation conv, String chatObjAvatarUrl, List<Message> msgList) {
        mConv = conv;
        this.messageList = msgList;
        mChatObjAvatarUrl = chatObjAvatarUrl;
        getImageMessage();
    }

    /**
     * The new message is appended at the end, so the inserted position is the last index after the
     * add, e.g. 4 for a list that grows from four to five entries.
     */
    public void add(Message message) {
        messageList.add(message);
        notifyItemInserted(messageList.size() - 1);
    }

    /**
     * Starts an original-image download for each image message; nothing is added to imageUris
     * until a download's callback runs.
     */
    private void getImageMessage() {
        for (int i = 0; i < messageList.size(); i++) {
            Message message = messageList.get(i);
            if (message.getContentType() == ContentType.image) {
                ImageContent imageContent = (ImageContent) message.getContent();
                imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int i, String s, File file) {
                        // The link is given to getString first, then the local path and then the
                        // local thumbnail path, so a message with no link can still resolve to a
                        // file on the device.
                        String url = StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath());
                        url = StringUtils.getString(url, imageContent.getLocalThumbnailPath());
                        if (url != null && !url.startsWith("http")) {
                            url = "file://" + url;
                        }
                        imageUris.add(Uri.parse(url));
                    }
                });
            }
        }
    }

    /**
     * Called for an image the user sends, so that it joins the viewer's gallery the same way the
     * constructor's downloads add earlier images.
     */
    public void addSendImage(Message msg) {
        ImageContent imageContent = (ImageContent) msg.getContent();

        imageContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int i, String s, File file) {
                String url = StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath());
                url = StringUtils.getString(url, imageContent.getLocalThumbnailPath());
                if (url != null && !url.startsWith("http")) {
                    url = "file://" + url;
                }
                imageUris.add(Uri.parse(url));

            }
        });

    }

    /**
     * Compares whole URI strings and returns 0 when nothing matches, so the viewer then opens at
     * the first image rather than failing; a non-empty list is needed for that fallback to point
     * at an image.
     */
    private int getIndexInArrayList(String key) {
        for (int i = 0; i < imageUris.size(); i++) {
            if (imageUris.get(i).toString().equals(key))
                return i;
        }
        return 0;
    }

    /**
     * Advanced once for each message that setSendMsgs finds and queues.
     */
    private void incrementStartPosition() {
        mStart += 1;
    }

    /**
     * Sends one message and chains the rest: when its result arrives, the callback drops it from
     * the head of the queue and sends the new head, if there is one.
     */
    private void sendNextImgMsg(final Message nextMsg) {
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        nextMsg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // Polling before the check removes the message that just finished, so the queue
                // never sends the same message twice.
                mMsgQueue.poll();
                if (!mMsgQueue.isEmpty()) {
                    sendNextImgMsg(mMsgQueue.element());
                }
                // Refreshes every row after each send, whether it succeeded or failed, so that all
                // rows are redrawn from the current data.
                notifyDataSetChanged();
            }
        });
        JMessageClient.sendMessage(nextMsg);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every message type uses a single layout; onBindViewHolder switches between its left,
        // right and car-card parts by changing their visibility.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int i) {
        final Message message = messageList.get(i);
        // Recording the bound message lets the asynchronous image callbacks detect that the holder
        // was rebound before their download finished.
        holder.mMessage = message;
        // The first row always shows its timestamp, because it has no earlier message to compare
        // against.
        if (i == 0) {
            holder.vMessageTime.setVisibility(View.VISIBLE);
            if (message != null)
                holder.vMessageTime.setText(TimeStringAutoShortUtil.getTimeStringAutoShort(new Date(message.getCreateTime()), true));
        } else {
            //显示时间间隔直接超过5分钟
            Message prevMsg = messageList.get(i - 1);
            if (message != null && prevMsg != null) {

                // The absolute difference keeps the test valid whichever message is older.
                // Example: a gap of 299,000 ms hides the time, 360,000 ms shows it, and exactly
                // 300,000 ms hides it because the test is strict.
                long interval = Math.abs(message.getCreateTime() - prevMsg.getCreateTime());
                if (interval > 1000 * 60 * 5) {
                    holder.vMessageTime.setVisibility(View.VISIBLE);
                    holder.vMessageTime.setText(TimeStringAutoShortUtil.getTimeStringAutoShort(new Date(message.getCreateTime()), true));
                } else {
                    holder.vMessageTime.setVisibility(View.GONE);
                }

            }
        }

        // Rows without a sender end after the time header and keep their other views as they were.
        if (message == null || message.getFromUser() == null) {
            return;
        }
        // Only the current user's chat id decides the side; the custom case below hides both sides
        // and shows the car card instead.
        if (App.getCurrentUser().getChatId().equals(message.getFromUser().getUserName())) {//主体在右侧
            holder.vRight.setVisibility(View.VISIBLE);
            holder.vLeft.setVisibility(View.GONE);
            holder.vCarInfoContainer.setVisibility(View.GONE);

            // getString receives the current user's own picture URL first, and the sender's avatar
            // combined with its "headimgurl" extra second.
            Glide.with(holder.itemView.getContext())
                    .load(StringUtils.getString(App.getCurrentUser().getHeadimgurl(), StringUtils.getString(message.getFromUser().getAvatar(), message.getFromUser().getExtra("headimgurl"))))
                    .into(holder.vRightAvatar);
            // The text and image views are hidden here and switched back on by the matching
            // content case below.
            holder.vRightText.setVisibility(View.GONE);
            holder.vRightImage.setVisibility(View.GONE);

            // The popup's delete and copy listeners close holder.vEasyDialog, which is assigned
            // once they are set up. Returning true consumes the long press, so the bubble's click
            // handler does not also fire.
            holder.vRightBubble.setOnLongClickListener(view -> {
                View popView = LayoutInflater.from(view.getContext()).inflate(R.layout.chat_layout_message_pop, null, false);
                // The listener receives the id before the message leaves the list. The removal is
                // notified at the message's current position, which earlier removals may have moved
                // from the one this row was bound with.
                popView.findViewById(R.id.message_delete).setOnClickListener(view2 -> {
                    if (mOnMessageDeleteListener != null) {
                        mOnMessageDeleteListener.onMessageDelete(message.getId());
                    }
                    int position = messageList.indexOf(message);
                    messageList.remove(message);
                    notifyItemRemoved(position);
                    holder.vEasyDialog.dismiss();
                });

                popView.findViewById(R.id.message_copy).setOnClickListener(view3 -> {
                    // Only text content can go to the clipboard; for any other type the menu
                    // closes and a toast is shown instead.
                    if (message.getContentType() == ContentType.text) {
                        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(((TextContent) message.getContent()).getText());
                        holder.vEasyDialog.dismiss();
                        ToastUtils.showShortToast("复制成功");
                    } else {
                        holder.vEasyDialog.dismiss();
                        ToastUtils.showShortToast("不能复制非文本内容");
                    }
                });

                holder.vEasyDialog = new EasyDialog(view.getContext())
                        .setLayout(popView)
                        .setLocationByAttachedView(view)
                        .setGravity(0)
                        .setTouchOutsideDismiss(true)
                        .setMatchParent(false)
                        .setBackgroundColor(Color.parseColor("#616161"))
                        .show();
                return true;
            });
            // Handles taps for image and voice bubbles only; taps on text bubbles do nothing.
            holder.vRightBubble.setOnClickListener(view -> {
                if (message.getContentType() == ContentType.image) {
                    ImageContent info = (ImageContent) message.getContent();
                    // The URL is resolved in the same order as the download callbacks use, so the
                    // string looked up in imageUris is built the same way the stored entries were.
                    String url = StringUtils.getString(info.getImg_link(), info.getLocalPath());
                    url = StringUtils.getString(url, info.getLocalThumbnailPath());
                    if (StringUtils.isEmpty(url)) {
                        ToastUtils.showShortToast("文件已不存在");
                        return;
                    } else if (!url.startsWith("http")) {
                        // A local path whose file has been deleted ends the tap with a toast and
                        // does not open the viewer.
                        File file = new File(url);
                        if (!file.exists()) {
                            ToastUtils.showShortToast("文件已不存在");
                            return;
                        }
                        url = "file://" + url;
                    }
                    // The activity that hosts the list must be a ChattingActivity; the cast fails
                    // otherwise.
                    int index = getIndexInArrayList(url);
                    ((ChattingActivity) holder.itemView.getContext()).getImageWatcherHelper()
                            .show(imageUris, index);
                } else if (message.getContentType() == ContentType.voice) {
                    // A second tap on the playing message toggles pause and resume on the same
                    // player rather than restarting playback.
                    if (mCurrentPlayMessage == message) {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        } else {
                            mMediaPlayer.start();
                        }
                    } else {
                        // Starting a different voice message marks it read and replaces the
                        // previous player. Nothing plays when the local path is still null or the
                        // file cannot be played; the message is then not kept current, so the next
                        // tap tries again.
                        message.setHaveRead(null);
                        mCurrentPlayMessage = message;
                        VoiceContent content = (VoiceContent) message.getContent();
                        // release the player of the previously played message
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                        }
                        mMediaPlayer = new MediaPlayer();
                        //content.getLocalPath()返回录音本地保存路径。
                        if (content != null && content.getLocalPath() != null) {
                            try {
                                // At the end of playback the player is released and both shared
                                // fields are cleared, so the next tap on this message prepares a
                                // new player, and the row is redrawn with the static icon.
                                mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                    mMediaPlayer.stop();
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                    mCurrentPlayMessage = null;
                                    // i is the position this row had when it was bound, so a later
                                    // insert or removal can make this refresh target a different
                                    // row.
                                    notifyItemChanged(i);
                                });
                                String url = content.getLocalPath();
                                mMediaPlayer.setDataSource(url);
                                // prepare runs synchronously on the calling thread before start,
                                // which is acceptable for local files.
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mCurrentPlayMessage = null;
                            }
                        } else {
                            mCurrentPlayMessage = null;
                        }
                    }
                    // Redraws the tapped row so that its icon switches between the animated and
                    // the static image.
                    notifyItemChanged(i);
                }
            });
            // The sound icon and the status view are hidden by default; only the voice case turns
            // them back on.
            holder.vRightSoundIcon.setVisibility(View.GONE);
            holder.vRightStatus.setVisibility(View.GONE);
            switch (message.getContentType()) {
                case text:
                    holder.vRightText.setVisibility(View.VISIBLE);
                    holder.vRightText.setText(((TextContent) message.getContent()).getText());
                    break;
                case image:
                    holder.vRightImage.setVisibility(View.VISIBLE);

                    final ImageContent imageContent = (ImageContent) message.getContent();
                    // Clearing the bubble background shows the picture without the bubble frame;
                    // other cases do not put the background back.
                    holder.vRightBubble.setBackground(null);
                    //异步获取内容
                    imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                        @Override
                        public void onComplete(int i, String s, File file) {
                            String url = StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath());
                            url = StringUtils.getString(url, imageContent.getLocalThumbnailPath());
                            if (url != null && !url.startsWith("http")) {
                                url = "file://" + url;
                            }
                            // Loads into the holder captured at bind time, unless the row has been
                            // recycled for another message by then.
                            if (holder.mMessage != message) return;
                            Glide.with(holder.itemView.getContext()).load(url).into(holder.vRightImage);
                        }
                    });
                    break;
                case custom://自定义
                    // Custom content replaces the right bubble with the car card; the avatar set
                    // above stays inside the hidden section.
                    holder.vRight.setVisibility(View.GONE);
                    holder.vCarInfoContainer.setVisibility(View.VISIBLE);
                    CustomContent content = (CustomContent) message.getContent();
                    String json = content.getStringValue("json");

                    if (StringUtils.isNotEmpty(json)) {
                        // Name, address, price and year come from the parsed DataBean, while the
                        // image is read from the content's separate "image" key.
                        CustomMessage.DataBean dataBean = JSON.parseObject(json, CustomMessage.DataBean.class);
                        String urlStr = content.getStringValue("image");
                        // Anything from the first "!" onward is replaced with the 150auto size
                        // suffix. Example: "a.jpg!300x" becomes "a.jpg!150auto" and "a.jpg"
                        // becomes "a.jpg!150auto"; a "!" at index 0 fails the > 0 test, so the
                        // suffix is appended instead.
                        if (urlStr.indexOf("!") > 0) {
                            urlStr = urlStr.substring(0, urlStr.indexOf("!")) + "!150auto";
                        } else {
                            urlStr += "!150auto";
                        }
                        Glide.with(holder.itemView.getContext()).load(urlStr).into(holder.vCarImage);
                        holder.vCarTitle.setText(dataBean.getName());
                        holder.vCarAddress.setText(dataBean.getAddress());

                        // Money "12" displays as " ￥12万"; the exact string "0" shows the 面议 text
                        // instead.
                        String price = " ￥" + dataBean.getMoney() + "万";
                        if ("0".equals(dataBean.getMoney())) {
                            price = "面议";
                        }
                        holder.vCarPrice.setText(price);
                        holder.vCarYear.setText(dataBean.getYear() + "年");
                    } else {
                        // Without JSON, each field is read from its own content key; money is then
                        // shown as stored, with no currency sign or unit.
                        String urlStr = content.getStringValue("image");
                        if (urlStr.indexOf("!") > 0) {
                            urlStr = urlStr.substring(0, urlStr.indexOf("!")) + "!150auto";
                        } else {
                            urlStr += "!150auto";
                        }
                        Glide.with(holder.itemView.getContext()).load(urlStr).into(holder.vCarImage);
                        holder.vCarTitle.setText(content.getStringValue("name"));
                        holder.vCarAddress.setText(content.getStringValue("address"));
                        if ("0".equals(content.getStringValue("money"))) {
                            holder.vCarPrice.setText("面议");
                        } else {
                            holder.vCarPrice.setText(content.getStringValue("money"));
                        }
                        // The year comes from the "age" key in this path, rather than from a year
                        // field.
                        holder.vCarYear.setText(content.getStringValue("age") + "年");
                    }
                    break;

                case voice:
                    holder.vRightSoundIcon.setVisibility(View.VISIBLE);
                    // The animation runs only while this row's message is the one loaded in the
                    // shared player and that player is playing; a paused message shows the static
                    // icon.
                    if (message == mCurrentPlayMessage && mMediaPlayer.isPlaying()) {
                        holder.vRightSoundIcon.setImageResource(R.drawable.anim_sound_icon_white);
                        //找到Drawable对象，然后强转为AnimationDrawable，然后调用start来开始播放动画
                        ((AnimationDrawable) holder.vRightSoundIcon.getDrawable()).start();
                    } else {
                        // Resetting to the static image on every other bind stops a recycled
                        // holder from keeping another message's animation.
                        holder.vRightSoundIcon.clearAnimation();
                        holder.vRightSoundIcon.setImageResource(R.drawable.ic_bubble_sound_white_right);
                    }
                    VoiceContent voiceContent = (VoiceContent) message.getContent();
                    holder.vRightStatus.setVisibility(View.VISIBLE);
                    // The duration is followed by an apostrophe, e.g. 7 shows as "7'".
                    holder.vRightStatus.setText(voiceContent.getDuration() + "'");
                    // Binding starts the voice file download with no callback, so that the local
                    // path can be set by the time the bubble is tapped.
                    voiceContent.downloadVoiceFile(message, null);
                    break;
            }
        } else {//头像在左侧
            holder.vLeft.setVisibility(View.VISIBLE);
            holder.vRight.setVisibility(View.GONE);
            holder.vCarInfoContainer.setVisibility(View.GONE);

            // For incoming messages the chat partner's avatar URL given to the constructor is used
            // first, and the sender's own avatar data second.
            Glide.with(holder.itemView.getContext())
                    .load(StringUtils.getString(mChatObjAvatarUrl, StringUtils.getString(message.getFromUser().getAvatar(), message.getFromUser().getExtra("headimgurl"))))
                    .into(holder.vLeftAvatar);
            holder.vLeftText.setVisibility(View.GONE);
            holder.vLeftImage.setVisibility(View.GONE);
            holder.vLeftSoundIcon.setVisibility(View.GONE);

            // Same image and voice tap handling as the right bubble, acting on the same shared
            // player and the same image gallery.
            holder.vLeftBubble.setOnClickListener(view -> {
                if (message.getContentType() == ContentType.image) {
                    ImageContent info = (ImageContent) message.getContent();
                    String url = StringUtils.getString(info.getImg_link(), info.getLocalPath());
                    url = StringUtils.getString(url, info.getLocalThumbnailPath());
                    if (StringUtils.isEmpty(url)) {
                        ToastUtils.showShortToast("文件已不存在");
                        return;
                    } else if (!url.startsWith("http")) {
                        File file = new File(url);
                        if (!file.exists()) {
                            ToastUtils.showShortToast("文件已不存在");
                            return;
                        }
                        url = "file://" + url;
                    }
                    int index = getIndexInArrayList(url);
                    ((ChattingActivity) holder.itemView.getContext()).getImageWatcherHelper()
                            .show(imageUris, index);
                } else if (message.getContentType() == ContentType.voice) {
                    if (mCurrentPlayMessage == message) {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        } else {
                            mMediaPlayer.start();
                        }
                    } else {
                        // Tapping marks the message read, which clears its unread dot the next
                        // time the row is bound.
                        message.setHaveRead(null);
                        mCurrentPlayMessage = message;
                        VoiceContent content = (VoiceContent) message.getContent();
                        // release the player of the previously played message
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                        }
                        mMediaPlayer = new MediaPlayer();
                        //content.getLocalPath()返回录音本地保存路径。
                        if (content != null && content.getLocalPath() != null) {
                            try {
                                mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                    mMediaPlayer.stop();
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                    mCurrentPlayMessage = null;
                                    notifyItemChanged(i);
                                });
                                String url = content.getLocalPath();
                                mMediaPlayer.setDataSource(url);
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mCurrentPlayMessage = null;
                            }
                        } else {
                            mCurrentPlayMessage = null;
                        }
                    }
                    notifyItemChanged(i);
                }
            });

            holder.vLeftStatus.setVisibility(View.GONE);
            // The unread dot is hidden by default and shown again only by the voice case below.
            holder.ivUnReadLeft.setVisibility(View.GONE);
            switch (message.getContentType()) {
                case text:
                    holder.vLeftText.setVisibility(View.VISIBLE);
                    holder.vLeftText.setText(((TextContent) message.getContent()).getText());
                    break;
                case image:
                    holder.vLeftImage.setVisibility(View.VISIBLE);
                    // Like the right side, the bubble frame is dropped so that the picture is
                    // shown on its own.
                    holder.vLeftBubble.setBackground(null);
                    final ImageContent imageContent = (ImageContent) message.getContent();
                    //异步获取内容
                    imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                        @Override
                        public void onComplete(int i, String s, File file) {
                            String url = StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath());
                            url = StringUtils.getString(url, imageContent.getLocalThumbnailPath());
                            if (url != null && !url.startsWith("http")) {
                                url = "file://" + url;
                            }
                            // A holder that was rebound to another message before the download
                            // finished is left unchanged.
                            if (holder.mMessage != message) return;
                            Glide.with(holder.itemView.getContext()).load(url).into(holder.vLeftImage);
                        }
                    });
                    break;
                case custom://自定义
                    holder.vLeft.setVisibility(View.GONE);
                    holder.vCarInfoContainer.setVisibility(View.VISIBLE);

                    CustomContent content = (CustomContent) message.getContent();

                    String json = content.getStringValue("json");
                    if (StringUtils.isNotEmpty(json)) {
                        CustomMessage.DataBean dataBean = JSON.parseObject(json, CustomMessage.DataBean.class);
                        // On this side the card image comes from the parsed DataBean rather than
                        // from the content's "image" key.
                        String urlStr = dataBean.getImage();
                        if (urlStr.indexOf("!") > 0) {
                            urlStr = urlStr.substring(0, urlStr.indexOf("!")) + "!150auto";
                        } else {
                            urlStr += "!150auto";
                        }
                        Glide.with(holder.itemView.getContext()).load(urlStr).into(holder.vCarImage);
                        // The log shows the raw image URL with the suffix appended, even when the
                        // loaded URL had an earlier "!" suffix replaced.
                        Log.i("images", dataBean.getImage() + "!150auto");
                        holder.vCarTitle.setText(dataBean.getName());
                        holder.vCarAddress.setText(dataBean.getAddress());
                        // Uses the same price rule as the right card: "0" gives the 面议 text,
                        // anything else is wrapped as " ￥" + money + "万".
                        String price = " ￥" + dataBean.getMoney() + "万";
                        if ("0".equals(dataBean.getMoney()))
                            price = "面议";
                        holder.vCarPrice.setText(price);
                        holder.vCarYear.setText(dataBean.getYear() + "年");

                    } else {
                        // Fallback for custom content without JSON, read from individual keys in
                        // the same way as on the right side.
                        String urlStr = content.getStringValue("image");
                        if (urlStr.indexOf("!") > 0) {
                            urlStr = urlStr.substring(0, urlStr.indexOf("!")) + "!150auto";
                        } else {
                            urlStr += "!150auto";
                        }
                        Glide.with(holder.itemView.getContext()).load(urlStr).into(holder.vCarImage);
                        Log.i("images", content.getStringValue("image"));
                        holder.vCarTitle.setText(content.getStringValue("name"));
                        holder.vCarAddress.setText(content.getStringValue("address"));
                        if ("0".equals(content.getStringValue("money"))) {
                            holder.vCarPrice.setText("面议");
                        } else {
                            holder.vCarPrice.setText(content.getStringValue("money"));
                        }
                        holder.vCarYear.setText(content.getStringValue("age") + "年");
                    }

                    break;
                case voice:
                    holder.vLeftSoundIcon.setVisibility(View.VISIBLE);
                    // Uses the same playing test as the right side, with the dark animation
                    // resource for incoming bubbles.
                    if (message == mCurrentPlayMessage && mMediaPlayer.isPlaying()) {
                        holder.vLeftSoundIcon.setImageResource(R.drawable.anim_sound_icon_black);
                        //找到Drawable对象，然后强转为AnimationDrawable，然后调用start来开始播放动画
                        ((AnimationDrawable) holder.vLeftSoundIcon.getDrawable()).start();
                    } else {
                        holder.vLeftSoundIcon.clearAnimation();
                        holder.vLeftSoundIcon.setImageResource(R.drawable.ic_bubble_sound_gray);
                    }
                    VoiceContent voiceContent = (VoiceContent) message.getContent();
                    holder.vLeftStatus.setVisibility(View.VISIBLE);
                    holder.vLeftStatus.setText(voiceContent.getDuration() + "'");
                    voiceContent.downloadVoiceFile(message, null);
                    // The message currently loaded in the player never shows the unread dot; the
                    // ids are compared here, not the object references.
                    if (mCurrentPlayMessage != null && message.getId() == mCurrentPlayMessage.getId()) {
                        holder.ivUnReadLeft.setVisibility(View.GONE);
                    } else if (!message.haveRead()) {
                        holder.ivUnReadLeft.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivUnReadLeft.setVisibility(View.GONE);
                    }
                    break;
            }


        }



    }

    @Override
    public int getItemCount() {
        // The item count always follows the shared list, so it must match the last change notified
        // to the adapter.
        return messageList.size();
    }

    /**
     * Passing null turns off the delete callback; the message is still removed from the list.
     */
    public void setOnMessageDeleteListener(OnMessageDeleteListener listener) {
        mOnMessageDeleteListener = listener;
    }

    /**
     * Looks up the message at the given position in mConv and queues it. It is sent here only when
     * nothing else is queued; otherwise the completion callback of the message in flight sends it.
     */
    public void setSendMsgs(int position) {
        // mConv.getMessage receives the position argument directly; when no message is returned,
        // nothing is queued and nothing is sent.
        Message msg = mConv.getMessage(position);
        if (null != msg) {
            mMsgList.add(msg);
            incrementStartPosition();
            //将发送的消息加入队列
            mMsgQueue.offer(msg);
        }
        //判断队列中是否有待发消息
        if (null != msg && mMsgQueue.size() == 1) {
            sendNextImgMsg(mMsgQueue.element());
            notifyDataSetChanged();
        }
    }
}
