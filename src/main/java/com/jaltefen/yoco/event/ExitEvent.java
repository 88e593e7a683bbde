package com.jaltefen.yoco.event;

/**
 * 用户信息有变化，需重新获取
 */
public class ExitEvent {
}
