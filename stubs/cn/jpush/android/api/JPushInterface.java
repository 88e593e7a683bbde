// Stand-in for JPush's JPushInterface (JiGuang push). Plain stand-in: no push service is reached; init gives the
// device a registration id, and the id and tags are kept in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static String registrationId = "";
    private static final Set<String> tags = new HashSet<>();

    /**
     * Ignored here; JPush's own setDebugMode turns on debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }
}
