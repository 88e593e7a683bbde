// Stand-in for the emoticons keyboard's Constants (action types of an emoticon click: insert text or send image).
package com.keyboard.common;

public class Constants {
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_IMAGE = 2;
}
