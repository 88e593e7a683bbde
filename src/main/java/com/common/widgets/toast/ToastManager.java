package com.common.widgets.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages through one reused Toast, so a new message replaces the one on screen.
 */
public class ToastManager {

    private static ToastManager instance;

    private Toast toast;

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void show(Context context, String message) {
        // A null context silently drops the message.
        if (context == null) {
            return;
        }
        if (toast != null) {
            // Cancelling first makes the new message replace the old one instead of queuing behind
            // it.
            toast.cancel();
        }
        // The application context keeps the Toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
