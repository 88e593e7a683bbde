/*
 * Extends the Pili video view so that VideoPlayStatusEvent messages on the event bus can pause and
 * resume playback without overriding a pause the caller made itself. The view is registered with
 * the bus only while attached to a window. A flag records whether the last pause came from an
 * event, and only then does a later resume event restart playback.
 */
package com.jaltefen.yoco.othermodules.qiniu.views;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

import com.jaltefen.yoco.event.VideoPlayStatusEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoTextureView extends PLVideoTextureView {

    private AudioManager audioManager;

    private boolean resumeAfterPause;

    public MyVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void start() {
        // 若有背景音乐在播放，先临时抢占音频焦点。
        if (audioManager.isMusicActive()) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        super.start();
    }

    @Override
    public void pause() {
        // An explicit pause clears the flag, so a later status 0 event does not restart video the
        // caller stopped.
        resumeAfterPause = false;
        super.pause();
    }

    private void resumePlayback() {
        if (resumeAfterPause) {
            resumeAfterPause = false;
            start();
        }
    }

    private void pausePlayback() {
        if (isPlaying()) {
            resumeAfterPause = true;
            // Calls super.pause() directly, because this class's pause() would clear the flag just
            // set.
            super.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayStatus(VideoPlayStatusEvent videoPlayStatusEvent){
        if (videoPlayStatusEvent.getStatus() == 0) {
            resumePlayback();
        } else if (videoPlayStatusEvent.getStatus() == 1) {
            pausePlayback();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventHelper.unregister(this);
    }

}
