/*
 * Lets the user preview a chosen or shared video, pick a time range on a strip of thumbnails and
 * set the playback speed, then trims, uploads and hands off to the publish screen. initPlayer
 * builds the editor, transcoder, trimmer and media file from one source path. initTimeline draws
 * eight thumbnails once layout gives the strip a width. Releasing either drag handle turns the
 * handle centers into rangeStartMs and rangeEndMs, and a 100 ms handler loop uses them to keep
 * playback inside the range. The next button trims that range, saves a cover frame, uploads the
 * cover and then the video with the token fetched in onCreate, and passes the collected keys in
 * resultExtras to ReleaseVideoActivity.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.selectvideo.VideoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.BitmapUtils;
import com.jaltefen.yoco.utils.UriResolver;
import com.common.log.LogUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.jaltefen.yoco.othermodules.qiniu.views.SquareGLSurfaceView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EditVideoActivity extends BaseUIActivity {
    /**
     * Decides what resumePlayback calls: Idle leads to startPlayback and Paused leads to
     * resumePlayback. In the Playing state it only restarts the range loop.
     */
    private enum PlaybackState {
        Idle,
        Playing,
        Paused
    }

    private PLShortVideoEditor player;
    private SquareGLSurfaceView previewView;
    /**
     * Used only for the range-loop runnable, so stopProgressUpdates can clear every callback
     * posted on it.
     */
    private Handler handler = new Handler();
    private PlaybackState playState = PlaybackState.Idle;
    private RelativeLayout titleLayout;
    private RelativeLayout trimLayout;
    private LinearLayout frameList;
    private View leftHandle;
    private View rightHandle;

    /**
     * Source length and selected range in milliseconds. rangeStartMs starts at 0 and rangeEndMs at
     * the full duration, so with no handle moved the whole video is played and trimmed.
     */
    private long totalDurationMs;
    private long rangeStartMs;
    private long rangeEndMs;
    private int frameCount;
    /**
     * Width of eight whole thumbnails in pixels, set once after layout. Handle clamping and the
     * percent math divide by it, so it stays 0 until the strip is measured.
     */
    private int timelineWidth;
    /**
     * Reads the source file for its duration, frame count, thumbnails, the cover frame and the
     * size sent as VIDEO_SIZE. It is released in onDestroy.
     */
    private PLMediaFile frameProvider;

    private TextView durationText;
    private ImageView rotateImage;
    private ImageView backImage;
    private ImageView nextImage;
    private RadioGroup speedRadioGroup;
    private PLShortVideoTranscoder videoSaver;
    private PLShortVideoTrimmer videoClipper;
    private PLShortVideoUploader uploader;
    private com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog progressDialog;
    /**
     * Filled asynchronously by fetchUploadToken. Both uploads send whatever value it holds when
     * they start, and it is empty until the request succeeds.
     */
    private String uploadToken = "";
    /**
     * Gathers VIDEO_SIZE, IMAGE_PATH, IMAGE_KEY and VIDEO_KEY across the save and upload steps and
     * is passed whole to ReleaseVideoActivity.
     */
    private Bundle resultExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        MyApplication.getInstance().addActivity(this);
        // The path must be resolved first, because initPlayer builds every editing object from it.
        initPlayer(getPathFromIntent(getIntent()));
        // Runs while the user edits; the token it stores is read only when the uploads begin.
        fetchUploadToken();
        progressDialog = new com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog(this);
        resultExtras = new Bundle();
    }

    @Override
    protected void initStatusBar() {
        com.common.utils.ActivityHelper.setupStatusBar(this);
    }

    /**
     * Builds the preview editor, the rotation transcoder and the trimmer on the same source path,
     * and wires the title buttons and speed choices. It then reads the duration and frame count
     * before initTimeline, which needs totalDurationMs and frameProvider.
     */
    private void initPlayer(String srcPath) {
        previewView = (SquareGLSurfaceView) findViewById(R.id.preview);
        com.qiniu.pili.droid.shortvideo.PLVideoEditSetting playConfig = new com.qiniu.pili.droid.shortvideo.PLVideoEditSetting();
        playConfig.setSourceFilepath(srcPath);
        playConfig.setDestFilepath(com.jaltefen.yoco.othermodules.qiniu.Config.EDITED_FILE_PATH);
        // The editor writes to EDITED_FILE_PATH and keeps the source file. The trimmer used for
        // saving reads srcPath, not this edited output.
        playConfig.setKeepOriginFile(true);

        player = new PLShortVideoEditor(previewView, playConfig);
        PLVideoEncodeSetting savingConfig = new PLVideoEncodeSetting(this);
        savingConfig.setEncodingBitrateMode(PLVideoEncodeSetting.BitrateMode.CONSTANT_QUALITY_PRIORITY);
        player.setVideoEncodeSetting(savingConfig);

        videoSaver = new PLShortVideoTranscoder(this, srcPath, com.jaltefen.yoco.othermodules.qiniu.Config.EDITED_FILE_PATH);

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        trimLayout = (RelativeLayout) findViewById(R.id.trim_layout);
        durationText = (TextView) findViewById(R.id.select_duration_txt);
        rotateImage = (ImageView) findViewById(R.id.rotate_img);
        rotateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transcodes the source into EDITED_FILE_PATH at the source's own width, height
                // and bitrate with a rotation of 90. The listener only logs the outcome and
                // progress, so preview and trimming still use srcPath.
                videoSaver.transcode(frameProvider.getVideoWidth(), frameProvider.getVideoHeight(),
                        frameProvider.getVideoBitrate(), 90, true, new PLVideoSaveListener() {
                            @Override
                            public void onSaveVideoSuccess(String dstPath) {
                                LogUtils.debug("onSaveVideoSuccess:"+dstPath);
                            }

                            @Override
                            public void onSaveVideoFailed(int error) {
                                LogUtils.debug("onSaveVideoFailed");
                            }

                            @Override
                            public void onSaveVideoCanceled() {
                                LogUtils.debug("onSaveVideoCanceled");
                            }

                            @Override
                            public void onProgressUpdate(float percentage) {
                                LogUtils.debug("onProgressUpdate:"+percentage);
                            }
                        });
            }
        });
        backImage = (ImageView) findViewById(R.id.back_img);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextImage = (ImageView) findViewById(R.id.next_img);
        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTrimmedVideo();
            }
        });
        speedRadioGroup = (RadioGroup) findViewById(R.id.speed_radio_group);
        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                double speed;
                // Maps the five speed buttons to indexes 0 to 4 of RECORD_SPEED_ARRAY; for
                // example, fast_radio_btn applies RECORD_SPEED_ARRAY[3]. Any other id falls back
                // to a speed of 1.
                switch (checkedId) {
                    case R.id.very_slow_radio_btn:
                        speed = com.jaltefen.yoco.othermodules.qiniu.Config.RECORD_SPEED_ARRAY[0];
                        break;
                    case R.id.slow_radio_btn:
                        speed = com.jaltefen.yoco.othermodules.qiniu.Config.RECORD_SPEED_ARRAY[1];
                        break;
                    case R.id.normal_radio_btn:
                        speed = com.jaltefen.yoco.othermodules.qiniu.Config.RECORD_SPEED_ARRAY[2];
                        break;
                    case R.id.fast_radio_btn:
                        speed = com.jaltefen.yoco.othermodules.qiniu.Config.RECORD_SPEED_ARRAY[3];
                        break;
                    case R.id.very_fast_radio_btn:
                        speed = com.jaltefen.yoco.othermodules.qiniu.Config.RECORD_SPEED_ARRAY[4];
                        break;
                    default:
                        speed = 1;
                        break;
                }
                player.setSpeed(speed);
            }
        });
        // Cuts the selected range of the original source into TRIM_FILE_PATH when the next button
        // is pressed.
        videoClipper = new PLShortVideoTrimmer(this, srcPath, com.jaltefen.yoco.othermodules.qiniu.Config.TRIM_FILE_PATH);

        frameProvider = new PLMediaFile(srcPath);
        totalDurationMs = frameProvider.getDurationMs();
        rangeEndMs = totalDurationMs;
        frameCount = frameProvider.getVideoFrameCount(false);
        LogUtils.debug( "video frame count: " + frameCount );
        // Shows the full length first, for example 75000 ms as 01:15, until a handle release
        // replaces it with the range length.
        durationText.setText(""+formatDuration(rangeEndMs));
        // Comes last because thumbnail times are fractions of totalDurationMs, which is read just
        // above.
        initTimeline();
    }

    // ------------- Start: View 生命周期事件 --------------
    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume ties the preview to whether the screen is visible.
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the range-loop runnable so it stops reposting itself, then frees the media file.
        stopProgressUpdates();
        frameProvider.release();
    }
    // ------------- End: View 生命周期事件 --------------

    private void resumePlayback() {
        // Picks the call by state: Idle calls startPlayback, Paused calls resumePlayback, and
        // Playing calls neither. In every case the range loop is restarted.
        if (playState == PlaybackState.Idle) {
            player.startPlayback();
            playState = PlaybackState.Playing;
        } else if (playState == PlaybackState.Paused) {
            player.resumePlayback();
            playState = PlaybackState.Playing;
        }
        startProgressUpdates();
    }

    private void pausePlayback() {
        player.pausePlayback();
        // Records Idle rather than Paused, so the next resumePlayback restarts through
        // startPlayback.
        playState = PlaybackState.Idle;
    }

    // 播放到选取范围末尾时跳回范围起点
    private void startProgressUpdates() {
        // Clears any earlier loop first. Without this, each resumePlayback call, including every
        // handle release, would add another polling runnable.
        stopProgressUpdates();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once playback reaches or passes the range end it jumps back to the range start.
                // For example, with a range of 5000-12000 ms, a position of 12030 seeks to 5000.
                if (player.getCurrentPosition() >= rangeEndMs) {
                    player.seekTo((int) rangeStartMs);
                }
                // Reposts itself, so the check runs about every 100 ms until stopProgressUpdates
                // removes it. Playback can run past the end by up to that interval.
                handler.postDelayed(this, 100);
            }
        }, 100);
    }

    private void stopProgressUpdates() {
        // A null token removes all callbacks and messages on this handler, which holds only the
        // range loop.
        handler.removeCallbacksAndMessages(null);
    }

    private void initTimeline() {
        frameList = (LinearLayout) findViewById(R.id.video_frame_list);
        leftHandle = findViewById(R.id.handler_left);
        rightHandle = findViewById(R.id.handler_right);
        leftHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // Converts the touch from handle coordinates to parent coordinates, so the
                // handle's left edge follows the finger.
                float x = v.getX() + event.getX();
                moveLeftHandle(x);
                // Every event moves the handle, but only the release recomputes the range and
                // restarts playback, so each drag updates the range once.
                if (action == MotionEvent.ACTION_UP) {
                    applyTrimRange();
                }
                // Returning true keeps this handle receiving the rest of the gesture.
                return true;
            }
        });
        rightHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                float x = v.getX() + event.getX();
                // Same flow as the left handle, with the limits applied by moveRightHandle.
                moveRightHandle(x);
                if (action == MotionEvent.ACTION_UP) {
                    applyTrimRange();
                }
                return true;
            }
        });
        // The thumbnails need the strip's measured width, which is 0 before layout, so the work
        // waits for the first global layout.
        frameList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the strip is filled a single time. Later layout passes,
                // including those caused by adding thumbnails, do not rerun it.
                frameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //取得参数
                final int edge = frameList.getWidth() / 8;
                LogUtils.debug("getWidth:"+frameList.getWidth());
                // 在获取边距去整除时会丢掉一部分，计算时加上
                timelineWidth = edge * 8;
                LogUtils.debug( "slice edge: " + edge );

                // Frames are decoded on a background thread and each is published when ready, so
                // the thumbnails appear one by one on the UI thread.
                new AsyncTask<Void, PLVideoFrame, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        for (int i = 0; i < 8; i++) {
                            // Frame i is taken at i/8 of the duration as an edge-by-edge image.
                            // For example, 16000 ms gives frames at 0, 2000 and so on up to 14000
                            // ms.
                            publishProgress(frameProvider.getVideoFrameByTime((long) ((1.0f * i / 8) * totalDurationMs), true, edge, edge));
                        }

                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(PLVideoFrame... values) {
                        super.onProgressUpdate(values);

                        PLVideoFrame frame = values[0];
                        // A null frame is skipped and adds no thumbnail.
                        if (frame != null) {
                            View itemView = LayoutInflater.from(EditVideoActivity.this).inflate(R.layout.frame_item, null);
                            // Frame rotation in degrees; it both turns the thumbnail and picks
                            // which margins to clear.
                            int deltaIndex = frame.getRotation();

                            ImageView imgView = (ImageView) itemView.findViewById(R.id.thumbnail);
                            imgView.setImageBitmap(frame.toBitmap());
                            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imgView.setRotation(deltaIndex);

                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgView.getLayoutParams();
                            // For 90 or 270 degrees the left and right margins are cleared; for
                            // other rotations the top and bottom ones are.
                            if (deltaIndex == 90 || deltaIndex == 270) {
                                layoutParams.rightMargin = 0;
                                layoutParams.leftMargin = 0;
                            } else {
                                layoutParams.bottomMargin = 0;
                                layoutParams.topMargin = 0;
                            }
                            imgView.setLayoutParams(layoutParams);


                            // Each thumbnail is edge pixels wide and fills the strip's height, so
                            // eight of them span timelineWidth.
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(edge, -1);
                            frameList.addView(itemView,layoutParams2);

                            ViewGroup.LayoutParams trimParams = trimLayout.getLayoutParams();
                            // A width of -1 is MATCH_PARENT; it is set again for every thumbnail
                            // added.
                            trimParams.width = -1;
                            trimLayout.setLayoutParams(trimParams);
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Places the left handle's left edge at x, clamped to 0 or more and so that its right edge
     * never passes the right handle's left edge. For example, with a width of 40, the right handle
     * at 500 and x at 480, leftMargin becomes 460. The overlap check comes first, so it wins when
     * both limits apply.
     */
    private void moveLeftHandle(float x) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftHandle.getLayoutParams();
        if (leftHandle.getWidth() + x > rightHandle.getX()) {
            params.leftMargin = (int) (rightHandle.getX() - leftHandle.getWidth());
        } else if (x < 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (int) x;
        }
        leftHandle.setLayoutParams(params);
    }

    /**
     * Places the right handle's left edge at x after switching its rule from parent-right to
     * parent-left, so its leftMargin counts from the left. x is kept at or after the left handle's
     * right edge, and the handle's center is kept from passing frameList.getX() + timelineWidth.
     * For example, with a strip at 0, a width of 1080, a handle of 40 and x at 1070, leftMargin
     * becomes 1060.
     */
    private void moveRightHandle(float x) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightHandle.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        if (x < leftHandle.getX() + leftHandle.getWidth()) {
            params.leftMargin = (int) (leftHandle.getX() + leftHandle.getWidth());
        } else if (x + rightHandle.getWidth() / 2 > frameList.getX() + timelineWidth) {
            params.leftMargin = (int) (frameList.getX() + timelineWidth - rightHandle.getWidth() / 2);
        } else {
            params.leftMargin = (int) x;
        }
        rightHandle.setLayoutParams(params);
    }

    /**
     * Limits a fraction to the range 0 to 1, so handle centers just outside the strip map to the
     * start or end of the video.
     */
    private float clampPercent(float percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }

        return percent;
    }

    private void applyTrimRange() {
        // Each end is the handle's center measured from the strip start, divided by timelineWidth.
        // For example, with the strip at 0, a width of 1080 and a left handle at x 250 with width
        // 40, (250+20)/1080 = 0.25, which for a 20000 ms video gives rangeStartMs 5000.
        float beginPercent = (leftHandle.getX() + leftHandle.getWidth() / 2 - frameList.getX()) * 1.0f / timelineWidth;
        float endPercent = (rightHandle.getX() + rightHandle.getWidth() / 2 - frameList.getX()) * 1.0f / timelineWidth;
        //值范围限定
        beginPercent = clampPercent(beginPercent);
        endPercent = clampPercent(endPercent);
        LogUtils.debug( "begin percent: " + beginPercent + " end percent: " + endPercent );
        rangeStartMs = (long) (beginPercent * totalDurationMs);
        rangeEndMs = (long) (endPercent * totalDurationMs);
        // Shows the range length, not its end; for example, 5000-12000 ms shows 00:07.
        durationText.setText(""+formatDuration(rangeEndMs-rangeStartMs));
        LogUtils.debug( "new range: " + rangeStartMs + "-" + rangeEndMs );
        // Keeps playback going, and the restarted loop sends it back to rangeStartMs after it
        // passes the new end.
        resumePlayback();
    }

    /**
     *
     * @param duration 毫秒
     * @return 00:05
     */
    private String formatDuration(long duration) {
        // Prints whole minutes, then the seconds left over, each padded to two digits. For
        // example, 75000 ms gives 1 minute and 75 - 60 = 15 seconds, so 01:15. Lengths of 100
        // minutes or more print three minute digits.
        return String.format(Locale.CHINA, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    /**
     * For a SEND intent with a type, resolves the EXTRA_STREAM uri through UriResolver. Otherwise
     * it reads the VideoBean stored as Serializable under VIDEO_MSG, which the caller must then
     * supply in the extras.
     */
    private String getPathFromIntent(Intent intent) {
        String srcPath = null;

        if ("android.intent.action.SEND".equals(intent.getAction()) && intent.getType() != null) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            srcPath = UriResolver.getPath(uri, EditVideoActivity.this.getContentResolver());
        } else {
            VideoBean selectVideoBean=(VideoBean)getIntent().getExtras().getSerializable("VIDEO_MSG");
            srcPath =selectVideoBean.getPath();
        }

        return srcPath;
    }
    /**
     * Trims from rangeStartMs to rangeEndMs in FAST mode. On success it saves a cover and starts
     * the cover-then-video upload chain; on failure it shows a toast; cancelling the dialog
     * cancels the trim. The preview is stopped right after the trim starts, and the callbacks
     * arrive later.
     */
    private void saveTrimmedVideo() {
        progressDialog.setMessage("正在保存视频...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                videoClipper.cancelTrim();
            }
        });
        progressDialog.show();
        videoClipper.trim(rangeStartMs, rangeEndMs, PLShortVideoTrimmer.TRIM_MODE.FAST, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String dstPath) {
                LogUtils.debug("视频保存成功：" + dstPath);
                // The cover is built before the upload starts, because the upload needs its file
                // path.
                final String coverImagePath = createCoverImage();
                progressDialog.dismiss();
                uploadCoverThenVideo(dstPath,coverImagePath);
            }

            @Override
            public void onSaveVideoFailed(int error) {
                progressDialog.dismiss();
                LogUtils.debug("视频保存失败");
                showToast("视频保存失败");
            }

            @Override
            public void onSaveVideoCanceled() {
                LogUtils.debug("视频保存取消");
                progressDialog.dismiss();
            }

            @Override
            public void onProgressUpdate(float percentage) {
                progressDialog.setProgress((int) percentage);
            }
        });
        //停止视频的播放
        player.stopPlayback();
    }

    /**
     * Stores the source size as width*height, for example 720*1280, under VIDEO_SIZE. It then
     * saves the source frame at 1 ms to COVER_FILE_PATH and returns what saveBitmap returns. The
     * frame comes from the untrimmed source, so the cover shows its opening rather than the range
     * start.
     */
    private String createCoverImage() {
        resultExtras.putString("VIDEO_SIZE",frameProvider.getVideoWidth()+"*"+frameProvider.getVideoHeight());
        Bitmap b = frameProvider.getVideoFrameByTime(1, true).toBitmap();

        return  BitmapUtils.saveBitmap(b, com.jaltefen.yoco.othermodules.qiniu.Config.COVER_FILE_PATH);
    }

    /**
     * Uploads the cover first with uploadToken. On success it stores the local cover path and the
     * returned key, then calls uploadVideo, so the video is sent only after the cover succeeds. A
     * failure dismisses the dialog and ends the chain with only a log entry.
     */
    private void uploadCoverThenVideo(final String videoPath,final String coverPath) {
        progressDialog.setMessage("正在上传视频封面...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploader.cancelUpload();
            }
        });
        progressDialog.show();
        //创建参数类
        PLUploadSetting optionMap = new PLUploadSetting();
        //创建上传类
        uploader = new PLShortVideoUploader(this, optionMap);
        //3.设置上传 进度监听回调
        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // Multiplied by 100 and truncated; for example, 0.426 becomes 42.
                progressDialog.setProgress((int) (percent * 100));
            }
        });
        //4.设置上传 结果回调
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject json) {
                progressDialog.dismiss();
                LogUtils.debug("视频封面上传成功：" + json.toString());
                String  imageKey="";
                try {
                    // If the response has no key, the exception is printed and IMAGE_KEY stays
                    // empty, but the video upload still proceeds.
                    imageKey=json.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // IMAGE_PATH is the local file, which the release screen loads as its preview.
                // IMAGE_KEY is the server's key, sent with the release request.
                resultExtras.putString("IMAGE_PATH",coverPath);
                resultExtras.putString("IMAGE_KEY",imageKey+"");
                uploadVideo(videoPath);
            }
            @Override
            public void onUploadVideoFailed(int code, String message) {
                progressDialog.dismiss();
                LogUtils.debug("视频封面上传失败："+message);
            }
        });
        //5.上传
        uploader.startUpload(coverPath + "",  uploadToken);
    }
    /**
     * Repeats the upload steps for the trimmed video, replacing uploader so the dialog's cancel
     * acts on this upload. On success it stores the key as VIDEO_KEY and opens
     * ReleaseVideoActivity with all the extras gathered so far; on failure it dismisses the dialog
     * and opens nothing.
     */
    private void uploadVideo(final String videoPath) {
        progressDialog.setMessage("正在上传视频...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploader.cancelUpload();
            }
        });
        progressDialog.show();
        //创建参数类
        PLUploadSetting optionMap = new PLUploadSetting();
        //创建上传类
        uploader = new PLShortVideoUploader(this, optionMap);
        //3.设置上传 进度监听回调
        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                progressDialog.setProgress((int) (percent * 100));
            }
        });
        //4.设置上传 结果回调
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject json) {
                progressDialog.dismiss();
                LogUtils.debug("视频上传成功：" + json.toString());
                String  videoKey="";
                try {
                    // A missing key leaves VIDEO_KEY empty, and the release screen still opens.
                    videoKey=json.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultExtras.putString("VIDEO_KEY",videoKey+"");
                ActivityNavigator.getInstance().startActivity(EditVideoActivity.this, ReleaseVideoActivity.class,resultExtras);
            }
            @Override
            public void onUploadVideoFailed(int code, String message) {
                progressDialog.dismiss();
                LogUtils.debug("视频上传失败："+message);
            }
        });
        //5.上传
        uploader.startUpload(videoPath + "",  uploadToken);
    }
    /**
     * Posts getUpLoadToken with empty params and keeps the reply's business data as the upload
     * token. Error replies and network failures are shown as toasts and leave the token unchanged.
     */
    private void fetchUploadToken() {
        JSONObject params=new JSONObject();
        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                uploadToken=responseBean.getData().getBusinessdata();
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                showToast("获取token失败:"+message);
            }

            @Override
            public void onRequestFailed() {
                LogUtils.debug("获取token失败，请检查网络设置");
                showToast("获取token失败，请检查网络设置");
            }
        });
    }

}
