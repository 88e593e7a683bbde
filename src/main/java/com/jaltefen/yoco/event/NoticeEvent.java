/*
 * Immutable event wrapping a single String fixed by the constructor; null is accepted.
 */
package com.jaltefen.yoco.event;

/**
 * 分享成功：notice 作品id
 */
public class NoticeEvent {

    private String notice;

    public NoticeEvent(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }
}
