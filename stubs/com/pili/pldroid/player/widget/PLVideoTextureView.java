// Stand-in for PLDroidPlayer's PLVideoTextureView (a video view rendering into a TextureView). Plain stand-in:
// it decodes nothing. It holds a TextureView, keeps the play state, position, looping and listeners, reads the
// clip's duration in the background while "preparing", lets the position run while playing, and fires the
// completion callback at the end of a non-looping clip. Its TextureView's frame (getBitmap) is a plain black frame
// of the view's size, since nothing is decoded to draw.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PlayerState;

import java.util.Map;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView textureView;
    private PlayerState state = PlayerState.IDLE;
    private String videoPath;
    private int prepareCount;
    private boolean startWhenPrepared;
    private long duration;
    private long position;
    private long playStartedAt;
    private boolean looping;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private AVOptions avOptions;
    private View bufferingIndicator;
    private View coverView;
    private IMediaController mediaController;
    private PLOnCompletionListener onCompletionListener;

    private final Runnable endOfClip = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                playStartedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, duration);
                return;
            }
            position = duration;
            state = PlayerState.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context) {
            @Override
            public Bitmap getBitmap() {
                if (getWidth() <= 0 || getHeight() <= 0) {
                    return null;
                }
                Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.BLACK);
                return frame;
            }
        };
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Preparing here only reads the clip's duration on a background thread. If that read fails,
     * the duration stays 0 and the state still becomes PREPARED, not ERROR, and no error is
     * reported. The library, by contrast, ends a failed source in its error state.
     */
    public void setVideoPath(String path, final Map<String, String> headers) {
        stopPlayback();
        videoPath = path;
        state = PlayerState.PREPARING;
        setVisible(bufferingIndicator, true);
        final int token = ++prepareCount;
        final String source = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long ms = readDuration(source, headers);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token == prepareCount) {
                            onPrepared(ms);
                        }
                    }
                });
            }
        }).start();
    }

    private static long readDuration(String path, Map<String, String> headers) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, headers);
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void onPrepared(long ms) {
        duration = ms;
        state = PlayerState.PREPARED;
        setVisible(bufferingIndicator, false);
        if (mediaController != null) {
            mediaController.setEnabled(true);
        }
        if (startWhenPrepared) {
            start();
        }
    }

    /**
     * The options are only stored in this stub and change nothing, whereas the library configures
     * its player with them.
     */
    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    @Override
    public void start() {
        if (state == PlayerState.IDLE || state == PlayerState.PREPARING || state == PlayerState.ERROR) {
            startWhenPrepared = true;
            return;
        }
        if (state == PlayerState.PLAYING) {
            return;
        }
        if (state == PlayerState.COMPLETED) {
            position = 0;
        }
        startWhenPrepared = false;
        state = PlayerState.PLAYING;
        playStartedAt = SystemClock.uptimeMillis() - position;
        setVisible(coverView, false);
        if (duration > 0) {
            handler.postDelayed(endOfClip, duration - position);
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (state == PlayerState.PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(endOfClip);
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(endOfClip);
        prepareCount++;
        startWhenPrepared = false;
        state = PlayerState.IDLE;
        videoPath = null;
        duration = 0;
        position = 0;
        setVisible(bufferingIndicator, false);
        setVisible(coverView, true);
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (state != PlayerState.PLAYING) {
            return position;
        }
        long now = SystemClock.uptimeMillis() - playStartedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Override
    public void seekTo(long pos) {
        position = duration > 0 ? Math.max(0, Math.min(pos, duration)) : Math.max(0, pos);
        if (state == PlayerState.PLAYING) {
            handler.removeCallbacks(endOfClip);
            playStartedAt = SystemClock.uptimeMillis() - position;
            if (duration > 0) {
                handler.postDelayed(endOfClip, duration - position);
            }
        }
    }

    @Override
    public int getBufferPercentage() {
        // This reports 0 before preparation and 100 afterwards without measuring any buffering,
        // unlike the library, which reports how much of the stream has actually been buffered.
        return state == PlayerState.IDLE || state == PlayerState.PREPARING ? 0 : 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The ratio is only stored in this stub and never applied to the layout, whereas the library
     * scales the video inside the view according to it.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        setVisible(view, state == PlayerState.PREPARING);
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            controller.setEnabled(state != PlayerState.IDLE && state != PlayerState.PREPARING);
        }
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
