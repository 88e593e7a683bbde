package com.jaltefen.yoco.othermodules.qiniu;

import com.pili.pldroid.player.AVOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Options shared by every PLDroid video view of the app.
 */
public class PlayerConfig {

    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // prepare timeout 10s, on-demand (not live), decoder chosen by the player
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);
        // 0.5 s of video is cached by default and at most 4 s.
        options.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, 500);
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 4000);
        return options;
    }

    /** request headers of the video stream */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Sent with every stream request that uses these headers.
        headers.put("User-Agent", "yoco-android");
        return headers;
    }
}
