/*
 * Makes a JPEG thumbnail of an image file through PostMail_Img_Adapter.decodeSampledThumbnail and
 * writes it into the app's cache directory.
 */
package com.synofen.xlib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.renlator.app.view.adapter.PostMail_Img_Adapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /** Writes a 200x200 JPEG thumbnail of the image file into the cache dir and returns it. */
    public static File getThumbnails(Context context, File file) {
        Bitmap thumb = PostMail_Img_Adapter.decodeSampledThumbnail(file.getAbsolutePath(), 200, 200);
        // The name follows the source file's name, so a second call for the same name overwrites
        // the earlier thumbnail; write errors surface as a RuntimeException.
        File out = new File(context.getCacheDir(), "thumb_" + file.getName());
        try (FileOutputStream os = new FileOutputStream(out)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out;
    }
}
