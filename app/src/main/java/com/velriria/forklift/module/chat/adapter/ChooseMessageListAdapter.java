/*
 * A RecyclerView adapter that shows chat messages with a selection icon on each row. Selection is
 * kept as server message id strings in messageIds, and each toggle reports the new count to the
 * hosting SelectChatActivity. A message whose sender matches the current user's chat id is drawn
 * with the right-side views, which support long-press delete and copy, tap-to-enlarge for images
 * and tap-to-play for voice. All other messages are drawn with the left-side views, which have no
 * click handling. Image URIs for the viewer are collected asynchronously into imageUris, and voice
 * playback shares one MediaPlayer across all rows.
 */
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

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.michael.easydialog.EasyDialog;
import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.CustomMessage;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.chat.SelectChatActivity;
import com.velriria.forklift.utils.StringUtils;
import com.velriria.forklift.utils.TimeStringAutoShortUtil;
import com.velriria.forklift.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChooseMessageListAdapter extends RecyclerView.Adapter<ChooseMessageViewHolder> {
    /**
     * Must be a SelectChatActivity, because the selection listener casts it to report the selected
     * count.
     */
    private Context context;
    /**
     * Filled by download callbacks as they complete, so the order follows completion rather than
     * list position. The image viewer receives this whole list together with an index found by
     * getIndexInArrayList.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * The caller's list, held by reference. add and the delete menu change it in place and then
     * notify the adapter.
     */
    private List<Message> messageList;
    /**
     * At most one player exists at a time. It is released before a new one is made, and it is
     * nulled when playback completes.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The message whose audio the player holds, compared by reference. Clicks use it to choose
     * between pause/resume and switching, and binds use it to choose the animated sound icon.
     */
    private Message mCurrentPlayMessage;
    private String mChatObjAvatarUrl;
    /**
     * Server message ids as strings. The toggle in onBindViewHolder removes an id that is present
     * and adds one that is absent, so each id appears at most once.
     */
    private ArrayList<String> messageIds = new ArrayList<>();
    /**
     * Appends at the end and notifies only that slot; with 5 messages, the new one is inserted at
     * index 5. Its image is not added to imageUris here; addSendImage does that for image
     * messages.
     */
    public void add(Message m) {
        messageList.add(m);
        notifyItemInserted(messageList.size() - 1);
    }

    /**
     * Starts an origin-image download for every image message currently in the list. Each callback
     * builds a path from the image link, local path and thumbnail path through nested
     * StringUtils.getString calls and adds it as a URI.
     */
    private void getImageMessage() {
        for (int i = 0;i< messageList.size();i++){
            Message message = messageList.get(i);
            if (message.getContentType() == ContentType.image){
                ImageContent imageContent = (ImageContent) message.getContent();
                imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int responseCode, String responseMessage, File file) {
                        String mediaFilePath = StringUtils.getString(StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath()), imageContent.getLocalThumbnailPath());
                        if (mediaFilePath != null && !mediaFilePath.startsWith("http")) {
                            mediaFilePath = "file://" + mediaFilePath;
                        }
                        imageUris.add(Uri.parse(mediaFilePath));
                    }
                });
            }
        }
    }

    /**
     * Does the same URI collection as getImageMessage, but for a single image message added after
     * construction. The URI appears only once the download callback runs.
     */
    public void addSendImage(Message message) {
        ImageContent imageContent = (ImageContent) message.getContent();
        imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int responseCode, String responseMessage, File file) {
                String mediaFilePath = StringUtils.getString(StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath()), imageContent.getLocalThumbnailPath());
                if (mediaFilePath != null && !mediaFilePath.startsWith("http")) {
                    mediaFilePath = "file://" + mediaFilePath;
                }
                imageUris.add(Uri.parse(mediaFilePath));
            }
        });
    }
    /**
     * Linear search comparing each URI's string form and returning the first match. It returns 0
     * when nothing matches, so an image whose download has not finished yet opens the viewer at
     * the first image.
     */
    private int getIndexInArrayList(String uriString) {
        int index = 0;
        for (int i = 0; i < imageUris.size(); i++) {
            if (imageUris.get(i).toString().equals(uriString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The URI collection starts here, so imageUris covers only the messages present at
     * construction.
     */
    public ChooseMessageListAdapter(Context context, String chatObjAvatarUrl, List<Message> messageList) {
        this.context = context;
        this.messageList = messageList;
        this.mChatObjAvatarUrl = chatObjAvatarUrl;
        getImageMessage();
    }

    @Override
    public ChooseMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_choose_item_message, viewGroup, false);
        return new ChooseMessageViewHolder(view);
    }

    /**
     * Returns the live list rather than a copy. Callers see later toggles, and any change they
     * make alters what the rows show as selected.
     */
    public ArrayList<String> getMessageIds() {
        return messageIds;
    }

    @Override
    public void onBindViewHolder(ChooseMessageViewHolder chooseMessageViewHolder, final int i) {
        final Message msg = messageList.get(i);
        // Records which message this holder is bound to. The asynchronous image callbacks compare
        // against it so a recycled row does not receive another message's picture.
        chooseMessageViewHolder.mMessage = msg;

        // Recycled rows get the icon of their own message's selection.
        chooseMessageViewHolder.ivSelect.setImageResource(messageIds.contains(String.valueOf(msg.getServerMessageId())) ? R.drawable.ic_selected : R.drawable.ic_select);
        // Toggles by server id string. The icon is set directly instead of through a notify call,
        // and then the new total is passed to the activity.
        chooseMessageViewHolder.ivSelect.setOnClickListener(v -> {
         if(messageIds.contains(String.valueOf(msg.getServerMessageId()))){
             messageIds.remove(String.valueOf(msg.getServerMessageId()));
             chooseMessageViewHolder.ivSelect.setImageResource(R.drawable.ic_select);

         }else {
             messageIds.add(String.valueOf(msg.getServerMessageId()));
             chooseMessageViewHolder.ivSelect.setImageResource(R.drawable.ic_selected);
         }

            ((SelectChatActivity)context).updateMessageNum(messageIds.size());
        });
        //第一次
        if (i == 0) {
            // The first row always shows its time.
            chooseMessageViewHolder.vMessageTime.setVisibility(View.VISIBLE);
            if (msg != null)
                chooseMessageViewHolder.vMessageTime.setText(TimeStringAutoShortUtil.getTimeStringAutoShort(new Date(msg.getCreateTime()), true));

        } else {
            // Later rows show the time only when more than 5 minutes (300000 ms) separate them
            // from the previous message. For example, 12:00 then 12:04 hides it, while 12:00 then
            // 12:06 shows it.
            Message prevMsg = messageList.get(i - 1);
            if (msg != null && prevMsg != null) {
                // Math.abs makes the gap independent of whether the list runs oldest-first or
                // newest-first.
                long interval = Math.abs(msg.getCreateTime() - prevMsg.getCreateTime());
                if (interval > 5 * 60 * 1000) {
                    chooseMessageViewHolder.vMessageTime.setVisibility(View.VISIBLE);
                    chooseMessageViewHolder.vMessageTime.setText(TimeStringAutoShortUtil.getTimeStringAutoShort(new Date(msg.getCreateTime()), true));
                } else {
                    chooseMessageViewHolder.vMessageTime.setVisibility(View.GONE);
                }
            }
        }

        if (msg != null && msg.getFromUser() != null){
            // Compares the sender's username with the current user's chat id to pick the side.
            // Each branch first hides its own sub-views, so a recycled holder does not keep
            // another message type's views visible.
            if (App.getCurrentUser().getChatId().equals(msg.getFromUser().getUserName())) {
                chooseMessageViewHolder.vRight.setVisibility(View.VISIBLE);
                chooseMessageViewHolder.vLeft.setVisibility(View.GONE);
                chooseMessageViewHolder.vCarInfoContainer.setVisibility(View.GONE);
                chooseMessageViewHolder.vRightText.setVisibility(View.GONE);
                chooseMessageViewHolder.vRightImage.setVisibility(View.GONE);
                //长按弹出删除/复制菜单
                chooseMessageViewHolder.vRightBubble.setOnLongClickListener(v -> {
                    // The menu view and its listeners are built anew on each long press, capturing
                    // the message this row was bound with.
                    View view = LayoutInflater.from(v.getContext()).inflate(R.layout.chat_layout_message_pop, null, false);
                    View message_delete = view.findViewById(R.id.message_delete);
                    // The listener gets the id before the message leaves the list.
                    // notifyItemRemoved uses the message's current position, which earlier
                    // removals may have moved from the one this row was bound with.
                    message_delete.setOnClickListener(v1 -> {
                        if (mOnMessageDeleteListener != null) {
                            mOnMessageDeleteListener.onMessageDelete(msg.getId());
                        }
                        int position = messageList.indexOf(msg);
                        messageList.remove(msg);
                        notifyItemRemoved(position);
                        chooseMessageViewHolder.vEasyDialog.dismiss();
                    });
                    // Copy works only for text content; any other type just closes the menu and
                    // shows a toast.
                    View message_copy = view.findViewById(R.id.message_copy);
                    message_copy.setOnClickListener(v1 -> {
                        if (msg.getContentType() == ContentType.text) {
                            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(((TextContent) msg.getContent()).getText());
                            chooseMessageViewHolder.vEasyDialog.dismiss();
                            ToastUtils.showShortToast("复制成功");
                        } else {
                            chooseMessageViewHolder.vEasyDialog.dismiss();
                            ToastUtils.showShortToast("不能复制非文本内容");
                        }
                    });

                    // Kept in the holder so the delete and copy listeners can dismiss this dialog
                    // instance.
                    chooseMessageViewHolder.vEasyDialog = new EasyDialog(v.getContext())
                            .setLayout(view)
                            .setLocationByAttachedView(v)
                            .setGravity(0)
                            .setTouchOutsideDismiss(true)
                            .setMatchParent(false)
                            .setBackgroundColor(Color.parseColor("#616161"))
                            .show();
                    // Returning true marks the long press as consumed, so the bubble's click
                    // listener does not also fire.
                    return true;
                });

                chooseMessageViewHolder.vRightBubble.setOnClickListener(v -> {
                    //点击图片放大
                    if (msg.getContentType() == ContentType.image) {
                        ImageContent img = (ImageContent) msg.getContent();
                        // Builds the same string the download callbacks store, so the index lookup
                        // can find it. An empty path, or a local file that no longer exists, stops
                        // here with a toast before the viewer opens.
                        String mediaFilePath = StringUtils.getString(StringUtils.getString(img.getImg_link(), img.getLocalPath()), img.getLocalThumbnailPath());
                        if (StringUtils.isEmpty(mediaFilePath)) {
                            ToastUtils.showShortToast("文件已不存在");
                            return;
                        } else if (!mediaFilePath.startsWith("http")) {
                            if (!new File(mediaFilePath).exists()) {
                                ToastUtils.showShortToast("文件已不存在");
                                return;
                            } else {
                                mediaFilePath = "file://" + mediaFilePath;
                            }
                        }

                        // Falls back to index 0 when this image's download callback has not yet
                        // added its URI.
                        int index = getIndexInArrayList(mediaFilePath);
                        ((SelectChatActivity) chooseMessageViewHolder.itemView.getContext()).getImageWatcherHelper().show(imageUris, index);

                    } else if (msg.getContentType() == ContentType.voice) {
                        // 如果点的是自己的语音，则点击第一次是播放语音，第二次则是暂停语音
                        if (mCurrentPlayMessage == msg) {
                            // The player is non-null here, because the completion listener and the
                            // failure paths always clear mCurrentPlayMessage when the player goes
                            // away.
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                            } else {
                                mMediaPlayer.start();
                            }
                            // 如果点击的不是自己的语音，切换成这段语音
                        } else {
                            msg.setHaveRead(null);//表明这个为空的话为已读
                            mCurrentPlayMessage = msg;
                            VoiceContent voiceContent = (VoiceContent) msg.getContent();
                            // A new player is created for each newly chosen message, after the
                            // previous message's player is released. When nothing can be played,
                            // the message is not kept current, so the next tap tries again.
                            if (mMediaPlayer != null) {
                                mMediaPlayer.release();
                            }
                            // Created before the null checks, so a voice message without content
                            // or a local path still replaces the previous player with a new,
                            // unprepared one.
                            mMediaPlayer = new MediaPlayer();
                            String path;
                            try {
                                if (voiceContent != null) {
                                    if (voiceContent.getLocalPath() != null) {
                                        // On completion the player is stopped, released and
                                        // cleared, and the message stops being current. Redrawing
                                        // the row then brings back the static sound icon.
                                        mMediaPlayer.setOnCompletionListener(mp -> {
                                            mMediaPlayer.stop();
                                            mMediaPlayer.release();
                                            mMediaPlayer = null;
                                            mCurrentPlayMessage = null;
                                            notifyItemChanged(i);
                                        });
                                        path = voiceContent.getLocalPath();
                                        mMediaPlayer.setDataSource(path);
                                        // prepare runs synchronously on the calling thread; after an
                                        // IOException playback does not start.
                                        mMediaPlayer.prepare();
                                        mMediaPlayer.start();
                                    } else {
                                        mCurrentPlayMessage = null;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                mCurrentPlayMessage = null;
                            }
                        }
                        // Redraws the tapped row so the bind picks the animated or static icon
                        // according to the new playing state.
                        notifyItemChanged(i);
                    }
                });

                //重置item
                chooseMessageViewHolder.vRightSoundIcon.setVisibility(View.GONE);
                // Reset before the switch because only the voice case shows these two views again.
                chooseMessageViewHolder.vRightStatus.setVisibility(View.GONE);
                //判断消息类型
                switch (msg.getContentType()) {  //文本信息
                    case text:
                        chooseMessageViewHolder.vRightText.setVisibility(View.VISIBLE);
                        chooseMessageViewHolder.vRightText.setText(((TextContent) msg.getContent()).getText());
                        break;
                    //图片信息
                    case image:
                        chooseMessageViewHolder.vRightImage.setVisibility(View.VISIBLE);
                        ImageContent imageContent = (ImageContent) msg.getContent();
                        // Removes the bubble background so the picture is drawn without the bubble
                        // frame.
                        chooseMessageViewHolder.vRightBubble.setBackground(null);
                        // The download is requested on every bind of an image row. The picture is
                        // loaded only when the callback runs and the holder still shows this
                        // message.
                        imageContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int responseCode, String responseMessage, File file) {
                                //下载完成之后将地址拿来拼接然后加载出来
                                String mediaFilePath = StringUtils.getString(StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath()), imageContent.getLocalThumbnailPath());
                                if (mediaFilePath != null && !mediaFilePath.startsWith("http")) {
                                    mediaFilePath = "file://" + mediaFilePath;
                                }
                                // Skipped when the row has been recycled for another message by then.
                                if (chooseMessageViewHolder.mMessage != msg) return;
                                Glide.with(chooseMessageViewHolder.itemView.getContext())
                                        .load(mediaFilePath)
                                        .into(chooseMessageViewHolder.vRightImage);
                            }
                        });
                        break;
                    //语音信息
                    case voice:
                        chooseMessageViewHolder.vRightSoundIcon.setVisibility(View.VISIBLE);
                        //判断是否在播放
                        if (msg == mCurrentPlayMessage && mMediaPlayer.isPlaying()) {
                            chooseMessageViewHolder.vRightSoundIcon.setImageResource(R.drawable.anim_sound_icon_white);
                            AnimationDrawable rightAnimation = (AnimationDrawable) chooseMessageViewHolder.vRightSoundIcon.getDrawable();
                            rightAnimation.start();
                        } else {
                            chooseMessageViewHolder.vRightSoundIcon.clearAnimation();
                            chooseMessageViewHolder.vRightSoundIcon.setImageResource(R.drawable.ic_bubble_sound_white_right);
                        }
                        VoiceContent voiceContent = (VoiceContent) msg.getContent();
                        chooseMessageViewHolder.vRightStatus.setVisibility(View.VISIBLE);
                        // Shows the duration followed by an apostrophe, so 5 becomes 5'.
                        chooseMessageViewHolder.vRightStatus.setText(voiceContent.getDuration() + "'");
                        // Fetches the voice file without a callback. Playback later reads
                        // getLocalPath and stops trying when that is still null.
                        voiceContent.downloadVoiceFile(msg, null);
                        break;

                    case custom:
                        // Car cards hide the whole right bubble and use the shared car container
                        // instead.
                        chooseMessageViewHolder.vRight.setVisibility(View.GONE);
                        chooseMessageViewHolder.vCarInfoContainer.setVisibility(View.VISIBLE);
                        CustomContent customContent1 = (CustomContent) msg.getContent();

                        // With a json value, the name, address, money and year come from the
                        // parsed DataBean; without one, each is read from its own key. On this
                        // side the image is always read from the image key.
                        String json = customContent1.getStringValue("json");
                        if (StringUtils.isNotEmpty(json)) {
                            CustomMessage.DataBean customMessage = JSON.parseObject(json, CustomMessage.DataBean.class);
                            String images = customContent1.getStringValue("image");
                            // Everything from the first '!' onward is replaced with !150auto, so
                            // a.jpg!big becomes a.jpg!150auto, and a.jpg without a '!' also
                            // becomes a.jpg!150auto. A leading '!' gives index 0, which takes the
                            // append branch.
                            int length = images.indexOf("!");
                            if (length > 0)
                                images = images.substring(0, length) + "!150auto";
                            else
                                images = images + "!150auto";
                            Glide.with(chooseMessageViewHolder.itemView.getContext())
                                    .load(images)

                                    .into(chooseMessageViewHolder.vCarImage);
                            chooseMessageViewHolder.vCarTitle.setText(customMessage.getName());
                            chooseMessageViewHolder.vCarAddress.setText(customMessage.getAddress());
                            // The value is wrapped as " ￥" + money + "万", so 12.5 gives " ￥12.5万".
                            // The exact string "0" shows 面议 instead.
                            String money = " ￥" + customMessage.getMoney() + "万";
                            if ("0".equals(customMessage.getMoney())) {
                                money = "面议";
                            }
                            chooseMessageViewHolder.vCarPrice.setText(money);
                            chooseMessageViewHolder.vCarYear.setText(customMessage.getYear() + "年");
                        } else {
                            String strImage = customContent1.getStringValue("image");

                            int length = strImage.indexOf("!");

                            if (length > 0)
                                strImage = strImage.substring(0, length) + "!150auto";
                            else
                                strImage = strImage + "!150auto";
                            Glide.with(chooseMessageViewHolder.itemView.getContext())
                                    .load(strImage)

                                    .into(chooseMessageViewHolder.vCarImage);
                            chooseMessageViewHolder.vCarTitle.setText(customContent1.getStringValue("name"));
                            chooseMessageViewHolder.vCarAddress.setText(customContent1.getStringValue("address"));
                            if ("0".equals(customContent1.getStringValue("money"))) {
                                chooseMessageViewHolder.vCarPrice.setText("面议");
                            } else {
                                // Without json, the raw money string is shown with no currency
                                // sign and no unit.
                                chooseMessageViewHolder.vCarPrice.setText(customContent1.getStringValue("money"));
                            }
                            chooseMessageViewHolder.vCarYear.setText(customContent1.getStringValue("age") + "年");
                        }

                        break;
                }
            } else {
                // The left side mirrors the right, with different icons and an unread marker for
                // voice messages, but it sets no click or long-press listeners.
                chooseMessageViewHolder.vLeft.setVisibility(View.VISIBLE);
                chooseMessageViewHolder.vRight.setVisibility(View.GONE);
                chooseMessageViewHolder.vCarInfoContainer.setVisibility(View.GONE);

                chooseMessageViewHolder.vLeftText.setVisibility(View.GONE);
                chooseMessageViewHolder.vLeftImage.setVisibility(View.GONE);
                chooseMessageViewHolder.vLeftSoundIcon.setVisibility(View.GONE);
                chooseMessageViewHolder.vLeftStatus.setVisibility(View.GONE);
                // The unread marker is hidden by default, and only the voice case may show it
                // again.
                chooseMessageViewHolder.ivUnReadLeft.setVisibility(View.GONE);

                switch (msg.getContentType()) {  //文本信息
                    case text:
                        chooseMessageViewHolder.vLeftText.setVisibility(View.VISIBLE);
                        chooseMessageViewHolder.vLeftText.setText(((TextContent) msg.getContent()).getText());
                        break;
                    //图片信息
                    case image:
                        chooseMessageViewHolder.vLeftImage.setVisibility(View.VISIBLE);
                        chooseMessageViewHolder.vLeftBubble.setBackground(null);
                        ImageContent imageContent = (ImageContent) msg.getContent();



                        imageContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int responseCode, String responseMessage, File file) {
                                //下载完成之后将地址拿来拼接然后加载出来
                                String mediaFilePath = StringUtils.getString(StringUtils.getString(imageContent.getImg_link(), imageContent.getLocalPath()), imageContent.getLocalThumbnailPath());
                                if (mediaFilePath != null && !mediaFilePath.startsWith("http")) {
                                    mediaFilePath = "file://" + mediaFilePath;
                                }
                                if (chooseMessageViewHolder.mMessage != msg) return;
                                Glide.with(chooseMessageViewHolder.itemView.getContext())
                                        .load(mediaFilePath)
                                        .into(chooseMessageViewHolder.vLeftImage);
                            }
                        });
                        break;
                    //语音信息
                    case voice:
                        chooseMessageViewHolder.vLeftSoundIcon.setVisibility(View.VISIBLE);
                        //判断是否在播放
                        if (msg == mCurrentPlayMessage && mMediaPlayer.isPlaying()) {
                            chooseMessageViewHolder.vLeftSoundIcon.setImageResource(R.drawable.anim_sound_icon_black);
                            AnimationDrawable leftAnimation = (AnimationDrawable) chooseMessageViewHolder.vLeftSoundIcon.getDrawable();
                            leftAnimation.start();
                        } else {
                            chooseMessageViewHolder.vLeftSoundIcon.clearAnimation();
                            chooseMessageViewHolder.vLeftSoundIcon.setImageResource(R.drawable.ic_bubble_sound_gray);
                        }
                        VoiceContent voiceContent = (VoiceContent) msg.getContent();
                        chooseMessageViewHolder.vLeftStatus.setVisibility(View.VISIBLE);
                        chooseMessageViewHolder.vLeftStatus.setText(voiceContent.getDuration() + "'");
                        voiceContent.downloadVoiceFile(msg, null);

                        // The marker stays hidden for the current voice message, matched by local
                        // id. Otherwise it follows haveRead, which the right-side click sets after
                        // setHaveRead(null).
                        if (mCurrentPlayMessage != null && msg.getId() == mCurrentPlayMessage.getId()) {
                            chooseMessageViewHolder.ivUnReadLeft.setVisibility(View.GONE);
                        } else if (!msg.haveRead()) {
                            chooseMessageViewHolder.ivUnReadLeft.setVisibility(View.VISIBLE);
                        } else {
                            chooseMessageViewHolder.ivUnReadLeft.setVisibility(View.GONE);
                        }
                        break;
                    //显示车的样式
                    case custom:
                        chooseMessageViewHolder.vLeft.setVisibility(View.GONE);
                        chooseMessageViewHolder.vCarInfoContainer.setVisibility(View.VISIBLE);
                        CustomContent customContent = (CustomContent) msg.getContent();
                        String jsonStr = customContent.getStringValue("json");
                        if (StringUtils.isNotEmpty(jsonStr)) {
                            CustomMessage.DataBean customMessage = JSON.parseObject(jsonStr, CustomMessage.DataBean.class);
                            // Unlike the right side, the json case here takes the image from the
                            // parsed DataBean rather than from the image key.
                            String images = customMessage.getImage();
                            int length = images.indexOf("!");
                            if (length > 0)
                                images = images.substring(0, length) + "!150auto";
                            else images = images + "!150auto";
                            Glide.with(chooseMessageViewHolder.itemView.getContext())
                                    .load(images)

                                    .into(chooseMessageViewHolder.vCarImage);
                            Log.i("images", customMessage.getImage() + "!150auto");
                            chooseMessageViewHolder.vCarTitle.setText(customMessage.getName());
                            chooseMessageViewHolder.vCarAddress.setText(customMessage.getAddress());
                            String money = " ￥" + customMessage.getMoney() + "万";
                            if ("0".equals(customMessage.getMoney())) {
                                money = "面议";
                            }
                            chooseMessageViewHolder.vCarPrice.setText(money);
                            chooseMessageViewHolder.vCarYear.setText(customMessage.getYear() + "年");
                        } else {
                            String strImage = customContent.getStringValue("image");
                            int length = strImage.indexOf("!");
                            // Uses the same suffix rule as above: the text from the first '!' is
                            // replaced, or !150auto is appended when no '!' appears after index 0.
                            if (length > 0)
                                strImage = strImage.substring(0, length) + "!150auto";
                            else strImage = strImage + "!150auto";
                            Glide.with(chooseMessageViewHolder.itemView.getContext())
                                    .load(strImage)

                                    .into(chooseMessageViewHolder.vCarImage);
                            Log.i("images", customContent.getStringValue("image"));
                            chooseMessageViewHolder.vCarTitle.setText(customContent.getStringValue("name"));
                            chooseMessageViewHolder.vCarAddress.setText(customContent.getStringValue("address"));
                            if ("0".equals(customContent.getStringValue("money"))) {
                                chooseMessageViewHolder.vCarPrice.setText("面议");
                            } else {
                                chooseMessageViewHolder.vCarPrice.setText(customContent.getStringValue("money"));
                            }
                            chooseMessageViewHolder.vCarYear.setText(customContent.getStringValue("age") + "年");
                        }
                        break;


                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts the shared list, which reflects add and delete immediately.
        return messageList.size();
    }

    /**
     * Checked for null before each delete, so removal from the list still happens when no listener
     * is set.
     */
    private OnMessageDeleteListener mOnMessageDeleteListener;

    /**
     * onMessageDelete receives the local message id from getId, not the server id used for
     * selection.
     */
    public interface OnMessageDeleteListener {
        void onMessageDelete(int msgId);

        void onMessageRead(int msgId);
    }
}
