package com.jaltefen.yoco.event;

/**
 * 订阅的游戏有变化，需重新加载
 */
public class ReloadEvent {
}
