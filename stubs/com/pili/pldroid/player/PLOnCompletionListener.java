// Stand-in for PLDroidPlayer's PLOnCompletionListener (playback reached the end).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
