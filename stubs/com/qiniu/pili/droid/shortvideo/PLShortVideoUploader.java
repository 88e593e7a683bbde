// Stand-in for PLDroid ShortVideo's PLShortVideoUploader (uploads a file to cloud storage with an upload token).
// Small working replacement: sends the file on a background thread to POST {yoco.baseUrl}upload?token=T&key=K
// (K made from the file name), reports progress while sending, and the server's JSON answer (key, hash) or its
// error on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PLShortVideoUploader {

    private static final String DEFAULT_BASE_URL = "http://api.mainsite.example/";
    private static final int NETWORK_ERROR = -1;
    private static final int INVALID_FILE = -3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;
    private volatile Thread uploadThread;

    /**
     * The context and the settings are ignored in this stub, whereas the library's uploader takes
     * its upload options from PLUploadSetting.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(final String filePath, final String token) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                upload(filePath, token);
            }
        });
        uploadThread = thread;
        thread.start();
    }

    public void cancelUpload() {
        Thread thread = uploadThread;
        uploadThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private boolean canceled() {
        return uploadThread != Thread.currentThread();
    }

    private void upload(String filePath, String token) {
        File file = new File(filePath);
        if (!file.isFile()) {
            fail(INVALID_FILE, "file not found: " + filePath);
            return;
        }
        final String key = System.currentTimeMillis() + "_" + file.getName();
        String base = System.getProperty("yoco.baseUrl", DEFAULT_BASE_URL);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(base + (base.endsWith("/") ? "" : "/") + "upload?token="
                    + URLEncoder.encode(token == null ? "" : token, "UTF-8") + "&key=" + URLEncoder.encode(key, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            long total = file.length();
            conn.setFixedLengthStreamingMode(total);
            long sent = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (canceled()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    final double percent = total == 0 ? 1 : 1.0 * sent / total;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressListener != null) {
                                progressListener.onUploadProgress(key, percent);
                            }
                        }
                    });
                }
            }
            int code = conn.getResponseCode();
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = body == null ? String.valueOf(conn.getResponseMessage()) : readAll(body);
            if (canceled()) {
                return;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                fail(code, errorMessage(text));
                return;
            }
            final JSONObject json = new JSONObject(text);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onUploadVideoSuccess(json);
                    }
                }
            });
        } catch (IOException | JSONException e) {
            if (!canceled()) {
                fail(NETWORK_ERROR, String.valueOf(e.getMessage()));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String errorMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return json.optString("error", json.optString("msg", text));
        } catch (JSONException e) {
            return text;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private void fail(final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onUploadVideoFailed(code, message);
                }
            }
        });
    }
}
