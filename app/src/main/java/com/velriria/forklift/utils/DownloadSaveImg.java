/*
 * Saves a picture to the system gallery on a background thread. Glide loads it as a bitmap,
 * MediaStore inserts it, and a toast on the main thread reports success or failure.
 */
package com.velriria.forklift.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

/** Saves a (web) picture into the gallery. */
public class DownloadSaveImg {
    public static void downloadImg(Context context, String url) {
        // The application context is held so the thread does not keep the calling activity alive.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            String msg;
            try {
                Bitmap bmp = Glide.with(app).asBitmap().load(url).submit().get();
                String saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), bmp, "forklift_" + System.currentTimeMillis(), null);
                msg = saved != null ? "图片已保存到相册" : "保存失败";
            } catch (Exception e) {
                msg = "保存失败";
            }
            // msg is assigned on more than one path, so the lambda needs this final copy.
            String m = msg;
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShortToast(m));
        }).start();
    }
}
