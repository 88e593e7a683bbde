/*
 * Turns push payloads, JSON text parsed into PushResBean, into screens to open or app events to
 * post. When the app is running, openPushPage parses the message and combines buildExtras and
 * buildIntent, which both switch on the payload type and page id and must stay in step. When the
 * app is not running, it sends the raw text to StartPageActivity instead. handleCustomMessage
 * handles type 3 payloads by posting an event chosen by the data type. One shared instance is
 * created lazily by getInstance.
 */
package com.jaltefen.yoco.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.login.LoginActivity;
import com.jaltefen.yoco.activity.main.home.hotlist.HotListActivity;
import com.jaltefen.yoco.activity.main.home.strategy.StrategyActivity;
import com.jaltefen.yoco.activity.main.mine.setting.FeedBackActivity;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.startpage.StartPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.event.CountChangeEvent;
import com.jaltefen.yoco.event.NoLoginEvent;
import com.jaltefen.yoco.event.NoSpeakEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.util.ContextUtils;
import com.common.log.LogUtils;

/**
 * 推送数据管理类
 */
public class PushManager {

    /**
     * Created on the first getInstance call under a lock on the class; the outer null check skips
     * the lock once the instance exists.
     */
    private static PushManager instance = null;


    /**
     * Values of the payload type: 1 opens WebViewActivity, 2 picks a screen by page id, and 3 is
     * only handled by handleCustomMessage.
     */
    private final int TYPE_WEB = 1;                 //网页
    private final int TYPE_ACTIVITY = 2;            //自定义页面
    private final int TYPE_CUSTOM = 3;              //自定义消息返回

    /**
     * Page ids for type 2 payloads. Ids without a target screen in buildIntent, such as 10000,
     * still get a bundle but no intent, so no screen opens.
     */
    private final int PID_10000 = 10000;
    private final int PID_11000 = 11000;
    private final int PID_10200 = 10200;            //视频详情
    private final int PID_10100 = 10100;            //帖子详情
    private final int PID_13000 = 13000;            //攻略
    private final int PID_14000 = 14000;            //排行
    private final int PID_20000 = 20000;
    private final int PID_31000 = 31000;
    private final int PID_32000 = 32000;            //发帖
    private final int PID_40000 = 40000;
    private final int PID_50000 = 50000;
    private final int PID_59610 = 59610;            //意见反馈
    private final int PID_60000 = 60000;            //登录

    public static PushManager getInstance() {

        if(null == instance) {

            synchronized (PushManager.class) {

                if(null == instance) {

                    instance = new PushManager();
                }
            }
        }

        return instance;
    }

