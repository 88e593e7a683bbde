/*
 * Part of the stand-in for the app's API server (see StubServer): the in-memory data it computes every answer
 * from. Tables of JSON rows (users, games, works, comments, ...), seeded from seed.json, plus the upload tokens
 * it issued and the files it stores.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, String> verificationCodes = new HashMap<>();
    private int nextId = 1000;
    /** Seconds added to the machine's clock: lets a test move the server's clock. */
    private long clockOffset;

    static Store seeded() {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    store.table(name).add(rows.getJSONObject(i));
                    store.addPlaceholders(rows.getJSONObject(i));
                }
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stubserver/seed.json missing from the class path", e);
        }
        return store;
    }

    /** The server's time, in seconds. */
    public synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public synchronized void moveClock(long seconds) {
        clockOffset += seconds;
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JSONObject> find(String table, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JSONObject first(String table, Predicate<JSONObject> filter) {
        for (JSONObject row : table(table)) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row under a new id (in the given id field) and returns it. */
    public synchronized JSONObject insert(String table, String idField, JSONObject row) {
        row.put(idField, nextId++);
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Predicate<JSONObject> filter) {
        return table(table).removeIf(filter);
    }

    /** One page of rows (page counts from 1). */
    public static <T> List<T> page(List<T> rows, int page, int limit) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    public synchronized JSONObject userByKey(String userKey) {
        return first("users", u -> userKey.equals(u.getString("userkey")));
    }

    /** Gives the user a new key (a login); the old one stops being valid. */
    public synchronized String newUserKey(JSONObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        user.put("userkey", key);
        return key;
    }

    /** Issues a new six-digit verification code for the phone (the text message it would send). */
    public synchronized String newVerificationCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        verificationCodes.put(phone, code);
        return code;
    }

    /** The code last issued for the phone, or null: what the user reads from the text message. */
    public synchronized String verificationCode(String phone) {
        return verificationCodes.get(phone);
    }

    /** Whether the code is the one issued for the phone; a matching code is used up. */
    public synchronized boolean useVerificationCode(String phone, String code) {
        boolean ok = code != null && !code.isEmpty() && code.equals(verificationCodes.get(phone));
        if (ok) {
            verificationCodes.remove(phone);
        }
        return ok;
    }

    public synchronized String newUploadToken() {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        return token;
    }

    /** Lets every upload token issued so far expire: uploads made with them are refused. */
    public synchronized void expireUploadTokens() {
        uploadTokens.clear();
    }

    /** Stores an upload made with a token this server issued; answers the key and hash as JSON. */
    synchronized byte[] upload(String token, String key, byte[] body) {
        JSONObject answer = new JSONObject();
        if (token == null || !uploadTokens.contains(token)) {
            answer.put("code", 401);
            answer.put("error", "invalid upload token");
        } else {
            String name = key == null || key.isEmpty() ? UUID.randomUUID().toString() : key;
            files.put(name, body);
            answer.put("key", name);
            answer.put("hash", sha1(body));
        }
        return answer.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** A tiny valid PNG (1x1): the bytes of every image the seed names. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** Stores placeholder bytes for each file a seed row names (values that end in a file extension). */
    private void addPlaceholders(Object value) {
        if (value instanceof JSONObject) {
            for (Object v : ((JSONObject) value).values()) {
                addPlaceholders(v);
            }
        } else if (value instanceof JSONArray) {
            for (Object v : (JSONArray) value) {
                addPlaceholders(v);
            }
        } else if (value instanceof String && ((String) value).matches("[\\w./-]+\\.(png|jpg|mp4|mp3|aac|apk)")) {
            String key = (String) value;
            files.put(key, key.endsWith(".png") || key.endsWith(".jpg") ? PNG
                    : ("placeholder " + key).getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public synchronized void putFile(String key, byte[] content) {
        files.put(key, content);
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
