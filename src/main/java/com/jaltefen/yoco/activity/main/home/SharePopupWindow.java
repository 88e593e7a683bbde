/*
 * Shows a bottom popup with a grid of share platforms and, in one mode, report and collection
 * entries, then shares to the chosen platform through JShare. Each constructor picks a mode and
 * fills parallel name and icon lists, and show inflates the layout, binds its views and builds the
 * popup. Tapping a platform starts a worker thread that prepares an image file in the cache
 * directory and hands its path to the Handler, which builds the ShareParams. Results come back
 * through platformListener, which goes through the Handler again to toast and close the popup,
 * then reports the share to the server.
 */
package com.jaltefen.yoco.activity.main.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.NoticeEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.BitmapUtils;
import com.jaltefen.yoco.util.FileUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.progress.ProgressDialogManager;
import com.common.widgets.toast.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePopupWindow {
    private View anchorView;
    private com.common.widgets.popup.CustomPopWindow popupWindow;
    private Context context;
    private CommonAdapter adapter;


    /**
     * Chooses how a share is built: the constructors set 2 for a web screenshot, 3 for a link, and
     * 4 for a link with report and collection entries. performAction, shareTo and sendShareStat
     * all branch on it.
     */
    private int mode;
    /**
     * Platform keys in the same order as the first five grid entries from initItems, so a grid
     * position from 0 to 4 indexes straight into this array.
     */
    private String[] shareNames = new String[]{
            Wechat.Name, WechatMoments.Name, QQ.Name, QZone.Name, SinaWeibo.Name};
    /**
     * Labels and icons are parallel lists: the same position in each describes one grid cell.
     */
    private List<String> platformNames;
    private List<Integer> shareIcons;
    // 分享来自capture截图
    private Bitmap captureBitmap;
    private VideoInfoBean videoInfo;
    // 分享来自网页截图
    private String webUrl;
    // 分享来自网页地址
    private String linkUrl;
    private String title;
    private String content;
    private String dataType;
    private String vid;

    /**
     * A value of 1 means collected; toggleCollection flips it, and any other value counts as not
     * collected.
     */
    private int collectionStatus;
    private boolean noCollection;
    /**
     * Used only by the report and collection entries, so it must be non-null whenever those
     * entries are shown.
     */
    private ShareCallback callback;


    public interface ShareCallback{
        void onReport();
        void onCollectionChanged(int status);
    }


    @BindView(R.id.share_recycler_view)
    RecyclerView shareRecyclerView;
    @BindView(R.id.share_txt)
    TextView shareTxt;
    @BindView(R.id.share_img)
    ImageView shareImg;
    /**
     * Replaced on each show and used by dismiss to release the bound views.
     */
    Unbinder unbinder;

    /**
     * 网页截图分享
     *
     * @param context
     * @param anchorView
     * @param webUrl
     */
    public SharePopupWindow(Context context, View anchorView, String webUrl) {
        // Only webUrl is set here; title, content and linkUrl stay null, and in this mode shareTo
        // sends just the image path.
        mode = 2;
        this.context = context;
        this.anchorView = anchorView;
        this.webUrl = webUrl;

        initItems();
    }

    /**
     * 网页链接分享
     *  @param context
     * @param anchorView
     * @param url   分享的网页链接
     * @param webUrl 分享的图标地址
     * @param title
     * @param content
     */
    public SharePopupWindow(Context context, View anchorView,String url,
                            String webUrl, String title, String content, String dataType,String vid) {
        mode = 3;
        this.context = context;
        this.anchorView = anchorView;
        this.linkUrl = url;
        this.webUrl = webUrl;
        this.title = title;
        this.content = content;
        // An empty description falls back to the link itself, so the shared text shows the URL
        // rather than nothing.
        if(TextUtils.isEmpty(this.content)){
            this.content = url;
        }
        this.dataType = dataType;
        this.vid = vid;
        initItems();
    }


    public SharePopupWindow(Context context, View anchorView, String url,
                            String webUrl,String title, String content, String dataType,
                            String vid, int collectionStatus,boolean noCollection,
                            ShareCallback callback){
        mode = 4;
        this.context = context;
        this.anchorView = anchorView;
        this.linkUrl = url;
        this.webUrl = webUrl;
        this.title = title;
        this.content = content;
        if(TextUtils.isEmpty(this.content)){
            this.content = url;
        }
        this.dataType = dataType;
        this.vid = vid;
        this.collectionStatus = collectionStatus;
        this.noCollection = false;
        this.callback = callback;

        initItems();
    }

    /**
     * Builds the grid entries in a fixed order: five platforms at positions 0 to 4, then in mode 4
     * the report entry at 5 and the collection entry at 6. performAction and toggleCollection
     * depend on these positions, so adding an entry earlier in the list changes which action a tap
     * runs.
     */
    private void initItems() {
        platformNames = new ArrayList<>();
        shareIcons = new ArrayList<>();

        platformNames.add("微信好友");
        shareIcons.add(R.mipmap.share_wechat);

        platformNames.add("朋友圈");
        shareIcons.add(R.mipmap.share_quanzi);

        platformNames.add("QQ好友");
        shareIcons.add(R.mipmap.share_qq);

        platformNames.add("QQ空间");
        shareIcons.add(R.mipmap.share_zone);

        platformNames.add("微博");
        shareIcons.add(R.mipmap.share_weibo);

        if(mode == 1 || mode == 4){
            platformNames.add("举报");
            shareIcons.add(R.mipmap.share_report_entrance);

            if(!noCollection){
                platformNames.add("收藏");
                // The collection icon reflects the current state; toggleCollection swaps it in
                // place once the server confirms the change.
                if(collectionStatus == 1){
                    shareIcons.add(R.mipmap.share_collection_entrance_selected);
                }else {
                    shareIcons.add(R.mipmap.share_collection_entrance);
                }
            }

        }

    }

    /**
     * Each call inflates and binds a new content view, and dismiss releases only the most recent
     * binding.
     */
    public void show() {
        View popContentView = LayoutInflater.from(context).inflate(R.layout.popup_window_share, null);
        // Binding must come before initRecyclerView, which uses the bound shareRecyclerView.
        unbinder = ButterKnife.bind(this, popContentView);

        initRecyclerView();

        popupWindow = new com.common.widgets.popup.CustomPopWindow.CustomPopWindowBuilder(context)
                .setView(popContentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setSoftInputMode(16)
                .create();

        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void initRecyclerView() {
        // Five columns put the five platforms on the first row, and the report and collection
        // entries wrap onto a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        shareRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CommonAdapter<String>(context, R.layout.item_popup_window_share, platformNames) {
            @Override
            protected void convert(ViewHolder holder,  String platformName, final int position) {

                holder.setImageResource(R.id.share_img, shareIcons.get(position));
                holder.setText(R.id.share_txt, "" + platformNames.get(position));
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cell position is passed on as the action code, which is why the
                        // order in initItems matters.
                        performAction(position);
                    }
                });
            }
        };

        shareRecyclerView.setAdapter(adapter);
    }

    /**
     * Positions 0 to 4 are shares: a progress dialog appears and a worker thread prepares an image
     * file off the main thread, then posts the result to handler. Position 5 closes the popup and
     * reports through callback, and position 6 toggles collection. Any larger position does
     * nothing.
     */
    private void performAction(final int action) {
        if(action <= 4){
            ProgressDialogManager.getInstance().show(context);
            if(mode == 1){
                //分享图片,将bitmap保存到本地
                if(captureBitmap != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //分享
                            String filePathDir = FileUtils.getCachePath()+File.separator+"share_capture_img.jpeg";
                            //添加水印
                            captureBitmap = BitmapUtils.addWatermark(context, captureBitmap, videoInfo.getVtitle());
                            //保存本地
                            String filePath = BitmapUtils.saveBitmap(captureBitmap,filePathDir);

                            Message message = new Message();
                            // A what of 1 tells handler that the path must be non-empty; an empty
                            // path ends the share with a failure toast.
                            message.what = 1;
                            message.arg1 = action;
                            message.obj = filePath;
                            handler.sendMessage(message);
                        }
                    }).start();
                }
            }else if(mode == 2){
                //分享webView截图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //分享
                        Bitmap bitmap = BitmapUtils.downloadBitmap(webUrl);
                        //保存本地
                        String filePath = FileUtils.getCachePath()+File.separator +
                                "share_webView_img.jpeg";
                        // The path used is whatever saveBitmap returns, and handler treats an
                        // empty one as a failure.
                        filePath = BitmapUtils.saveBitmap(bitmap,filePath);

                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = action;
                        message.obj = filePath;
                        handler.sendMessage(message);
                    }
                }).start();
            } else if(mode == 3 || mode == 4){
                //将网页图标下载到本地
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //分享
                        Bitmap bitmap ;
                        // Without an icon address the app logo is used, so a link share still
                        // carries an image.
                        if(!TextUtils.isEmpty(webUrl)){
                            bitmap = BitmapUtils.downloadBitmap(webUrl);
                        }else {
                            bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.app_logo)).getBitmap();
                        }
                        //保存本地
                        String filePath = FileUtils.getCachePath()+File.separator +
                                "share_webView_url.jpeg";
                        filePath = BitmapUtils.saveBitmap(bitmap,filePath);

                        Message message = new Message();
                        message.arg1 = action;
                        message.obj = filePath;
                        // A what of 2 skips the empty-path check because a link share can go ahead
                        // without an image; shareTo then leaves the image path unset.
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        }else if(action == 5){
            // The popup is closed, releasing its views, before control passes to the report
            // callback.
            dismiss();

            EventTracker.onEvent(context,"event_home_report_click");
            //举报
            callback.onReport();
        }else if(action == 6){
            EventTracker.onEvent(context,"event_home_collection_click");
            //收藏/取消收藏
            toggleCollection();
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs this object,
     * which must therefore have a Looper. Worker threads and share callbacks post here so that
     * popup and toast work happens on that thread. A what of 0 closes the popup and shows the text
     * in obj; 1 and 2 carry an image path in obj and the grid position in arg1.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // The popup may already be closed; checking first avoids a second unbind,
                    // which would throw.
                    if(isShowing()){
                        dismiss();
                    }
                    String msgStr = (String) msg.obj;
                    ToastManager.getInstance().show(context, msgStr);
                    break;
                case 1:
                    String filePath = (String) msg.obj;
                    if(!TextUtils.isEmpty(filePath)){
                        //启动分享
                        shareTo(msg.arg1, filePath);
                    }else {
                        ProgressDialogManager.getInstance().dismiss();
                        ToastManager.getInstance().show(context,"分享失败");
                    }
                    break;
                case 2:
                    String filePath2 = (String) msg.obj;
                    shareTo(msg.arg1,filePath2);
                    break;
            }
        }
    };

    /**
     * index is the grid position from 0 to 4 and selects the JShare platform key from shareNames.
     * The image modes send only the file path, while the link modes send a title, text, URL and an
     * optional image.
     */
    private void shareTo(final int index, final String imagePath) {
        ShareParams sp = new ShareParams();
        if(mode == 1){
            sp.setShareType(2);
            if(shareNames[index].equals(QZone.Name)){
                sp.setText(""+videoInfo.getVtitle());
            }else if(shareNames[index].equals(SinaWeibo.Name)){
                sp.setText(""+videoInfo.getVtitle());
            }

            sp.setImagePath(imagePath);

        }else if(mode == 2){
            sp.setShareType(2);
            sp.setImagePath(imagePath);

        }else if(mode == 3 || mode == 4){
            // The title is cut to its first 29 characters once it is longer than 30, and the
            // content to 39 once longer than 40. A 35-character title becomes 29 characters, while
            // a 30-character title is kept. The fields themselves are overwritten, so later shares
            // from this popup reuse the shortened text.
            if(!TextUtils.isEmpty(title) && title.length()>30){
                title = title.substring(0,29);
            }
            if(!TextUtils.isEmpty(content) && content.length()>40){
                content = content.substring(0,39);
            }
            sp.setTitle(title);
            sp.setText(content);
            sp.setShareType(3);
            sp.setUrl(linkUrl);
            if(!TextUtils.isEmpty(imagePath)) {
                sp.setImagePath(imagePath);
            }
        }

        // The progress dialog closes as soon as the request is handed to JShare; the outcome
        // arrives later through platformListener.
        JShareInterface.share(shareNames[index], sp, platformListener);
        ProgressDialogManager.getInstance().dismiss();
    }

    /**
     * Every outcome posts a what 0 message to handler to close the popup and toast the result.
     * Only success also tracks the event, posts a NoticeEvent for vid and reports the share.
     */
    PlatActionListener platformListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> data) {
            //event_home_share
            HashMap<String,String> map = new HashMap<>();
            map.put("platform",""+platform.getName());
            EventTracker.onEvent(context,"event_home_share",map);

            String type = "";
            // Maps the platform to the server's type code in shareNames order, from Wechat as 1
            // through SinaWeibo as 5; any other platform sends an empty type.
            if(platform.getName().equals(Wechat.Name)){
                type = "1";
            } else if(platform.getName().equals(WechatMoments.Name)){
                type = "2";
            }else if(platform.getName().equals(QQ.Name)){
                type = "3";
            }else if(platform.getName().equals(QZone.Name)){
                type = "4";
            }else if(platform.getName().equals(SinaWeibo.Name)){
                type = "5";
            }

            if(handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                message.what = 0;
                handler.sendMessage(message);
            }

            EventHelper.post(new NoticeEvent(vid));
            sendShareStat(type);
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.e("onError", "error:" + errorCode + ",msg:" + error);
            if(handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享失败";
                message.what = 0;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if(handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    };

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Views are unbound only while the popup is showing, which keeps unbind to one call
            // per show.
            unbinder.unbind();
            popupWindow.dismiss();
        }
    }


    @OnClick(R.id.cancel_txt)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Reports a completed share to the videoShare endpoint without any message to the user. A web
     * screenshot sends vid -1 and datatype 4, while the link modes send the stored vid and
     * dataType. After a JSONException the request is still sent with whatever fields were added
     * before it.
     */
    private void sendShareStat(String type){
        JSONObject json = new JSONObject();
        try {
            if(mode == 1){
                json.put("vid",""+videoInfo.getVid());
                json.put("type",""+type);
                json.put("datatype","1");
            }else if(mode == 2){
                json.put("vid","-1");
                json.put("type",""+type);
                json.put("datatype","4");
            }else if(mode == 3 || mode == 4){
                json.put("vid",""+vid);
                json.put("type",""+type);
                json.put("datatype",""+dataType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postSilently(context,"videoShare",json);
    }


    private void toggleCollection() {
        // Any status other than 1 counts as not collected, so 0 becomes 1 and 1 becomes 0.
        final int newStatus = collectionStatus==1?0:1;

        JSONObject json = new JSONObject();
        try {
            json.put("status",""+newStatus);
            json.put("vids",""+vid);

        } catch (JSONException e) {
            e.printStackTrace();
            // Without a complete body no request is sent, and the current state stays unchanged.
            return;
        }

        RequestManager.getInstance().post(context,"collection", "collection",json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                int fileId = newStatus==1? R.mipmap.share_collection_entrance_selected:
                        R.mipmap.share_collection_entrance;
                // Position 6 is the collection cell that initItems adds in mode 4 when collection
                // is enabled.
                shareIcons.set(6,fileId);
                adapter.notifyDataSetChanged();

                // The stored status changes only after the server accepts it, so a failed request
                // leaves the icon and status as they were, and the next tap asks for the same
                // change.
                collectionStatus = newStatus;
                callback.onCollectionChanged(newStatus);

                String tip = newStatus==1?"收藏成功":"取消收藏成功";
                ToastManager.getInstance().show(context,""+tip);
            }

            @Override
            public void onRequestError(int status, String message) {
                ToastManager.getInstance().show(context,""+message);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(context,"网络异常");
            }
        });
    }
}
