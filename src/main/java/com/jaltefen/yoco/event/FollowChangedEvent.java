package com.jaltefen.yoco.event;

/**
 * 关注的用户有变化
 */
public class FollowChangedEvent {
}
