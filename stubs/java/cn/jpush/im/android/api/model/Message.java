// Stand-in for JMessage's Message, over a message of the IM service stand-in.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;
import standin.im.ImService;

public class Message {
    public final ImService.Msg msg;
    private BasicCallback sendCompleteCallback;

    public Message(ImService.Msg msg) { this.msg = msg; }

    public int getId() { return msg.id; }

    /** The id the IM cloud gave the message when it went out; 0 for a draft. */
    public long getServerMessageId() { return msg.sent ? msg.id : 0; }

    public ContentType getContentType() { return ContentType.values()[msg.type]; }

    public MessageContent getContent() { return MessageContent.of(msg); }

    public long getCreateTime() { return msg.time; }

    public UserInfo getFromUser() { return new UserInfo(ImService.user(msg.from)); }

    public BasicCallback getOnSendCompleteCallback() { return sendCompleteCallback; }

    public void setOnSendCompleteCallback(BasicCallback callback) { sendCompleteCallback = callback; }

    public boolean haveRead() { return msg.read; }

    public void setHaveRead(BasicCallback callback) {
        msg.read = true;
        cn.jpush.im.android.api.JMessageClient.result(callback, 0);
    }
}
