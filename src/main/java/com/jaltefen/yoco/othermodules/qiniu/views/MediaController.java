/*
 * Implements the PLDroid controller interface. The player hands itself over through
 * setMediaPlayer, and show, hide and toggleController switch the bar; showing does nothing until a
 * player is set or while setMediaControllerVisible(false) holds. While the bar is shown, one
 * runnable repaints the seek bar, times and play icon every second and another hides the bar after
 * the timeout; hide cancels both. The seek bar works in thousandths of the duration in both
 * directions. The full-screen button appears only when the activity showing the bar handles
 * orientation changes itself.
 */
package com.jaltefen.yoco.othermodules.qiniu.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.ContextUtils;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The control bar over a video: play/pause, position and seek bar, duration and a full-screen
 * button. It hides itself a few seconds after it was shown.
 */
public class MediaController extends FrameLayout implements IMediaController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Milliseconds the bar stays up after show() before hideRunnable hides it.
     */
    private static final int SHOW_TIMEOUT = 3000;

    private MediaPlayerControl player;
    private ImageView playImg;
    private TextView currentTimeTxt;
    private TextView totalTimeTxt;
    private SeekBar seekBar;
    private View controlLayout;
    private View fullScreenImg;
    private View fullScreenTxt;

    private boolean showing;
    /**
     * Cleared by setMediaControllerVisible(false); while it is false, show returns at once.
     */
    private boolean controllerVisible = true;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing) {
                // Reschedules itself each second only while the bar is showing; hide also removes
                // any pending run.
                postDelayed(this, 1000);
            }
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true);
        controlLayout = findViewById(R.id.controller_layout);
        playImg = findViewById(R.id.controller_play_img);
        currentTimeTxt = findViewById(R.id.controller_current_txt);
        totalTimeTxt = findViewById(R.id.controller_total_txt);
        seekBar = findViewById(R.id.controller_seek_bar);
        playImg.setOnClickListener(this);
        fullScreenImg = findViewById(R.id.controller_full_screen_img);
        fullScreenTxt = findViewById(R.id.controller_full_screen_txt);
        fullScreenImg.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        controlLayout.setVisibility(GONE);
    }

    /** false keeps the bar hidden whatever happens (e.g. a muted preview in a list) */
    public void setMediaControllerVisible(boolean visible) {
        controllerVisible = visible;
        if (!visible) {
            hide();
        }
    }

    /** the hosts say which way the video is shown; the full-screen button goes by the screen itself */
    public void setLandscape(boolean landscape) {
    }

    public void toggleController() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    /** turns the screen showing the bar to landscape, or back to portrait when it is in landscape already */
    public void toggleFullScreen() {
        Activity activity = getShowingActivity();
        if (activity != null) {
            // The current orientation is read rather than a stored flag, so the button always asks
            // for the opposite of what the activity shows now.
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The activity whose window shows the bar now: a detail screen takes over a list row's player
     * and bar, which were made with the list's activity, so the outermost activity up the parents wins.
     */
    private Activity getShowingActivity() {
        Activity activity = ContextUtils.getActivity(getContext());
        // Walks up the view parents. Each parent whose context resolves to an activity replaces
        // the result, so the one nearest the root wins; the bar's own context counts only when no
        // parent yields one.
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            Activity owner = ContextUtils.getActivity(((View) parent).getContext());
            if (owner != null) {
                activity = owner;
            }
        }
        return activity;
    }

    /** full screen is carried out only by a screen that takes the turn itself (configChanges orientation) */
    private boolean showingScreenTakesTheTurn() {
        Activity activity = getShowingActivity();
        try {
            // Reads configChanges from the activity's manifest entry; an entry that can't be found
            // counts as not handling rotation.
            return activity != null && (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).configChanges
                    & ActivityInfo.CONFIG_ORIENTATION) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void show() {
        show(SHOW_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        if (!controllerVisible || player == null) {
            return;
        }
        showing = true;
        // Rechecked on every show, since the activity showing the bar can change between shows.
        int fullScreen = showingScreenTakesTheTurn() ? VISIBLE : GONE;
        fullScreenImg.setVisibility(fullScreen);
        fullScreenTxt.setVisibility(fullScreen);
        controlLayout.setVisibility(VISIBLE);
        updateProgress();
        // Removing before posting keeps a single progress loop and a single pending hide, however
        // often show is called.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        // A timeout of 0 or less leaves the bar up until hide is called.
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    @Override
    public void hide() {
        showing = false;
        controlLayout.setVisibility(GONE);
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setAnchorView(View view) {
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // Progress in thousandths: 30 s into a 120 s video gives 1000 × 30000 / 120000 = 250. The
        // long multiply avoids int overflow, and a duration of 0 or less gives 0.
        seekBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        // Buffer percentage is scaled to the same thousandths, so 40% becomes 400.
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentTimeTxt.setText(formatTime(position));
        totalTimeTxt.setText(formatTime(duration));
        playImg.setImageResource(player.isPlaying() ? R.mipmap.home_details_voice_pause : R.mipmap.home_details_voice_play);
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes and seconds, dropping milliseconds: 125400 ms gives "02:05". Minutes are not
        // capped, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        if (v == playImg) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            show();
        } else {
            toggleFullScreen();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so setProgress calls from updateProgress don't start a seek.
        if (fromUser && player != null) {
            // Reverses the progress scaling: progress 250 on a 120000 ms video seeks to 30000 ms.
            // show() then restarts the hide timer while the user drags.
            player.seekTo(player.getDuration() * progress / 1000);
            show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
