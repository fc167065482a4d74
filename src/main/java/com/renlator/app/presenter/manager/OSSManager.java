/*
 * Wraps an object storage client for a single bucket. It builds one shared OSS client lazily, with
 * temporary credentials fetched from the STS endpoint, and offers asynchronous upload and download
 * helpers. Both helpers call init first and hand work to the SDK's async methods. They pass
 * results to listener interfaces through CallbackUtils.runOnUiThread, so listeners run on the UI
 * thread. Downloads are saved as .apk files in the app's external files directory.
 */
package com.renlator.app.presenter.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.NewConstants;
import com.synofen.xlib.network.utils.CallbackUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSManager {
    //数据接口
    public static final String STSServer = NewConstants.SERVER + "/oss/sts";
    // OSS Bucket 的Endpoint
    public static final String CDN_EndPoint = NewConstants.SERVER + "/app-upload";
    public static final String EndPoint = NewConstants.SERVER;
    // OSS的Bucket
    public static final  String BucketName = "app-upload";
    /**
     * Shared client, created on the first init call and reused by every later one.
     */
    private static  OSS oss;

    /**
     * Resolved once, when the class loads. getExternalFilesDir(null) gives the app's root external
     * files directory.
     */
    public static File PHOTO_DIR =  RenlaTorApplication.getInstance().getExternalFilesDir(null);

    /**
     * Builds the client only when none exists, so the settings below apply once: 30-second
     * connection and socket timeouts, at most five concurrent requests, and two retries after a
     * failure.
     */
    public static OSS init(){
        if(oss == null) {
            // 构建OSSClient
            OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(STSServer);
            // 设置超时时间和重试次数
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(30 * 1000); // 连接超时
            conf.setSocketTimeout(30 * 1000); // Socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            oss = new OSSClient(RenlaTorApplication.getInstance(), EndPoint, credentialProvider, conf);
        }
        return oss;
    }

    /**
     * Returns the object key, which equals objectName, right away, before the upload finishes. The
     * outcome comes later through the listener, which receives the key and the server callback
     * body on success.
     */
    public static String uploadFile(final String objectName, String filePath , final OssUploadListener listener){
        init();
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(BucketName, objectName,filePath);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                CallbackUtils.runOnUiThread(() -> listener.onSuccess(request.getObjectKey(), result.getServerCallbackReturnBody()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client failures and service failures both reach the listener as one onFailure
                // call with no arguments.
                CallbackUtils.runOnUiThread(listener::onFailure);
            }
        });
        return put.getObjectKey();
    }

    /**
     * A null or empty uri returns without ever calling the listener. Otherwise the object named by
     * uri is fetched from the bucket. Progress is forwarded as bytes received and total bytes, and
     * success passes the saved file.
     */
    public static void downloadApk(String uri , final OssLoadListener loadListener){
        if(TextUtils.isEmpty(uri))
            return;
        init();
        final GetObjectRequest get = new GetObjectRequest(BucketName, uri);

        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, final long currentSize, final long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                CallbackUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onProgress(currentSize, totalSize);
                    }
                });

            }
        });

        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                try {
                    if(!PHOTO_DIR.exists())
                        PHOTO_DIR.mkdirs();
                    // The name is the current time in milliseconds followed by .apk, so each
                    // download creates a new file instead of overwriting an earlier one.
                    final File file = new File(PHOTO_DIR,""+System.currentTimeMillis()+".apk");
                    OutputStream outputStream = new FileOutputStream(file);
                    result = oss.getObject(get);
                    Log.d("Content-Length", "" + result.getContentLength());
                    InputStream inputStream = result.getObjectContent();
                    // Copies the content in 2048-byte chunks until read returns -1 at the end of
                    // the stream.
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    CallbackUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    // An error while writing the file reaches the listener through the same
                    // onFailure as a failed request.
                    e.printStackTrace();
                    CallbackUtils.runOnUiThread(loadListener::onFailure);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                CallbackUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onFailure();
                    }
                });
            }
        });
    }
    /**
     * Callback for uploadFile. Both methods are invoked on the UI thread.
     */
    public interface OssUploadListener{
        void onSuccess(String objectKey, String returnBody);
        void onFailure();

    }

    /**
     * Callback for downloadApk. All three methods are invoked on the UI thread.
     */
    public interface OssLoadListener{
        void onSuccess(File returnBody);
        void onFailure();
        void onProgress(long currentSize, long totalSize);
    }
}
