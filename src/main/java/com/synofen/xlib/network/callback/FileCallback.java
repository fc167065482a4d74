/*
 * Streams a response body into a file on disk and returns that file, or null when a server-chosen
 * name would land outside the target folder or writing fails. convertResponse resolves the folder
 * and the name, removes any old file of that name and copies the body in 8 KiB chunks. Through
 * notifyProgress it posts each download progress update to the UI thread, where the inherited
 * downloadProgress hook receives it. The resolved folder and name are stored back into the fields,
 * so a reused instance keeps them.
 */
package com.synofen.xlib.network.callback;

import android.os.Environment;
import android.text.TextUtils;

import com.synofen.xlib.base.BaseApplication;
import com.synofen.xlib.network.utils.CallbackUtils;
import com.synofen.xlib.network.utils.FileUtils;
import com.synofen.xlib.network.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileCallback extends ConvertCallback<File> {
    private String fileName;
    private String folder;
    public FileCallback(){
        this(null);
    }

    public FileCallback(String fileName){
        this(null,fileName);
    }

    /**
     * A null or empty folder or name is resolved later, from the app storage and from the
     * response.
     */
    public FileCallback(String folder, String fileName){
        this.folder = folder;
        this.fileName = fileName;
    }

    /**
     * Compares canonical paths, so '..' segments and links are resolved first; the trailing
     * separator keeps a file in /d/ab from counting as inside /d/a. Returns false if either path
     * cannot be resolved.
     */
    private static boolean isInsideFolder(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void notifyProgress(final Progress progress) {
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }

    @Override
    public File convertResponse(Response response){

        String url = response.request().url().toString();
        String tag = url;

        if(TextUtils.isEmpty(folder)){
            folder =BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)+ File.separator+"demoapp"+File.separator;
        }
        boolean netFileName = false;
        // A server-provided name is cut to its last segment, so "../x.jpg" becomes "x.jpg"; only
        // such names get the folder check below.
        if(TextUtils.isEmpty(fileName)){
            fileName = CallbackUtils.getNetFileName(response,url);
            if (fileName != null) {
                fileName = new File(fileName).getName();
            }
            netFileName = true;
        }
        File dir = new File(folder);
        FileUtils.createFolder(dir);
        File file = new File(dir, fileName);
        if (netFileName && !isInsideFolder(dir, file)) {
            response.close();
            return null;
        }
        FileUtils.deleteFile(file);

        byte[] buffer = new byte[8192];
        InputStream is = null;

        FileOutputStream os = null;
        try {
            ResponseBody body = response.body();
            if (body == null) return file;
            is = body.byteStream();
            Progress progress = new Progress();
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = tag;

            os = new FileOutputStream(file);
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                Progress.changeProgress(progress, len, new Progress.ChangeListener() {
                    @Override
                    public void onChanged(Progress progress1) {
                        notifyProgress(progress1);
                    }
                });
            }
            os.flush();

            response.close();
        } catch (IOException e) {
            e.printStackTrace();
            response.close();
            // The output stream is closed before the partial file is deleted, and the null result
            // tells the caller the download failed.
            FileUtils.closeQuietly(os);
            FileUtils.deleteFile(file);
            return null;
        }finally {
            FileUtils.closeQuietly(is);
            FileUtils.closeQuietly(os);
        }
        // Returned once the body has been written in full.
        return file;
    }

}
