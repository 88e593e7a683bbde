// Stand-in for the emoticons keyboard's QQ-demo KeyboardUtils (shows the soft keyboard for an emoticon edit text).
package com.keyboard.qq;

import com.keyboard.widget.EmoticonsEditText;

public class KeyboardUtils {

    public static void showKeyboard(EmoticonsEditText editText) {
        com.keyboard.utils.KeyboardUtils.openSoftKeyboard(editText);
    }
}
