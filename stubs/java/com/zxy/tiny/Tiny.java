// Stand-in for Tiny (com.zxy.tiny): compresses an image file off the main thread, scaled down to at most 1280 px
// on its long side and saved as a JPEG (quality 76) in the cache directory; the result arrives on the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    public class FileCompressEngine {
        private final String path;

        FileCompressEngine(String path) {
            this.path = path;
        }

        /**
         * Returns the same engine, and Tiny's withOptions step does not exist here, so the 1280 px
         * bound and quality 76 cannot be changed.
         */
        public FileCompressEngine asFile() {
            return this;
        }

        public void compress(FileCallback callback) {
            executor.execute(() -> {
                String out = null;
                Throwable error = null;
                try {
                    out = compressToFile();
                } catch (Throwable t) {
                    error = t;
                }
                String outfile = out;
                Throwable t = error;
                main.post(() -> callback.callback(outfile != null, outfile, t));
            });
        }

        private String compressToFile() throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.nanoTime() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 76, os);
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }
    }
}
