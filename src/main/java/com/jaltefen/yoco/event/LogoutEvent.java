package com.jaltefen.yoco.event;

/**
 * 被服务器强制退出登录
 */
public class LogoutEvent {
}
