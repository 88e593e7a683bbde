/*
 * Immutable event; the id of a work, comment or answer travels in message, and status is not
 * range-checked.
 */
package com.jaltefen.yoco.event;

/**
 * 点赞状态变化：message 作品/评论/问答id，status 点赞状态
 */
public class StatusEvent {

    private String message;
    private int status;

    public StatusEvent(String message, int status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
