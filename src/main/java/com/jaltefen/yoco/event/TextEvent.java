/*
 * Immutable event wrapping one String set by the constructor; null is accepted.
 */
package com.jaltefen.yoco.event;

/**
 * 新增评论：text 作品id
 */
public class TextEvent {

    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
