package com.common.audio;

/**
 * Callbacks of {@link VoicePlayer}.
 */
public interface VoicePlayListener {

    /** Playback position in milliseconds, reported while playing. */
    void onProgress(int current);

    /** Length of the clip in milliseconds, known once it is prepared. */
    void onDuration(int all);

    /** {@link VoicePlayer#STATE_PLAYING} or {@link VoicePlayer#STATE_COMPLETE}. */
    void onStateChanged(int state);

    /** The clip is prepared and about to start. */
    void onPrepared();
}
