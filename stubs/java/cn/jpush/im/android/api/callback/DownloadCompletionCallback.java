// Stand-in for JMessage's DownloadCompletionCallback (a message's media file is at hand).
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {
    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
