/*
 * Text view that, while attached to a window, listens on the event bus and relays events about one
 * target id to the matching listener on the main thread. Each setter stores its listener together
 * with the id, so the id is shared and the last setter call decides it for all listeners. Every
 * handler drops events whose id differs from targetId, or when targetId is empty or "0";
 * count-carrying events store their number in count before calling the listener.
 */
package com.jaltefen.yoco.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.jaltefen.yoco.event.BanEvent;
import com.jaltefen.yoco.event.FollowCommunityEvent;
import com.jaltefen.yoco.event.NoticeEvent;
import com.jaltefen.yoco.event.ResultEvent;
import com.jaltefen.yoco.event.StatusEvent;
import com.jaltefen.yoco.event.TextEvent;
import com.jaltefen.yoco.event.bus.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatTextView;

public class NumTextView extends SkinCompatTextView {

    /**
     * Last count received from any count-carrying event; the zan, follow and dislike handlers
     * share it.
     */
    private int count = 0;

    private OnFollowUserCountListener followUserListener;

    private OnFollowCommunityCountListener followCommunityListener;

    private OnDislikeCountListener dislikeListener;

    private OnZanCountListener zanListener;

    private OnCommentListener commentListener;

    private OnShareListener shareListener;

    /**
     * The empty default makes every handler return early until a setter supplies an id.
     */
    private String targetId = "";

    public NumTextView(Context context) {
        super(context);
    }

    public NumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setCommentListener(String id, OnCommentListener commentListener) {
        this.targetId = id;
        this.commentListener = commentListener;
    }

    public void setShareListener(String id, OnShareListener shareListener) {
        this.targetId = id;
        this.shareListener = shareListener;
    }

    public void setZanListener(String id, OnZanCountListener zanListener) {
        this.targetId = id;
        this.zanListener = zanListener;
    }

    public void setFollowUserListener(String id, OnFollowUserCountListener followUserListener) {
        this.targetId = id;
        this.followUserListener = followUserListener;
    }

    public void setDislikeListener(String id, OnDislikeCountListener dislikeListener) {
        this.targetId = id;
        this.dislikeListener = dislikeListener;
    }

    /**
     * Registered only while attached, so events posted while the view is detached are not
     * received.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventHelper.register(this);
        Log.e("NumTextView", " register");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventHelper.unregister(this);
        Log.e("NumTextView", " unregister");
    }

    /**
     * Status events carry the target id in their message and the new zan count in their status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(StatusEvent statusEvent) {
        Log.e("NumTextView", " NumTextView  onZanEvent");
        if (TextUtils.isEmpty(targetId) || "0".equals(targetId) || !targetId.equals(statusEvent.getMessage())) {
            return;
        }
        count = statusEvent.getStatus();
        if (zanListener != null) {
            zanListener.onCountChanged(count);
        }
    }

    /**
     * Text events identify the target by their text; nothing is counted, the comment listener is
     * only notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(TextEvent textEvent) {
        Log.e("NumTextView", " NumTextView  onCommentEvent");
        if (TextUtils.isEmpty(targetId) || "0".equals(targetId) || !targetId.equals(textEvent.getText())) {
            return;
        }

        if (commentListener != null) {
            commentListener.onComment();
        }
    }

    /**
     * Notice events identify the target by their notice text and only trigger the share callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(NoticeEvent noticeEvent) {
        Log.e("NumTextView", " NumTextView  ShareEvent");
        if (TextUtils.isEmpty(targetId) || "0".equals(targetId) || !targetId.equals(noticeEvent.getNotice())) {
            return;
        }
        if (shareListener != null) {
            shareListener.onShare();
        }
    }

    /**
     * Follow-community events carry the id and a status that becomes the count for
     * followCommunityListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowCommunityEvent(FollowCommunityEvent followCommunityEvent) {
        Log.e("NumTextView", " NumTextView  onFollowCommunityEvent");
        if (TextUtils.isEmpty(targetId) || "0".equals(targetId) || !targetId.equals(followCommunityEvent.getId())) {
            return;
        }
        count = followCommunityEvent.getStatus();
        if (followCommunityListener != null) {
            followCommunityListener.onCountChanged(count);
        }
    }

    /**
     * Ban events are handled as follow-user updates: their id selects the target and their status
     * becomes the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(BanEvent banEvent) {
        Log.e("NumTextView", " NumTextView  ShareEvent");
        if (TextUtils.isEmpty(targetId) || "0".equals(targetId) || !targetId.equals(banEvent.getId())) {
            return;
        }
        count = banEvent.getStatus();
        if (followUserListener != null) {
            followUserListener.onCountChanged(count);
        }
    }

    /**
     * Result events identify the target by message and supply the dislike count as their code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiEvent(ResultEvent resultEvent) {
        Log.e("NumTextView", " NumTextView  onCaiEvent");
        if (TextUtils.isEmpty(targetId) || "0".equals(targetId) || !targetId.equals(resultEvent.getMessage())) {
            return;
        }
        count = resultEvent.getCode();
        if (dislikeListener != null) {
            dislikeListener.onCountChanged(count);
        }
    }

    /**
     * Each count listener receives the value just stored in count.
     */
    public interface OnZanCountListener {

        void onCountChanged(int count);
    }

    public interface OnDislikeCountListener {

        void onCountChanged(int count);
    }

    public interface OnShareListener {
        void onShare();
    }

    public interface OnCommentListener {
        void onComment();
    }

    public interface OnFollowUserCountListener {

        void onCountChanged(int count);
    }

    public interface OnFollowCommunityCountListener {

        void onCountChanged(int count);
    }

}
