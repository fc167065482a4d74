/*
 * A shared singleton holds one OkHttpClient that every download reuses, while each download call
 * starts its own thread, so several downloads can run at once. The thread fetches synchronously,
 * streams the body to disk and posts every listener callback through CallbackUtils.runOnUiThread.
 * An IOException at any step, including a non-success status, ends in onFailure2 instead of
 * onSuccess.
 */
package com.renlator.app.presenter.utils.files;

import com.synofen.xlib.network.utils.CallbackUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a url into a folder on a background thread; the listener is called on the UI thread. */
public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        void onSuccess(String path);

        void onProgress(int progress);

        void onFailure2();
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final String dir, final DownloadListener listener) {
        new Thread(() -> {
            // try-with-resources closes the response, releasing its connection, on every exit
            // path.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                File folder = new File(dir);
                // The mkdirs result isn't checked; if the folder can't be made, opening the
                // FileOutputStream throws and the failure path runs.
                folder.mkdirs();
                // The name comes from CallbackUtils.getNetFileName; FileOutputStream truncates any
                // existing file with that name.
                File file = new File(folder, CallbackUtils.getNetFileName(response, url));
                long total = body.contentLength(), done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // contentLength is -1 when the size is unknown, so no progress is sent
                        // then; with 20000 bytes in total and 8192 done, percent is 40.
                        if (total > 0) {
                            final int percent = (int) (done * 100 / total);
                            // Posted after every buffer read, so the same percentage can arrive
                            // several times.
                            CallbackUtils.runOnUiThread(() -> listener.onProgress(percent));
                        }
                    }
                }
                CallbackUtils.runOnUiThread(() -> listener.onSuccess(file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
                CallbackUtils.runOnUiThread(listener::onFailure2);
            }
        }).start();
    }
}
