// Stand-in for PLDroid ShortVideo's PLVideoEncodeSetting (encoder settings of an edit). Only kept.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    public enum BitrateMode {
        QUALITY_PRIORITY, BITRATE_PRIORITY, CONSTANT_QUALITY_PRIORITY
    }

    private BitrateMode bitrateMode = BitrateMode.QUALITY_PRIORITY;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingBitrateMode(BitrateMode mode) {
        bitrateMode = mode;
        return this;
    }
}
