/*
 * Immutable event; the constructor takes any int, so values other than 0 and 1 reach subscribers
 * unchecked.
 */
package com.jaltefen.yoco.event;

/**
 * 暂停(0)或继续(1)播放所有视频
 */
public class VideoPlayStatusEvent {

    private int status;

    public VideoPlayStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
