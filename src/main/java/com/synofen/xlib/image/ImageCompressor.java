/*
 * Compresses an image file into a file with the Tiny library and reports the result through the
 * callback.
 */
package com.synofen.xlib.image;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

public class ImageCompressor {

    /** Compresses the image file at path with Tiny and reports the compressed file to callback. */
    public static void compress(String path, FileCallback callback) {
        Tiny.getInstance().source(path).asFile().compress(callback);
    }
}
