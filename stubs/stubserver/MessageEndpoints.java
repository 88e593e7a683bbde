/*
 * Part of the stand-in for the app's API server (see StubServer): the viewer's messages, computed from what others
 * did to the viewer's things (likes, comments and replies, questions and answers, follows), the official messages
 * and the chat partners.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MessageEndpoints {

    /** getMessageDataList types: received comments, likes, questions, notices (follows). */
    static final int COMMENTS = 3;
    static final int LIKES = 4;
    static final int QUESTIONS = 5;
    static final int NOTICES = 6;

    private MessageEndpoints() {
    }

    static void register(StubServer server, Views views) {
        Store store = server.store();

        server.on("getMessageDataList", call -> {
            int type = call.integer("type", 0);
            List<JSONObject> entries = entries(views, call.requireUser(), type);
            if (call.integer("page", 1) == 1) {
                markRead(views, store, call.user, "" + type, entries);
            }
            return Views.page(call, entries);
        });

        server.on("getOfficialNotice", call -> {
            List<JSONObject> notices = officials(views);
            if (call.user != null && call.integer("page", 1) == 1) {
                markRead(views, store, call.user, "official", notices);
            }
            return Views.page(call, notices);
        });

        // unread counts per kind: items newer than the newest one the viewer saw on page 1 of that list
        server.on("getNoReadMsg", call -> {
            JSONObject user = call.requireUser();
            JSONObject counts = new JSONObject();
            counts.put("zan", unread(store, user, "" + LIKES, entries(views, user, LIKES)));
            counts.put("comment", unread(store, user, "" + COMMENTS, entries(views, user, COMMENTS)));
            counts.put("question", unread(store, user, "" + QUESTIONS, entries(views, user, QUESTIONS)));
            counts.put("notice", unread(store, user, "" + NOTICES, entries(views, user, NOTICES)));
            counts.put("official", unread(store, user, "official", officials(views)));
            counts.put("companyinfo", views.link("name", "YOCO"));
            return counts;
        });

        // the viewer's chat partners, the latest first
        server.on("getChattersList", call -> {
            int me = Views.uid(call.requireUser());
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject c : Views.page(call, Views.newest(store.find("chatters", c -> c.getIntValue("uid") == me), "time"))) {
                JSONObject u = views.user(c.getIntValue("cuid"));
                if (u != null) {
                    users.add(views.userView(u, call.user));
                }
            }
            return users;
        });

        server.on("removeChatters", call -> {
            int me = Views.uid(call.requireUser());
            int uid = call.integer("uid", 0);
            if (!store.delete("chatters", c -> c.getIntValue("uid") == me && c.getIntValue("cuid") == uid)) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "聊天对象不存在");
            }
            return "";
        });
    }

    /** The viewer's messages of one getMessageDataList type, newest first. */
    private static List<JSONObject> entries(Views views, JSONObject user, int type) {
        Store store = views.store();
        int me = Views.uid(user);
        List<JSONObject> entries = new ArrayList<>();
        switch (type) {
            case COMMENTS:
                // comments on the viewer's works and replies to the viewer's comments
                for (JSONObject c : store.find("comments", c -> c.getIntValue("uid") != me && (c.getIntValue("replayuid") == me
                        || c.getIntValue("pid") == 0 && ownerOf(views, c.getIntValue("vid")) == me))) {
                    JSONObject v = MineEndpoints.commentEntry(views, c);
                    JSONObject mine = views.row("comments", "commentid", c.getIntValue("replyto") != 0 ? c.getIntValue("replyto") : c.getIntValue("pid"));
                    if (mine != null) {
                        v.put("mycommentdata", views.link("cont", mine.getString("cont"), "status", 1,
                                "vlength", mine.getString("vlength") == null ? "" : mine.getString("vlength")));
                    }
                    v.put("time", c.getLongValue("time"));
                    entries.add(v);
                }
                break;
            case LIKES:
                // likes of the viewer's works (dtype 1), comments (2), questions (3) and answers (4)
                for (JSONObject z : store.find("zans", z -> z.getIntValue("uid") != me)) {
                    JSONObject v = like(views, z, me);
                    if (v != null) {
                        entries.add(v);
                    }
                }
                break;
            case QUESTIONS:
                // questions on the viewer's works and answers to the viewer's questions
                for (JSONObject q : store.find("questions", q -> q.getIntValue("uid") != me && ownerOf(views, q.getIntValue("vid")) == me
                        || q.getIntValue("uid") == me && q.getIntValue("answeruid") != 0 && q.getIntValue("answeruid") != me)) {
                    JSONObject v = MineEndpoints.questionEntry(views, q);
                    v.put("time", q.getIntValue("uid") == me ? q.getLongValue("answertime") : q.getLongValue("createtime"));
                    entries.add(v);
                }
                break;
            case NOTICES:
                // new followers
                for (JSONObject f : store.find("follows", f -> f.getIntValue("fuid") == me)) {
                    JSONObject v = views.link("createtime", f.getLongValue("time"), "time", f.getLongValue("time"),
                            "isfollow", views.relation(user, f.getIntValue("uid")) > 0 ? 1 : 0,
                            "userdata", views.userdata(views.user(f.getIntValue("uid"))));
                    entries.add(v);
                }
                break;
            default:
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "消息类型错误");
        }
        return Views.newest(entries, "time");
    }

    private static List<JSONObject> officials(Views views) {
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject n : Views.newest(new ArrayList<>(views.store().table("officials")), "time")) {
            JSONObject v = (JSONObject) n.clone();
            v.put("image", views.url(n.getString("image")));
            notices.add(v);
        }
        return notices;
    }

    /** The time of the newest item of a kind the user has seen (table "messagereads"), 0 when none. */
    private static long readTime(Store store, JSONObject user, String kind) {
        JSONObject read = store.first("messagereads", r -> r.getIntValue("uid") == Views.uid(user) && kind.equals(r.getString("kind")));
        return read == null ? 0 : read.getLongValue("time");
    }

    private static void markRead(Views views, Store store, JSONObject user, String kind, List<JSONObject> entries) {
        long newest = entries.isEmpty() ? 0 : entries.get(0).getLongValue("time");
        if (newest > readTime(store, user, kind)) {
            store.delete("messagereads", r -> r.getIntValue("uid") == Views.uid(user) && kind.equals(r.getString("kind")));
            store.table("messagereads").add(views.link("uid", Views.uid(user), "kind", kind, "time", newest));
        }
    }

    private static int unread(Store store, JSONObject user, String kind, List<JSONObject> entries) {
        long seen = readTime(store, user, kind);
        return (int) entries.stream().filter(e -> e.getLongValue("time") > seen).count();
    }

    private static int ownerOf(Views views, int vid) {
        JSONObject work = views.row("works", "vid", vid);
        return work == null ? 0 : work.getIntValue("uid");
    }

    /** One like as GetZanListResBean reads it, or null when the liked thing isn't the viewer's. */
    private static JSONObject like(Views views, JSONObject zan, int me) {
        String kind = zan.getString("kind");
        JSONObject mycont = new JSONObject();
        JSONObject work;
        int dtype;
        if (Views.ZAN_WORK.equals(kind)) {
            work = views.row("works", "vid", zan.getIntValue("id"));
            dtype = 1;
            if (work == null || work.getIntValue("uid") != me) {
                return null;
            }
        } else if (Views.ZAN_COMMENT.equals(kind)) {
            JSONObject comment = views.row("comments", "commentid", zan.getIntValue("id"));
            if (comment == null || comment.getIntValue("uid") != me) {
                return null;
            }
            work = views.row("works", "vid", comment.getIntValue("vid"));
            dtype = 2;
            mycont.put("commentcont", comment.getString("cont"));
        } else {
            JSONObject question = views.row("questions", "questionid", zan.getIntValue("id"));
            if (question == null || question.getIntValue("uid") != me && question.getIntValue("answeruid") != me) {
                return null;
            }
            work = views.row("works", "vid", question.getIntValue("vid"));
            dtype = question.getIntValue("uid") == me ? 3 : 4;
            mycont.put("question", question.getString("question"));
            mycont.put("answer", question.getString("answer"));
        }
        JSONObject media = new JSONObject();
        views.putWork(media, work);
        return views.link("dtype", dtype, "createtime", zan.getLongValue("time"), "time", zan.getLongValue("time"),
                "mediadata", media, "mycontdata", mycont, "userdata", views.userdata(views.user(zan.getIntValue("uid"))));
    }
}
