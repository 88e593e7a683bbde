// Stand-in for the emoji library's EmojiBean (com.sj.emoji) used by the emoticons keyboard: one emoji, as its
// text and an optional icon resource.
package com.sj.emoji;

public class EmojiBean {

    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
