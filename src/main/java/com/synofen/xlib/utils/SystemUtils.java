/*
 * Small platform checks: whether every permission request result is granted, whether shared
 * storage is mounted, and how to reach the file path behind a uri. getPathFromUri takes the path
 * of file uris directly and maps media-document uris to an image id. Any other uri goes straight
 * to the content resolver, and queryData runs the query in both of the last two cases.
 */
package com.synofen.xlib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class SystemUtils {

    /** True when every result is PERMISSION_GRANTED (and there is at least one). */
    public static boolean isAllGranted(int[] grantResults) {
        // A null or empty array counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the shared external storage is mounted read-write. */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** File path behind a file:// or media content:// uri; null when the provider gives none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id has the form type:number, and only the part after the colon is kept:
            // image:42 gives 42, which is matched against the images table's _ID.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        // Any other uri, content or not, is queried directly for its data column.
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor on every path. A cursor without the data column
        // makes getColumnIndexOrThrow throw IllegalArgumentException, which ends in null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
