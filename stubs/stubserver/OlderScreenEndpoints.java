/*
 * Part of the stand-in for the app's API server (see StubServer): the keys only the older screens post (the
 * README's "Built but not reached"). The find details and albums, the game rankings and subscriptions, releasing a
 * video, deleting an article, scores, the preference tags, the new-user guide's choice, the friend search and the
 * older message lists; and the sections of an article as GraphicDetailActivity reads them (imgtextcont of
 * worksDetail).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

final class OlderScreenEndpoints {

    private OlderScreenEndpoints() {
    }

    static void register(StubServer server, Views views) {
        Store store = server.store();

        // type 1 a video (vid) and then the other videos, 3 a post or article (vid) and then the other ones,
        // else an album (albumid): its header and its works
        server.on("getFindListDetail", call -> {
            int type = call.integer("type", 0);
            JSONObject answer = new JSONObject();
            List<JSONObject> works;
            if (type == 1 || type == 3) {
                JSONObject first = views.required(call, "works", "vid");
                int[] types = type == 1 ? new int[]{Views.VIDEO} : new int[]{Views.POST, Views.ARTICLE};
                works = views.works(w -> w.getIntValue("vid") != first.getIntValue("vid"), types);
                works.add(0, first);
            } else {
                JSONObject album = views.required(call, "albums", "albumid");
                works = albumWorks(views, album.getIntValue("albumid"));
                answer.put("headdata", albumHeader(views, album, works, call.user));
            }
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject w : Views.page(call, works)) {
                page.add(withSections(views, w, call.user));
            }
            answer.put("data", page);
            return answer;
        });

        // type 1 collects the album, 0 takes it out of the viewer's collection
        server.on("collectionAlbum", call -> {
            JSONObject user = call.requireUser();
            int albumid = views.required(call, "albums", "albumid").getIntValue("albumid");
            boolean on = views.setLink("albumcollections", views.link("uid", Views.uid(user), "albumid", albumid), call.integer("type", 0) == 1);
            return views.link("iscollect", on ? 1 : 0);
        });

        // an album's owner and the viewer's state, with a page of its works
        server.on("getMyAlbumDetail", call -> {
            JSONObject album = views.required(call, "albums", "albumid");
            JSONObject owner = views.user(album.getIntValue("uid"));
            int albumid = album.getIntValue("albumid");
            JSONObject info = new JSONObject();
            info.put("title", album.getString("title"));
            info.put("albumimage", views.url(album.getString("albumimage")));
            info.put("uid", Views.uid(owner));
            info.put("uname", owner == null ? "" : owner.getString("uname"));
            info.put("headimage", owner == null ? "" : views.url(owner.getString("headimage")));
            info.put("isuper", owner == null ? 0 : owner.getIntValue("isuper"));
            info.put("ismyalbum", call.user != null && Views.uid(call.user) == Views.uid(owner) ? 1 : 0);
            info.put("iscollect", call.user != null && views.linked("albumcollections", "uid", Views.uid(call.user), "albumid", albumid) ? 1 : 0);
            JSONObject answer = new JSONObject();
            answer.put("albuminfo", info);
            answer.put("videolist", FeedEndpoints.feed(views, call, albumWorks(views, albumid)));
            return answer;
        });

        // vids ("1,2") out of the viewer's own album
        server.on("removeVideoFormAlbum", call -> {
            JSONObject user = call.requireUser();
            JSONObject album = views.required(call, "albums", "albumid");
            if (album.getIntValue("uid") != Views.uid(user)) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "无权操作该专辑");
            }
            for (int vid : Views.ids(call.str("vids"))) {
                views.setLink("albumworks", views.link("albumid", album.getIntValue("albumid"), "vid", vid), false);
            }
            return "";
        });

        // a user's albums: type 1 created, 2 collected (the counts of both come along); type 3 the posts and
        // articles the user collected. Albums marked onlyme show to their owner only.
        server.on("getUserAlbumList", call -> {
            int uid = call.integer("uid", Views.uid(call.user));
            int type = call.integer("type", 1);
            if (type == 3) {
                List<JSONObject> works = new ArrayList<>();
                for (JSONObject c : Views.newest(store.find("collections", c -> c.getIntValue("uid") == uid), "time")) {
                    JSONObject w = views.row("works", "vid", c.getIntValue("vid"));
                    if (w != null && w.getIntValue("status") == 1 && w.getIntValue("type") != Views.VIDEO) {
                        works.add(w);
                    }
                }
                return FeedEndpoints.feed(views, call, works);
            }
            List<JSONObject> created = new ArrayList<>();
            for (JSONObject a : Views.newest(store.find("albums", a -> a.getIntValue("uid") == uid), "time")) {
                if (a.getIntValue("onlyme") == 0 || uid == Views.uid(call.user)) {
                    created.add(a);
                }
            }
            List<JSONObject> collected = new ArrayList<>();
            for (JSONObject c : Views.newest(store.find("albumcollections", c -> c.getIntValue("uid") == uid), "time")) {
                JSONObject a = views.row("albums", "albumid", c.getIntValue("albumid"));
                if (a != null && (a.getIntValue("onlyme") == 0 || a.getIntValue("uid") == Views.uid(call.user))) {
                    collected.add(a);
                }
            }
            List<JSONObject> albums = new ArrayList<>();
            for (JSONObject a : Views.page(call, type == 2 ? collected : created)) {
                albums.add(albumView(views, a));
            }
            JSONObject answer = new JSONObject();
            answer.put("albumcreatecount", created.size());
            answer.put("albumcollectcount", collected.size());
            answer.put("data", albums);
            return answer;
        });

        // the days on which videos were published, newest first: each day's ranking (topid: the day's number)
        server.on("getTopDateList", call -> {
            TreeSet<Long> days = new TreeSet<>(Comparator.reverseOrder());
            for (JSONObject w : views.works(w -> true, Views.VIDEO)) {
                days.add(day(w));
            }
            List<JSONObject> dates = new ArrayList<>();
            for (long d : days) {
                dates.add(views.link("topid", d, "toptime", date(d)));
            }
            return Views.page(call, dates);
        });

        // the ranking of one day (topid): the videos published up to that day, by heat
        server.on("getTopVideoList", call -> {
            long topid = call.integer("topid", 0);
            List<JSONObject> works = views.works(w -> day(w) <= topid, Views.VIDEO);
            works.sort(Comparator.comparingInt((JSONObject w) -> heat(views, w)).reversed());
            return FeedEndpoints.feed(views, call, works);
        });

        // the recommended games (configid: the config the link came from; all games make it here), most
        // subscribed first
        server.on("getSubscribeGameList", call -> {
            List<JSONObject> games = new ArrayList<>(store.table("games"));
            games.sort(Comparator.comparingInt((JSONObject g) -> views.count("subscriptions", "gameid", g.getIntValue("gameid"))).reversed());
            return Views.page(call, gameViews(views, call.user, games));
        });

        // the games the viewer subscribed to, the latest first; noreadcount: their works since the subscription
        server.on("getSubscribeGameHistoryList", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> games = new ArrayList<>();
            for (JSONObject s : Views.newest(store.find("subscriptions", s -> s.getIntValue("uid") == Views.uid(user)), "time")) {
                JSONObject game = views.game(s.getIntValue("gameid"));
                if (game != null) {
                    games.add(game);
                }
            }
            return Views.page(call, gameViews(views, user, games));
        });

        // games the viewer hasn't subscribed to, most subscribed first
        server.on("getRecommendGameList", call -> {
            List<JSONObject> games = store.find("games", g -> call.user == null
                    || !views.linked("subscriptions", "uid", Views.uid(call.user), "gameid", g.getIntValue("gameid")));
            games.sort(Comparator.comparingInt((JSONObject g) -> views.count("subscriptions", "gameid", g.getIntValue("gameid"))).reversed());
            return Views.page(call, gameViews(views, call.user, games));
        });

        // releases an uploaded video (vsrc: the key the upload stored) under a game and one of its tags (vtag: its name)
        server.on("releaseVideo", call -> {
            JSONObject user = call.requireUser();
            JSONObject game = views.game(call.integer("gameid", 0));
            if (game == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请选择游戏");
            }
            if (store.file(call.str("vsrc")) == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "视频未上传");
            }
            JSONObject work = new JSONObject();
            work.put("type", Views.VIDEO);
            work.put("uid", Views.uid(user));
            work.put("gameid", game.getIntValue("gameid"));
            JSONArray tags = game.getJSONArray("tags");
            for (int i = 0; tags != null && i < tags.size(); i++) {
                if (call.str("vtag").equals(tags.getJSONObject(i).getString("name"))) {
                    work.put("gameglid", tags.getJSONObject(i).getIntValue("gameglid"));
                }
            }
            work.put("vtitle", call.str("vtitle"));
            work.put("cont", "");
            work.put("vsrc", call.str("vsrc"));
            work.put("vimg", store.file(call.str("vimg")) == null ? "" : call.str("vimg"));
            work.put("vdip", call.str("vdpi"));
            work.put("onlyme", call.integer("onlyme", 0));
            work.put("status", 1);
            work.put("vuploadtime", store.now());
            store.insert("works", "vid", work);
            return views.workView(work, user);
        });

        // deletes the viewer's own post or article, with what hangs on it
        server.on("deleteTextImg", call -> {
            JSONObject user = call.requireUser();
            JSONObject work = views.required(call, "works", "vid");
            if (work.getIntValue("uid") != Views.uid(user) || work.getIntValue("type") == Views.VIDEO) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "无权删除");
            }
            int vid = work.getIntValue("vid");
            store.delete("works", w -> w.getIntValue("vid") == vid);
            for (String table : new String[]{"comments", "questions", "collections", "history", "albumworks", "cais", "scores"}) {
                store.delete(table, r -> r.getIntValue("vid") == vid);
            }
            store.delete("zans", z -> Views.ZAN_WORK.equals(z.getString("kind")) && z.getIntValue("id") == vid);
            return "";
        });

        // the viewer's score (coins) for a work; the latest stands. The answer: the work's total and count
        server.on("videoScore", call -> {
            JSONObject user = call.requireUser();
            JSONObject work = views.required(call, "works", "vid");
            int score = call.integer("score", 0);
            if (score <= 0) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请选择评分");
            }
            int vid = work.getIntValue("vid");
            store.delete("scores", s -> s.getIntValue("uid") == Views.uid(user) && s.getIntValue("vid") == vid);
            store.table("scores").add(views.link("uid", Views.uid(user), "vid", vid, "score", score, "time", store.now()));
            int total = 0;
            List<JSONObject> scores = store.find("scores", s -> s.getIntValue("vid") == vid);
            for (JSONObject s : scores) {
                total += s.getIntValue("score");
            }
            return views.link("vid", vid, "score", score, "totalscore", total, "scorecount", scores.size());
        });

        // the preference tag folders of a type, each with the games it stands for
        server.on("getTagfolder", call -> {
            int type = call.integer("type", 0);
            List<JSONObject> folders = new ArrayList<>();
            for (JSONObject f : store.find("tagfolders", f -> type == 0 || f.getIntValue("type") == type)) {
                List<JSONObject> tagdata = new ArrayList<>();
                for (Object id : f.getJSONArray("gameids")) {
                    JSONObject game = views.game(Integer.parseInt(id.toString()));
                    if (game != null) {
                        tagdata.add(views.link("gameid", game.getIntValue("gameid"), "gamename", game.getString("gamename")));
                    }
                }
                folders.add(views.link("tagfolderid", f.getString("tagfolderid"), "name", f.getString("name"),
                        "image", views.url(f.getString("image")), "tagdata", tagdata));
            }
            return Views.page(call, folders);
        });

        // users whose name holds the keywords (not the viewer), as the recommended friends
        server.on("searchFriend", call -> {
            int me = Views.uid(call.user);
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : store.find("users", u -> Views.uid(u) != me && !call.str("keywords").trim().isEmpty()
                    && Views.matches(u, call.str("keywords"), "uname"))) {
                JSONObject v = views.userView(u, call.user);
                v.put("videoinfo", new ArrayList<>());
                v.put("vlist", 0);
                users.add(v);
            }
            return Views.page(call, users);
        });

        // likes others gave the viewer's works, newest first, with the page numbers
        server.on("recivedZan", call -> {
            int me = Views.uid(call.requireUser());
            List<JSONObject> likes = new ArrayList<>();
            for (JSONObject z : store.find("zans", z -> z.getIntValue("uid") != me && Views.ZAN_WORK.equals(z.getString("kind")))) {
                JSONObject work = views.row("works", "vid", z.getIntValue("id"));
                if (work != null && work.getIntValue("uid") == me) {
                    likes.add(entry(views, views.user(z.getIntValue("uid")), work, z.getLongValue("time"), null));
                }
            }
            Views.newest(likes, "time");
            int limit = call.integer("limit", 10);
            JSONObject answer = new JSONObject();
            answer.put("current_page", Math.max(call.integer("page", 1), 1));
            answer.put("last_page", Math.max(1, (likes.size() + limit - 1) / limit));
            answer.put("data", Views.page(call, likes));
            return answer;
        });

        // the new-user guide's choice (type, typeName, sex, username) kept on the user; type -1: none saved yet
        server.on("saveUserData", call -> {
            JSONObject user = call.requireUser();
            user.put("guide", views.link("type", call.integer("type", 0), "typeName", call.str("typeName"),
                    "sex", call.integer("sex", 0), "username", call.str("username")));
            return "";
        });
        server.on("getUserData", call -> {
            JSONObject guide = call.user == null ? null : call.user.getJSONObject("guide");
            return guide == null ? views.link("type", -1) : guide;
        });

        // comments by others on the viewer's works and replies to the viewer, newest first
        server.on("getAboutMeList", call -> {
            int me = Views.uid(call.requireUser());
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject c : store.find("comments", c -> c.getIntValue("uid") != me)) {
                JSONObject work = views.row("works", "vid", c.getIntValue("vid"));
                if (c.getIntValue("replayuid") == me || c.getIntValue("pid") == 0 && work != null && work.getIntValue("uid") == me) {
                    entries.add(entry(views, views.user(c.getIntValue("uid")), work, c.getLongValue("time"), c.getString("cont")));
                }
            }
            return Views.page(call, Views.newest(entries, "time"));
        });
    }

    /** An article's body as sections (ImgtextcontBean): section i carries image i, the first one the text. */
    static List<JSONObject> imgtextcont(Views views, JSONObject work) {
        JSONArray images = work.getJSONArray("images") == null ? new JSONArray() : work.getJSONArray("images");
        String[] sizes = work.getString("imagessize") == null ? new String[0] : work.getString("imagessize").split(",");
        List<JSONObject> sections = new ArrayList<>();
        for (int i = 0; i < Math.max(1, images.size()); i++) {
            JSONObject section = views.link("keyname", i == 0 ? work.getString("vtitle") : "", "cont", i == 0 ? work.getString("cont") : "");
            if (i < images.size()) {
                String[] wh = i < sizes.length ? sizes[i].split("\\*") : new String[0];
                section.put("coverdata", views.link("qnkey", views.url(images.getString(i)),
                        "width", wh.length == 2 ? wh[0] : "", "height", wh.length == 2 ? wh[1] : ""));
            }
            sections.add(section);
        }
        return sections;
    }

    /** A work as the viewer sees it; an article with its sections. */
    private static JSONObject withSections(Views views, JSONObject work, JSONObject viewer) {
        JSONObject v = views.workView(work, viewer);
        if (work.getIntValue("type") == Views.ARTICLE) {
            v.put("imgtextcont", imgtextcont(views, work));
        }
        return v;
    }

    /** The published works of an album, the latest added first. */
    private static List<JSONObject> albumWorks(Views views, int albumid) {
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject a : Views.newest(views.store().find("albumworks", a -> a.getIntValue("albumid") == albumid), "time")) {
            JSONObject w = views.row("works", "vid", a.getIntValue("vid"));
            if (w != null && w.getIntValue("status") == 1) {
                works.add(w);
            }
        }
        return works;
    }

    /** An album as GetAlbumListResBean.DataBean reads it. */
    private static JSONObject albumView(Views views, JSONObject album) {
        JSONObject owner = views.user(album.getIntValue("uid"));
        List<JSONObject> works = albumWorks(views, album.getIntValue("albumid"));
        return views.link("albumid", album.getIntValue("albumid"), "albumname", album.getString("title"),
                "description", album.getString("description"), "albumimage", views.url(album.getString("albumimage")),
                "onlyme", album.getIntValue("onlyme"), "mediacount", works.size(), "playcount", plays(works),
                "uname", owner == null ? "" : owner.getString("uname"));
    }

    /** The header of an album's find detail (GetFindDetailResBean.HeaddataBean). */
    private static JSONObject albumHeader(Views views, JSONObject album, List<JSONObject> works, JSONObject viewer) {
        JSONObject v = albumView(views, album);
        JSONObject owner = views.user(album.getIntValue("uid"));
        TreeSet<String> games = new TreeSet<>();
        for (JSONObject w : works) {
            JSONObject game = views.game(w.getIntValue("gameid"));
            if (game != null) {
                games.add(game.getString("gamename"));
            }
        }
        v.put("vcount", works.size());
        v.put("vtags", String.join(",", games));
        v.put("uid", Views.uid(owner));
        v.put("username", owner == null ? "" : owner.getString("uname"));
        v.put("headimage", owner == null ? "" : views.url(owner.getString("headimage")));
        v.put("isuper", owner == null ? 0 : owner.getIntValue("isuper"));
        v.put("isfollow", views.relation(viewer, Views.uid(owner)) > 0 ? 1 : 0);
        v.put("iscollect", viewer != null && views.linked("albumcollections", "uid", Views.uid(viewer), "albumid", album.getIntValue("albumid")) ? 1 : 0);
        return v;
    }

    private static int plays(List<JSONObject> works) {
        int plays = 0;
        for (JSONObject w : works) {
            plays += w.getIntValue("playcount");
        }
        return plays;
    }

    /** Games as GameInfoBean / GetSubcrubeGameListResBean.DataBean read them, with the viewer's subscription. */
    private static List<JSONObject> gameViews(Views views, JSONObject viewer, List<JSONObject> games) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject game : games) {
            int gameid = game.getIntValue("gameid");
            JSONObject sub = viewer == null ? null : views.store().first("subscriptions",
                    s -> s.getIntValue("uid") == Views.uid(viewer) && s.getIntValue("gameid") == gameid);
            long since = sub == null ? 0 : sub.getLongValue("time");
            list.add(views.link("gameid", gameid, "gamename", game.getString("gamename"), "aliasname", game.getString("aliasname"),
                    "gameicon", views.url(game.getString("gameicon")), "subscribecount", views.count("subscriptions", "gameid", gameid),
                    "issubscribe", sub == null ? 0 : 1, "subscribetime", since,
                    "noreadcount", sub == null ? 0 : views.works(w -> w.getIntValue("gameid") == gameid && w.getLongValue("vuploadtime") > since).size()));
        }
        return list;
    }

    /** One row of the older message lists: who, when, on which work (its cover), and what they wrote. */
    private static JSONObject entry(Views views, JSONObject who, JSONObject work, long time, String cont) {
        JSONObject v = views.link("uname", who == null ? "" : who.getString("uname"),
                "headimage", who == null ? "" : views.url(who.getString("headimage")), "time", time,
                "vid", work == null ? 0 : work.getIntValue("vid"), "vimg", work == null ? "" : views.url(Views.firstImage(work)));
        if (cont != null) {
            v.put("cont", cont);
        }
        return v;
    }

    private static final long DAY = 24 * 3600;

    /** The day a work was published, counted from 1970 in China's time zone. */
    private static long day(JSONObject work) {
        return (work.getLongValue("vuploadtime") + 8 * 3600) / DAY;
    }

    private static String date(long day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date((day * DAY - 8 * 3600) * 1000));
    }

    private static int heat(Views views, JSONObject work) {
        int vid = work.getIntValue("vid");
        return work.getIntValue("playcount") + views.zanCount(Views.ZAN_WORK, vid) * 10 + views.count("comments", "vid", vid) * 5;
    }
}
