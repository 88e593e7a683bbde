// Stand-in for the emoticons keyboard's QqEmoticonsUtils (the QQ-style keyboard's emoticon set and edit helpers;
// it uses the same built-in emoji set as EmoticonsUtils).
package com.keyboard.qq;

import android.content.Context;
import android.widget.EditText;

import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.utils.EmoticonsUtils;
import com.keyboard.widget.EmoticonsEditText;

public class QqEmoticonsUtils {

    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        EmoticonsUtils.initEmoticonsEditText(editText);
    }

    public static void delClick(EditText editText) {
        EmoticonsUtils.delClick(editText);
    }

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        return EmoticonsUtils.getCommonAdapter(context, listener);
    }
}
