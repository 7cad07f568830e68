/*
 * Queues an APK download with the system DownloadManager into the app's external Downloads folder.
 * It then listens for the completion broadcast and opens the package installer on the finished
 * file. The id from enqueue is kept in a field so the receiver can recognise its own download.
 */
package com.velriria.forklift.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/** Downloads an APK with the system DownloadManager and opens the installer when it is done. */
public class DownloadUtils {
    private final Context context;
    private final DownloadManager manager;
    private long downloadId;

    public DownloadUtils(Context context) {
        // The receiver is registered on this application context, so it does not depend on the
        // calling screen.
        this.context = context.getApplicationContext();
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void downloadAPK(String url, String apkName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(apkName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName);
        downloadId = manager.enqueue(request);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completion broadcasts for other downloads are ignored. The receiver unregisters
                // itself only when its own id arrives.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                c.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // getUriForDownloadedFile gives null for a download that did not succeed, and then
                // nothing is opened.
                if (apk == null) return;
                // NEW_TASK is required to start an activity from a non-Activity context. The read
                // grant lets the installer open the content uri.
                c.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }
}
