/*
 * Part of the stand-in for the app's API server (see StubServer): a user's own lists. Follows and fans, a user's
 * works, comments and questions, collections, browse history, albums, blacklist.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(StubServer server, Views views) {
        Store store = server.store();

        // status 1 follows the user, any other value unfollows; the answer is the new relation (0/1/2)
        server.on("follow", call -> {
            JSONObject user = call.requireUser();
            int uid = views.required(call, "users", "uid").getIntValue("uid");
            if (uid == Views.uid(user)) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "不能关注自己");
            }
            views.setLink("follows", views.link("uid", Views.uid(user), "fuid", uid), call.integer("status", 0) == 1);
            return views.link("status", views.relation(user, uid));
        });

        // the users the viewer follows / who follow the viewer, newest first
        server.on("getFollowList", call -> users(views, call, "follows", "uid", "fuid"));
        // a fan's status: 1 they follow the viewer only, 2 each other (MyFansActivity shows 关注 / 相互关注)
        server.on("getFansList", call -> {
            List<JSONObject> fans = users(views, call, "follows", "fuid", "uid");
            fans.forEach(f -> f.put("status", f.getIntValue("status") == 2 ? 2 : 1));
            return fans;
        });
        server.on("getBlackList", call -> users(views, call, "blacklist", "uid", "buid"));

        server.on("addBlackList", call -> block(views, call, true));
        server.on("removeBlackList", call -> block(views, call, false));

        // a user's videos and posts
        server.on("getUserPostList", call -> {
            int uid = call.integer("uid", Views.uid(call.user));
            return FeedEndpoints.feed(views, call, views.works(w -> w.getIntValue("uid") == uid, Views.VIDEO, Views.POST));
        });

        // a user's comments and replies, each with the work it is on
        server.on("getUserCommentList", call -> {
            int uid = call.integer("uid", Views.uid(call.user));
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject c : Views.page(call, Views.newest(store.find("comments", c -> c.getIntValue("uid") == uid), "time"))) {
                entries.add(commentEntry(views, c));
            }
            return entries;
        });

        // a user's questions and answers as the questions tab reads them: an entry with an answer is the user's
        // answer to the asker in replydata, one without is the user's question (its answer, another's, left out)
        server.on("getUserQuestionList", call -> {
            int uid = call.integer("uid", Views.uid(call.user));
            JSONObject owner = views.user(uid);
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject q : store.find("questions", q -> q.getIntValue("uid") == uid || q.getIntValue("answeruid") == uid)) {
                JSONObject asker = views.user(q.getIntValue("uid"));
                if (q.getIntValue("uid") == uid) {
                    JSONObject v = questionEntry(views, q);
                    v.put("answer", "");
                    v.put("replydata", views.link("uname", ""));
                    entries.add(v);
                }
                if (q.getIntValue("answeruid") == uid) {
                    JSONObject v = questionEntry(views, q);
                    v.put("questiontime", q.getLongValue("answertime"));
                    v.put("userdata", views.userdata(owner));
                    v.put("replydata", views.link("uid", Views.uid(asker), "uname", asker == null ? "" : asker.getString("uname")));
                    entries.add(v);
                }
            }
            return Views.page(call, Views.newest(entries, "questiontime"));
        });

        // collected works and the browse history, the latest first (videos, articles and posts)
        server.on("getUserCollection", call -> linkedWorks(views, call, "collections"));
        server.on("getBrowseHistory", call -> linkedWorks(views, call, "history"));

        server.on("clearBrowseHistory", call -> {
            int me = Views.uid(call.requireUser());
            store.delete("history", h -> h.getIntValue("uid") == me);
            return "";
        });

        // the viewer's albums: type 1 (or none) the ones made, 2 the ones collected (latest first)
        server.on("getMyAlbumList", call -> {
            int me = Views.uid(call.requireUser());
            List<JSONObject> rows = new ArrayList<>();
            if (call.integer("type", 1) == 2) {
                for (JSONObject c : Views.newest(store.find("albumcollections", c -> c.getIntValue("uid") == me), "time")) {
                    JSONObject a = views.row("albums", "albumid", c.getIntValue("albumid"));
                    if (a != null) {
                        rows.add(a);
                    }
                }
            } else {
                rows = Views.newest(store.find("albums", a -> a.getIntValue("uid") == me), "time");
            }
            List<JSONObject> albums = new ArrayList<>();
            for (JSONObject a : Views.page(call, rows)) {
                albums.add(albumView(views, a));
            }
            return albums;
        });

        server.on("createCollectionFile", call -> {
            JSONObject user = call.requireUser();
            JSONObject album = views.link("uid", Views.uid(user), "time", store.now());
            editAlbum(call, album);
            store.insert("albums", "albumid", album);
            return albumView(views, album);
        });

        server.on("editAlbum", call -> {
            JSONObject album = ownAlbum(views, call);
            editAlbum(call, album);
            return albumView(views, album);
        });

        server.on("deleteAlbum", call -> {
            int albumid = ownAlbum(views, call).getIntValue("albumid");
            store.delete("albums", a -> a.getIntValue("albumid") == albumid);
            store.delete("albumworks", a -> a.getIntValue("albumid") == albumid);
            return "";
        });

        server.on("addVideoToCollection", call -> {
            JSONObject album = ownAlbum(views, call);
            int vid = views.required(call, "works", "vid").getIntValue("vid");
            if (views.linked("albumworks", "albumid", album.getIntValue("albumid"), "vid", vid)) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "已在该专辑中");
            }
            views.setLink("albumworks", views.link("albumid", album.getIntValue("albumid"), "vid", vid), true);
            return "";
        });

        // the works of an album, the latest added first
        server.on("getAlbumVideoList", call -> {
            int albumid = views.required(call, "albums", "albumid").getIntValue("albumid");
            List<JSONObject> works = new ArrayList<>();
            for (JSONObject a : Views.newest(store.find("albumworks", a -> a.getIntValue("albumid") == albumid), "time")) {
                JSONObject w = views.row("works", "vid", a.getIntValue("vid"));
                if (w != null && w.getIntValue("status") == 1) {
                    works.add(w);
                }
            }
            return FeedEndpoints.feed(views, call, works);
        });
    }

    /** The users linked to the viewer in a table (viewer in one field, them in the other), latest first. */
    private static List<JSONObject> users(Views views, StubServer.Call call, String table, String mine, String theirs) {
        int me = Views.uid(call.requireUser());
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject link : Views.page(call, Views.newest(views.store().find(table, r -> r.getIntValue(mine) == me), "time"))) {
            JSONObject u = views.user(link.getIntValue(theirs));
            if (u != null) {
                users.add(views.userView(u, call.user));
            }
        }
        return users;
    }

    /** The works the viewer linked in a table (collections, history), the latest first. */
    private static List<JSONObject> linkedWorks(Views views, StubServer.Call call, String table) {
        int me = Views.uid(call.requireUser());
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject link : Views.newest(views.store().find(table, r -> r.getIntValue("uid") == me), "time")) {
            JSONObject w = views.row("works", "vid", link.getIntValue("vid"));
            if (w != null && w.getIntValue("status") == 1) {
                works.add(w);
            }
        }
        return FeedEndpoints.feed(views, call, works);
    }

    private static Object block(Views views, StubServer.Call call, boolean on) {
        JSONObject user = call.requireUser();
        int uid = views.required(call, "users", "uid").getIntValue("uid");
        if (uid == Views.uid(user)) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "不能拉黑自己");
        }
        views.setLink("blacklist", views.link("uid", Views.uid(user), "buid", uid), on);
        if (on) {
            views.setLink("follows", views.link("uid", Views.uid(user), "fuid", uid), false);
        }
        return "";
    }

    private static JSONObject ownAlbum(Views views, StubServer.Call call) {
        JSONObject user = call.requireUser();
        JSONObject album = views.required(call, "albums", "albumid");
        if (album.getIntValue("uid") != Views.uid(user)) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "无权操作该专辑");
        }
        return album;
    }

    private static void editAlbum(StubServer.Call call, JSONObject album) {
        if (call.str("title").trim().isEmpty()) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入专辑名称");
        }
        album.put("title", call.str("title").trim());
        album.put("description", call.str("description"));
        // "" keeps the cover an edit didn't change
        if (!call.str("image").isEmpty() || !album.containsKey("albumimage")) {
            album.put("albumimage", call.str("image"));
        }
        album.put("onlyme", call.integer("onlyme", 0));
    }

    private static JSONObject albumView(Views views, JSONObject album) {
        JSONObject owner = views.user(album.getIntValue("uid"));
        JSONObject v = new JSONObject();
        v.put("albumid", album.getIntValue("albumid"));
        v.put("albumname", album.getString("title"));
        v.put("title", album.getString("title"));
        v.put("description", album.getString("description"));
        v.put("albumimage", views.url(album.getString("albumimage")));
        v.put("onlyme", album.getIntValue("onlyme"));
        v.put("mediacount", views.count("albumworks", "albumid", album.getIntValue("albumid")));
        int plays = 0;
        for (JSONObject a : views.store().find("albumworks", a -> a.getIntValue("albumid") == album.getIntValue("albumid"))) {
            JSONObject w = views.row("works", "vid", a.getIntValue("vid"));
            plays += w == null ? 0 : w.getIntValue("playcount");
        }
        v.put("playcount", plays);
        v.put("uname", owner == null ? "" : owner.getString("uname"));
        return v;
    }

    /** A comment with its author and the work it is on (a user's comments, received comments). */
    static JSONObject commentEntry(Views views, JSONObject comment) {
        JSONObject author = views.user(comment.getIntValue("uid"));
        JSONObject v = views.userdata(author);
        views.putWork(v, views.row("works", "vid", comment.getIntValue("vid")));
        v.put("commentid", comment.getIntValue("commentid"));
        v.put("commentcont", comment.getString("cont"));
        v.put("cont", comment.getString("cont"));
        v.put("commenttime", comment.getLongValue("time"));
        v.put("commentstatus", 1);
        v.put("pid", comment.getIntValue("pid"));
        v.put("firstid", comment.getIntValue("pid") == 0 ? comment.getIntValue("commentid") : comment.getIntValue("pid"));
        v.put("voice", views.url(comment.getString("voice")));
        v.put("vlength", comment.getString("vlength") == null ? "" : comment.getString("vlength"));
        v.put("images", views.urls(comment.getJSONArray("images")));
        v.put("imagessize", comment.getString("imagessize") == null ? "" : comment.getString("imagessize"));
        JSONObject to = views.user(comment.getIntValue("replayuid"));
        if (to != null) {
            v.put("replaydata", views.link("uid", Views.uid(to), "uname", to.getString("uname")));
        }
        return v;
    }

    /** A question with its asker, its answerer and the work it is on (a user's questions, received questions). */
    static JSONObject questionEntry(Views views, JSONObject question) {
        JSONObject v = new JSONObject();
        views.putWork(v, views.row("works", "vid", question.getIntValue("vid")));
        v.put("question", question.getString("question"));
        v.put("answer", question.getString("answer") == null ? "" : question.getString("answer"));
        v.put("questiontime", question.getLongValue("createtime"));
        v.put("questionuid", question.getIntValue("uid"));
        v.put("questionstatus", 1);
        v.put("userdata", views.userdata(views.user(question.getIntValue("uid"))));
        JSONObject answerer = views.user(question.getIntValue("answeruid"));
        v.put("replydata", views.link("uname", answerer == null ? "" : answerer.getString("uname")));
        return v;
    }
}
