// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): window helpers.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {

    /** Lets the screen below show while this one slides away (public API from Android 11). */
    public static void convertActivityToTranslucent(Activity activity) {
        // Below API 30 this does nothing; the library reaches the hidden conversion method by
        // reflection.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.setTranslucent(true);
        }
    }
}
