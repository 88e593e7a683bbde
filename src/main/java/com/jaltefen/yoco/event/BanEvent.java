/*
 * Immutable event: id and status are fixed by the constructor, with no setters, so every
 * subscriber sees the same values.
 */
package com.jaltefen.yoco.event;

/**
 * 关注用户状态变化：id 用户id，status 关注状态
 */
public class BanEvent {

    private String id;
    private int status;

    public BanEvent(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
