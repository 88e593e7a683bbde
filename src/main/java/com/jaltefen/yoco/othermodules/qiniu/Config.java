package com.jaltefen.yoco.othermodules.qiniu;

import android.os.Environment;

/**
 * Paths and settings of the short-video editing and uploads.
 */
public class Config {

    /**
     * Ends with a slash so file names can be appended directly.
     */
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/yoco/";
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
    public static final String TRIM_FILE_PATH = VIDEO_STORAGE_DIR + "trimmed.mp4";
    public static final String COVER_FILE_PATH = VIDEO_STORAGE_DIR + "cover.jpg";

    /** playback speeds offered while editing */
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1, 1.5, 2};
}
