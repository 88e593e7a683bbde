/*
 * Sends JSON bodies as HTTP POST on background threads and returns either the parsed JSON object
 * or a failure code to a ResponseListener on the main thread. enqueue wraps each request in a
 * Call, submits execute to a thread pool and records the Call in the shared calls list. deliver
 * posts results to the main thread and drops any whose Call was cancelled. Every access to calls
 * is synchronized on the list itself.
 */
package com.jaltefen.yoco.othermodules.http;

import android.os.Handler;
import android.os.Looper;

import com.common.log.LogUtils;
import com.jaltefen.yoco.net.ResponseListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 底层网络请求：JSON以POST方式在后台线程发送，结果在主线程回调 ResponseListener，可按tag取消
 */
public class HttpRequestManager {

    /**
     * 连接、读取超时(毫秒)
     */
    private static final int TIMEOUT = 15000;

    /**
     * 返回内容不是JSON
     */
    private static final int ERROR_PARSE = -2;

    /**
     * 连接失败
     */
    private static final int ERROR_NETWORK = -1;

    /**
     * Cached pool: a new thread is created whenever none is idle, so the number of concurrent
     * requests is not capped.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, whichever worker
     * finished.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 进行中的请求
     */
    private final List<Call> calls = new ArrayList<>();

    private static class SingletonHolder {
        private static final HttpRequestManager INSTANCE = new HttpRequestManager();
    }

    private HttpRequestManager() {
    }

    public static HttpRequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 发送请求，参数已含公共参数
     *
     * @param tag      请求标识，用于取消
     * @param url      请求地址
     * @param params   请求参数
     * @param listener 回调
     * @param isSilent 是否静默(不打印返回内容)
     */
    public void post(String tag, String url, JSONObject params, ResponseListener listener, boolean isSilent) {
        enqueue(tag, url, params, listener, isSilent);
    }

    /**
     * 发送请求，参数原样发送(不含公共参数和token)
     */
    public void postPlain(String tag, String url, JSONObject params, ResponseListener listener, boolean isSilent) {
        enqueue(tag, url, params, listener, isSilent);
    }

    /**
     * 取消该tag的全部请求，被取消的请求不再回调
     */
    public void cancel(Object tag) {
        // Tags are compared with equals on the stored tag; a Call created with a null tag never
        // matches, so it cannot be cancelled here.
        synchronized (calls) {
            Iterator<Call> it = calls.iterator();
            while (it.hasNext()) {
                Call call = it.next();
                if (call.tag != null && call.tag.equals(tag)) {
                    // The flag is set before the future is cancelled so that a callback already
                    // posted by a finished worker is still dropped in deliver; cancel(true)
                    // interrupts a running worker or keeps a queued one from starting.
                    call.cancelled = true;
                    call.future.cancel(true);
                    it.remove();
                }
            }
        }
    }

    private void enqueue(String tag, final String url, JSONObject params, final ResponseListener listener,
                         final boolean isSilent) {
        final Call call = new Call(tag);
        // The body is fixed on the caller's thread, so later changes to params do not affect the
        // request; null params throw here.
        final String body = params.toString();
        // Submit and add happen under one lock, so cancel never sees a Call whose future is unset,
        // and deliver, which needs the same lock, cannot try to remove a Call before it is added.
        synchronized (calls) {
            call.future = executor.submit(new Runnable() {
                @Override
                public void run() {
                    execute(call, url, body, listener, isSilent);
                }
            });
            calls.add(call);
        }
    }

    private void execute(final Call call, String url, String body, final ResponseListener listener, boolean isSilent) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            final int status = connection.getResponseCode();
            // Only 200 counts as success; a 500 reply, for example, reaches onFailure as code 500
            // with the response message as its error.
            if (status != HttpURLConnection.HTTP_OK) {
                deliverFailure(call, listener, status, connection.getResponseMessage());
                return;
            }
            String text = read(connection.getInputStream());
            if (!isSilent) {
                LogUtils.debug("http response:" + text);
            }
            final JSONObject result;
            // Parsed in its own try so that a body that is not a JSON object, such as an HTML page
            // or a JSON array, reports -2 instead of falling into the -1 catch.
            try {
                result = new JSONObject(text);
            } catch (Exception e) {
                deliverFailure(call, listener, ERROR_PARSE, e);
                return;
            }
            deliver(call, new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        } catch (Exception e) {
            // Any failure while connecting, writing or reading, including a malformed URL, reports
            // -1.
            deliverFailure(call, listener, ERROR_NETWORK, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliverFailure(Call call, final ResponseListener listener, final int code, final Object error) {
        deliver(call, new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, error);
            }
        });
    }

    /**
     * 在主线程回调，已取消的请求不回调
     */
    private void deliver(final Call call, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (calls) {
                    // Checked when the message runs, not when it is posted, so a cancel issued on
                    // the main thread in between still suppresses the callback.
                    if (call.cancelled) {
                        return;
                    }
                    calls.remove(call);
                }
                // Run outside the lock so that listener code does not hold up workers waiting to
                // enqueue or cancel.
                callback.run();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static class Call {
        final Object tag;
        volatile boolean cancelled;
        Future<?> future;

        Call(Object tag) {
            this.tag = tag;
        }
    }
}
