/*
 * Immutable event pairing an int status with a message, both fixed by the constructor and passed
 * on unchecked.
 */
package com.jaltefen.yoco.event;

/**
 * 推送的禁言通知
 */
public class NoSpeakEvent {

    private int status;
    private String message;

    public NoSpeakEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
