/*
 * Builds and posts an addComment request from text, an optional voice clip and optional images. On
 * success it broadcasts a TextEvent for the item and passes the response to the optional callback;
 * errors and failures go to the same callback. The images are sent as a comma-joined URL list,
 * with a matching list of pixel sizes read from the locally selected files.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;
import android.text.TextUtils;

import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.TextEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.BitmapUtils;
import com.common.log.DateUtils;
import com.common.widgets.progress.ProgressDialogManager;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter {
    private Context context;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    /**
     * imageurlsList holds the uploaded image URLs; selectList holds the local picks whose files
     * are measured for the size field. The two lists are read separately, so their order and
     * length should agree.
     */
    public void comment(final String vid, String commentid, String content, String voiceurl, int voicelength, List<ImageBean> selectList, List<String> imageurlsList, final CommentCallback callback) {
        EventTracker.onEvent(context,"event_comment_putout");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", vid + "");
            jsonObject.put("commentid", commentid);

            jsonObject.put("cont", content + "");
            // Voice fields are sent when there is either a URL or a positive length, so a length
            // with an empty URL still adds both keys.
            if (!TextUtils.isEmpty(voiceurl) || voicelength > 0) {
                jsonObject.put("voice", voiceurl + "");
                jsonObject.put("vlength", DateUtils.toKilo(voicelength) + "");
            }
            //添加图片
            if (imageurlsList != null && imageurlsList.size() > 0) {
                // Joins the URLs with commas and no trailing separator, e.g. ["a.jpg","b.jpg"]
                // gives "a.jpg,b.jpg".
                String imgurls = "";
                for (int i = 0; i < imageurlsList.size(); i++) {
                    if (i < imageurlsList.size() - 1) {
                        imgurls = imgurls + imageurlsList.get(i) + ",";
                    } else {
                        imgurls = imgurls + imageurlsList.get(i);
                    }
                }
                jsonObject.put("images", imgurls + "");
                if (selectList != null && selectList.size() > 0) {
                    String imgsizes = "";
                    // Each size is width*height followed by a comma, e.g. 100x200 and 300x400 give
                    // "100*200,300*400," before the trim below.
                    for (ImageBean imageBean : selectList) {
                        int[] imageSize = BitmapUtils.getImageSize(imageBean.getImagePath());
                        imgsizes = imgsizes + imageSize[0] + "*" + imageSize[1] + ",";
                    }
                    // Drops the final comma; the emptiness check avoids substring on an empty
                    // string.
                    if (!TextUtils.isEmpty(imgsizes)) {
                        imgsizes = imgsizes.substring(0, imgsizes.length() - 1);
                    }
                    jsonObject.put("imagessize", imgsizes + "");
                } else {
                    // With URLs but no local selections, the size field is still sent, as an empty
                    // string.
                    jsonObject.put("imagessize", "");
                }

            }

        } catch (JSONException e) {
            // A build failure closes any shared progress dialog and reports onFailure, so the
            // caller is not left waiting.
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        RequestManager.getInstance().post(context, "addComment", "addComment", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                EventHelper.post(new TextEvent(vid));
                if(callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onRequestError(int code, String errormsg) {
                if (callback != null) {
                    callback.onError(code, errormsg);
                }
            }

            @Override
            public void onRequestFailed() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public interface CommentCallback {
        public void onSuccess(ResponseBean bean);

        public void onError(int code, String errormsg);

        public void onFailure();

    }


}
