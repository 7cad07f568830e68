// Stand-in for JMessage's ImageContent: the image stays the local file it was sent from (no upload here).
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;
import standin.im.ImService;

public class ImageContent extends MessageContent {
    ImageContent(ImService.Msg msg) { super(msg); }

    /**
     * Always null in this stub, unlike JMessage, which gives the link of the uploaded image.
     */
    public String getImg_link() { return null; }

    public String getLocalPath() { return msg.text; }

    public String getLocalThumbnailPath() { return msg.text; }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        deliverFile(msg.text, callback);
    }

    static void deliverFile(String path, DownloadCompletionCallback callback) {
        if (callback == null) return;
        File f = new File(path);
        ImService.onMain(() -> {
            if (f.exists()) callback.onComplete(0, "Success", f);
            else callback.onComplete(871309, "Attached file not found.", f);
        });
    }
}
