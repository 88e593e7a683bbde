// Stand-in for the emoticons keyboard's EmoticonsUtils (the keyboard's emoticon set and edit helpers). The
// built-in set is a small list of Unicode emoji, inserted as text, which the platform draws itself.
package com.keyboard.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.data.PageSetEntity;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.widget.EmoticonsEditText;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;

public class EmoticonsUtils {

    private static final String[] EMOJI = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋",
            "😎", "😍", "😘", "😗", "😙", "😚", "🙂", "😐", "😑", "😶",
            "😏", "😣", "😥", "😮", "😯", "😪", "😫", "😴", "😌", "😛",
            "😜", "😝", "😒", "😓", "😔", "😕", "😲", "😞", "😟", "😤",
            "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱", "😳",
            "😵", "😡", "😠", "😷", "👍", "👎", "👏", "🙏", "💪", "❤"};

    /** The emoji are plain Unicode text, so the edit text needs no emoticon filter to show them. */
    public static void initEmoticonsEditText(EmoticonsEditText editText) {
    }

    /** The delete button: removes the selection, or the character (a whole emoji) before the cursor. */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            start = end = text.length();
        }
        if (start == end && start > 0) {
            start = Character.offsetByCodePoints(text, end, -1);
        }
        text.delete(Math.min(start, end), Math.max(start, end));
    }

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        ArrayList<EmojiBean> emojis = new ArrayList<>();
        for (String emoji : EMOJI) {
            emojis.add(new EmojiBean(0, emoji));
        }
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(new PageSetEntity("drawable://keyboard_expression", emojis, listener));
        return adapter;
    }
}
