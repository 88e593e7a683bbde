/*
 * Provides a hold-to-talk voice recording panel. Pressing record_img starts a countdown and an
 * AudioRecorder writing into a dated folder under the cache directory; lifting or cancelling the
 * touch stops both, and the countdown stops the recorder by itself after about 15 seconds. When
 * the recorder reports a finished file, its path goes through the handler, which loads it into
 * mVoiceView and swaps to the finished layout; once the player is prepared, the listener gets the
 * path and duration. setData takes the same handler route for an existing file, and tapping
 * rerecord_txt clears the path and shows the record layout again.
 */
package com.jaltefen.yoco.othermodules.keyboard.qq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.CountDownHelper;
import com.jaltefen.yoco.othermodules.recorder.AudioRecorder;
import com.jaltefen.yoco.viewmodule.CustomVoiceView;
import com.jaltefen.yoco.widgets.LoadingDialog;
import com.common.log.DateUtils;
import com.common.log.LogUtils;

import java.io.File;
import java.io.IOException;

public class VoiceView extends RelativeLayout {


    protected Context context;
    @BindView(R.id.record_img)
    ImageView                     recordImg;
    @BindView(R.id.lottie_animation)
    LottieAnimationView           mLottieAnimationView;
    @BindView(R.id.record_txt)
    TextView                      recordTxt;
    @BindView(R.id.record_layout)
    RelativeLayout                recordLayout;
    @BindView(R.id.record_finished_layout)
    LinearLayout                  recordFinishedLayout;
    @BindView(R.id.rerecord_txt)
    TextView                      rerecordTxt;
    @BindView(R.id.record_duration)
    TextView       recordDuration;
    @BindView(R.id.voice_view)
    CustomVoiceView mVoiceView;
    /**
     * A new recorder is created on every press; stopRecording acts on whichever one is current, so
     * it is null until the first press.
     */
    private AudioRecorder  recorder;
    /**
     * Set by setData and by the handler, and reset to "" by re-record; onVisibilityChanged treats
     * a non-empty value as a recording being ready.
     */
    private String voicePath;
    private String          fileName;
    /**
     * Created anew by startCountdown on each press; lifting or cancelling the touch calls
     * cancelTimer on it, so it must already exist by then.
     */
    private CountDownHelper countDownTimer;

    /**
     * Field initializers run after the super constructor, so getContext() is already usable here;
     * the constructor later appends a date folder.
     */
    private String                 recordDir = getDiskCacheDir().getAbsolutePath()+"/voice/";
    private final String extension = ".mp3";
    private RecordingListener      recordingListener;


