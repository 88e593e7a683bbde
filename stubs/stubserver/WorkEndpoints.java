/*
 * Part of the stand-in for the app's API server (see StubServer): one work and what is done to it. Details,
 * releasing and editing posts and articles, likes (zan) and dislikes (cai), shares, plays (and so the browse
 * history), collections, comments and replies, questions and answers, reports.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class WorkEndpoints {

    private WorkEndpoints() {
    }

    static void register(StubServer server, Views views) {
        Store store = server.store();

        // vid; questionlimit questions and (commentlimit, else as in the feeds) the top comments come with it;
        // a logged-in view is browse history
        server.on("worksDetail", call -> {
            JSONObject work = work(views, call);
            played(views, call, work, false);
            JSONObject v = views.workView(work, call.user);
            List<JSONObject> questions = new ArrayList<>();
            for (JSONObject q : Store.page(Views.newest(store.find("questions", q -> q.getIntValue("vid") == work.getIntValue("vid")), "createtime"), 1, call.integer("questionlimit", 4))) {
                questions.add(views.questionView(q, call.user));
            }
            v.put("questiondata", questions);
            if (call.data.containsKey("commentlimit")) {
                v.put("commentdata", views.commentPreview(work.getIntValue("vid"), call.user, call.integer("commentlimit", 0)));
            }
            if (work.getIntValue("type") == Views.ARTICLE) {
                v.put("imgtextcont", OlderScreenEndpoints.imgtextcont(views, work));
            }
            return v;
        });

        // type "2": the article itself; type "1" (the vertical video page): the tapped video, then the others of its game
        server.on("getTextImgDetail", call -> {
            JSONObject work = work(views, call);
            if (call.integer("type", 2) == 1) {
                List<JSONObject> videos = views.works(w -> w.getIntValue("gameid") == work.getIntValue("gameid")
                        && w.getIntValue("vid") != work.getIntValue("vid"), Views.VIDEO);
                videos.add(0, work);
                return FeedEndpoints.feed(views, call, videos);
            }
            played(views, call, work, false);
            return views.workView(work, call.user);
        });

        // status 1 likes, 0 takes the like back; the answer carries the new count
        server.on("zan", call -> {
            JSONObject user = call.requireUser();
            int vid = work(views, call).getIntValue("vid");
            boolean on = Views.wanted(call, views.zanned(user, Views.ZAN_WORK, vid));
            views.setLink("zans", views.link("uid", Views.uid(user), "kind", Views.ZAN_WORK, "id", vid), on);
            // the feed items clear the dislike on any answer to a like, and so does the server
            views.setLink("cais", views.link("uid", Views.uid(user), "vid", vid), false);
            return views.link("iszan", on ? 1 : 0, "vzancount", views.zanCount(Views.ZAN_WORK, vid));
        });

        server.on("cai", call -> {
            JSONObject user = call.requireUser();
            int vid = work(views, call).getIntValue("vid");
            boolean on = Views.wanted(call, views.linked("cais", "uid", Views.uid(user), "vid", vid));
            views.setLink("cais", views.link("uid", Views.uid(user), "vid", vid), on);
            // the feed items drop the like on any answer to a dislike, and so does the server
            views.setLink("zans", views.link("uid", Views.uid(user), "kind", Views.ZAN_WORK, "id", vid), false);
            return views.link("iscai", on ? 1 : 0);
        });

        // datatype 1/3 a work (its share count), 4 a web page: only counted
        server.on("videoShare", call -> {
            JSONObject work = views.row("works", "vid", call.integer("vid", 0));
            if (work != null) {
                work.put("sharecount", work.getIntValue("sharecount") + 1);
            }
            return "";
        });

        // a play: the play count and the viewer's browse history
        server.on("videoPlayStatistics", call -> {
            played(views, call, work(views, call), true);
            return "";
        });

        // status 1 collects the works in vids ("1,2"), 0 takes them out
        server.on("collection", call -> {
            JSONObject user = call.requireUser();
            boolean on = call.integer("status", 0) == 1;
            for (int vid : Views.ids(call.str("vids"))) {
                if (views.row("works", "vid", vid) == null) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "内容不存在");
                }
                views.setLink("collections", views.link("uid", Views.uid(user), "vid", vid), on);
            }
            return "";
        });

        // top-level comments, newest first (topcommentid first, marked istop), each with childlimit replies;
        // firstcommentid: the first comment the screen added itself, which with the later ones it already shows
        server.on("getCommentList", call -> {
            int vid = work(views, call).getIntValue("vid");
            int first = call.integer("firstcommentid", 0);
            List<JSONObject> rows = topComments(views, vid);
            if (first != 0) {
                rows.removeIf(c -> c.getIntValue("commentid") >= first);
            }
            int top = call.integer("topcommentid", 0);
            rows.sort((a, b) -> Boolean.compare(b.getIntValue("commentid") == top, a.getIntValue("commentid") == top));
            List<JSONObject> comments = new ArrayList<>();
            for (JSONObject c : Views.page(call, rows)) {
                JSONObject v = views.commentView(c, call.user, call.integer("childlimit", 2));
                v.put("istop", c.getIntValue("commentid") == top ? 1 : 0);
                comments.add(v);
            }
            return comments;
        });

        // the replies to one comment, oldest first
        server.on("getChildCommentList", call -> {
            JSONObject parent = views.required(call, "comments", "commentid");
            List<JSONObject> replies = new ArrayList<>();
            for (JSONObject c : Views.page(call, views.children(parent.getIntValue("commentid")))) {
                replies.add(views.commentView(c, call.user, 0));
            }
            return replies;
        });

        // commentid 0 comments the work, else replies (to a reply: in its thread, to its author)
        server.on("addComment", call -> {
            JSONObject user = call.requireUser();
            JSONObject work = work(views, call);
            if (call.str("cont").trim().isEmpty() && call.str("voice").isEmpty() && call.str("images").isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入评论内容");
            }
            JSONObject comment = new JSONObject();
            int parentId = call.integer("commentid", 0);
            if (parentId != 0) {
                JSONObject parent = views.required(call, "comments", "commentid");
                comment.put("pid", parent.getIntValue("pid") == 0 ? parentId : parent.getIntValue("pid"));
                comment.put("replayuid", parent.getIntValue("uid"));
                comment.put("replyto", parentId);
            }
            comment.put("vid", work.getIntValue("vid"));
            comment.put("uid", Views.uid(user));
            comment.put("cont", call.str("cont"));
            comment.put("voice", call.str("voice"));
            comment.put("vlength", call.str("vlength"));
            comment.put("images", Views.split(call.str("images")));
            comment.put("imagessize", call.str("imagessize"));
            comment.put("time", store.now());
            store.insert("comments", "commentid", comment);
            return views.commentView(comment, user, 0);
        });

        server.on("zanComment", call -> {
            JSONObject user = call.requireUser();
            int id = views.required(call, "comments", "commentid").getIntValue("commentid");
            boolean on = Views.wanted(call, views.zanned(user, Views.ZAN_COMMENT, id));
            views.setLink("zans", views.link("uid", Views.uid(user), "kind", Views.ZAN_COMMENT, "id", id), on);
            return views.link("iscommentzan", on ? 1 : 0, "commentzancount", views.zanCount(Views.ZAN_COMMENT, id));
        });

        server.on("getQuestionList", call -> {
            int vid = work(views, call).getIntValue("vid");
            List<JSONObject> questions = new ArrayList<>();
            for (JSONObject q : Views.page(call, Views.newest(store.find("questions", q -> q.getIntValue("vid") == vid), "createtime"))) {
                questions.add(views.questionView(q, call.user));
            }
            return questions;
        });

        // a question on a work (cont)
        server.on("question", call -> {
            JSONObject user = call.requireUser();
            JSONObject work = work(views, call);
            if (call.str("cont").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入问题");
            }
            JSONObject question = views.link("vid", work.getIntValue("vid"), "uid", Views.uid(user),
                    "question", call.str("cont"), "answer", "", "createtime", store.now());
            store.insert("questions", "questionid", question);
            return views.questionView(question, user);
        });

        // the answer to a question (the latest answer stands)
        server.on("answer", call -> {
            JSONObject user = call.requireUser();
            JSONObject question = views.required(call, "questions", "questionid");
            if (call.str("answer").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入回答");
            }
            question.put("answer", call.str("answer"));
            question.put("answeruid", Views.uid(user));
            question.put("answertime", store.now());
            return views.questionView(question, user);
        });

        server.on("questionZan", call -> {
            JSONObject user = call.requireUser();
            int id = views.required(call, "questions", "questionid").getIntValue("questionid");
            boolean on = Views.wanted(call, views.zanned(user, Views.ZAN_QUESTION, id));
            views.setLink("zans", views.link("uid", Views.uid(user), "kind", Views.ZAN_QUESTION, "id", id), on);
            return views.link("iszan", on ? 1 : 0, "vquestionzancount", views.zanCount(Views.ZAN_QUESTION, id));
        });

        // releases a post (type "3") or an article (no type); with vid, edits the viewer's own work
        server.on("saveTextImg", call -> {
            JSONObject user = call.requireUser();
            JSONObject game = views.game(call.integer("gameid", 0));
            if (game == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请选择游戏");
            }
            JSONArray images = Views.split(call.str("images"));
            if (call.str("cont").trim().isEmpty() && images.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入内容");
            }
            JSONObject work = call.str("vid").isEmpty() ? new JSONObject() : own(views, call, user);
            work.put("type", call.integer("type", work.containsKey("type") ? work.getIntValue("type") : Views.ARTICLE));
            work.put("uid", Views.uid(user));
            work.put("gameid", game.getIntValue("gameid"));
            work.put("vtitle", call.str("title"));
            work.put("cont", call.str("cont"));
            work.put("images", images);
            work.put("imagessize", call.str("imagessize"));
            work.put("status", 1);
            if (!work.containsKey("vid")) {
                work.put("vuploadtime", store.now());
                store.insert("works", "vid", work);
            }
            return views.workView(work, user);
        });

        // the viewer's own post or article, to edit it
        server.on("getTextImg", call -> {
            JSONObject work = own(views, call, call.requireUser());
            JSONObject game = views.game(work.getIntValue("gameid"));
            JSONObject answer = new JSONObject();
            answer.put("title", work.getString("vtitle"));
            answer.put("cont", work.getString("cont"));
            answer.put("gameid", work.getString("gameid"));
            answer.put("gamename", game == null ? "" : game.getString("gamename"));
            answer.put("images", work.getJSONArray("images"));
            answer.put("imagessrc", views.urls(work.getJSONArray("images")));
            return answer;
        });

        // type 1 reasons for a user, 2 for a work
        server.on("getReportList", call -> {
            int type = call.integer("type", 0);
            List<JSONObject> reasons = new ArrayList<>();
            for (JSONObject r : store.find("reporttypes", r -> r.getIntValue("type") == 0 || r.getIntValue("type") == type)) {
                reasons.add(views.link("reportid", r.getIntValue("reportid"), "title", r.getString("title")));
            }
            return reasons;
        });

        // type 1 reports a user (uid), else a work (vid); reportid: the reasons' ids
        server.on("report", call -> {
            JSONObject user = call.requireUser();
            int type = call.integer("type", 2);
            JSONObject target = type == 1 ? views.required(call, "users", "uid") : work(views, call);
            if (Views.split(call.str("reportid")).isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请选择举报原因");
            }
            store.insert("reports", "id", views.link("uid", Views.uid(user), "type", type,
                    "target", type == 1 ? Views.uid(target) : target.getIntValue("vid"),
                    "reportid", call.str("reportid"), "time", store.now()));
            return "";
        });
    }

    /** The published work the call names by vid. */
    private static JSONObject work(Views views, StubServer.Call call) {
        JSONObject work = views.required(call, "works", "vid");
        if (work.getIntValue("status") != 1) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "内容不存在");
        }
        return work;
    }

    /** The viewer's own work the call names by vid. */
    private static JSONObject own(Views views, StubServer.Call call, JSONObject user) {
        JSONObject work = views.required(call, "works", "vid");
        if (work.getIntValue("uid") != Views.uid(user)) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "无权编辑");
        }
        return work;
    }

    private static List<JSONObject> topComments(Views views, int vid) {
        return Views.newest(views.store().find("comments", c -> c.getIntValue("vid") == vid && c.getIntValue("pid") == 0), "time");
    }

    /** Counts a play (when asked) and puts the work at the top of the viewer's browse history. */
    private static void played(Views views, StubServer.Call call, JSONObject work, boolean count) {
        Store store = views.store();
        if (count) {
            work.put("playcount", work.getIntValue("playcount") + 1);
        }
        if (call.user != null) {
            views.setLink("history", views.link("uid", Views.uid(call.user), "vid", work.getIntValue("vid")), true);
        }
    }
}
