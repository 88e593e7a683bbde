/*
 * Immutable event pairing an int status with a message, both fixed by the constructor; status
 * values are not checked.
 */
package com.jaltefen.yoco.event;

/**
 * 推送的强制登录/退出登录
 */
public class NoLoginEvent {

    private int status;
    private String message;

    public NoLoginEvent(int status, String message) {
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
