// Stand-in for PLDroid ShortVideo's PLUploadProgressListener (upload progress as a 0-1 fraction).
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    void onUploadProgress(String key, double percent);
}
