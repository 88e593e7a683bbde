/*
 * Fetches an ad record from the server, preloads its image, and reports a single outcome to the
 * AdView. That outcome is onAdReady if the image loads in time, or onAdFinished on timeout,
 * request error, missing image or failed image load. getAd posts a one-second timeout message, and
 * every path checks the isResult flag so that only the first outcome is delivered. onAdData is
 * separate: it fires on every successful response, before the outcome is known.
 */
package com.jaltefen.yoco.activity.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getad.GetAdResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.json.JSONObject;

public class AdPresenter extends BasePresenter {

    /**
     * Callbacks the start screen implements; per presenter, at most one of onAdReady and
     * onAdFinished is ever called.
     */
    public interface AdView {
        void onAdData(GetAdResBean bean);
        void onAdReady(GetAdResBean bean);
        void onAdFinished();
    }

    private Context context;
    private AdView adView;
    /**
     * Set by whichever outcome arrives first and never reset, so a later getAd call on the same
     * presenter can still trigger onAdData but never onAdReady or onAdFinished.
     */
    private boolean isResult = false;

    public AdPresenter(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!isResult) {
                isResult = true;
                switch (msg.what) {
                    case 0://超时
                        adView.onAdFinished();
                        break;
                    case 1://广告获取或图片加载失败
                        // Drops the pending timeout message, since the outcome has already been
                        // decided.
                        mHandler.removeMessages(0);
                        adView.onAdFinished();
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * 获取广告
     */
    public void getAd() {
        // Example: a response at 300 ms and an image ready at 800 ms give onAdReady, and the
        // timeout at 1000 ms then finds isResult set and does nothing. If the image is ready only
        // at 1200 ms, the timeout wins: onAdFinished is called and onResourceReady skips
        // onAdReady.
        mHandler.sendEmptyMessageDelayed(0, 1000);
        JSONObject object = new JSONObject();
        RequestManager.getInstance().post(context, "getAd", "getAd", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean data) {
                // onAdData receives the parsed bean even when it is null, so implementers must
                // accept a null argument.
                final GetAdResBean ad = JSON.parseObject(data.getData().getBusinessdata(), GetAdResBean.class);
                adView.onAdData(ad);
                if (ad != null && !TextUtils.isEmpty(ad.getImage())) {
                    // Returning false from both listener methods lets Glide carry on with its
                    // default handling of the loaded or failed image.
                    ImageLoader2.getInstance().load(context, ad.getImage() + "", new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mHandler.sendEmptyMessage(1);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Success is decided here directly rather than through the handler;
                            // the timeout message stays queued and is ignored when it fires.
                            if (!isResult) {
                                isResult = true;
                                adView.onAdReady(ad);
                            }
                            return false;
                        }
                    });
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // A server-reported error ends the same way as a missing image, through message 1.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onRequestFailed() {
                // A failed request likewise goes through message 1, so the screen moves on before
                // the one-second timeout.
                mHandler.sendEmptyMessage(1);
            }
        });
    }
}
