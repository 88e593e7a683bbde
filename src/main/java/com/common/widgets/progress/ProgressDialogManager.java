package com.common.widgets.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One waiting dialog for the whole app: show() opens it over the given screen, dismiss() closes it.
 */
public class ProgressDialogManager {

    private static ProgressDialogManager instance;

    private ProgressDialog dialog;

    /**
     * Synchronized so two threads cannot each create a manager.
     */
    public static synchronized ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context, boolean cancelable) {
        // A dialog already open is closed first, so only one shows at a time.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(com.common.R.string.common_loading));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the screen that owned the dialog is gone already
                }
            }
            // Cleared even when not showing so the dialog, and the screen it belongs to, is not
            // held on to.
            dialog = null;
        }
    }
}
