/*
 * Shows a voice clip as a play button, a Lottie strip animation and a seconds label, and plays it
 * through the shared LoadingDialog player. setVoice shows a clip whose length is known and hides
 * the view when that length is not positive. setData starts playback at once instead, learns the
 * length from the player's duration callback and reports it to a PreparedListener. Playback
 * callbacks switch the button icon and start or reset the animation.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.LoadingDialog;
import com.common.log.DateUtils;

public class CustomVoiceView extends LinearLayout {
    @BindView(R.id.play_img)
    ImageView playImg;
    @BindView(R.id.voice_anim_view)
    LottieAnimationView mVoiceAnimationView;
    @BindView(R.id.duration_txt)
    TextView durationTxt;

    private String audioUrl; //声音地址
    /**
     * Text form of the clip id passed to the player. "-100" marks a clip loaded through setData
     * until its first duration report, after which it becomes "-1".
     */
    private String voiceId;
    private PreparedListener preparedListener;

    public CustomVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice, CustomVoiceView.this, true);
        ButterKnife.bind(this, this);
    }

    public void setVoice(String url, int time, int id) {
        if (time > 0) {
            setVisibility(VISIBLE);
            audioUrl = url;
            voiceId = id + "";
            updateAnimation(time);
        } else {
            setVisibility(GONE);
        }
    }

    public void setData(String url) {
        setVisibility(VISIBLE);
        audioUrl = url;
        voiceId = -100 + "";
        // The simulated click runs onViewClicked, so playback starts as soon as the data is set.
        playImg.performClick();
    }

    public void setDuration(int time) {
        // Appends two single quotes after the number, so 12 shows as 12''.
        durationTxt.setText(time + "''");
    }

    private void updateAnimation(int time) {
        setDuration(time);
        // Picks the strip file by length: up to 5 uses the 5s file, 6 to 10 the 10s file, and
        // anything above 10 the 15s file.
        if (time <= 5) {
            mVoiceAnimationView.setAnimation("strip_5s.json");
        } else if (time <= 10) {
            mVoiceAnimationView.setAnimation("strip_10s.json");
        } else if (time <= 15) {
            mVoiceAnimationView.setAnimation("strip_15s.json");
        } else {
            mVoiceAnimationView.setAnimation("strip_15s.json");
        }
    }

    @OnClick(R.id.play_img)
    public void onViewClicked() {

        LoadingDialog.getInstance().play(audioUrl, voiceId, new LoadingDialog.PlaybackListener() {
            @Override
            public void onDurationReady(int duration) {
                // For a setData clip, the first duration report sets the strip and label from
                // DateUtils.toKilo(duration) and passes the raw duration to the listener. For any
                // other id, including "-1" after that first report, the duration report pauses the
                // player.
                if (voiceId.equals(-100 + "")) {
                    updateAnimation(DateUtils.toKilo(duration));
                    if (preparedListener != null) preparedListener.onPrepared(duration);
                    voiceId = -1 + "";
                } else {
                    LoadingDialog.getInstance().pause();
                }
            }

            @Override
            public void onStart() {
                showPlaying();
            }

            @Override
            public void onPause() {
                showPaused();
            }

            @Override
            public void onStop() {
                showPaused();
            }

            @Override
            public void onComplete() {
                showPaused();
            }

        });
    }

    public void showPlaying() {
        playImg.setImageResource(R.mipmap.home_details_voice_pause);
        // The animation is started only when the view already holds a Lottie drawable. Otherwise
        // only the icon changes.
        if ((LottieDrawable) mVoiceAnimationView.getDrawable() != null)
            ((LottieDrawable) mVoiceAnimationView.getDrawable()).start();

    }

    private void showPaused() {
        playImg.setImageResource(R.mipmap.home_details_voice_play);
        // Progress is reset to the first frame before stopping, so a paused clip shows its strip
        // from the start.
        if ((LottieDrawable) mVoiceAnimationView.getDrawable() != null) {
            ((LottieDrawable) mVoiceAnimationView.getDrawable()).setProgress(0.0F);
            ((LottieDrawable) mVoiceAnimationView.getDrawable()).stop();
        }
    }

    public void setOnMplayerPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public interface PreparedListener {
        void onPrepared(int duration);
    }
}
