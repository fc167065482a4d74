/*
 * Helpers that report whether a folder or file ends up in the wanted state, instead of throwing.
 */
package com.synofen.xlib.network.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for downloads.
 */
public class FileUtils {
    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean createFolder(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a plain file; true when no file is left. */
    public static boolean deleteFile(File file) {
        // A path that is a directory returns false and is left in place.
        return !file.exists() || (file.isFile() && file.delete());
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument does nothing, and an IOException from close is dropped, so this can run
        // in finally blocks.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
