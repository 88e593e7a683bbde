// Stand-in for skin-support (skin.support.content.res): resolves colours and drawables for the loaded
// skin. A skin named "<name>.skin" maps each app resource to the resource of the same type whose
// name has the suffix "_<name>" (e.g. text_color -> text_color_night), when the app has one; the
// default skin uses the resources as they are.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class SkinCompatResources {
    private static String skinSuffix;
    private static final Map<Integer, Integer> skinIds = new HashMap<>();

    /** Sets the suffix of the loaded skin's resources; null for the default skin. */
    public static void setSkinSuffix(String suffix) {
        skinSuffix = suffix;
        skinIds.clear();
    }

    public static boolean isDefaultSkin() {
        return skinSuffix == null;
    }

    private static int skinId(Context context, int resId) {
        if (skinSuffix == null || resId == 0) {
            return resId;
        }
        Integer id = skinIds.get(resId);
        if (id == null) {
            Resources res = context.getResources();
            try {
                id = res.getIdentifier(res.getResourceEntryName(resId) + skinSuffix,
                        res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            } catch (Resources.NotFoundException e) {
                id = 0;
            }
            if (id == 0) {
                id = resId;
            }
            skinIds.put(resId, id);
        }
        return id;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, skinId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, skinId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, skinId(context, resId));
    }
}
