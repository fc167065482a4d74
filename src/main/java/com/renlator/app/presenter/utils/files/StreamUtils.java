/*
 * Copies the content behind a content Uri into a local file through the application-wide content
 * resolver, so no activity is needed.
 */
package com.renlator.app.presenter.utils.files;

import android.net.Uri;

import com.synofen.xlib.base.BaseApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    /** Copies the content behind uri into the file at path; returns false (and prints why) if that fails. */
    public static boolean copyUriToFile(Uri uri, String path) {
        // The output stream opens first, creating or truncating path before the null check, so a
        // false result can leave an empty file there.
        try (InputStream in = BaseApplication.getInstance().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