    /**
     * 打开推送页面
     *
     * @param context
     * @param msg
     */
    public void openPushPage(Context context, String msg) {

        Intent intent = null;
        Bundle bundle = null;

        //判断应用是否杀死
        if(ContextUtils.isAppRunning(context)) {

            // Both builders return null for a null bean. For a type other than 1 or 2, buildExtras
            // returns an empty bundle but buildIntent returns null, so the method stops at the
            // null check below.
            PushResBean pushBean = JSON.parseObject(msg, PushResBean.class);
            bundle = buildExtras(pushBean);
            intent = buildIntent(context, pushBean);

        } else {

            // The raw message is passed on under the key PushResBean; a null message becomes the
            // text "null".
            bundle = new Bundle();
            bundle.putString("PushResBean", "" + msg);
            intent = new Intent(context, StartPageActivity.class);
        }

        // Every id that yields an intent also yields a non-null bundle, so putExtras below
        // receives the extras built for that id.
        if(null == intent) {
            return;
        }

        // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP closes the
        // screens above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 处理自定义消息
     *
     * @param context
     * @param msg
     */
    public void handleCustomMessage(Context context, String msg) {

        LogUtils.error("pushMsg:" + msg);

        // A null bean or a type other than 3 is only logged.
        PushResBean pushBean = JSON.parseObject(msg, PushResBean.class);

        //自定义消息
        if(null != pushBean && TYPE_CUSTOM == pushBean.getType()) {

            LogUtils.error("MESSAGE_CUSTOMER_PAGE 自定义消息");

            // Data types 1 and 2 post NoLoginEvent and NoSpeakEvent with status and message. Types
            // 3 to 6 share one CountChangeEvent carrying the data type and the operate value, so
            // subscribers tell them apart by type. Other types are ignored.
            switch (pushBean.getData().getDtype()) {

                case 1:     //强制登录/退出登录
                    EventHelper.post(new NoLoginEvent(pushBean.getData().getStatus(), pushBean.getData().getMessage()));
                    break;
                case 2:     //禁言
                    EventHelper.post(new NoSpeakEvent(pushBean.getData().getStatus(), pushBean.getData().getMessage()));
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    EventHelper.post(new CountChangeEvent(
                            pushBean.getData().getDtype(), pushBean.getData().getOperate()));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * bundle
     *
     * @param obj
     */
    public Bundle buildExtras(PushResBean obj) {

        Bundle bundle = null;

        if(null != obj) {

            bundle = new Bundle();

            //网页
            if(TYPE_WEB ==  obj.getType()) {

                PushResBean.DataBean data = obj.getData();
                bundle.putString("URL", "" + data.getUrl());
                // Only isshare equal to 1 turns sharing on.
                bundle.putBoolean("IS_SHARE", 1 == data.getIsshare());
                bundle.putString("TITLE", "" + data.getTitle());
                bundle.putString("IMG", "" + data.getImg());
                bundle.putString("DES", "" + data.getDes());
                bundle.putString("DTYPE", "" + data.getDtype());
                // Here VID carries the push id, while for a post detail page (10100) the same key
                // carries the data's did.
                bundle.putString("VID", "" + obj.getId());
                bundle.putString("DID", "" + obj.getData().getDid());

            } else if(TYPE_ACTIVITY ==  obj.getType()) {     //自定义页面

                switch (obj.getData().getPid()) {

                    case PID_10000:
                        break;
                    case PID_10100:         //帖子详情
                        // String concatenation turns a null did into "null", unlike the video case
                        // below, which stores the value as is.
                        bundle.putString("VID", "" + obj.getData().getDid());
                        break;
                    case PID_10200:         //视频详情
                        // The video page uses the lowercase key vid, unlike the post page's VID,
                        // and isAnim is set to false.
                        bundle.putString("vid", obj.getData().getDid());
                        bundle.putBoolean("isAnim", false);
                        break;
                    case PID_11000:
                        break;
                    case PID_13000:         //攻略
                        break;
                    case PID_14000:         //排行
                        break;
                    case PID_20000:
                        break;
                    case PID_31000:
                        bundle.putBoolean("isModify", false);
                        break;
                    case PID_32000:      //发帖
                        break;
                    case PID_40000:
                        break;
                    case PID_50000:
                        break;
                    case PID_59610:      //意见反馈
                        break;
                    case PID_60000:      //登录
                        break;
                    default:
                        // An unknown page id gives a null bundle; buildIntent returns null for the
                        // same id, so openPushPage stops before using it.
                        bundle = null;
                        break;
                }
            }
        }

        return bundle;
    }

    /**
     * intent
     *
     * @param obj
     */
    public Intent buildIntent(Context context, PushResBean obj) {

        Intent intent = null;

        if(null != obj) {

            //网页
            if(TYPE_WEB ==  obj.getType()) {

                // A web payload opens WebViewActivity, paired with the URL, share and title extras
                // from buildExtras.
                intent = new Intent(context, WebViewActivity.class);

            } else if(TYPE_ACTIVITY ==  obj.getType()) {     //自定义页面

                // With no default branch, any page id not listed leaves the intent null, and so do
                // listed ids whose case is empty.
                switch (obj.getData().getPid()) {

                    case PID_10000:
                        break;
                    case PID_10100:         //帖子详情
                        intent = new Intent(context, PostDetailActivity.class);
                        break;
                    case PID_10200:         //视频详情1
                        intent = new Intent(context, VideoDetailActivity.class);
                        break;
                    case PID_11000:
                        break;
                    case PID_13000:         //攻略
                        intent = new Intent(context, StrategyActivity.class);
                        break;
                    case PID_14000:         //排行
                        intent = new Intent(context, HotListActivity.class);
                        break;
                    case PID_20000:
                        break;
                    case PID_31000:
                        break;
                    case PID_32000:      //发帖
                        intent = new Intent(context, ReleasePostActivity.class);
                        break;
                    case PID_40000:
                        break;
                    case PID_50000:
                        break;
                    case PID_59610:      //意见反馈
                        intent = new Intent(context, FeedBackActivity.class);
                        break;
                    case PID_60000:      //登录
                        intent = new Intent(context, LoginActivity.class);
                        break;
                }
            }
        }

        return intent;
    }


}
