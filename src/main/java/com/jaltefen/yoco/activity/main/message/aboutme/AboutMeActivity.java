/*
 * Shows the posts that mention the user, loaded page by page with the "getAboutMeList" request
 * into a pull-to-refresh, pull-to-load-more XListView. onCreate prepares the list and requests
 * page 1, and onRefresh and onLoadMore set the shared page and isRefreshing fields before calling
 * loadData. loadData sends the page and a fixed page size of 20. Its callbacks stop the matching
 * indicator, append rows to dataList, create or update the adapter and clear isLoading. The end of
 * the data is detected from the size of the returned page, not from a page count.
 */
package com.jaltefen.yoco.activity.main.message.aboutme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getaboutmelist.GetAboutMeListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.UnameHighlighter;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提到我的
 */
public class AboutMeActivity extends BaseUIActivity implements XListView.IXListViewListener {

    @BindView(R.id.about_me_list_view)
    XListView aboutMeListView; //列表

    private CommonAdapter2 adapter; //适配器
    private List<GetAboutMeListResBean.DataBean> dataList = new ArrayList<>(); //数据源

    private int page = 1; //页码
    /**
     * A returned page with fewer rows than this is taken as the last one.
     */
    private final int pageSize = 20; //每页数量
    private boolean isRefreshing = false; //是否刷新
    /**
     * Prevents overlapping requests: it is set at the start of loadData and cleared in every
     * callback and on the parameter error.
     */
    private boolean isLoading = false; //是否正在加载数据

    /**
     * ---------------------------------------生命周期相关----------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        this.activity = this;

        MyApplication.getInstance().addActivity(activity);

        setTitleText("提到我的");
        initListView();
        loadData();
    }

    /**
     * ---------------------------------------初始化相关方法----------------------------------
     */

    private void initListView() {

        // Load-more starts enabled; loadData switches it off when a short or empty page arrives.
        aboutMeListView.setPullLoadEnable(true);
        aboutMeListView.setPullRefreshEnable(true);
        aboutMeListView.setXListViewListener(this);
        aboutMeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void initAdapter() {
        // The adapter is built on the first non-empty page; later pages reuse it and only hand
        // over the current list.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetAboutMeListResBean.DataBean>(activity, dataList, R.layout.item_list_about_me) {
                // Each row shows the avatar and cover with placeholder images, the name, a
                // relative time and the content text after highlighting.
                @Override
                public void convert(int position, ViewHolder2 holder, GetAboutMeListResBean.DataBean dataBean) {
                    //加载用户头像
                    ImageLoader2.getInstance().loadImage(activity,
                            (ImageView) holder.getView(R.id.header_img),
                            dataBean.getHeadimage() + "",
                            R.mipmap.icon_bitmap,
                            R.mipmap.icon_bitmap);
                    //加载视频封面
                    ImageLoader2.getInstance().loadImage(activity,
                            (ImageView) holder.getView(R.id.video_cover_img),
                            dataBean.getVimg() + "",
                            R.mipmap.app_bitmap_video,
                            R.mipmap.app_bitmap_video);

                    //设置用户姓名
                    holder.setText2(R.id.user_name_txt, dataBean.getUname() + "");
                    //设置时间
                    String timeStr = DateUtils.formatRelativeTime(dataBean.getTime());
                    // A null or empty time string becomes "", so the row never shows the text
                    // "null".
                    holder.setText2(R.id.time_txt, (TextUtils.isEmpty(timeStr) ? "" : timeStr) + "");
                    //设置内容
                    holder.setText2(R.id.content_txt, UnameHighlighter.highlightUname(activity, dataBean.getCont()));
                }
            };

            aboutMeListView.setAdapter(adapter);
        } else {
            // After a refresh, dataList is a new list, so it has to be passed again before the
            // adapter can show it.
            adapter.setData(dataList);
        }
    }

    /**
     * ---------------------------------------数据加载----------------------------------
     */

    @Override
    public void onRefresh() {
        if (!isLoading) {
            // A refresh restarts at page 1, and isRefreshing makes the response replace the rows
            // instead of being appended.
            page = 1;
            isRefreshing = true;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request runs, so two quick pulls cannot raise page twice before the
        // first response.
        if (!isLoading) {
            isRefreshing = false;
            // The page is raised before the request; the error callbacks take it back when a
            // load-more fails.
            page++;
            loadData();
        }
    }

    /***
     * 加载数据
     */
    private void loadData() {
        isLoading = true;

        //请求参数
        JSONObject paramObject = new JSONObject();

        try {
            paramObject.put("page", page);
            // limit tells the server the page size that the short-page test in the success
            // callback relies on.
            paramObject.put("limit", pageSize);
        } catch (JSONException e) {
            showLoadErrorMsg("请求参数异常");
            isLoading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "getAboutMeList", "getAboutMeList", paramObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data is a JSON array of rows. This local list hides the field of
                // the same name, so the field is reached through AboutMeActivity.this.
                List<GetAboutMeListResBean.DataBean> dataList = JSON.parseArray(responseBean.getData().getBusinessdata(), GetAboutMeListResBean.DataBean.class);

                if (isRefreshing) {
                    aboutMeListView.stopRefresh();
                    // A refresh drops the old rows before the new ones are appended.
                    AboutMeActivity.this.dataList = new ArrayList<>();
                } else {
                    aboutMeListView.stopLoadMore();
                }

                if (dataList != null && dataList.size() > 0) {

                    // With pageSize 20, a page of 13 rows disables load-more. A page of exactly 20
                    // keeps it on; if nothing follows, the next load-more gets an empty page and
                    // takes the else branch below.
                    if (dataList.size() < pageSize) {
                        //无更多数据，设置不可加载更多
                        aboutMeListView.setPullLoadEnable(false);
                    } else {
                        aboutMeListView.setPullLoadEnable(true);
                    }

                    AboutMeActivity.this.dataList.addAll(dataList);
                    showContent();
                    initAdapter();
                } else {
                    // An empty result on page 1 shows the empty view. On a later page it turns
                    // load-more off and tells the user there is no more data, and page stays at
                    // the number that came back empty.
                    if (page == 1) {
                        showNoData();
                    } else {
                        aboutMeListView.setPullLoadEnable(false);
                        AboutMeActivity.this.showToast("无更多数据");
                    }
                }

                isLoading = false;
            }

            @Override
            public void onRequestError(int responseCode, String responseMsg) {
                if (isRefreshing) {
                    aboutMeListView.stopRefresh();
                } else {
                    aboutMeListView.stopLoadMore();
                }
                // On page 1, which includes every refresh, the full error view with the server
                // message is shown. On a later page the rows stay and page is lowered, so a failed
                // request for page 3 leaves page at 2 and the next load-more retries page 3.
                if (page == 1) {
                    showLoadErrorMsg(responseMsg + "");
                } else {
                    page--;
                    showToast(responseMsg + "");
                }
                isLoading = false;
            }

            @Override
            public void onRequestFailed() {
                if (isRefreshing) {
                    aboutMeListView.stopRefresh();
                } else {
                    aboutMeListView.stopLoadMore();
                }
                // Handled the same way as onRequestError but without a server message, so the
                // page-1 error view gets an empty text.
                if (page == 1) {
                    showLoadErrorMsg("");
                } else {
                    page--;
                    showToast("获取数据失败");
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // Reloads from page 1 when this hook runs, unless a request is already in progress.
        onRefresh();

    }

}
