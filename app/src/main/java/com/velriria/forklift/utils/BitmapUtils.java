/*
 * Bitmap helpers: one encodes a bitmap to PNG bytes, the other reads an image from a plain URL
 * stream.
 */
package com.velriria.forklift.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {
    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the bytes hold the full
        // image.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Downloads an image; null on any failure. Call off the main thread. */
    public static Bitmap getWebBitMap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
