// Stand-in for JMessage's MessageSendingOptions (the app builds them but never passes them on).
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean showNotification = true, customNotificationEnabled, needReadReceipt;

    public boolean isShowNotification() { return showNotification; }

    public void setShowNotification(boolean b) { showNotification = b; }

    public boolean isCustomNotificationEnabled() { return customNotificationEnabled; }

    public void setCustomNotificationEnabled(boolean b) { customNotificationEnabled = b; }

    public void setNeedReadReceipt(boolean b) { needReadReceipt = b; }
}