    /**
     * Created without a Looper, so it is bound to the thread that builds the view; recorder
     * callbacks and setData both route through it, so view updates run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj always holds the file's absolute path as a String, whether it comes from
                    // setData or from the recorder's finish callback.
                    voicePath = msg.obj.toString();
                    Log.d("gaojie", "handleMessage: 22222");
                    mVoiceView.setData(voicePath);
                    recordLayout.setVisibility(View.GONE);
                    recordFinishedLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    public VoiceView(final Context context) {
        this(context, null);
    }

    public VoiceView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater mInflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = mInflater.inflate(R.layout.view_keyboard_voice, this);
        ButterKnife.bind(this, root);

        this.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Each day gets its own subfolder named by the current date in yyyyMMdd form, nested under
        // voice/.
        recordDir += (DateUtils.formatNow("yyyyMMdd") + "/");
        File recordDirectory = new File(recordDir);
        if (!recordDirectory.exists()) {
            recordDirectory.mkdirs();
        }

        // Must run after ButterKnife.bind, because the touch listener is attached to the bound
        // recordImg.
        setupRecordTouch();

        mVoiceView.setOnMplayerPreparedListener(new CustomVoiceView.PreparedListener() {
            @Override
            public void onPrepared(int duration) {
                // Fires after the handler hands the path to mVoiceView, so the listener receives
                // the stored path with the length the player reports.
                recordingListener.onRecordFinished(voicePath, duration);
            }
        });
    }

    public void setData(String voicePath) {
        this.voicePath = voicePath;
        // Goes through the handler instead of touching views directly, so callers on other threads
        // still update the UI on the handler's thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = voicePath;
        handler.sendMessage(msg);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecordTouch() {
        // An empty click listener makes the panel clickable, so it consumes taps instead of
        // letting them reach views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        recordImg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every action keeps the touch stream on this image, so the
                // MOVE, UP and CANCEL that follow a DOWN arrive here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        startRecording();
                        if (mLottieAnimationView.getDrawable()
                            != null) { //Nullcheck on the drawable of the LottieAnimation View
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).start();
                        }
                        recordTxt.setText("松开结束");
                        break;
                    case MotionEvent.ACTION_MOVE://用户手指未离开屏幕的移动
                        recordTxt.setText("松开结束");
                        break;
                    case MotionEvent.ACTION_CANCEL://用户取消
                        if (mLottieAnimationView.getDrawable() != null) {
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).setProgress(0f);
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).stop();
                        }
                        stopRecording();
                        // countDownTimer was created by startRecording on the preceding DOWN,
                        // which is why it is not null here.
                        countDownTimer.cancelTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mLottieAnimationView.getDrawable() != null) {
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).setProgress(0f);
                            ((LottieDrawable) mLottieAnimationView.getDrawable()).stop();
                        }

                        stopRecording();
                        countDownTimer.cancelTimer();

                        break;
                }
                return true;
            }
        });
    }

    //倒计时
    int maxDuration = 15 * 1000; //录音最大的时间

    public void startCountdown() {

        // Runs 200 ms past the limit and ticks once a second; the total passed in is 15200 ms.
        countDownTimer = new CountDownHelper(maxDuration + 200, 1000);
        countDownTimer.setOnCountDownTimerListener(
            new CountDownHelper.CountDownListener() {

                @Override
                public void onTick2(long millisUntilFinished) {
                    recordDuration.setVisibility(View.VISIBLE);

                    // Elapsed whole seconds are the limit minus the remaining whole seconds: with
                    // 13200 ms left, 15 - 13 = 2 shows 2"; with about 15000 ms or more left the
                    // result is 0 and the label is hidden.
                    if (maxDuration / 1000 - millisUntilFinished / 1000 >= 1) {
                        recordDuration.setText(maxDuration / 1000 - (millisUntilFinished / 1000) + "\"");
                    } else {
                        recordDuration.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish2() {
                    recordDuration.setText("15");
                    recordDuration.setVisibility(View.GONE);

                    // When time runs out the recording stops without the user lifting a finger,
                    // and the animation is reset the same way as on release.
                    stopRecording();
                    if (mLottieAnimationView.getDrawable() != null) {
                        ((LottieDrawable) mLottieAnimationView.getDrawable()).setProgress(0f);
                        ((LottieDrawable) mLottieAnimationView.getDrawable()).stop();
                    }
                }
            });
        countDownTimer.startTimer();
    }

    /**
     * Starts the countdown first, then builds a file named by the current time as HHmmss inside
     * recordDir; a second recording in the same second gets the same name, and the existing file
     * is deleted.
     */
    private void startRecording() {
        startCountdown();
        // Init recorder
        fileName = DateUtils.formatNow("HHmmss");
        final File voiceFile = new File(recordDir, fileName + ".mp3");
        if (!voiceFile.mkdirs()) {
            LogUtils.error("Directory not created");
        }
        if (voiceFile.exists()) {
            voiceFile.delete();
        }
        recorder = new AudioRecorder();
        // Whatever thread the recorder uses to call this, the path is forwarded as a what-1
        // message so the handler does the view work.
        recorder.setFinishListener(new AudioRecorder.OnFinishListener() {
            @Override
            public void onFinish(String filePath) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = voiceFile.getAbsolutePath();
                handler.sendMessage(msg);
            }
        });

        // A failure to start is only printed, so no error reaches the user or the listener.
        try {
            recorder.start(voiceFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the debounced click listener set up in VoiceView_ViewBinding; it only resets
     * the UI and the path, leaving the recorded file on disk.
     */
    @OnClick(R.id.rerecord_txt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rerecord_txt:
                voicePath = "";
                LoadingDialog.getInstance().dismiss();
                recordDuration.setVisibility(View.GONE);
                recordLayout.setVisibility(VISIBLE);
                recordFinishedLayout.setVisibility(GONE);
                recordTxt.setText("按住说话");
                break;
        }
    }

    public void setRecordingListener(RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    /**
     * Prefers the app's external cache while external storage is mounted and that directory is
     * available, and falls back to the internal cache otherwise.
     */
    public File getDiskCacheDir() {

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            && getContext().getExternalCacheDir() != null) {
            return getContext().getExternalCacheDir();
        }

        return getContext().getCacheDir();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // While the panel is shown the listener is told recording is disabled; once it is hidden,
        // it is enabled only if a voice path is set. changedView may also be an ancestor whose
        // visibility changed.
        if (visibility == View.VISIBLE) {
            recordingListener.onRecordingEnabledChanged(false);
        } else {
            recordingListener.onRecordingEnabledChanged(!TextUtils.isEmpty(voicePath));
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loading dialog is a shared instance, so it is dismissed here to keep it from
        // outliving this view.
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Both methods are called without a null check, so a listener must be set before the panel
     * changes visibility or a recording is prepared.
     */
    public interface RecordingListener {
        void onRecordingEnabledChanged(boolean enabled);
        void onRecordFinished(String voicePath,int duration);

    }



}
