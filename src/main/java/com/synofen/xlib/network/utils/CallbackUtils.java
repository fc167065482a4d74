/*
 * Moves callback work onto the main looper through one shared Handler. It also derives a file name
 * for a download from the response headers and the url.
 */
package com.synofen.xlib.network.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Response;

/**
 * Main-thread posting and file-name helpers for the network callbacks.
 */
public class CallbackUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers detects the main thread. Running inline there means work already on
        // that thread happens at once instead of after queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * The name from Content-Disposition, else the last path segment of the url, else a time-based
     * name.
     */
    public static String getNetFileName(Response response, String url) {
        String name = null;
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                // Takes everything after filename=, strips quotes and trims, then cuts at the next
                // ';'. For example, attachment; filename="a b.pdf"; size=9 gives a b.pdf.
                name = disposition.substring(i + "filename=".length()).replace("\"", "").trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end);
            }
        }
        if (TextUtils.isEmpty(name) && url != null) {
            String path = url;
            int q = path.indexOf('?');
            if (q >= 0) path = path.substring(0, q);
            // The query is dropped first, so a path /x/f.apk?v=2 gives f.apk. A url ending in /
            // gives an empty name and falls through to the time-based one.
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        if (TextUtils.isEmpty(name)) return "download_" + System.currentTimeMillis();
        try {
            // Percent escapes and plus signs are decoded, so a%20b.txt becomes a b.txt. A
            // malformed escape keeps the name unchanged.
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }
}
