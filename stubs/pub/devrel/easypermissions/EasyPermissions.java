// Stand-in for EasyPermissions (pub.devrel.easypermissions): checks and requests permissions through
// the platform, splits results into granted and denied for the callbacks, and runs the receivers'
// @AfterPermissionGranted methods when all permissions of that request were granted.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions; if the user should first see why, the rationale is shown
     * in a dialog before the request. Already granted permissions are reported at once.
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(activity, perms)) {
            int[] results = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, results, activity);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (activity instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) activity).onRationaleAccepted(requestCode);
                    }
                    ActivityCompat.requestPermissions(activity, perms, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (activity instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) activity).onRationaleDenied(requestCode);
                    }
                    // On cancel EasyPermissions reports every requested permission to
                    // onPermissionsDenied, but this stub checks each permission again, so any that
                    // is already granted goes to onPermissionsGranted.
                    int[] results = new int[perms.length];
                    for (int i = 0; i < perms.length; i++) {
                        results[i] = ContextCompat.checkSelfPermission(activity, perms[i]);
                    }
                    onRequestPermissionsResult(requestCode, perms, results, activity);
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!granted.isEmpty() && receiver instanceof PermissionCallbacks) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty() && receiver instanceof PermissionCallbacks) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** True when a denied permission will no longer be asked for by the system. */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            // EasyPermissions looks only at whether the system would show a rationale; this stub
            // also skips granted permissions, so a granted one never counts as permanently denied.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    // A method that takes parameters throws an unwrapped IllegalArgumentException
                    // here, whereas EasyPermissions throws a RuntimeException that names such a
                    // method.
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot run @AfterPermissionGranted method " + method, e);
                }
            }
        }
    }
}
