/*
 * Turns a Uri into a local file path. Content uris are copied through a ContentResolver stream
 * into the cache dir.
 */
package com.velriria.forklift.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {
    /** A file path for the uri: file uris as they are, content uris copied into the cache dir. */
    public static String getFilePathFromURI(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // A millisecond timestamp prefix keeps copies of uris with the same last segment apart.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any read or write failure gives null. That includes a null stream from the resolver,
            // which fails on read.
            return null;
        }
    }
}
