/*
 * Immutable event carrying two ints set only by the constructor; neither is range-checked, so
 * subscribers must handle unknown values.
 */
package com.jaltefen.yoco.event;

/**
 * 推送的未读消息数变化：dtype 消息类型，operate 操作
 */
public class CountChangeEvent {

    private int dtype;
    private int operate;

    public CountChangeEvent(int dtype, int operate) {
        this.dtype = dtype;
        this.operate = operate;
    }

    public int getDtype() {
        return dtype;
    }

    public int getOperate() {
        return operate;
    }
}
