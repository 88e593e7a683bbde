// Stand-in for PLDroid ShortVideo's PLVideoEditSetting (source and destination of an edit).
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {

    private String sourceFilepath;
    private String destFilepath;
    private boolean keepOriginFile;

    public void setSourceFilepath(String path) {
        sourceFilepath = path;
    }

    public void setDestFilepath(String path) {
        destFilepath = path;
    }

    public void setKeepOriginFile(boolean keep) {
        keepOriginFile = keep;
    }
}
