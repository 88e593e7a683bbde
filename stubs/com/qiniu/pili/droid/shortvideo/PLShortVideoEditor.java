// Stand-in for PLDroid ShortVideo's PLShortVideoEditor (previews an edit on a GLSurfaceView and saves it).
// Plain stand-in: nothing is rendered; it keeps the playback state and a position clock that runs at the set
// speed while playing.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

public class PLShortVideoEditor {

    private PLVideoEncodeSetting encodeSetting;
    private double speed = 1;
    private boolean playing;
    private long positionMs;
    private long clockStartedAt;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
    }

    public void setVideoEncodeSetting(PLVideoEncodeSetting setting) {
        encodeSetting = setting;
    }

    public void setSpeed(double speed) {
        positionMs = getCurrentPosition();
        clockStartedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public void startPlayback() {
        positionMs = 0;
        resumePlayback();
    }

    public void resumePlayback() {
        if (!playing) {
            playing = true;
            clockStartedAt = SystemClock.uptimeMillis();
        }
    }

    public void pausePlayback() {
        positionMs = getCurrentPosition();
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        positionMs = 0;
    }

    public int getCurrentPosition() {
        long elapsed = playing ? SystemClock.uptimeMillis() - clockStartedAt : 0;
        return (int) (positionMs + elapsed * speed);
    }

    public void seekTo(int timeMs) {
        positionMs = timeMs;
        clockStartedAt = SystemClock.uptimeMillis();
    }

    /**
     * Empty here, since this editor never saves. The library stops a save in progress.
     */
    public void cancelSave() {
    }
}
