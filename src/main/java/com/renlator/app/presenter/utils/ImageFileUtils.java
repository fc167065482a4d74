/*
 * Maps an integer slot to a fixed internal-storage file name; index 3 gives pic_3.jpg under
 * getFilesDir().
 */
package com.renlator.app.presenter.utils;

import android.content.Context;

import java.io.File;

public class ImageFileUtils {

    /** The app-private file kept for image slot {@code index} (a photo that is retaken overwrites it). */
    public static File getImageFile(Context context, int index) {
        return new File(context.getFilesDir(), "pic_" + index + ".jpg");
    }
}
