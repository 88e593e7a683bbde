// Stand-in for PLDroid ShortVideo's PLShortVideoTranscoder (re-encodes a video: size, bitrate, rotation).
// Plain stand-in: no video processing; transcode saves the source unchanged to the destination and reports back.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {

    private final String srcPath;
    private final String destPath;
    private final VideoSaveTask task = new VideoSaveTask();

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /**
     * Size, bitrate, rotation and reverse are all ignored here; the library applies them.
     */
    public void transcode(int width, int height, int bitrate, int rotateBy, boolean reverse,
                          PLVideoSaveListener listener) {
        task.save(srcPath, destPath, listener);
    }
}
