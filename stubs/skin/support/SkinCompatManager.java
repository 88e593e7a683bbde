// Stand-in for skin-support (skin.support.SkinCompatManager): loads and restores skins (see
// SkinCompatResources for how a skin maps resources), remembers the loaded skin, makes the added
// SkinLayoutInflaters create views during inflation, and calls applySkin() on every
// SkinCompatSupportable view of the open activities when the skin changes: those in the window and
// those its layouts inflated that are not attached now (other pages, recycled rows).
// Set up once in the Application: SkinCompatManager.withoutActivity(app).addInflater(...).loadSkin();
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    private static final String PREFS = "skin_support";
    private static final String KEY_SKIN = "skin_name";

    private static SkinCompatManager instance;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Map<Activity, List<WeakReference<View>>> activities = new IdentityHashMap<>();
    private SharedPreferences prefs;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public static SkinCompatManager getInstance() {
        if (instance == null) {
            instance = new SkinCompatManager();
        }
        return instance;
    }

    /**
     * Hooks every activity of the app: skin inflaters while its layouts inflate, skin changes after. Each
     * Application gets a new manager (getInstance() answers it), with no inflaters yet.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = instance = new SkinCompatManager();
        manager.prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        application.registerActivityLifecycleCallbacks(manager.new Lifecycle());
        return manager;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Loads the skin that was loaded last time, or the default skin. */
    public void loadSkin() {
        String name = prefs == null ? "" : prefs.getString(KEY_SKIN, "");
        if (name.isEmpty()) {
            SkinCompatResources.setSkinSuffix(null);
        } else {
            loadSkin(name, null, SKIN_LOADER_STRATEGY_ASSETS);
        }
    }

    /**
     * Runs on the calling thread; the library loads in a background task and only then calls
     * onSuccess or onFailed.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        // The strategy is ignored and nothing is loaded from assets: the name up to its first dot
        // becomes a resource suffix, as the library's built-in strategy does, so "night.skin"
        // gives "_night".
        int dot = skinName.indexOf('.');
        SkinCompatResources.setSkinSuffix("_" + (dot < 0 ? skinName : skinName.substring(0, dot)));
        save(skinName);
        applySkinToActivities();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.setSkinSuffix(null);
        save("");
        applySkinToActivities();
    }

    private void save(String skinName) {
        if (prefs != null) {
            prefs.edit().putString(KEY_SKIN, skinName).apply();
        }
    }

    private void applySkinToActivities() {
        for (Map.Entry<Activity, List<WeakReference<View>>> entry : activities.entrySet()) {
            Set<View> done = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());
            applySkin(entry.getKey().getWindow().getDecorView(), done);
            for (WeakReference<View> ref : new ArrayList<>(entry.getValue())) {
                View view = ref.get();
                if (view == null) {
                    entry.getValue().remove(ref);
                } else if (done.add(view)) {
                    ((SkinCompatSupportable) view).applySkin();
                }
            }
        }
    }

    private static void applySkin(View view, Set<View> done) {
        if (view instanceof SkinCompatSupportable && done.add(view)) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i), done);
            }
        }
    }

    private class Lifecycle implements Application.ActivityLifecycleCallbacks {
        /**
         * Runs before the activity's onCreate, so this factory is installed before AppCompat's; views
         * the skin inflaters do not make are left to AppCompat's delegate, as its own factory would, and
         * a layout's own classes (full names) are made here, so every skinnable view is remembered.
         */
        @Override
        public void onActivityPreCreated(final Activity activity, Bundle savedInstanceState) {
            final List<WeakReference<View>> skinViews = new ArrayList<>();
            activities.put(activity, skinViews);
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (inflater.getFactory() != null) {
                return;
            }
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    View view = null;
                    for (SkinLayoutInflater skinInflater : inflaters) {
                        if (view == null) {
                            view = skinInflater.createView(context, name, attrs);
                        }
                    }
                    if (view == null && activity instanceof AppCompatActivity) {
                        view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
                    }
                    if (view == null && name.indexOf('.') > 0) {
                        try {
                            view = LayoutInflater.from(context).createView(context, name, null, attrs);
                        } catch (ClassNotFoundException e) {
                            throw new InflateException(name, e);
                        }
                    }
                    if (view instanceof SkinCompatSupportable) {
                        skinViews.add(new WeakReference<>(view));
                    }
                    return view;
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
