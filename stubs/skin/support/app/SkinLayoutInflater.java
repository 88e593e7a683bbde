// Stand-in for skin-support (skin.support.app): makes skin-aware views while a layout is inflated;
// returns null for a tag it does not handle.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
