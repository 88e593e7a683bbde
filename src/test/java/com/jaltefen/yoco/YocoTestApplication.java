package com.jaltefen.yoco;

import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.event.bus.EventHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's own Application for every test (robolectric.properties). Before each test it re-enables ButterKnife's
 * click debouncing, a static flag that a previous test may have left off: its re-enable is posted to a main looper
 * that Robolectric drops between tests, which would silently swallow every bound click of the later tests; and it
 * empties FileProvider's cache of roots, which still points at an earlier test's folders. After each
 * test it leaves the event bus, which outlives the test's Application.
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
    }
}
