/*
 * Bottom popup that lists the user's collections so the given video can be added to one of them.
 * show() inflates and binds the layout, sets up the list, opens the popup over the anchor, and
 * requests the first page; further pages of 20 load when the list is pulled up. The albums list
 * starts with one empty entry at index 0, and a tap on that row asks the listener to create a
 * collection. A tap on any other row posts the video to that collection. Network callbacks do
 * nothing once the popup is closed, because dismiss has unbound the views they would touch.
 */
package com.jaltefen.yoco.activity.main.dhome.connection;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getalbumlist.GetAlbumListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.widgets.popup.CustomPopWindow;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionPopupwindow implements XListView.IXListViewListener{
    Unbinder binder;
    private Context context;
    private CustomPopWindow popupWindow;
    private View anchorView;
    OnCreateAlbumListener listener;
    private VideoInfoBean videoInfo;
    private CollectionPopupwindowAdapter adapter;
    private final int pageSize = 20;
    /**
     * Next page to request; it advances only after a non-empty result.
     */
    private int page = 1;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.collection_list_view)
    XListView collectionListView;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    @BindView(R.id.collection_total_txt)
    TextView collectionTotalTxt;


    public CollectionPopupwindow(Context context, View anchorView, VideoInfoBean videoInfo, OnCreateAlbumListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        this.listener = listener;
        // albums is already initialised here even though it is declared at the end of the class,
        // because field initialisers run before the constructor body. This empty entry becomes the
        // create-collection row.
        albums.add(new GetAlbumListResBean.DataBean());
    }

    public void show() {
        // The height is 0.731 of the value from getScreenWidth; for example, 1080 gives 789
        // pixels, and 0 falls back to 500.
        float screenHeight = ScreenUtils.getScreenWidth(context);
        if (screenHeight == 0) {
            screenHeight = 500;
        } else {
            screenHeight = screenHeight * 0.731f;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_collection, null);
        // Binding must happen before initListView, which uses the bound list; binder is kept so
        // dismiss can release the views.
        binder = ButterKnife.bind(this, contentView);
        initListView();
        // Touching outside does not close the popup; it closes through the close button or after a
        // successful add.
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, (int) screenHeight).setFocusable(true).setBgDarkAlpha(0.7f).setAnimationStyle(R.style.CustomPopWindowStyle).setOutsideTouchable(true).enableOutsideTouchableDismiss(false).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).create().showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        loadAlbums();
    }

    private void initListView() {
        collectionListView.setXListViewListener(this);
        // Only pull-up paging is enabled; pull-down refresh stays off.
        collectionListView.setPullLoadEnable(true);
        collectionListView.setPullRefreshEnable(false);
        collectionListView.setOnItemClickListener(PopupItemClickListener.create(this));

    }

    void onListItemClick(AdapterView<?> parent, View view, int position,
                         long id) {

        // 列表头占一位，首项为新建合集入口
        int index = position - 1;
        if (index == 0) {
            listener.onCreateAlbum();
        } else {
            addVideoToAlbum("" + albums.get(index).getAlbumid());
        }
    }

    private void refreshAdapter() {
        // The adapter is created on the first load result, whether it succeeded or not, and only
        // receives new data after that.
        if (adapter == null) {
            adapter = new CollectionPopupwindowAdapter(context, albums);
            collectionListView.setAdapter(adapter);
        } else {

            adapter.setDataList(albums);
        }
    }

    @OnClick(R.id.close_img)
    public void onViewClicked() {
        dismiss();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }


    public void dismiss() {
        // The views are unbound before the window closes; pending callbacks see isShowing() false
        // and return without touching them.
        if (popupWindow != null && isShowing()) {
            binder.unbind();
            popupWindow.dismiss();
        }
    }

    private void showList() {
        collectionListView.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
    }

    private void loadAlbums() {
        JSONObject paramJsonObject = new JSONObject();
        try {
            // Requests one page of the user's collections, using the current page and a limit of
            // pageSize.
            paramJsonObject.put("type", 1);
            paramJsonObject.put("page", page);
            paramJsonObject.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(context, "getMyAlbumList", "getMyAlbumList", paramJsonObject, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                if (!isShowing()) {
                    return;
                }
                List<GetAlbumListResBean.DataBean> albumsData = JSON.parseArray(responseBean.getData().getBusinessdata(), GetAlbumListResBean.DataBean.class);
                // A full page of 20 moves page to the next number and keeps paging on; a page of
                // 7, or an empty result, turns paging off.
                if (albumsData != null && albumsData.size() > 0) {
                    page += 1;
                    collectionListView.stopLoadMore();
                    albums.addAll(albumsData);
                    if (albumsData.size() < pageSize) {

                        collectionListView.setPullLoadEnable(false);
                    }
                } else {
                    collectionListView.setPullLoadEnable(false);
                }
                refreshAdapter();
                showList();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                if (!isShowing()) {
                    return;
                }
                // On error or network failure the page number stays the same and the list is still
                // shown, even if it holds only the create entry.
                collectionListView.stopLoadMore();
                refreshAdapter();
                showList();
            }

            @Override
            public void onRequestFailed() {
                if (!isShowing()) {
                    return;
                }
                collectionListView.stopLoadMore();
                refreshAdapter();
                showList();
            }
        });
    }

    /**
     * 添加视频到合集操作
     *
     * @param albumId
     */
    final void addVideoToAlbum(String albumId) {
        JSONObject paramJsonObject = new JSONObject();
        try {
            // The video comes from the constructor argument; the album id is the string form of
            // the tapped row's id.
            paramJsonObject.put("vid", videoInfo.getVid());
            paramJsonObject.put("albumid", albumId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(context, "addVideoToCollection", "addVideoToCollection", paramJsonObject, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                ToastManager.getInstance().show(context, "收藏成功");
                // The popup closes only on success; on error it stays open so another collection
                // can be chosen.
                dismiss();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                ToastManager.getInstance().show(context, errorMsg + "");
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(context, "收藏失败");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and drops every loaded entry, including the create entry at index
        // 0.
        page = 1;
        if (albums != null && albums.size() > 0) {
            albums.clear();
        }
        loadAlbums();
    }

    @Override
    public void onLoadMore() {
        // Loads the page after the last one that returned data, appending to albums.
        loadAlbums();
    }

    public interface OnCreateAlbumListener {
        void onCreateAlbum();
    }

    List<GetAlbumListResBean.DataBean> albums = new ArrayList<GetAlbumListResBean.DataBean>();
}
