// Part of the JMessage stand-in (no such class in the library): the process-wide in-memory IM store shared by
// every user of this process: registered users, each user's conversations, the logged-in user and the
// conversation they have entered.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public final class ImStore {

    public static final int OK = 0;
    public static final int USER_EXISTS = 898001;
    public static final int USER_NOT_EXIST = 898002;
    public static final int WRONG_PASSWORD = 801004;
    public static final String APP_KEY = "yoco";

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static String currentUser;
    private static String enteredTarget;
    private static int lastMessageId;
    private static long lastServerMessageId;

    private ImStore() {
    }

    static synchronized int nextMessageId() {
        return ++lastMessageId;
    }

    private static UserInfo user(String username) {
        UserInfo info = users.get(username);
        if (info == null) {
            info = new UserInfo(username, APP_KEY);
            users.put(username, info);
        }
        return info;
    }

    public static synchronized int register(String username, String password) {
        if (passwords.containsKey(username)) {
            return USER_EXISTS;
        }
        passwords.put(username, password);
        user(username);
        return OK;
    }

    /**
     * Logs username in. The IM account is made by the app's server together with the app account, so a user the
     * store has not seen yet is registered with this password on first login.
     */
    /** What the app's server sets on an IM account it makes (the service's admin side): nickname and region. */
    public static synchronized void setAccount(String username, String password, String nickname, String region) {
        if (!passwords.containsKey(username)) {
            register(username, password);
        }
        user(username).nickname = nickname;
        user(username).region = region;
    }

    public static synchronized int login(String username, String password) {
        String known = passwords.get(username);
        if (known == null) {
            register(username, password);
        } else if (!known.equals(password)) {
            return WRONG_PASSWORD;
        }
        currentUser = username;
        enteredTarget = null;
        return OK;
    }

    public static synchronized void logout() {
        currentUser = null;
        enteredTarget = null;
    }

    public static synchronized UserInfo myInfo() {
        return currentUser == null ? null : user(currentUser);
    }

    public static synchronized UserInfo registeredUser(String username) {
        return passwords.containsKey(username) ? user(username) : null;
    }

    public static synchronized void enter(String target) {
        enteredTarget = target;
    }

    private static Conversation conversation(String owner, String target, boolean create) {
        Map<String, Conversation> own = conversations.get(owner);
        if (own == null) {
            if (!create) {
                return null;
            }
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        Conversation conversation = own.get(target);
        if (conversation == null && create) {
            conversation = new Conversation(user(owner), user(target));
            own.put(target, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversation with target; null when nobody is logged in or (without create) none. */
    public static synchronized Conversation conversation(String target, boolean create) {
        return currentUser == null ? null : conversation(currentUser, target, create);
    }

    public static synchronized List<Conversation> conversations() {
        Map<String, Conversation> own = currentUser == null ? null : conversations.get(currentUser);
        return own == null ? new ArrayList<Conversation>() : new ArrayList<>(own.values());
    }

    public static synchronized int allUnreadCount() {
        int count = 0;
        for (Conversation conversation : conversations()) {
            count += conversation.unreadCount;
        }
        return count;
    }

    /**
     * Sends message: marks the sender's copy sent and puts a received copy into the target's conversation with
     * the sender (unread unless the target is logged in here and has that conversation entered). Answers the copy
     * that belongs to the logged-in user, the one its event receivers are told about.
     */
    public static synchronized Message send(Message message) {
        String from = message.getFromUser().getUserName();
        String to = message.getTargetID();
        message.serverMessageId = ++lastServerMessageId;
        message.status = MessageStatus.send_success;
        Conversation inbox = conversation(to, from, true);
        Message received = new Message(nextMessageId(), message.getContent(), message.getFromUser(), inbox.target,
                MessageDirect.receive, MessageStatus.receive_success);
        received.serverMessageId = message.serverMessageId;
        received.createTime = message.getCreateTime();
        inbox.messages.add(received);
        boolean reading = to.equals(currentUser) && from.equals(enteredTarget);
        if (!reading) {
            inbox.unreadCount++;
        }
        return to.equals(currentUser) ? received : message;
    }
}
