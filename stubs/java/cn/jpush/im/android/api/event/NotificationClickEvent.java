// Stand-in for JMessage's NotificationClickEvent (the notification of a message was tapped).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) { this.message = message; }

    public Message getMessage() { return message; }
}
