/*
 * Shows a paged list of official notices for one company passed in through the intent, and opens a
 * notice's URL in WebViewActivity when its row is tapped. onCreate binds the views, sets up the
 * list and issues the first request. Each non-empty page is added to notices, page advances and
 * updateNoticeList hands the list to the adapter. A later page is requested only when scrolling
 * stops with the first row at the top and hasMore is still true. page, hasMore and
 * firstVisibleItem are shared between the scroll listener and the request callback.
 */
package com.jaltefen.yoco.activity.main.message.yoco;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getmessagelist.GetMessageListResBean;
import com.jaltefen.yoco.beans.getofficialnotice.GetOfficialNoticeListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.log.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YOCOPageActivity extends BaseUIActivity {


    @BindView(R.id.chat_list_view)
    ListView chatListView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Read from the "DATA" serializable extra; only its name is used, as the title.
     */
    private GetMessageListResBean.CompanyinfoBean companyInfo;
    /**
     * 1-based page number sent with the next request; it advances only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Turned false when a page comes back empty or shorter than pageSize, which stops the scroll
     * listener from loading more.
     */
    private boolean hasMore = true;
    /**
     * The latest first visible position reported by onScroll. It is -1 until the first scroll
     * callback, so the idle check cannot match before then.
     */
    private int firstVisibleItem = -1;
    private List<GetOfficialNoticeListResBean.DataBean> notices = new ArrayList<>();
    OfficialNoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_yoco_chat);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        initNoticeList();
        loadNotices();
    }

    private void initNoticeList() {
        // getExtras() must be non-null and carry "DATA", otherwise startup throws here or on the
        // next line.
        companyInfo = (GetMessageListResBean.CompanyinfoBean) getIntent().getExtras().getSerializable("DATA");

        //设置标题
        setTitleText("" + companyInfo.getName());

        // Adds 15dp of bottom padding, converted to pixels for the device density.
        chatListView.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 15.0F));
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long l) {
                // The position is used directly as the adapter index, since no header views are
                // added to this ListView.
                GetOfficialNoticeListResBean.DataBean data = (GetOfficialNoticeListResBean.DataBean)noticeAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("URL",""+data.getUrl());
                ActivityNavigator.getInstance().startActivity(YOCOPageActivity.this, WebViewActivity.class,bundle);
            }
        });
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load starts only when the list has come to rest with row 0 as the first
                // visible item, meaning the user has scrolled to the top.
                if (scrollState == SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                    if (hasMore) {
                        loadNotices();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                YOCOPageActivity.this.firstVisibleItem = firstVisibleItem;
            }
        });
    }

    private void updateNoticeList() {
        // The first call creates the adapter over the same notices list object; later calls go
        // through prependNotices instead.
        if (noticeAdapter == null) {
            noticeAdapter = new OfficialNoticeAdapter(activity, notices);
            chatListView.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.prependNotices(notices);
        }
        if (notices != null) {
            // Moves the list toward its end after each update, using the current count as the
            // target position.
            chatListView.setSelection(notices.size());
        }
    }

    //加载记录-----------------------------------------------------------------------------------

    private void loadNotices() {
        JSONObject object = new JSONObject();
        try {
            // The request body is {"page": page, "limit": pageSize}, so with the defaults the
            // first request asks for page 1 with 20 items.
            object.put("page", page);
            object.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getOfficialNotice",
                "getOfficialNotice", object, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        // showContent runs before parsing, so the content view appears even when
                        // the page turns out empty.
                        showContent();
                        List<GetOfficialNoticeListResBean.DataBean> data = JSON.parseArray(responseBean.getData().getBusinessdata(),
                                GetOfficialNoticeListResBean.DataBean.class);
                        // An empty or missing page ends paging. The no-data view appears only if
                        // nothing was ever loaded.
                        if (data == null || data.size() <= 0) {
                            hasMore = false;
                            if (notices.isEmpty()) {
                                showNoData();
                            }
                        } else {
                            // A full page of 20 keeps hasMore true. For example, 13 items turn
                            // hasMore false, yet those 13 are still added and shown.
                            if (data.size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            page++;
                            notices.addAll(data);
                            updateNoticeList();
                        }
                    }

                    @Override
                    public void onRequestError(int i, String s) {
                        // Error and failure only show the error state and leave page and hasMore
                        // as they were, so a later scroll to the top requests the same page again.
                        showLoadErrorMsg(s);
                    }

                    @Override
                    public void onRequestFailed() {
                        showLoadError();
                    }
                });
    }
}
