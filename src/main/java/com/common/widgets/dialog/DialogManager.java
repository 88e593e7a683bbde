/*
 * Shared builder for a confirm dialog. Each call chain starts with reset, which sets the context
 * and puts every option back to its default: cancelable, closed by an outside touch, no texts and
 * no listener. The setters fill in fields, and show builds an AlertDialog from them. show copies
 * the listener and texts into final locals, so a later reset for another dialog does not change
 * the callbacks of a dialog already on screen.
 */
package com.common.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Confirm dialog built in one chain: reset(context), the texts, the listener, then show().
 * setButtons(first, second) puts the first text on the left and reports it as onPositiveClick;
 * setButtonText(text) gives a single button.
 */
public class DialogManager {

    /**
     * There is one shared instance whose fields hold the chain being built, so two chains must not
     * interleave.
     */
    private static DialogManager instance;

    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private boolean cancelable;
    private boolean cancelOnTouchOutside;
    private DialogClickListener listener;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Must come first in each chain: it supplies the context that show uses and clears whatever
     * the previous dialog set.
     */
    public DialogManager reset(Context context) {
        this.context = context;
        title = null;
        message = null;
        positiveText = null;
        negativeText = null;
        cancelable = true;
        cancelOnTouchOutside = true;
        listener = null;
        return this;
    }

    public DialogManager setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogManager setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogManager setButtons(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        return this;
    }

    public DialogManager setButtonText(String text) {
        this.positiveText = text;
        // Clears a second text left over from setButtons, so show takes the one-button branch.
        this.negativeText = null;
        return this;
    }

    public DialogManager setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogManager setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public DialogManager setListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final DialogClickListener clickListener = listener;
        final String first = positiveText;
        final String second = negativeText;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An empty or null title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        DialogInterface.OnClickListener firstClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onPositiveClick(first);
                }
            }
        };
        // Example: setButtons("Cancel", "OK") puts Cancel on the left, which reports
        // onPositiveClick("Cancel"), and OK on the right, which reports onNegativeClick("OK").
        // setButtonText("OK") gives one button that reports onPositiveClick("OK").
        if (second == null) {
            builder.setPositiveButton(first, firstClick);
        } else {
            // The dialog's negative slot is its left button.
            builder.setNegativeButton(first, firstClick);
            builder.setPositiveButton(second, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (clickListener != null) {
                        clickListener.onNegativeClick(second);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Outside taps close the dialog only when it is also cancelable, so setCancelable(false)
        // alone blocks both the back key and outside taps.
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        dialog.show();
    }
}
