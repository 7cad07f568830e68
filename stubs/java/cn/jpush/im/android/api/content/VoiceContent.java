// Stand-in for JMessage's VoiceContent: the recording stays the local file it was sent from.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;
import standin.im.ImService;

public class VoiceContent extends MessageContent {
    VoiceContent(ImService.Msg msg) { super(msg); }

    public int getDuration() { return msg.duration; }

    public String getLocalPath() { return msg.text; }

    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        ImageContent.deliverFile(msg.text, callback);
    }
}
