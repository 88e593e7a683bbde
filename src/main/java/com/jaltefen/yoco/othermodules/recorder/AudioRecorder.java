/*
 * Records microphone audio as AAC in an MPEG-4 file. start configures and starts a fresh
 * MediaRecorder writing to the given file; stop ends and frees it, then hands the file path to the
 * finish listener.
 */
package com.jaltefen.yoco.othermodules.recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice comment from the microphone into a file.
 */
public class AudioRecorder {

    private MediaRecorder mediaRecorder;
    private File file;
    private OnFinishListener finishListener;

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void start(File file) throws IOException {
        this.file = file;
        // MediaRecorder needs this order: audio source, then output format, then encoder and file,
        // then prepare before start.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

    /** stops recording and reports the finished file */
    public void stop() throws IOException {
        // Calling stop with nothing recording does nothing and reports nothing.
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start: nothing was recorded
            throw new IOException(e);
        } finally {
            // The recorder is released and cleared even when stop fails. The IOException then
            // skips the listener, so only a clean stop reports a file.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (finishListener != null) {
            finishListener.onFinish(file.getAbsolutePath());
        }
    }

    public interface OnFinishListener {
        void onFinish(String filePath);
    }
}
