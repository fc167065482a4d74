/*
 * Wraps a RequestBody to report upload progress while OkHttp writes it. Length and type come from
 * the wrapped body. writeTo routes the bytes through a ProgressSink, which forwards each chunk to
 * the real sink, adds its size to a Progress and posts updates to the listener on the UI thread.
 */
package com.synofen.xlib.network.request;

import com.synofen.xlib.network.utils.CallbackUtils;
import com.synofen.xlib.network.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody<T> extends RequestBody {

    protected RequestBody body;
    protected UploadListener listener;
    protected ProgressSink sink;

    public ProgressRequestBody(RequestBody requestBody, UploadListener listener) {
        this.body = requestBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        // Returns -1 when the wrapped body cannot report its length, the same value OkHttp uses
        // for an unknown length.
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }


    @Override
    public void writeTo(BufferedSink sink1) {
        // A new ProgressSink for each write starts counting from zero, so a repeated write reports
        // its own progress. The flush pushes bytes still held in the buffer through the
        // ProgressSink before returning.
        sink = new ProgressSink(sink1);
        BufferedSink bufferedSink = Okio.buffer(sink);
        try {
            body.writeTo(bufferedSink);
            bufferedSink.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface UploadListener {
        void uploadProgress(Progress progress);
    }

    protected final class ProgressSink extends ForwardingSink {
        private Progress progress;

        public ProgressSink(Sink sink) {
            super(sink);
            progress = new Progress();
            // totalSize may be -1 when the length is unknown.
            progress.totalSize = contentLength();
        }

        @Override

        public void write(Buffer source, long byteCount) {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Progress.changeProgress(progress, byteCount, new Progress.ChangeListener() {
                @Override
                public void onChanged(final Progress progress) {
                    CallbackUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.uploadProgress(progress);
                        }
                    });

                }
            });
        }
    }

}
