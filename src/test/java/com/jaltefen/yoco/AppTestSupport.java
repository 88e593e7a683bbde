package com.jaltefen.yoco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.util.PreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StubServer;

/** What the app's tests share: the stand-in server the app is pointed at, waiting for its answers, reading screens. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in API server on 127.0.0.1 (any free port) and points the app's base-URL setting at it. */
    public static StubServer startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() carries the chosen one.
        StubServer server = StubServer.start(0);
        // Set before any screen starts, so the app's requests go to this server and not another.
        System.setProperty("yoco.baseUrl", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition gives a value (answers come from the server on other threads). */
    public static <T> T waitFor(Supplier<T> condition) {
        // 15 s of real time in all; a condition still unmet then fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs main-thread work due within 100 ms of looper time, including answers posted
            // there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            // Both null and Boolean.FALSE mean "not yet", so a condition may return a boolean or
            // the value wanted.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                // Lets real time pass for the server and network threads; idling only moves the
                // looper clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that isn't VISIBLE hides its whole subtree, so its children aren't visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so layout-only text views add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until a text shows under the view, and returns all texts then shown. */
    public static List<String> waitForText(View root, String text) {
        return waitFor(() -> {
            List<String> shown = texts(root);
            // Gives back every text of that moment, so the caller can check others against the
            // same snapshot.
            return shown.stream().anyMatch(s -> s.contains(text)) ? shown : null;
        });
    }

    /** A seed user of the server, logged in the way the login screen leaves it (user key and id in the user preferences). */
    public static JSONObject logIn(StubServer server, Context context, String phone) {
        // The phone must belong to a seed user of the server's store.
        JSONObject user = server.store().first("users", u -> phone.equals(u.getString("phone")));
        String key = server.store().newUserKey(user);
        // commit writes at once, so the preferences hold before the next activity reads them.
        PreferencesHelper.getUserPreferences(context).edit().putString("userkey", key)
                .putString("uid", user.getString("uid")).putString("user_name", user.getString("uname")).commit();
        return user;
    }

    /**
     * Starts the activity a screen started for a result with a shared-element transition. Robolectric hands a new
     * activity no launch options, so they are given to it as the platform does before onStart; the enter transition
     * then runs and calls the activity's enter callbacks.
     */
    public static <T extends Activity> ActivityController<T> startWithTransition(Class<T> type, ShadowActivity.IntentForResult started) {
        ActivityController<T> controller = Robolectric.buildActivity(type, started.intent, started.options).create();
        // The result bundle turned back into ActivityOptions, to reach the scene transition info
        // it carries.
        Object options = ReflectionHelpers.callStaticMethod(ActivityOptions.class, "fromBundle", ClassParameter.from(Bundle.class, started.options));
        Object info = ReflectionHelpers.callInstanceMethod(options, "getSceneTransitionInfo");
        // Hidden platform members reached by name. A different Robolectric SDK that renames them
        // fails here.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(controller.get(), "mActivityTransitionState"), "setEnterSceneTransitionInfo",
                ClassParameter.from(Activity.class, controller.get()), ClassParameter.from(info.getClass(), info));
        // The remaining lifecycle in the platform's order; the enter transition runs from onStart.
        return controller.start().postCreate(null).resume().visible();
    }
}
