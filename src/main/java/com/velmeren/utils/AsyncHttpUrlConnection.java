/*
 * Performs one HTTP request, described by the constructor arguments, on a freshly started thread
 * and reports the outcome through AsyncHttpEvents. send() starts the thread. sendHttpMessage()
 * writes the body for POST, accepts only status 200, and reads the whole response as UTF-8. The
 * callbacks run on that background thread, not on the caller's thread.
 */
package com.velmeren.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 在后台线程里发一次 HTTP 请求，结果交给 AsyncHttpEvents
 */
public class AsyncHttpUrlConnection {

    /**
     * Used for both the connect and the read timeout, so each phase may take up to eight seconds.
     */
    private static final int HTTP_TIMEOUT_MS = 8000;

    public interface AsyncHttpEvents {
        void onHttpError(String errorMessage);

        void onHttpComplete(String response);
    }

    private final String method;
    private final String url;
    private final String message;
    private final AsyncHttpEvents events;

    public AsyncHttpUrlConnection(String method, String url, String message, AsyncHttpEvents events) {
        this.method = method;
        this.url = url;
        this.message = message;
        this.events = events;
    }

    /**
     * Returns at once; each call starts a new thread and repeats the same request.
     */
    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendHttpMessage();
            }
        }, "AsyncHttpUrlConnection").start();
    }

    private void sendHttpMessage() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The body is the message's UTF-8 bytes; a null message leaves it empty.
            byte[] postData = new byte[0];
            if (message != null) {
                postData = message.getBytes(StandardCharsets.UTF_8);
            }
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            // Only POST writes a body; for any other method the message is ignored.
            boolean doOutput = "POST".equals(method);
            if (doOutput) {
                connection.setDoOutput(true);
                // The declared length is the UTF-8 byte count, not the character count, so
                // multibyte text still matches.
                connection.setFixedLengthStreamingMode(postData.length);
                String trimmed = message == null ? "" : message.trim();
                // Example: "  {\"id\":1}" trims to start with '{' and is sent as JSON, while
                // "a=1&b=2" is sent form-encoded.
                connection.setRequestProperty("Content-Type", trimmed.startsWith("{") || trimmed.startsWith("[")
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream outStream = connection.getOutputStream();
                outStream.write(postData);
                outStream.close();
            }
            int responseCode = connection.getResponseCode();
            // Any other status is reported as an error, including other 2xx codes such as 204.
            if (responseCode != 200) {
                events.onHttpError("Non-200 response to " + method + " to URL: " + url + " : " + responseCode);
                connection.disconnect();
                return;
            }
            InputStream responseStream = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = responseStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            responseStream.close();
            connection.disconnect();
            events.onHttpComplete(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A failure while connecting, writing or reading is reported with the exception
            // message.
            events.onHttpError("HTTP " + method + " to " + url + " error: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
