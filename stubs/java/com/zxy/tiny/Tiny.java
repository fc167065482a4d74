// Stand-in for Tiny image compressor (not served by any registry here): compresses an image file to a JPEG (longest side at most 1280 px,
// quality 76) in the temporary directory and reports the new file.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressor source(String path) {
        return new FileCompressor(path);
    }

    public static class FileCompressor {
        private final String path;

        FileCompressor(String path) {
            this.path = path;
        }

        public FileCompressor asFile() {
            return this;
        }

        /**
         * Runs synchronously on the calling thread and calls back before returning, whereas Tiny
         * compresses on a background thread and delivers the callback on the main thread.
         */
        public void compress(FileCallback callback) {
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                int sample = 1;
                while (Math.max(o.outWidth, o.outHeight) / sample > 1280) {
                    sample *= 2;
                }
                o = new BitmapFactory.Options();
                o.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(path, o);
                if (bitmap == null) {
                    throw new IllegalArgumentException("not an image: " + path);
                }
                File out = File.createTempFile("tiny", ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 76, os);
                }
                callback.callback(true, out.getAbsolutePath(), null);
            } catch (Exception e) {
                callback.callback(false, null, e);
            }
        }
    }
}
