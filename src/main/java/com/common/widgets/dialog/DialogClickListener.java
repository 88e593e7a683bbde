package com.common.widgets.dialog;

/**
 * Buttons of the {@link DialogManager} dialog; each gets the text of the button pressed.
 */
public interface DialogClickListener {

    /** The first (left) button. */
    void onPositiveClick(String text);

    /** The second (right) button. */
    void onNegativeClick(String text);
}
