/*
 * Part of the stand-in for the app's API server (see StubServer): what the feeds list. Game tabs and their order,
 * banners, the home, hot, followed and game lists, hot words and search, recommended users, game pages and
 * subscriptions.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class FeedEndpoints {

    private FeedEndpoints() {
    }

    static void register(StubServer server, Views views) {
        Store store = server.store();

        // the activity image over the home page (data: a push target as JSON text)
        server.on("homeAct", call -> {
            JSONObject act = store.table("homeacts").isEmpty() ? new JSONObject() : store.table("homeacts").get(0);
            JSONObject answer = new JSONObject();
            answer.put("isshow", act.getIntValue("isshow"));
            answer.put("image", views.url(act.getString("image")));
            answer.put("data", act.getString("data"));
            return answer;
        });

        // the viewer's game tabs in the viewer's order (updateGameSort), else all games
        server.on("getGameTab", call -> {
            List<JSONObject> tabs = new ArrayList<>();
            for (JSONObject game : gamesInOrder(store, call.user)) {
                JSONObject tab = new JSONObject();
                tab.put("gameid", game.getIntValue("gameid"));
                tab.put("gamename", game.getString("gamename"));
                tab.put("gameicon", views.url(game.getString("gameicon")));
                tab.put("tagdata", game.getJSONArray("tags") == null ? new ArrayList<>() : game.getJSONArray("tags"));
                tabs.add(tab);
            }
            return tabs;
        });

        // gameids "3,1,2": the viewer's tabs and their order
        server.on("updateGameSort", call -> {
            JSONObject user = call.requireUser();
            List<Integer> ids = Views.ids(call.str("gameids"));
            for (int gameid : ids) {
                if (views.game(gameid) == null) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "游戏不存在");
                }
            }
            user.put("gamesort", ids);
            return "";
        });

        server.on("getHomeBanner", call -> {
            List<JSONObject> banners = new ArrayList<>();
            for (JSONObject b : store.table("banners")) {
                JSONObject v = (JSONObject) b.clone();
                v.put("image", views.url(b.getString("image")));
                banners.add(v);
            }
            return banners;
        });

        // gameid (0: all) and gameglid (a strategy tag, 0: all); the feed lists videos and posts
        server.on("getHomeList", call -> {
            int gameid = call.integer("gameid", 0);
            int tag = call.integer("gameglid", 0);
            return feed(views, call, views.works(w -> (gameid == 0 || w.getIntValue("gameid") == gameid)
                    && (tag == 0 || w.getIntValue("gameglid") == tag), Views.VIDEO, Views.POST));
        });

        // videos and posts by heat (likes, comments, plays)
        server.on("getHotList", call -> {
            List<JSONObject> works = views.works(w -> true, Views.VIDEO, Views.POST);
            works.sort(Comparator.comparingInt((JSONObject w) -> heat(views, w)).reversed());
            return feed(views, call, works);
        });

        // type 1 (or none) the hot search words, 2 the hot games (the game picker's words)
        server.on("getHotSearch", call -> {
            int type = call.integer("type", 1);
            return Views.page(call, store.find("hotwords", h -> h.getIntValue("type") == type));
        });

        // keywords and type: 0 all (users + works), 1/2 videos, 3 posts and articles, 4 users, 5 games
        server.on("search", call -> {
            String keyword = call.str("keywords");
            Predicate<JSONObject> hit = w -> Views.matches(w, keyword, "vtitle", "cont")
                    || views.game(w.getIntValue("gameid")) != null && Views.matches(views.game(w.getIntValue("gameid")), keyword, "gamename", "aliasname");
            switch (call.integer("type", 0)) {
                case 0: {
                    JSONObject answer = new JSONObject();
                    // up to three matching users a page, beside the page's works
                    answer.put("userlist", Store.page(users(views, call, keyword), call.integer("page", 1), 3));
                    answer.put("datalist", feed(views, call, views.works(hit, Views.VIDEO, Views.POST)));
                    return answer;
                }
                case 1:
                case 2:
                    return feed(views, call, views.works(hit, Views.VIDEO));
                case 3:
                    return feed(views, call, views.works(hit, Views.POST, Views.ARTICLE));
                case 4:
                    return Views.page(call, users(views, call, keyword));
                case 5: {
                    List<JSONObject> games = new ArrayList<>();
                    for (JSONObject game : store.find("games", g -> Views.matches(g, keyword, "gamename", "aliasname"))) {
                        JSONObject v = new JSONObject();
                        v.put("gameid", game.getIntValue("gameid"));
                        v.put("gamename", game.getString("gamename"));
                        v.put("gameicon", views.url(game.getString("gameicon")));
                        v.put("tagdata", game.getJSONArray("tags"));
                        games.add(v);
                    }
                    return Views.page(call, games);
                }
                default:
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "搜索类型错误");
            }
        });

        // videos and posts of the users the viewer follows
        server.on("getFollowWorksList", call -> {
            JSONObject user = call.requireUser();
            return feed(views, call, views.works(w -> views.relation(user, w.getIntValue("uid")) > 0, Views.VIDEO, Views.POST));
        });

        // users the viewer doesn't follow yet, each with up to vlimit of their videos
        server.on("getRecommendFriend", call -> {
            int me = Views.uid(call.user);
            int vlimit = call.integer("vlimit", 0);
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : store.find("users", u -> Views.uid(u) != me && views.relation(call.user, Views.uid(u)) == 0
                    && !views.linked("blacklist", "uid", me, "buid", Views.uid(u)))) {
                JSONObject v = views.userView(u, call.user);
                List<JSONObject> videos = views.workViews(Store.page(views.works(w -> w.getIntValue("uid") == Views.uid(u), Views.VIDEO), 1, vlimit), call.user);
                v.put("videoinfo", videos);
                v.put("vlist", videos.isEmpty() ? 0 : 1);
                users.add(v);
            }
            return Views.page(call, users);
        });

        // a game's page: its info with the viewer's subscription, tags and best works
        server.on("getGameInfo", call -> {
            JSONObject game = views.required(call, "games", "gameid");
            int gameid = game.getIntValue("gameid");
            JSONObject info = new JSONObject();
            info.put("gameid", gameid);
            info.put("gamename", game.getString("gamename"));
            info.put("description", game.getString("description"));
            info.put("gameicon", views.url(game.getString("gameicon")));
            info.put("gameimage", views.url(game.getString("gameimage")));
            info.put("issubscribe", call.user != null && views.linked("subscriptions", "uid", Views.uid(call.user), "gameid", gameid) ? 1 : 0);
            info.put("subscribecount", views.count("subscriptions", "gameid", gameid));
            info.put("videocount", views.works(w -> w.getIntValue("gameid") == gameid).size());
            List<JSONObject> tags = new ArrayList<>();
            for (JSONObject tag : game.getJSONArray("tags") == null ? new ArrayList<JSONObject>() : game.getJSONArray("tags").toJavaList(JSONObject.class)) {
                tags.add(views.link("gametagid", tag.getIntValue("gameglid"), "gametagname", tag.getString("name")));
            }
            List<JSONObject> top = new ArrayList<>();
            for (JSONObject w : Store.page(views.works(w -> w.getIntValue("gameid") == gameid && w.getIntValue("isbest") == 1), 1, 3)) {
                top.add(views.link("vid", w.getIntValue("vid"), "type", w.getIntValue("type"),
                        "title", w.getString("vtitle").isEmpty() ? w.getString("cont") : w.getString("vtitle")));
            }
            JSONObject answer = new JSONObject();
            answer.put("gameinfo", info);
            answer.put("gametag", tags);
            answer.put("topdata", top);
            return answer;
        });

        // a game's works: type "1" videos only, isbest "1" best only; sortrule 2 newest posts, else latest reply
        server.on("getGameDetailList", call -> {
            int gameid = call.integer("gameid", 0);
            boolean best = call.integer("isbest", 0) == 1;
            List<JSONObject> works = call.integer("type", 0) == 1
                    ? views.works(w -> w.getIntValue("gameid") == gameid && (!best || w.getIntValue("isbest") == 1), Views.VIDEO)
                    : views.works(w -> w.getIntValue("gameid") == gameid && (!best || w.getIntValue("isbest") == 1));
            if (call.integer("sortrule", 1) != 2) {
                works.sort(Comparator.comparingLong((JSONObject w) -> lastReply(store, w)).reversed());
            }
            return feed(views, call, works);
        });

        // the vertical video pages: a game's videos, type 1 hot, 2 latest, 3 a tag's (tagid), latest first
        server.on("getGameVideoList", call -> {
            int gameid = call.integer("gameid", 0);
            int tag = call.integer("tagid", 0);
            List<JSONObject> works = views.works(w -> w.getIntValue("gameid") == gameid
                    && (tag == 0 || w.getIntValue("gameglid") == tag), Views.VIDEO);
            return feed(views, call, byType(views, works, call.integer("type", 2)));
        });
        // a game zone section's videos (configid: a row of "gameconfigs", its tag or 0 for all); type as above
        server.on("getConfigGameVideoList", call -> {
            int gameid = call.integer("gameid", 0);
            JSONObject config = views.required(call, "gameconfigs", "configid");
            int tag = config.getIntValue("gameglid");
            List<JSONObject> works = views.works(w -> (gameid == 0 || w.getIntValue("gameid") == gameid)
                    && w.getIntValue("gameid") == config.getIntValue("gameid")
                    && (tag == 0 || w.getIntValue("gameglid") == tag), Views.VIDEO);
            return feed(views, call, byType(views, works, call.integer("type", 2)));
        });

        // the users subscribed to a game
        server.on("getSubcribeUserList", call -> {
            int gameid = call.integer("gameid", 0);
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject s : Views.newest(store.find("subscriptions", s -> s.getIntValue("gameid") == gameid), "time")) {
                JSONObject u = views.user(s.getIntValue("uid"));
                if (u != null) {
                    users.add(views.userView(u, call.user));
                }
            }
            return Views.page(call, users);
        });

        server.on("subcrubeGame", call -> subscribe(views, call, true));
        server.on("unSubcrubeGame", call -> subscribe(views, call, false));
    }

    /** One page of works as the viewer sees them. */
    static List<JSONObject> feed(Views views, StubServer.Call call, List<JSONObject> works) {
        return views.workViews(Views.page(call, works), call.user);
    }

    private static List<JSONObject> users(Views views, StubServer.Call call, String keyword) {
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : views.store().find("users", u -> Views.matches(u, keyword, "uname"))) {
            users.add(views.userView(u, call.user));
        }
        return users;
    }

    private static List<JSONObject> gamesInOrder(Store store, JSONObject user) {
        List<JSONObject> games = new ArrayList<>();
        if (user != null && user.getJSONArray("gamesort") != null) {
            for (Object id : user.getJSONArray("gamesort")) {
                JSONObject game = store.first("games", g -> g.getString("gameid").equals(id.toString()));
                if (game != null) {
                    games.add(game);
                }
            }
            return games;
        }
        games.addAll(store.table("games"));
        games.sort(Comparator.comparingInt(g -> g.getIntValue("sort")));
        return games;
    }

    /** Works newest first as given; type 1 puts them in order of heat. */
    private static List<JSONObject> byType(Views views, List<JSONObject> works, int type) {
        if (type == 1) {
            works.sort(Comparator.comparingInt((JSONObject w) -> heat(views, w)).reversed());
        }
        return works;
    }

    private static int heat(Views views, JSONObject work) {
        int vid = work.getIntValue("vid");
        return work.getIntValue("playcount") + views.zanCount(Views.ZAN_WORK, vid) * 10 + views.count("comments", "vid", vid) * 5;
    }

    private static long lastReply(Store store, JSONObject work) {
        long last = work.getLongValue("vuploadtime");
        for (JSONObject c : store.find("comments", c -> c.getIntValue("vid") == work.getIntValue("vid"))) {
            last = Math.max(last, c.getLongValue("time"));
        }
        return last;
    }

    private static Object subscribe(Views views, StubServer.Call call, boolean on) {
        JSONObject user = call.requireUser();
        JSONObject game = views.required(call, "games", "gameid");
        views.setLink("subscriptions", views.link("uid", Views.uid(user), "gameid", game.getIntValue("gameid")), on);
        return "";
    }
}
