/*
 * Part of the stand-in for the app's API server (see StubServer): the shared helpers of the endpoints. Rows by id,
 * paging, relations and counts, and the JSON views of users, works, comments and questions under the names the
 * app's beans read (fastjson maps a getter getVtitle() to the field "vtitle").
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Views {

    /** Work types: a video, an image-text article, a post. */
    static final int VIDEO = 1;
    static final int ARTICLE = 2;
    static final int POST = 3;

    /** The kinds of thing a like (zan) is given to. */
    static final String ZAN_WORK = "work";
    static final String ZAN_COMMENT = "comment";
    static final String ZAN_QUESTION = "question";

    private final StubServer server;
    private final Store store;

    Views(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    Store store() {
        return store;
    }

    // ---- rows ----

    JSONObject row(String table, String idField, int id) {
        return store.first(table, r -> r.getIntValue(idField) == id);
    }

    /** The row with the id the call names, or the refusal the app shows. */
    JSONObject required(StubServer.Call call, String table, String idField) {
        JSONObject row = row(table, idField, call.integer(idField, 0));
        if (row == null) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "内容不存在");
        }
        return row;
    }

    JSONObject user(int uid) {
        return row("users", "uid", uid);
    }

    static int uid(JSONObject user) {
        return user == null ? 0 : user.getIntValue("uid");
    }

    /** Whether a row links the two ids (e.g. follows: uid → fuid). */
    boolean linked(String table, String field, int id, String otherField, int other) {
        return store.first(table, r -> r.getIntValue(field) == id && r.getIntValue(otherField) == other) != null;
    }

    int count(String table, String field, int id) {
        return store.find(table, r -> r.getIntValue(field) == id).size();
    }

    /** Sets or clears a link row (a like, a follow, a collection, ...); answers whether it is now set. */
    boolean setLink(String table, JSONObject link, boolean on) {
        List<String> keys = new ArrayList<>(link.keySet());
        store.delete(table, r -> {
            for (String k : keys) {
                if (!String.valueOf(r.get(k)).equals(String.valueOf(link.get(k)))) {
                    return false;
                }
            }
            return true;
        });
        if (on) {
            link.put("time", store.now());
            store.table(table).add(link);
        }
        return on;
    }

    JSONObject link(Object... pairs) {
        JSONObject link = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            link.put((String) pairs[i], pairs[i + 1]);
        }
        return link;
    }

    /** The wanted state of a toggle: "status" 1 sets it, any other value clears it; no status flips it. */
    static boolean wanted(StubServer.Call call, boolean current) {
        return call.data.containsKey("status") ? call.integer("status", 0) == 1 : !current;
    }

    boolean zanned(JSONObject viewer, String kind, int id) {
        return viewer != null && store.first("zans", r -> r.getIntValue("uid") == uid(viewer)
                && kind.equals(r.getString("kind")) && r.getIntValue("id") == id) != null;
    }

    int zanCount(String kind, int id) {
        return store.find("zans", r -> kind.equals(r.getString("kind")) && r.getIntValue("id") == id).size();
    }

    // ---- paging and order ----

    /** One page of the rows: "page" counts from 1, "limit" rows a page (10 when not sent). */
    static <T> List<T> page(StubServer.Call call, List<T> rows) {
        return Store.page(rows, call.integer("page", 1), call.integer("limit", 10));
    }

    /** Newest first by the given time field. */
    static List<JSONObject> newest(List<JSONObject> rows, String timeField) {
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue(timeField)).reversed());
        return rows;
    }

    /** Rows whose text fields contain the keyword (case-insensitive); an empty keyword matches all. */
    static boolean matches(JSONObject row, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase();
        for (String f : fields) {
            String v = row.getString(f);
            if (v != null && v.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    // ---- files ----

    /** The URL of a stored file key (a full URL is kept as it is). */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key == null ? "" : key;
        }
        return server.baseUrl() + "/files/" + key;
    }

    JSONArray urls(JSONArray keys) {
        JSONArray urls = new JSONArray();
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                urls.add(url(keys.getString(i)));
            }
        }
        return urls;
    }

    /** A comma-joined list of keys as the app sends it ("k1,k2"). */
    static JSONArray split(String joined) {
        JSONArray list = new JSONArray();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    /** A comma-joined list of ids ("1,2"); anything else is a bad request. */
    static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        for (Object part : split(joined)) {
            try {
                ids.add(Integer.parseInt(part.toString()));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数错误: " + joined);
            }
        }
        return ids;
    }

    // ---- users ----

    /** 0 the viewer doesn't follow the user, 1 follows, 2 they follow each other. */
    int relation(JSONObject viewer, int uid) {
        if (viewer == null || !linked("follows", "uid", uid(viewer), "fuid", uid)) {
            return 0;
        }
        return linked("follows", "uid", uid, "fuid", uid(viewer)) ? 2 : 1;
    }

    List<JSONObject> worksOf(int uid) {
        return store.find("works", w -> w.getIntValue("uid") == uid && w.getIntValue("status") == 1);
    }

    /** A user as the list beans read it (fans, follows, recommendations, search, blacklist, ...). */
    JSONObject userView(JSONObject user, JSONObject viewer) {
        int uid = uid(user);
        JSONObject v = new JSONObject();
        v.put("uid", uid);
        v.put("uname", user.getString("uname"));
        v.put("username", user.getString("uname"));
        v.put("headimage", url(user.getString("headimage")));
        v.put("sex", user.getIntValue("sex"));
        v.put("sign", user.getString("sign"));
        v.put("isuper", user.getIntValue("isuper"));
        v.put("fanscount", count("follows", "fuid", uid));
        v.put("followcount", count("follows", "uid", uid));
        v.put("videocount", worksOf(uid).size());
        int relation = relation(viewer, uid);
        v.put("status", relation);
        v.put("isfollow", relation > 0 ? 1 : 0);
        return v;
    }

    /** The full profile of a user (login, my page, a user's page); headimage and ucover as keys and as URLs. */
    JSONObject profile(JSONObject user, JSONObject viewer) {
        int uid = uid(user);
        JSONObject v = userView(user, viewer);
        v.put("headimage", user.getString("headimage"));
        v.put("headimagesrc", url(user.getString("headimage")));
        v.put("ucover", user.getString("ucover"));
        v.put("ucoversrc", url(user.getString("ucover")));
        for (String f : new String[]{"phone", "birthdate", "place", "hobby", "utags", "tagfolderid"}) {
            v.put(f, user.getString(f) == null ? "" : user.getString(f));
        }
        int zans = 0;
        for (JSONObject w : worksOf(uid)) {
            zans += zanCount(ZAN_WORK, w.getIntValue("vid"));
        }
        v.put("zancount", zans);
        v.put("albumcount", count("albums", "uid", uid));
        v.put("speakstatus", user.getIntValue("speakstatus"));
        v.put("speakrest", "");
        return v;
    }

    // ---- works ----

    JSONObject game(int gameid) {
        return row("games", "gameid", gameid);
    }

    /** A work as VideoInfoBean reads it, with the viewer's own state (liked, collected, following). */
    JSONObject workView(JSONObject work, JSONObject viewer) {
        int vid = work.getIntValue("vid");
        JSONObject author = user(work.getIntValue("uid"));
        JSONObject game = game(work.getIntValue("gameid"));
        JSONObject v = new JSONObject();
        v.put("vid", vid);
        v.put("type", work.getIntValue("type"));
        v.put("vtitle", work.getString("vtitle"));
        v.put("cont", work.getString("cont"));
        v.put("vdescription", work.getString("cont"));
        v.put("vsrc", url(work.getString("vsrc")));
        v.put("vimg", url(work.getString("vimg")));
        v.put("vlength", work.getIntValue("vlength"));
        v.put("vdip", work.getString("vdip"));
        v.put("vuploadtime", work.getLongValue("vuploadtime"));
        v.put("images", urls(work.getJSONArray("images")));
        v.put("imagessize", work.getString("imagessize") == null ? "" : work.getString("imagessize"));
        v.put("vtag", work.getString("gameglid") == null ? "" : work.getString("gameglid"));
        v.put("gameid", work.getIntValue("gameid"));
        if (game != null) {
            v.put("gamename", game.getString("gamename"));
            v.put("gameicon", url(game.getString("gameicon")));
            v.put("gameimage", url(game.getString("gameimage")));
        }
        if (author != null) {
            v.put("uid", uid(author));
            v.put("username", author.getString("uname"));
            v.put("headimage", url(author.getString("headimage")));
            v.put("sex", author.getIntValue("sex"));
            v.put("isuper", author.getIntValue("isuper"));
            v.put("sign", author.getString("sign"));
            v.put("isfollow", relation(viewer, uid(author)) > 0 ? 1 : 0);
        }
        v.put("iszan", zanned(viewer, ZAN_WORK, vid) ? 1 : 0);
        v.put("iscai", viewer != null && linked("cais", "uid", uid(viewer), "vid", vid) ? 1 : 0);
        v.put("iscollect", viewer != null && linked("collections", "uid", uid(viewer), "vid", vid) ? 1 : 0);
        v.put("vzancount", zanCount(ZAN_WORK, vid));
        v.put("vcommentcount", count("comments", "vid", vid));
        v.put("vquestioncount", count("questions", "vid", vid));
        v.put("vsharecount", work.getIntValue("sharecount"));
        v.put("playcount", work.getIntValue("playcount"));
        v.put("hotnumber", work.getIntValue("playcount") + zanCount(ZAN_WORK, vid) * 10);
        v.put("isbest", work.getIntValue("isbest"));
        List<JSONObject> questions = new ArrayList<>();
        for (JSONObject q : Store.page(newest(store.find("questions", q -> q.getIntValue("vid") == vid
                && q.getString("answer") != null && !q.getString("answer").isEmpty()), "createtime"), 1, PREVIEW)) {
            questions.add(questionView(q, viewer));
        }
        v.put("questiondata", questions);
        v.put("commentdata", commentPreview(vid, viewer, PREVIEW));
        return v;
    }

    /** How many answered questions and top comments a work carries for the feed items' previews. */
    static final int PREVIEW = 2;

    /** A work's top-level comments, the most liked first (then the newest), up to limit. */
    List<JSONObject> commentPreview(int vid, JSONObject viewer, int limit) {
        List<JSONObject> rows = newest(store.find("comments", c -> c.getIntValue("vid") == vid && c.getIntValue("pid") == 0), "time");
        rows.sort(Comparator.comparingInt((JSONObject c) -> zanCount(ZAN_COMMENT, c.getIntValue("commentid"))).reversed());
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject c : Store.page(rows, 1, limit)) {
            comments.add(commentView(c, viewer, 0));
        }
        return comments;
    }

    List<JSONObject> workViews(List<JSONObject> works, JSONObject viewer) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject w : works) {
            views.add(workView(w, viewer));
        }
        return views;
    }

    /** Published works of the given types, newest first. */
    List<JSONObject> works(java.util.function.Predicate<JSONObject> filter, int... types) {
        return newest(store.find("works", w -> {
            if (w.getIntValue("status") != 1 || !filter.test(w)) {
                return false;
            }
            for (int t : types) {
                if (w.getIntValue("type") == t) {
                    return true;
                }
            }
            return types.length == 0;
        }), "vuploadtime");
    }

    // ---- comments and questions ----

    /** A comment (or a reply) as GetCommentListResBean.DataBean / ChilddataBean read it. */
    JSONObject commentView(JSONObject comment, JSONObject viewer, int childLimit) {
        int id = comment.getIntValue("commentid");
        JSONObject author = user(comment.getIntValue("uid"));
        JSONObject v = new JSONObject();
        v.put("commentid", id);
        v.put("vid", comment.getIntValue("vid"));
        v.put("cont", comment.getString("cont"));
        v.put("time", comment.getLongValue("time"));
        v.put("uid", uid(author));
        v.put("uname", author == null ? "" : author.getString("uname"));
        v.put("headimage", author == null ? "" : url(author.getString("headimage")));
        v.put("sex", author == null ? 0 : author.getIntValue("sex"));
        v.put("isuper", author == null ? 0 : author.getIntValue("isuper"));
        v.put("isfollow", relation(viewer, uid(author)) > 0 ? 1 : 0);
        v.put("ismycomment", viewer != null && uid(viewer) == uid(author) ? 1 : 0);
        v.put("iscommentzan", zanned(viewer, ZAN_COMMENT, id) ? 1 : 0);
        v.put("commentzancount", zanCount(ZAN_COMMENT, id));
        v.put("voice", url(comment.getString("voice")));
        v.put("vlength", comment.getString("vlength") == null ? "" : comment.getString("vlength"));
        v.put("images", urls(comment.getJSONArray("images")));
        v.put("imagessize", comment.getString("imagessize") == null ? "" : comment.getString("imagessize"));
        int pid = comment.getIntValue("pid");
        v.put("ischildcomment", pid == 0 ? 0 : 1);
        if (pid != 0) {
            JSONObject to = user(comment.getIntValue("replayuid"));
            v.put("replayuid", uid(to));
            v.put("replayuname", to == null ? "" : to.getString("uname"));
        } else {
            List<JSONObject> children = children(id);
            v.put("childdatacount", children.size());
            v.put("isdisplaychilddata", children.size() > childLimit ? 1 : 0);
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject child : Store.page(children, 1, childLimit)) {
                shown.add(commentView(child, viewer, 0));
            }
            v.put("childdata", shown);
        }
        return v;
    }

    /** The replies under a top-level comment, oldest first. */
    List<JSONObject> children(int commentid) {
        List<JSONObject> rows = store.find("comments", c -> c.getIntValue("pid") == commentid);
        rows.sort(Comparator.comparingLong(c -> c.getLongValue("time")));
        return rows;
    }

    /** A question on a work as VideoInfoBean.QuestiondataBean reads it. */
    JSONObject questionView(JSONObject question, JSONObject viewer) {
        int id = question.getIntValue("questionid");
        JSONObject asker = user(question.getIntValue("uid"));
        JSONObject v = new JSONObject();
        v.put("questionid", id);
        v.put("vid", question.getIntValue("vid"));
        v.put("question", question.getString("question"));
        String answer = question.getString("answer");
        v.put("answer", answer == null ? "" : answer);
        v.put("isanswer", answer == null || answer.isEmpty() ? 0 : 1);
        v.put("createtime", question.getLongValue("createtime"));
        v.put("uid", uid(asker));
        v.put("uname", asker == null ? "" : asker.getString("uname"));
        v.put("headimage", asker == null ? "" : url(asker.getString("headimage")));
        v.put("isuper", asker == null ? 0 : asker.getIntValue("isuper"));
        v.put("sex", asker == null ? 0 : asker.getIntValue("sex"));
        v.put("iszan", zanned(viewer, ZAN_QUESTION, id) ? 1 : 0);
        v.put("vquestionzancount", zanCount(ZAN_QUESTION, id));
        return v;
    }

    /** The short user part of the message beans (userdata). */
    JSONObject userdata(JSONObject user) {
        JSONObject v = new JSONObject();
        v.put("uid", uid(user));
        v.put("uname", user == null ? "" : user.getString("uname"));
        v.put("headimage", user == null ? "" : url(user.getString("headimage")));
        v.put("sex", user == null ? 0 : user.getIntValue("sex"));
        v.put("isuper", user == null ? 0 : user.getIntValue("isuper"));
        return v;
    }

    /** The short work part of the message beans (vid, vtitle, vimg, type, vstatus). */
    void putWork(JSONObject target, JSONObject work) {
        target.put("vid", work == null ? 0 : work.getIntValue("vid"));
        target.put("vtitle", work == null ? "" : work.getString("vtitle"));
        target.put("vimg", work == null ? "" : url(firstImage(work)));
        target.put("type", work == null ? 0 : work.getIntValue("type"));
        target.put("vstatus", work == null ? 0 : work.getIntValue("status"));
    }

    /** A work's cover: its video frame, else its first image. */
    static String firstImage(JSONObject work) {
        String vimg = work.getString("vimg");
        JSONArray images = work.getJSONArray("images");
        if ((vimg == null || vimg.isEmpty()) && images != null && !images.isEmpty()) {
            return images.getString(0);
        }
        return vimg;
    }
}
