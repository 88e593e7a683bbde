/*
 * Part of the stand-in for the app's API server (see StubServer): accounts. Verification codes, phone and
 * third-party login, user keys, bound accounts, profiles, covers, redeem codes and feedback.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import cn.jpush.im.android.api.model.ImStore;

import java.util.ArrayList;
import java.util.List;

final class AccountEndpoints {

    /** Code of a wrong or used-up verification code. */
    static final int BAD_CODE = 10201;

    /** Third-party login and bind types (ltype / type 2, 3, 4): the id field and the name field they fill. */
    private static final String[] ID_FIELDS = {null, "phone", "wxid", "qqid", "snid"};
    private static final String[] NAME_FIELDS = {null, null, "wxname", "qqname", "sinaname"};

    private AccountEndpoints() {
    }

    static void register(StubServer server, Views views) {
        Store store = server.store();
        for (JSONObject user : store.table("users")) {
            imAccount(user);
        }

        // a code per phone, told to the user by the store only (the text message it stands for)
        server.on("getVerificationCode", call -> {
            String phone = call.str("phone");
            if (phone.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入手机号");
            }
            store.newVerificationCode(phone);
            return "";
        });

        // ltype 1 phone + code; 2 WeChat, 3 QQ, 4 Weibo by openid; a new account on first login
        server.on("login", call -> {
            int type = call.integer("ltype", 1);
            if (type < 1 || type > 4) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "登录方式错误");
            }
            String field = ID_FIELDS[type];
            String id = type == 1 ? call.str("phone") : call.str(field);
            if (id.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数错误: " + field);
            }
            if (type == 1 && !store.useVerificationCode(id, call.str("code"))) {
                throw new StubServer.ApiError(BAD_CODE, "验证码错误");
            }
            JSONObject user;
            user = store.first("users", u -> id.equals(u.getString(field)));
            if (user == null) {
                user = new JSONObject();
                user.put(field, id);
                if (type == 1) {
                    user.put("natcode", call.str("natcode"));
                    user.put("uname", "用户" + id.substring(Math.max(0, id.length() - 4)));
                } else {
                    user.put("uname", call.str("uname"));
                    user.put(NAME_FIELDS[type], call.str("uname"));
                    user.put("headimage", call.str("headimage"));
                    user.put("birthdate", call.str("birthdate"));
                }
                user.put("sex", call.integer("sex", 0));
                user.put("tagfolderid", call.str("tagfolderid"));
                // the user whose invitation link brought the new one (LoginPresenter's inviter_id)
                user.put("inviteruid", call.integer("inviter_id", 0));
                store.insert("users", "uid", user);
            }
            imAccount(user);
            JSONObject answer = views.profile(user, user);
            answer.put("userkey", store.newUserKey(user));
            answer.put("showid", Views.uid(user));
            answer.put("invitercount", views.count("users", "inviteruid", Views.uid(user)));
            return answer;
        });

        // the user key stops being valid
        server.on("logout", call -> {
            call.requireUser().remove("userkey");
            return "";
        });

        server.on("getBindAccountState", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject();
            answer.put("isbindphone", has(user, "phone"));
            answer.put("phone", user.getString("phone"));
            answer.put("isbindwx", has(user, "wxid"));
            answer.put("wxname", user.getString("wxname"));
            answer.put("isbindqq", has(user, "qqid"));
            answer.put("qqname", user.getString("qqname"));
            answer.put("isbindsina", has(user, "snid"));
            answer.put("sinaname", user.getString("sinaname"));
            return answer;
        });

        // type 1 phone + code, 2/3/4 an openid; an id another account holds is refused
        server.on("bindAccount", call -> {
            JSONObject user = call.requireUser();
            int type = call.integer("type", 0);
            if (type < 1 || type > 4) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "绑定类型错误");
            }
            String field = ID_FIELDS[type];
            String id = call.str(field);
            if (id.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "参数错误: " + field);
            }
            if (type == 1 && !store.useVerificationCode(id, call.str("code"))) {
                throw new StubServer.ApiError(BAD_CODE, "验证码错误");
            }
            JSONObject holder = store.first("users", u -> id.equals(u.getString(field)));
            if (holder != null && holder != user) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该账号已绑定其他用户");
            }
            user.put(field, id);
            if (type == 1) {
                user.put("natcode", call.str("natcode"));
            } else {
                user.put(NAME_FIELDS[type], call.str("uname"));
            }
            return "";
        });

        server.on("getUserInfo", call -> views.profile(call.requireUser(), call.user));

        // a user's page: uid (the viewer's own page when not sent)
        server.on("getUserAllInfo", call -> {
            JSONObject user = call.str("uid").isEmpty() ? call.requireUser() : views.required(call, "users", "uid");
            JSONObject info = views.profile(user, call.user);
            // this page has no headimagesrc: it shows headimage itself
            info.put("headimage", info.getString("headimagesrc"));
            JSONObject answer = new JSONObject();
            answer.put("userinfo", info);
            return answer;
        });

        // only the fields sent change (head image and cover as uploaded keys)
        server.on("updateUserInfo", call -> {
            JSONObject user = call.requireUser();
            for (String f : new String[]{"headimage", "uname", "sign", "place", "birthdate", "hobby", "ucover", "tagfolderid"}) {
                if (call.data.containsKey(f)) {
                    user.put(f, call.str(f));
                }
            }
            if (call.data.containsKey("sex")) {
                user.put("sex", call.integer("sex", 0));
            }
            return views.profile(user, user);
        });

        // the preset profile covers
        server.on("getCoverList", call -> {
            List<JSONObject> covers = new ArrayList<>();
            for (JSONObject c : store.table("covers")) {
                JSONObject v = new JSONObject();
                v.put("ucover", c.getString("ucover"));
                v.put("ucoversrc", views.url(c.getString("ucover")));
                covers.add(v);
            }
            return covers;
        });

        // a redeem code, once per user
        server.on("commitBarCode", call -> {
            JSONObject user = call.requireUser();
            String code = call.str("code").trim();
            if (code.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入兑换码");
            }
            if (store.first("barcodes", b -> b.getIntValue("uid") == Views.uid(user) && code.equals(b.getString("code"))) != null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该兑换码已使用");
            }
            store.insert("barcodes", "id", views.link("uid", Views.uid(user), "code", code, "time", store.now()));
            return "";
        });

        server.on("feedBack", call -> {
            if (call.str("cont").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入反馈内容");
            }
            store.insert("feedbacks", "id", views.link("uid", Views.uid(call.user), "cont", call.str("cont"),
                    "contact", call.str("contact"), "images", Views.split(call.str("images").replace(';', ',')), "time", store.now()));
            return "";
        });
    }

    /**
     * The user's account on the IM service, made together with the app account: named and signed in as "YOCO_" + uid
     * (as the app logs in), with the app's uid as JSON in its region (as the chat screen reads it).
     */
    private static void imAccount(JSONObject user) {
        String name = "YOCO_" + Views.uid(user);
        ImStore.setAccount(name, name, user.getString("uname"), "{\"uid\":\"" + Views.uid(user) + "\"}");
    }

    private static int has(JSONObject user, String field) {
        String v = user.getString(field);
        return v == null || v.isEmpty() ? 0 : 1;
    }
}
