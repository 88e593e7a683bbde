// Stand-in for PLDroid ShortVideo's PLShortVideoTrimmer (cuts a time range out of a video). Plain stand-in: no
// video processing; trim saves the whole source to the destination and reports back.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTrimmer {

    public enum TRIM_MODE {
        FAST, ACCURATE
    }

    private final String srcPath;
    private final String destPath;
    private final VideoSaveTask task = new VideoSaveTask();

    public PLShortVideoTrimmer(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        // Range and mode are ignored; the whole source is saved, unlike PLDroid, which cuts that
        // range.
        task.save(srcPath, destPath, listener);
    }

    public void cancelTrim() {
        task.cancel();
    }
}
