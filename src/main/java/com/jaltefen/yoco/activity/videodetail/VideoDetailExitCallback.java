package com.jaltefen.yoco.activity.videodetail;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.os.Build;
import android.view.View;

import com.jaltefen.yoco.activity.main.home.HomeVideoPlayHelper;

import java.util.List;

/**
 * Exit shared-element callback of a list screen that opens the video detail: when the shared
 * element transition ends, the list plays its first fully visible video again.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoDetailExitCallback extends SharedElementCallback {
    /**
     * May be null, in which case only the default behaviour runs.
     */
    private HomeVideoPlayHelper videoHelper;

    public VideoDetailExitCallback(HomeVideoPlayHelper videoHelper) {
        this.videoHelper = videoHelper;
    }

    @Override
    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        // The default handling runs first. Playback resumes only once the shared elements are back
        // in place.
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
        if (videoHelper != null) {
            videoHelper.playFirstVisibleVideo();
        }
    }
}
