/*
 * Shows a three-column grid of star entries fetched page by page from the server, and each entry
 * opens GameStarDetailActivity with its starid. onViewCreated sets up the XRecyclerView and
 * requests the first page. requestStarList posts page and limit; its callback appends the results
 * to the shared stars list, advances page and switches between the list, the no-data view and the
 * load-error view. Pull-to-refresh and the reload button both go through reloadFirstPage, which
 * resets page to 1 so the next non-empty response replaces stars instead of appending to it.
 * Selection and deselection as a main page report page start and end to Umeng analytics.
 */
package com.jaltefen.yoco.activity.main.gamestar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.gamestar.detail.GameStarDetailActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getstarlist.GetStarListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameStarFragment extends BaseFragment implements PrimaryItemListener {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.title_bar_txt)
    TextView mTitleBarTxt;
    @BindView(R.id.noDataImg)
    ImageView mNoDataImg;
    @BindView(R.id.no_data_text)
    TextView mNoDataText;
    @BindView(R.id.nodata_msg_txt)
    TextView mNodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout mNodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView mLoaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView mLoaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout mLoaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView mProgressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout mProgressbarLayout;
    @BindView(R.id.default_page)
    RelativeLayout mDefaultPage;

    /**
     * Backing list handed to the adapter; only requestStarList's success path clears it and
     * appends to it.
     */
    private List<GetStarListResBean> stars = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it is incremented only after a non-empty response, so a
     * failed request retries the same page.
     */
    private int page = 1;
    /**
     * A response shorter than this means there is no further page, and load-more is then turned
     * off.
     */
    private final int pageSize = 20;
    private CommonAdapter adapter;
    private boolean refreshing = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_star, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化recyclerview
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh restarts from page 1, while load-more requests whatever page currently
        // holds, which has already moved past the last loaded page.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                requestStarList();
            }
        });

        //请求明星数据
        requestStarList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() && isVisibleToUser) {

        }
    }

    /**
     * 绑定adapter，第一次的时候新建adapter，到后面只需要更新stars集合并刷新adapter
     */
    private void bindAdapter() {
        // Skips binding once the fragment has no Context, because both the adapter and the screen
        // width lookup need one.
        if (getContext() == null) return;
        final int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The adapter is built once over the stars list itself; later calls hand it the same list
        // through setData so newly added pages are drawn.
        if (adapter == null) {
            adapter = new CommonAdapter<GetStarListResBean>(getContext(), R.layout.item_game_star, stars) {
                @Override
                protected void convert(ViewHolder holder, final GetStarListResBean bean, int position) {
                    holder.setText(R.id.star_name_txt, bean.getName());
                    FrameLayout item_layout = (FrameLayout) holder.getView(R.id.item_layout);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item_layout.getLayoutParams();
                    // Makes square tiles from the screen width minus four 28dp gaps, split over
                    // three columns. For a 1080px screen where dp2px(28) returns 84, (1080 - 336)
                    // / 3 = 248px; integer division drops any remainder.
                    layoutParams.width = layoutParams.height = (screenWidth - DensityUtils.dp2px(GameStarFragment.this.getContext(), 28) * 4) / 3;
                    item_layout.setLayoutParams(layoutParams);

                    //设置明星封面
                    ImageView star_img = (ImageView) holder.getView(R.id.star_img);
                    ImageLoader2.getInstance()
                            .loadImage(GameStarFragment.this.getContext(), star_img, bean.getCoverdata().getQnkey(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // starid is put in as a String by concatenating it with an empty
                            // string, so the detail page has to read it with getString.
                            bundle.putString("starid", "" + bean.getStarid());
                            ActivityNavigator.getInstance().startActivity(GameStarFragment.this.getContext(), GameStarDetailActivity.class, bundle);
                        }
                    });
                }
            };

            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(stars);
        }
    }

    /**
     * 获取明星列表
     */
    private void requestStarList() {
        // The request body carries the current page and the fixed page size; put declares
        // JSONException, and that case shows the error view without sending anything.
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("page", page);
            paramsJson.put("limit", pageSize);
        } catch (JSONException e) {
            showLoadError("请求参数异常");
            return;
        }

        RequestManager.getInstance().post(getContext(), "startList", "startList", paramsJson, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                //刷新列表
                List<GetStarListResBean> starListResBeen = JSON.parseArray(responseBean.getData().getBusinessdata(), GetStarListResBean.class);
                if (starListResBeen != null && starListResBeen.size() > 0) {
                    // page still holds the number of the page just returned here, since it is
                    // incremented only further down.
                    if (page == 1) {
                        mRecyclerView.refreshComplete();
                        //当前是刷新，需要清空之前的数据
                        stars.clear();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }

                    //注意判断是否还有下一页数据，没有则禁止再加载数据
                    if (starListResBeen.size() < pageSize) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }

                    // For page 1 the list was cleared above, so this append replaces the old
                    // contents; the page++ that follows makes the next load-more ask for the
                    // following page.
                    stars.addAll(starListResBeen);
                    page++;
                    //显示列表
                    showList();
                    //绑定adapter
                    bindAdapter();
                } else {
                    // An empty or missing list ends paging; on page 1 it shows the empty state,
                    // and on a later page the loaded list stays and a toast is shown.
                    mRecyclerView.setLoadingMoreEnabled(false);
                    if (page == 1) {
                        mRecyclerView.refreshComplete();
                        //当前位第一页，显示默认界面
                        showNoData();
                    } else {
                        mRecyclerView.loadMoreComplete();
                        showToast("数据错误");
                    }
                }
            }

            @Override
            public void onRequestError(int errcode, String errmsg) {
                // A first-page error replaces the list with the error view, while a later-page
                // error keeps the loaded list and only shows a toast; in both cases the
                // XRecyclerView's refresh or load-more state is ended.
                if (page == 1) {
                    //当前位第一页，显示默认界面
                    showLoadError(errmsg + "");
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    showToast(errmsg + "");
                }
            }

            @Override
            public void onRequestFailed() {
                if (page == 1) {
                    //当前位第一页，显示默认界面
                    showLoadError("");
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    showToast("获取数据失败");
                }
            }
        });
    }

    /** ============================   显示界面   ============================ **/

    /**
     * 显示列表
     */
    private void showList() {
        // showList, showNoData and showLoadError each set the visibility of the same group of
        // views, so a layout change has to be applied in all three.
        mRecyclerView.setVisibility(View.VISIBLE);
        mDefaultPage.setVisibility(View.GONE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * 显示空数据
     */
    protected void showNoData() {
        mRecyclerView.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
        mNodataMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The reload button on the error view restarts from page 1, the same way pull-to-refresh does.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reloadFirstPage();
    }

    /**
     * 显示加载错误信息
     */
    private void showLoadError(String msg) {
        mRecyclerView.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.VISIBLE);
        mNodataMsgLayout.setVisibility(View.GONE);

        // An empty or null msg keeps the text that was set before.
        if (!TextUtils.isEmpty(msg)) {
            mLoaderrorMsgTxt.setText("" + msg);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a new RecyclerView, so the adapter is dropped and bindAdapter
        // builds a new one, and paging restarts at 1; stars keeps its entries until the first
        // non-empty page of the new request clears it.
        adapter = null;
        page = 1;
    }

    //友盟接口手动实现
    @Override
    public void onSelected() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onDeselected() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Reports ready at once, without checking any loading state.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onPageDestroy() {

    }

    /**
     * reset to initial
     */
    public void reloadFirstPage() {
        page = 1;
        requestStarList();
    }

    /**
     * Public entry point that does the same as reloadFirstPage.
     */
    public void refresh() {
        reloadFirstPage();
    }
}
