/*
 * Keeps the refresh indicator showing for at least one second: starting records the time, and an
 * earlier stop request is deferred through a handler message.
 */
package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private long lastRefreshTime;

    public MySwipeRefreshLayout(Context context) {

        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finishRefreshing();
        }
    };

    private void finishRefreshing(){
        super.setRefreshing(false);
    }

    @Override
    // 设置刷新状态
    public void setRefreshing(boolean refreshing) {
        // A start request while already refreshing is ignored, so the recorded start time is not
        // reset.
        if (!refreshing || !isRefreshing()) {
            // 如果refreshing为true, 则为开始刷新，并记录开始刷新的时间；否则为结束刷新
            if (refreshing) {
                lastRefreshTime = System.currentTimeMillis();
                super.setRefreshing(refreshing);
            }else if(System.currentTimeMillis() - lastRefreshTime >= 1000){
                super.setRefreshing(refreshing);
            }else if(!handler.hasMessages(0)){
                // 刷新未满1秒时，延迟到1秒后再结束刷新
                handler.sendEmptyMessageDelayed(0,1000);
            }

        }
    }
}
