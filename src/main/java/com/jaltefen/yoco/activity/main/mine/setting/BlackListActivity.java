/*
 * Shows the user's block list as a paged list and lets each row be unblocked. onCreate binds the
 * views, turns on pull-up paging with pull-down refresh off, and requests the first page. The
 * reload listener and the login callback both request again. loadBlackList posts pageIndex and
 * pageSize, and its callback appends the parsed page to dataList, moves pageIndex on only after a
 * full page, and then creates or refreshes the adapter. Unblocking posts a uid and, once the
 * server confirms, drops the matching row. The list callbacks and the request callbacks share the
 * pageIndex, refreshing and loading fields.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getblacklist.GetBlackListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:黑名单
 */

public class BlackListActivity extends BaseUIActivity implements XListView.IXListViewListener {
    @BindView(R.id.black_list_view)
    XListView blackListView;
    /**
     * Created by setupAdapter when the first non-empty page arrives, so it is null before that.
     */
    private CommonAdapter2 adapter;
    private List<GetBlackListResBean.DataBean> dataList = new ArrayList<>();
    /**
     * 1-based page number sent as "page". onRefresh resets it to 1, and it is incremented only
     * after a full page.
     */
    private int pageIndex = 1;                   //当前页数
    /**
     * Sent under the key "limie". A page with fewer rows than this is taken to be the last page.
     */
    private final int pageSize = 20;            //每页加载Item数
    /**
     * Decides whether a successful page replaces dataList or is appended to it, and whether
     * stopRefresh or stopLoadMore is called.
     */
    private boolean refreshing = false;                //刷新标志
    private boolean loading = false;                //数据加载中标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("黑名单");
        initListView();
        // The first request runs with pageIndex 1 and refreshing false, so its rows are appended
        // to the empty list.
        loadBlackList();               //初始化触发网络请求
        //重新加载
        setReloadListener(() -> {
            // Reloading keeps the current pageIndex, so a failed first page is fetched again as
            // page 1.
            showProgress();
            loadBlackList();
        });
    }


    private void initListView() {
        blackListView.setPullLoadEnable(true);         // 开启上拉加载更多
        blackListView.setPullRefreshEnable(false);     //关闭下拉刷新
        blackListView.setXListViewListener(this);      //设置滚动监听
    }

    //装载Adapter
    private void setupAdapter() {
        if (adapter == null) {
            // The "" + prefix turns a null field into the text "null" instead of throwing. The
            // badge shows only when isuper is exactly 1.
            adapter = new CommonAdapter2<GetBlackListResBean.DataBean>(activity, dataList, R.layout.item_list_black_list) {
                @Override
                public void convert(int position, ViewHolder2 holder, final GetBlackListResBean.DataBean item) {
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.user_icon_img),
                            "" + item.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    holder.setText2(R.id.user_name_txt, "" + item.getUname());
                    holder.setText2(R.id.works_txt, "作品：" + item.getVideocount());
                    holder.setText2(R.id.fans_txt, "粉丝：" + item.getFanscount());
                    holder.setVisible(R.id.uper_img, item.getIsuper() == 1);

                    holder.setOnClickListener2(R.id.follow_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The removal callback matches rows by uid, not by this captured
                            // position, so a position that has since shifted does not remove the
                            // wrong row.
                            removeBlackList(position, item.getUid() + "");
                        }
                    });
                }
            };
            blackListView.setAdapter(adapter);

        } else {
            // Passes the current list because a refresh may have replaced dataList with a new
            // ArrayList instance.
            adapter.setData(dataList);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 in refresh mode. Pull-down is disabled in initListView, so
        // onLoginSuccess is the caller shown here.
        if (!loading) {
            pageIndex = 1;
            refreshing = true;
            loadBlackList();
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // pageIndex is left as is; it was already advanced after the last full page.
            refreshing = false;
            loadBlackList();
        }
    }

    /**
     * 获取黑名单列表
     */
    void loadBlackList() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("page", pageIndex);
            jsonObject.put("limie", pageSize);
        } catch (JSONException e) {
            showLoadErrorMsg("参数异常");
            e.printStackTrace();
        }

        RequestManager.getInstance().post(activity, "getBlackList", "getBlackList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data is a JSON array string, which fastjson parses into one
                // DataBean per row.
                String data = responseBean.getData().getBusinessdata();
                List<GetBlackListResBean.DataBean> resultList = JSON.parseArray(data, GetBlackListResBean.DataBean.class);
                if (resultList != null && resultList.size() > 0) {
                    if (refreshing) {
                        blackListView.stopRefresh();
                        // A refresh starts from an empty list so that page 1 is not appended after
                        // the rows already shown.
                        dataList = new ArrayList<>();       //刷新状态清空数据
                    } else {
                        blackListView.stopLoadMore();
                    }
                    //如果小于20条，关闭上拉加载
                    if (resultList.size() < pageSize) {
                        blackListView.setPullLoadEnable(false);
                    } else {
                        pageIndex++;                //准备下一页
                        blackListView.setPullLoadEnable(true);
                    }
                    dataList.addAll(resultList);        //添加新数据到 dataList
                    showContent();                     //显示有数据的界面
                    setupAdapter();                     //显示新数据
                } else {
                    // An empty or unparseable result ends paging. On page 1 it shows the empty
                    // state; on a later page it only shows a toast, so the rows already loaded
                    // stay.
                    blackListView.setPullLoadEnable(false);
                    if (pageIndex == 1) {
                        showNoData();   //显示没有数据的界面
                    } else {
                        showToast("数据错误");
                    }
                }
                loading = false;                        //恢复请求标志，可以继续请求数据
            }

            @Override
            public void onRequestError(int error, String msg) {
                // A failure on page 1 replaces the content with the error screen, whose reload
                // listener retries. Later pages only toast, keeping the loaded rows.
                if (pageIndex == 1) {
                    showLoadErrorMsg("" + msg);      //显示错误界面
                } else {
                    showToast("" + msg);
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                if (pageIndex == 1) {
                    showLoadErrorMsg("");   //显示错误界面
                } else {
                    showToast("网络请求失败");
                }
                loading = false;
            }
        });
    }

    /**
     * 解除黑名单
     */
    private void removeBlackList(final int position, String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid + "");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "removeBlackList", "removeBlackList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The row is looked up by uid and removed only after the server confirms the
                // unblock.
                for (int i = 0; i < dataList.size(); i++) {
                    if ((dataList.get(i).getUid() + "").equals(uid)) {
                        dataList.remove(i);
                        break;
                    }
                }
                // Nothing is removed when no row matches, but the list is redrawn anyway.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int error, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onRequestFailed() {
                showToast("网络请求失败");
            }
        });
    }


    //登录成功回调
    @Override
    public void onLoginSuccess() {
        // Reloads the list from page 1 after a login.
        onRefresh();
    }
}
