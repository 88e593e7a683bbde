/*
 * Shows the likes the user has received, loaded page by page with the "recivedZan" request into an
 * XListView that has pull-to-refresh and pull-to-load-more. onCreate sets up the list, starts the
 * first load and registers a retry listener that calls loadData again. onRefresh and onLoadMore
 * set the shared page and isRefreshing fields, then call loadData. The loadData callbacks stop the
 * matching list indicator, append to dataList and build or update the adapter. isLoading blocks a
 * second request while one is running.
 */
package com.jaltefen.yoco.activity.main.message;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.recivedzanlist.GetRecivedZanResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.DateUtils;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的赞
 */
public class RecivedFabulousActivity extends BaseUIActivity implements XListView.IXListViewListener {

    @BindView(R.id.recived_fabulous_list_view)
    XListView recivedFabulousListView;

    private CommonAdapter2 adapter;
    /**
     * Rows shown by the adapter; a refresh swaps in a new list, which initAdapter then passes to
     * the adapter with setData.
     */
    private List<GetRecivedZanResBean.DataBean> dataList = new ArrayList<>();//数据源

    /**
     * Page sent with the next request; a successful response overwrites it with the page the
     * server reports, and a failed load-more lowers it again.
     */
    private int page = 1; //页码
    /**
     * Decides which list indicator the callbacks stop, and whether a successful response replaces
     * the rows or is appended to them.
     */
    private boolean isRefreshing; //是否刷新
    /**
     * Set at the start of loadData and cleared in every callback and on the parameter error, so
     * pulls made during a request do nothing.
     */
    private boolean isLoading; //是否正在加载数据

    /**
     * ---------------------------------------生命周期相关----------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recived_fabulous);
        ButterKnife.bind(this);
        this.activity = this;
        MyApplication.getInstance().addActivity(activity);

        setTitleText("收到的赞");
        initListView();
        loadData();
        // Retry from the base screen's error view shows progress and reloads the current page
        // through loadData.
        setReloadListener(RecivedFabulousReloadListener.create(this));
    }

    /**
     * ---------------------------------------初始化相关方法----------------------------------
     */

    private void initListView() {
        // Both pull directions start enabled; loadData turns load-more off once the last page is
        // reached.
        recivedFabulousListView.setPullLoadEnable(true);
        recivedFabulousListView.setPullRefreshEnable(true);
        recivedFabulousListView.setXListViewListener(this);
    }

    private void initAdapter() {
        // The adapter is created only on the first non-empty result, so the list has no adapter
        // until data arrives; later results reuse it.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetRecivedZanResBean.DataBean>(activity, dataList, R.layout.item_list_recived_fabulous) {
                // Binds one row: avatar and video cover with placeholder images, the liker's name
                // and the formatted like time; joining each value with "" passes a String, so a
                // null reference shows as the text "null".
                @Override
                public void convert(int position, ViewHolder2 holder, GetRecivedZanResBean.DataBean dataBean) {
                    //加载用户头像
                    ImageLoader2.getInstance().loadImage(activity,
                            (ImageView) holder.getView(R.id.user_icon_img),
                            dataBean.getHeadimage() + "",
                            R.mipmap.icon_bitmap,
                            R.mipmap.icon_bitmap);
                    //加载视频封面
                    ImageLoader2.getInstance().loadImage(activity,
                            (ImageView) holder.getView(R.id.video_img),
                            dataBean.getVimg() + "",
                            R.mipmap.app_bitmap_video,
                            R.mipmap.app_bitmap_video);
                    //设置点赞人姓名
                    holder.setText2(R.id.user_name_txt, dataBean.getUname() + "");
                    //设置点赞时间
                    holder.setText2(R.id.zan_time_txt, DateUtils.formatTimestamp(dataBean.getTime(), "yyyy年MM月dd日 HH时mm分ss秒") + "");
                }
            };

            recivedFabulousListView.setAdapter(adapter);
        } else {
            // Needed after a refresh, because dataList then points at a new list that the adapter
            // does not hold yet.
            adapter.setData(dataList);
        }
    }

    /**
     * ---------------------------------------数据加载----------------------------------
     */

    @Override
    public void onRefresh() {
        if (!isLoading) {
            page = 1;
            isRefreshing = true;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isRefreshing = false;
            page++;
            loadData();
        }
    }

    /***
     * 加载数据
     */
    final void loadData() {
        isLoading = true;

        //请求参数
        JSONObject paramObject = new JSONObject();

        try {
            // The page number is the only request parameter.
            paramObject.put("page", page);
        } catch (JSONException e) {
            // A parameter failure ends the load here, and isLoading is cleared so later pulls
            // still work.
            showLoadErrorMsg("请求参数异常");
            isLoading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "recivedZan", "recivedZan", paramObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data is JSON text parsed into the paging bean; a null bean skips
                // the paging update and falls into the empty branch below.
                GetRecivedZanResBean resBean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetRecivedZanResBean.class);

                if (resBean != null) {
                    // The server's current page replaces the local one; for example, current_page
                    // 3 with last_page 3 turns load-more off, while current_page 2 with last_page
                    // 5 keeps it on.
                    page = resBean.getCurrent_page();
                    if (page >= resBean.getLast_page()) {
                        //无更多数据，设置不可加载更多
                        recivedFabulousListView.setPullLoadEnable(false);
                    } else {
                        recivedFabulousListView.setPullLoadEnable(true);
                    }
                }

                if (isRefreshing) {
                    recivedFabulousListView.stopRefresh();
                    // A refresh drops the old rows before the new page is appended.
                    dataList = new ArrayList<>();
                } else {
                    recivedFabulousListView.stopLoadMore();
                }

                if (resBean != null && resBean.getDataX().size() > 0) {
                    dataList.addAll(resBean.getDataX());
                    showContent();
                    initAdapter();
                } else {
                    // An empty result on page 1 shows the empty view; on a later page it only
                    // shows a toast and keeps the rows already listed.
                    if (page == 1) {
                        showNoData();
                    } else {
                        showToast("数据错误");
                    }
                }

                isLoading = false;
            }

            @Override
            public void onRequestError(int responseCode, String responseMsg) {
                // A failure on page 1 has no rows to keep, so the full error view is shown. On a
                // later page the rows stay, a toast shows the message, and page goes back by one
                // so the next load-more asks for the same page again.
                if (page == 1) {
                    showLoadErrorMsg(responseMsg + "");
                } else {
                    showToast(responseMsg + "");
                    page--;
                }
                if (isRefreshing) {
                    recivedFabulousListView.stopRefresh();
                } else {
                    recivedFabulousListView.stopLoadMore();
                }
                isLoading = false;
            }

            @Override
            public void onRequestFailed() {
                // Handled the same way as onRequestError but without a server message, so the
                // page-1 error view gets an empty text.
                if (page == 1) {
                    showLoadErrorMsg("");
                } else {
                    showToast("获取数据失败");
                    page--;
                }
                if (isRefreshing) {
                    recivedFabulousListView.stopRefresh();
                } else {
                    recivedFabulousListView.stopLoadMore();
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // Reloads from page 1 when this hook runs; if a request is already in progress nothing
        // happens, because onRefresh checks isLoading.
        onRefresh();
    }
}
