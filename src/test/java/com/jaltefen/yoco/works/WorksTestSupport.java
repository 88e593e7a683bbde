package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.keyboard.qq.QqEmoticonsKeyBoard;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the works tests share: finding views on screens and popups, typing into the app's comment input dialog. */
final class WorksTestSupport {

    private WorksTestSupport() {
    }

    /** The first visible view under root whose text contains the text. */
    static TextView viewWithText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, even children that are visible
        // themselves.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Contains, not equals, so a longer text holding the search text also matches; the search
        // is depth first in child order.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null lets callers wrap the search in waitFor and retry until the view appears.
        return null;
    }

    /** The visible popup window the screen opened last (its content view). */
    static View latestPopup() {
        return waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() ? popup.getContentView() : null;
        });
    }

    /** Types the text into the comment input dialog that is showing and presses its send button. */
    static void typeAndSend(String text) {
        Dialog dialog = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog holding the emoticon keyboard counts, so another dialog shown last is
            // waited past.
            return d != null && d.isShowing() && d.findViewById(R.id.root_view) instanceof QqEmoticonsKeyBoard ? d : null;
        });
        pressSendOn(dialog, text);
        // Waiting for the close keeps the next step from finding this same dialog as the latest
        // one.
        waitFor(() -> !dialog.isShowing());
    }

    /** Types the text into the comment input dialog and presses its send button. */
    static void pressSendOn(Dialog dialog, String text) {
        // The keyboard view may not be in the dialog yet, so it is polled for.
        QqEmoticonsKeyBoard keyBoard = waitFor(() -> dialog.findViewById(R.id.root_view));
        keyBoard.getEtChat().setText(text);
        keyBoard.getBtnSend().performClick();
    }
}
