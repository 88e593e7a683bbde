// Stand-in for the emoticons keyboard demo's EmoticonsHelper (prepares an edit text for emoticons, as
// EmoticonsUtils does).
package com.keyboard.common;

import com.keyboard.utils.EmoticonsUtils;
import com.keyboard.widget.EmoticonsEditText;

public class EmoticonsHelper {

    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        EmoticonsUtils.initEmoticonsEditText(editText);
    }
}
