// Part of the PLDroid ShortVideo stand-in (no such class in the library): the trimmer's and transcoder's save.
// No video processing: the source file is copied to the destination on a background thread, and the listener
// hears progress and the result on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class VideoSaveTask {

    static final int ERROR_IO = -4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    void cancel() {
        canceled = true;
    }

    void save(final String srcPath, final String destPath, final PLVideoSaveListener listener) {
        canceled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File src = new File(srcPath);
                File dest = new File(destPath);
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                long total = Math.max(1, src.length());
                long copied = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (canceled) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        copied += n;
                        final float percentage = 1f * copied / total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(percentage);
                            }
                        });
                    }
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSaveVideoFailed(ERROR_IO);
                        }
                    });
                    return;
                }
                if (canceled) {
                    dest.delete();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled) {
                            listener.onSaveVideoCanceled();
                        } else {
                            listener.onSaveVideoSuccess(destPath);
                        }
                    }
                });
            }
        }).start();
    }
}
