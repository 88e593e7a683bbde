/*
 * Immutable event with a String game id; status is unchecked, so values other than 1 and 0 reach
 * subscribers unchanged.
 */
package com.jaltefen.yoco.event;

/**
 * 订阅游戏社区状态变化：id 游戏id，status 1订阅 0取消
 */
public class FollowCommunityEvent {

    private String id;
    private int status;

    public FollowCommunityEvent(String id, int status) {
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
