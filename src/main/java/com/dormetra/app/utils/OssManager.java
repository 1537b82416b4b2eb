/*
 * Uploads one local file with an HTTP PUT to ServerConfig.OSS_BASE_URL plus objectKey. Builder
 * collects the settings, and push starts a new thread that runs upload. upload streams the file in
 * 8 KB chunks, reports progress after each chunk, and passes success or failure to report. Under a
 * lock on this object, report either calls the state listener or, if none is set yet, keeps the
 * result in outcome. setPushStateListener then delivers that result, so a listener set after push
 * still gets it.
 */
package com.dormetra.app.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.config2.ServerConfig;

/**
 * 文件上传：把本地文件PUT到 ServerConfig.OSS_BASE_URL + objectKey（上传后即以该地址访问）。
 * push在后台线程执行，完成后回调监听（监听可在push之后设置），回调在后台线程
 */
public class OssManager {
    public Context context;
    public String accessKeyId;
    public String accessKeySecret;
    public String endPoint;
    public String bucketName;
    public String localFilePath;
    public String objectKey;

    /**
     * Read and written only under the lock on this, together with outcome.
     */
    public OnPushStateListener pushStateListener;
    /**
     * Read on the upload thread for each chunk without locking, so a listener set mid-upload may
     * first be seen a few chunks later.
     */
    public OnPushProgressListener pushProgressListener;

    private OssManager(Builder builder) {
        context = builder.context;
        accessKeyId = builder.accessKeyId;
        accessKeySecret = builder.accessKeySecret;
        endPoint = builder.endPoint;
        bucketName = builder.bucketName;
        localFilePath = builder.localFilePath;
        objectKey = builder.objectKey;
    }

    public void setPushStateListener(OnPushStateListener pushStateListener) {
        Outcome waiting;
        synchronized (this) {
            this.pushStateListener = pushStateListener;
            waiting = outcome;
            // The waiting result is cleared when it is taken, so it is delivered at most once.
            // Passing null here discards it.
            outcome = null;
        }
        if (waiting != null && pushStateListener != null) {
            // The call is made outside the lock. When the upload finished first, the callback runs
            // on the thread that calls this setter, not on the upload thread.
            waiting.tell(pushStateListener);
        }
    }

    /** 上传结果；监听尚未设置（push之后才设置）时先留着，设置时再交给它 */
    private interface Outcome {
        void tell(OnPushStateListener listener);
    }

    /**
     * Holds at most one finished result that is waiting for a listener. It is guarded by the lock
     * on this.
     */
    private Outcome outcome;

    private void report(Outcome result) {
        OnPushStateListener listener;
        synchronized (this) {
            listener = pushStateListener;
            if (listener == null) {
                outcome = result;
                return;
            }
        }
        // The listener is called outside the lock, so a callback that calls back into this object
        // cannot block on it.
        result.tell(listener);
    }

    public void setPushProgressListener(OnPushProgressListener pushProgressListener) {
        this.pushProgressListener = pushProgressListener;
    }

    public void push() {
        // The request is built from the current fields on the calling thread. It is only handed
        // back to listeners, so they can tell which upload a callback is for.
        final PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localFilePath);
        // Each call starts a new thread and a separate upload of the same file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(request);
            }
        }).start();
    }

    private void upload(PutObjectRequest request) {
        HttpURLConnection connection = null;
        try {
            File file = new File(localFilePath);
            // length() is 0 for a missing file. The FileInputStream below then throws, and that is
            // reported as a ClientException.
            long totalSize = file.length();
            connection = (HttpURLConnection) new URL(ServerConfig.OSS_BASE_URL + objectKey).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Fixed-length mode streams without buffering the whole body. Writing more or fewer
            // than totalSize bytes fails the request.
            connection.setFixedLengthStreamingMode(totalSize);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            long currentSize = 0;
            // Try-with-resources closes both streams, which completes the request body before the
            // response code is read.
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    currentSize += len;
                    if (pushProgressListener != null) {
                        // currentSize is cumulative. For example, a 20000-byte file reports 8192,
                        // 16384 and then 20000, all against a total of 20000.
                        pushProgressListener.onProgress(request, currentSize, totalSize);
                    }
                }
            }
            // Blocks until the server answers the finished request.
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                PutObjectResult result = new PutObjectResult();
                // The ETag is null if the response has no such header.
                result.setETag(connection.getHeaderField("ETag"));
                report(listener -> listener.onSuccess(request, result));
            } else {
                // A non-2xx answer becomes a ServiceException that carries the status code and
                // message, with a null ClientException, so listeners can tell a server refusal
                // from a local error.
                ServiceException error = new ServiceException(code, connection.getResponseMessage(), String.valueOf(code), "", "", "");
                report(listener -> listener.onFailure(request, null, error));
            }
        } catch (Exception e) {
            // Any exception, including an I/O or URL error, is wrapped as a ClientException with a
            // null ServiceException.
            report(listener -> listener.onFailure(request, new ClientException(e), null));
        } finally {
            if (connection != null) {
                // The connection is released whatever the outcome.
                connection.disconnect();
            }
        }
    }

    /**
     * In this class each failure passes exactly one non-null exception: the client one for local
     * or I/O errors, or the service one for a non-2xx status.
     */
    public interface OnPushStateListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    public interface OnPushProgressListener {
        /**
         * currentSize is the number of bytes written so far, and totalSize is the file length
         * taken when the upload began.
         */
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * Collects settings; build copies them into a new OssManager, so later Builder changes do not
     * affect it.
     */
    public static class Builder {
        private final Context context;
        private String accessKeyId;
        private String accessKeySecret;
        private String endPoint;
        private String bucketName;
        private String localFilePath;
        private String objectKey;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder accessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder accessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        /**
         * 仅记录；实际上传地址取自ServerConfig.OSS_BASE_URL
         */
        public Builder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder bucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public Builder localFilePath(String localFilePath) {
            this.localFilePath = localFilePath;
            return this;
        }

        public Builder objectKey(String objectKey) {
            this.objectKey = objectKey;
            return this;
        }

        public OssManager build() {
            return new OssManager(this);
        }
    }
}
