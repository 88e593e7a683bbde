// Stand-in for JMessage's JMessageClient (JiGuang IM). Small working replacement: users, conversations and
// messages live in a process-wide in-memory store (model.ImStore); a sent message lands in both users'
// conversations, and registered event receivers hear of it through their onEvent / onEventMainThread methods.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/**
 * Routes each call to the shared ImStore; results and main-thread events are posted to the main
 * looper, so callers hear of them only after returning.
 */
public class JMessageClient {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService eventThread = Executors.newSingleThreadExecutor();
    private static final List<Object> receivers = new ArrayList<>();

    /**
     * An empty body: nothing is set up and the Context is ignored.
     */
    public static void init(Context context) {
    }

    public static void register(String username, String password, final BasicCallback callback) {
        answer(callback, ImStore.register(username, password));
    }

    public static void login(String username, String password, final BasicCallback callback) {
        answer(callback, ImStore.login(username, password));
    }

    public static void logout() {
        ImStore.logout();
    }

    public static UserInfo getMyInfo() {
        return ImStore.myInfo();
    }

    public static void getUserInfo(String username, String appKey, final GetUserInfoCallback callback) {
        final UserInfo info = ImStore.registeredUser(username);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    callback.gotResult(ImStore.USER_NOT_EXIST, "user not exist", null);
                } else {
                    callback.gotResult(ImStore.OK, "Success", info);
                }
            }
        });
    }

    public static void enterSingleConversation(String username, String appKey) {
        ImStore.enter(username);
    }

    public static void exitConversation() {
        ImStore.enter(null);
    }

    public static Conversation getSingleConversation(String username, String appKey) {
        return ImStore.conversation(username, false);
    }

    public static List<Conversation> getConversationList() {
        return ImStore.conversations();
    }

    public static int getAllUnReadMsgCount() {
        return ImStore.allUnreadCount();
    }

    public static void sendMessage(final Message message, MessageSendingOptions options) {
        Message own = ImStore.send(message);
        final BasicCallback callback = message.getOnSendCompleteCallback();
        if (callback != null) {
            // The send callback always gets OK here, whatever ImStore.send did.
            answer(callback, ImStore.OK);
        }
        post(new MessageEvent(own));
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (receivers) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /** Calls each receiver's onEvent(event) on a background thread and onEventMainThread(event) on the main one. */
    private static void post(final Object event) {
        List<Object> targets;
        synchronized (receivers) {
            targets = new ArrayList<>(receivers);
        }
        for (final Object receiver : targets) {
            for (final Method method : receiver.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // Any public one-argument method accepting the event qualifies, but only
                // onEventMainThread or onEvent is then called.
                if (params.length != 1 || !params[0].isInstance(event)) {
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                if (method.getName().equals("onEventMainThread")) {
                    mainHandler.post(call);
                } else if (method.getName().equals("onEvent")) {
                    eventThread.execute(call);
                }
            }
        }
    }

    private static void answer(final BasicCallback callback, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, code == ImStore.OK ? "Success" : "error " + code);
            }
        });
    }
}
