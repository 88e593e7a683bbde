/*
 * Holds one MediaPlayer per process, keyed by the voice id last passed to play. A repeat play of
 * that id only swaps the listener and toggles pause and resume, and does even that only once the
 * clip is prepared. Any other id first dismisses the current player, then prepares the new URL
 * asynchronously. Callbacks go to whichever listener was passed most recently.
 */
package com.jaltefen.yoco.widgets;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice comment at a time (despite the name, no dialog). Playing the clip that is
 * already loaded toggles pause and resume; another clip stops the current one first.
 */
public class LoadingDialog {

    /**
     * Created lazily on the first getInstance call.
     */
    private static LoadingDialog instance;

    private MediaPlayer mediaPlayer;
    private String currentId;
    /**
     * Stays false from prepareAsync until onPrepared; taps in that window only replace the
     * listener.
     */
    private boolean prepared;
    private PlaybackListener listener;

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void play(String url, String voiceId, PlaybackListener playbackListener) {
        // A null voiceId never matches, so it always builds a new player.
        if (mediaPlayer != null && voiceId != null && voiceId.equals(currentId)) {
            listener = playbackListener;
            if (!prepared) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                mediaPlayer.start();
                listener.onStart();
            }
            return;
        }
        // Dismissing before the fields change means the old listener, not the new one, receives
        // onStop.
        dismiss();
        currentId = voiceId;
        prepared = false;
        listener = playbackListener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The duration is reported before playback starts.
                listener.onDurationReady(mp.getDuration());
                mp.start();
                listener.onStart();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player stays loaded under the same id, so the next play of that id
                // starts it again from the beginning.
                listener.onComplete();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismiss();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource releases the new player and reports onStop.
            dismiss();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.onPause();
        }
    }

    /** stops and releases the player (when the clip changes or the screen closes) */
    public void dismiss() {
        if (mediaPlayer == null) {
            return;
        }
        // The player is released and nulled, and currentId is cleared, so the next play of any id
        // builds a fresh player.
        mediaPlayer.release();
        mediaPlayer = null;
        currentId = null;
        listener.onStop();
    }

    public interface PlaybackListener {
        void onDurationReady(int duration);

        void onStart();

        void onPause();

        void onStop();

        void onComplete();
    }
}
