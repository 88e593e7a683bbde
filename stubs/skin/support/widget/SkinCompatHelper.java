// Stand-in for skin-support (skin.support.widget): resource id checks shared by the skin helpers.
package skin.support.widget;

public class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** Framework resources (0x01......) are not skinned: they and 0 give INVALID_ID. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? INVALID_ID : resId;
    }
}
