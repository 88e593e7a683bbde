/*
 * Immutable event; the work id travels in a field named message, and code is passed on without
 * range checks.
 */
package com.jaltefen.yoco.event;

/**
 * 踩状态变化：message 作品id，code 踩状态
 */
public class ResultEvent {

    private String message;
    private int code;

    public ResultEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
