/*
 * Plays one clip at a time through a MediaPlayer and reports its duration, progress and state to a
 * listener. play releases any earlier player, builds a new one and prepares it asynchronously.
 * onPrepared then reports the duration and calls start, which posts progressTask on a main-thread
 * handler. progressTask reports the position every 200 ms and reposts itself only while the player
 * is playing, so the chain ends by itself on pause or at the end. stop releases the player and
 * sets the field to null, and replay, reset and isPlaying all check for that null.
 */
package com.common.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice clip (URL or file path) at a time and reports its state to a listener.
 */
public class VoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public static final int STATE_PLAYING = 1;
    public static final int STATE_COMPLETE = 2;

    /**
     * Delay in milliseconds between two progress reports.
     */
    private static final int PROGRESS_INTERVAL = 200;

    private MediaPlayer mediaPlayer;
    private VoicePlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Self-repeating progress poll: once isPlaying turns false it does not post itself again, so
     * no explicit removal is needed when playback ends by itself.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (listener != null) {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void setListener(VoicePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Stops whatever plays now and starts the given clip once it is prepared.
     */
    public void play(String url) {
        // Releases the previous player and cancels its progress task first, so two clips never
        // play or report at once.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // Preparation runs in the background; playback starts from onPrepared, not here.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A source that cannot be set leaves no half-built player behind: mediaPlayer is null
            // again afterwards.
            stop();
        }
    }

    /**
     * Starts the current clip again from the beginning.
     */
    public void replay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Stops and releases the player.
     */
    public void stop() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops the clip and keeps the player for the next one.
     */
    public void reset() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    private void start() {
        mediaPlayer.start();
        if (listener != null) {
            listener.onStateChanged(STATE_PLAYING);
        }
        // Removing before posting keeps a single progress chain even when start runs while one is
        // still posted, for example on replay.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            listener.onDuration(mp.getDuration());
            listener.onPrepared();
        }
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is kept after completion, so replay can seek back to 0 and start it again.
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onStateChanged(STATE_COMPLETE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Releases the player; returning true marks the error as handled.
        stop();
        return true;
    }
}
