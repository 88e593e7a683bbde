package com.jaltefen.yoco.net;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * net/RequestManager against the stand-in server, and the server codes every request acts on:
 * 10101 logs the user out, 10001 resyncs the clock and reports the error.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class, so tests that move its clock or change keys must undo
        // them.
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What the caller is told. */
    static class Answer implements RequestCallback {
        ResponseBean success;
        Integer errorCode;
        String errorMsg;
        boolean failed;

        @Override
        public void onRequestSuccess(ResponseBean response) {
            success = response;
        }

        @Override
        public void onRequestError(int errorCode, String msg) {
            this.errorCode = errorCode;
            errorMsg = msg;
        }

        @Override
        public void onRequestFailed() {
            failed = true;
        }

        boolean told() {
            // errorCode is an Integer so that null means onRequestError never ran, even for code
            // 0.
            return success != null || errorCode != null || failed;
        }
    }

    private static Answer post(String key, JSONObject params) {
        Answer answer = new Answer();
        RequestManager.getInstance().post(RuntimeEnvironment.getApplication(), key, key, params, answer);
        // post returns before any answer comes; this waits until one callback has run.
        waitFor(answer::told);
        return answer;
    }

    /** Code 0 gives the business data; any other code gives the code and the server's message. */
    @Test
    public void successAndOtherCodes() {
        Answer ok = post("checkVersion", new JSONObject());
        assertEquals("1.3.1", JSON.parseObject(ok.success.getData().getBusinessdata()).getString("version"));

        // a guest asks for an upload token: the server refuses with its not-logged-in code
        Answer refused = post("getUpLoadToken", new JSONObject());
        assertNull(refused.success);
        assertEquals(StubServer.NOT_LOGGED_IN, (int) refused.errorCode);
        assertEquals("请先登录", refused.errorMsg);
    }

    /** An empty answer and no server at all both end in onRequestFailed. */
    @Test
    public void emptyBodyAndTransportFailure() throws Exception {
        // Saved so the finally block restores it; the base URL is read per request, so changing
        // the property redirects the next post.
        String base = System.getProperty("yoco.baseUrl");
        // a server that answers 200 with nothing in the body
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends 200 with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            // Port 0 had the system pick a free port.
            System.setProperty("yoco.baseUrl", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
            Answer emptyBody = post("checkVersion", new JSONObject());
            assertTrue(emptyBody.failed);
            assertNull(emptyBody.errorCode);
        } finally {
            // Once stopped, that port is left with nothing listening, which the next post relies
            // on.
            empty.stop(0);
        }
        try {
            // the stopped server's port: nothing listens there now
            Answer unreachable = post("checkVersion", new JSONObject());
            assertTrue(unreachable.failed);
            assertNull(unreachable.success);
        } finally {
            System.setProperty("yoco.baseUrl", base);
        }
    }

    /**
     * 10101 (the user's key no longer valid on the server): the user data is cleared and the caller is not told.
     */
    @Test
    public void forcedLogoutClearsTheUser() {
        Context app = RuntimeEnvironment.getApplication();
        com.alibaba.fastjson.JSONObject user = AppTestSupport.logIn(server, app, "13800000002");
        server.store().newUserKey(user);   // logged in elsewhere: the app's key is void

        Answer answer = new Answer();
        RequestManager.getInstance().post(app, "getUserInfo", "getUserInfo", new JSONObject(), answer);
        SharedPreferences prefs = PreferencesHelper.getUserPreferences(app);
        // The default "x" keeps a missing key from passing; only a key cleared to "" ends the
        // wait.
        waitFor(() -> prefs.getString("userkey", "x").isEmpty());
        assertEquals("", prefs.getString("uid", null));
        assertFalse(answer.told());
    }

    /**
     * 10001 (request time more than 300 s off the server's clock): the caller gets the error, the app fetches the
     * server's time, and the next request is in time.
     */
    @Test
    public void clockErrorResyncs() {
        Context app = RuntimeEnvironment.getApplication();
        // 900 s is well beyond the 300 s the server allows.
        server.store().moveClock(900);
        try {
            Answer late = post("checkVersion", new JSONObject());
            assertEquals(StubServer.CLOCK_ERROR, (int) late.errorCode);
            assertEquals("请求时间异常", late.errorMsg);
            SharedPreferences prefs = PreferencesHelper.getUserPreferences(app);
            // waitFor keeps waiting while the lambda gives null; diff is positive because the
            // server clock runs ahead.
            long diff = waitFor(() -> prefs.getLong("diff", 0) > 0 ? prefs.getLong("diff", 0) : null);
            // Allows 5 s for time passing between the two clocks.
            assertTrue(Math.abs(diff - 900) <= 5);
            assertTrue(post("checkVersion", new JSONObject()).success != null);
        } finally {
            // Puts the shared clock back even when an assertion fails.
            server.store().moveClock(-900);
        }
    }

    /** The common fields of every request, and the token: digest of device id + data + time + salt, characters 3-27. */
    @Test
    public void tokenCoversDeviceDataAndTime() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesHelper.getDevicePreferences(app).edit().putString("IMEI", "imei-7").commit();
        PreferencesHelper.getUserPreferences(app).edit().putLong("diff", 30).putString("userkey", "k1").commit();
        JSONObject data = new JSONObject().put("vid", "103");
        // The device time in seconds plus the stored diff of 30; tsp may run up to 2 s later.
        long before = System.currentTimeMillis() / 1000 + 30;
        JSONObject params = RequestManager.getInstance().buildCommonParams(app, data);
        long tsp = Long.parseLong(params.getString("tsp"));
        assertTrue(tsp >= before && tsp <= before + 2);
        assertEquals("imei-7", params.getString("did"));
        // The common vid "131" is separate from the "103" inside data.
        assertEquals("131", params.getString("vid"));
        assertEquals("k1", params.getString("ukey"));
        assertEquals("{\"vid\":\"103\"}", params.get("data").toString());

        StringBuilder hex = new StringBuilder();
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                ("imei-7" + "{\"vid\":\"103\"}" + tsp + "TOKEN_SALT_PLACEHOLDER").getBytes("UTF-8"));
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        // substring(3, 28) keeps 25 of the 32 hex characters.
        assertEquals(hex.substring(3, 28), params.getString("token"));
        assertEquals(25, params.getString("token").length());
    }
}
