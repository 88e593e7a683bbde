// Stand-in for the emoticons keyboard's EmoticonClickListener (an emoticon, or the delete button, was tapped).
package com.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
