/*
 * Part of the stand-in for the app's API server (see StubServer): the answer of each endpoint key the app posts,
 * computed from the Store. The areas: AccountEndpoints, FeedEndpoints, WorkEndpoints, MineEndpoints,
 * MessageEndpoints, OlderScreenEndpoints (shared helpers in Views); the clock, version and upload token here.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // the server's clock, in seconds (MyApplication.syncServerTime)
        server.on("getTime", call -> String.valueOf(store.now()));

        // the newest version against the client's version code (common field "vid" of RequestManager)
        server.on("checkVersion", call -> {
            JSONObject latest = store.table("versions").get(store.table("versions").size() - 1);
            JSONObject answer = new JSONObject();
            answer.put("version", latest.getString("version"));
            answer.put("description", latest.getString("description"));
            answer.put("apkurl", server.baseUrl() + "/files/" + latest.getString("apkfile"));
            boolean newer = latest.getIntValue("versioncode") > call.clientVersion;
            answer.put("status", newer ? latest.getIntValue("status") : 1);
            return answer;
        });

        // an upload token that the /upload path then checks
        server.on("getUpLoadToken", call -> {
            call.requireUser();
            return store.newUploadToken();
        });

        Views views = new Views(server);
        AccountEndpoints.register(server, views);
        FeedEndpoints.register(server, views);
        WorkEndpoints.register(server, views);
        MineEndpoints.register(server, views);
        MessageEndpoints.register(server, views);
        OlderScreenEndpoints.register(server, views);
    }
}
