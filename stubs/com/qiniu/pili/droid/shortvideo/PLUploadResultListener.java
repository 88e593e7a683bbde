// Stand-in for PLDroid ShortVideo's PLUploadResultListener (the storage server's answer: key and hash, or an
// error code and message).
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
