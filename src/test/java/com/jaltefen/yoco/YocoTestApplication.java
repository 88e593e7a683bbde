package com.jaltefen.yoco;

import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.othermodules.http.HttpRequestManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's own Application for every test (robolectric.properties). Before each test it re-enables ButterKnife's
 * click debouncing, a static flag that a previous test may have left off: its re-enable is posted to a main looper
 * that Robolectric drops between tests, which would silently swallow every bound click of the later tests; and it
 * empties FileProvider's cache of roots, which still points at an earlier test's folders. After each
 * test it leaves the event bus, which outlives the test's Application, and lets the requests in flight finish.
 */
public class YocoTestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field paths = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        EventHelper.unregister(this);
        // An answer still on its way would be posted to the main looper that the next test reuses, and lay out this
        // test's screens there before that test's Application exists; the looper is emptied after this returns.
        ThreadPoolExecutor requests = ReflectionHelpers.getField(HttpRequestManager.getInstance(), "executor");
        long end = System.currentTimeMillis() + 5000;
        while (requests.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
    }
}
