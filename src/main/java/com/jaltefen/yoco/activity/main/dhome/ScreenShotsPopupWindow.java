/*
 * Shows a captured video frame full screen with a row of five share targets, and shares the frame
 * when one is tapped. show inflates and binds the layout, fills a one-row grid from three parallel
 * constant lists and opens the popup. Tapping a target starts a background thread that watermarks
 * the frame with the video title, saves it as a JPEG in the cache directory and hands the path
 * back to handler, which calls JShareInterface.share. The share result returns through
 * platformListener as a toast message on the same handler. Dismissing unbinds the views and calls
 * the optional external dismiss listener.
 */
package com.jaltefen.yoco.activity.main.dhome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.NoticeEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.util.BitmapUtils;
import com.jaltefen.yoco.util.FileUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.progress.ProgressDialogManager;
import com.common.widgets.toast.ToastManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 截屏弹框：显示截取的视频画面，点击平台后加水印保存并分享图片
 */
public class ScreenShotsPopupWindow {
    /**
     * SHARE_NAMES, PLATFORM_NAMES and SHARE_ICONS are parallel: the adapter position indexes all
     * three, so an entry added to one needs a matching entry at the same index in the others.
     */
    private static final String[] SHARE_NAMES = new String[]{
            Wechat.Name, WechatMoments.Name, QQ.Name, QZone.Name, SinaWeibo.Name};
    private static final List<String> PLATFORM_NAMES = Arrays.asList("微信好友", "朋友圈", "QQ好友", "QQ空间", "微博");
    private static final List<Integer> SHARE_ICONS = Arrays.asList(R.mipmap.share_wechat, R.mipmap.share_quanzi,
            R.mipmap.share_qq, R.mipmap.share_zone, R.mipmap.share_weibo);

    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_close_img)
    ImageView shareCloseImg;
    @BindView(R.id.share_recycler_view)
    RecyclerView shareRecyclerView;

    private Context context;
    private View anchorView;
    private VideoInfoBean videoInfo;
    private Bitmap shotBitmap;
    private DismissListener dismissListener;
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener onDismissListener;
    private Unbinder unbinder;

    public interface DismissListener {
    }

    public ScreenShotsPopupWindow(Context context, View anchorView, VideoInfoBean videoInfo, Bitmap shotBitmap, DismissListener dismissListener) {
        this.context = context;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        this.shotBitmap = shotBitmap;
        this.dismissListener = dismissListener;
    }

    public void show() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_screen_shots, null);
        unbinder = ButterKnife.bind(this, contentView);
        shareImg.setImageBitmap(shotBitmap);
        // The span count equals the number of platforms, so all five targets fit in one row.
        shareRecyclerView.setLayoutManager(new GridLayoutManager(context, SHARE_NAMES.length));
        shareRecyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_popup_window_share, PLATFORM_NAMES) {
            @Override
            protected void convert(ViewHolder holder, String platformName, final int position) {
                ((ImageView) holder.getView(R.id.share_img)).setImageResource(SHARE_ICONS.get(position));
                holder.setText(R.id.share_txt, platformName);
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter index; share carries it as arg1 to select the
                        // platform name.
                        share(position);
                    }
                });
            }
        });
        // Full screen and focusable. The views are unbound when the popup dismisses, so they are
        // valid only while it shows, and show binds them again each time.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb3000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unbinding nulls the @BindView fields; onDismissListener is then notified if one
                // was set.
                unbinder.unbind();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isPopupShowing() {
        // Returns false before show has ever run, since popupWindow is created only there.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick(R.id.share_close_img)
    public void onViewClicked() {
        dismissPopup();
    }

    //加水印保存到本地后分享图片
    private void share(final int index) {
        // The progress dialog stays up until handler receives the message with the saved file
        // path.
        ProgressDialogManager.getInstance().show(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Watermarking and file writing run off the calling thread. The result path
                // travels in obj and the platform index in arg1 of a what=1 message.
                Bitmap bitmap = BitmapUtils.addWatermark(context, shotBitmap, videoInfo.getVtitle());
                String filePath = BitmapUtils.saveBitmap(bitmap, FileUtils.getCachePath() + File.separator + "share_capture_img.jpeg");
                handler.sendMessage(handler.obtainMessage(1, index, 0, filePath));
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * handleMessage runs there. A what of 0 carries toast text in obj; any other what is a share
     * request, whose arg1 indexes SHARE_NAMES and whose obj is the image path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastManager.getInstance().show(context, "" + msg.obj);
                return;
            }
            ShareParams sp = new ShareParams();
            sp.setShareType(2);
            // Only QZone and Weibo also get the video title as text; the other platforms receive
            // the image alone.
            if (SHARE_NAMES[msg.arg1].equals(QZone.Name) || SHARE_NAMES[msg.arg1].equals(SinaWeibo.Name)) {
                sp.setText("" + videoInfo.getVtitle());
            }
            sp.setImagePath((String) msg.obj);
            JShareInterface.share(SHARE_NAMES[msg.arg1], sp, platformListener);
            // The dialog closes right after the share call is made, not after the platform result
            // arrives.
            ProgressDialogManager.getInstance().dismiss();
        }
    };

    /**
     * Platform callbacks are routed through handler as what=0 messages, so each result appears as
     * a toast on the handler's thread.
     */
    private PlatActionListener platformListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            handler.sendMessage(handler.obtainMessage(0, "分享成功"));
            // A completed share also posts a NoticeEvent carrying the video id as a string through
            // EventHelper.
            EventHelper.post(new NoticeEvent(videoInfo.getVid() + ""));
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            handler.sendMessage(handler.obtainMessage(0, "分享失败"));
        }

        @Override
        public void onCancel(Platform platform, int action) {
            handler.sendMessage(handler.obtainMessage(0, "分享取消"));
        }
    };
}
