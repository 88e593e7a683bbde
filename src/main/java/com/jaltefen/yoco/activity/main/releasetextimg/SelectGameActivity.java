/*
 * Lets the user pick a game, by typing a search or by tapping a hot keyword, and returns the
 * choice to the caller as an OK result holding game_id and game_name extras. On start it binds
 * views, wires the search box and fires a hot-keyword request whose reply fills the tag area. Each
 * search hides that tag area, posts a keyword query, and on reply either fills or refreshes the
 * result list with the keyword highlighted, or switches the shared placeholder page into its
 * no-data or error state.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.flowlayout.TagFlowLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:选择游戏界面
 */
public class SelectGameActivity extends BaseUIActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every bound view is null before that and again after
     * unbind.
     */
    @BindView(R.id.search_edt)
    ClearEditText searchEdt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * Package-private so HotSearchTagAdapter can use it as the inflate parent for its tags.
     */
    @BindView(R.id.hot_search_layout)
    TagFlowLayout hotSearchLayout;
    @BindView(R.id.hot_word_search_layout)
    LinearLayout hotWordSearchLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.game_recycler_view)
    RecyclerView gameRecyclerView;
    /**
     * Holds the progress, no-data and load-error layouts; the show methods below toggle it
     * together with them.
     */
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    /**
     * Created on the first non-empty search result and reused afterwards; later results only swap
     * its data.
     */
    private CommonAdapter resultAdapter;//搜索结果列表适配器
    private List<GameBean> games;
    /**
     * Read at bind time, so rows rebound after a new search use the new keyword.
     */
    private String highlightKeyword;//当前需要变色的关键词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, since the binding looks each view up by
        // id in the content view and throws on a missing one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("添加游戏");
        // The inherited activity field must be set before initRecyclerView and any search, which
        // pass it as the context.
        activity = this;
        initRecyclerView();
        initEditTextEvent();

        //加载热搜词
        loadHotKeywords();
    }

    /**
     * Two triggers start a search: the keyboard search key, which ignores empty text, and every
     * text change, which searches even when the box has just been emptied.
     */
    private void initEditTextEvent() {
        //监听搜索键盘搜事件
        searchEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = searchEdt.getText().toString();
                if (!TextUtils.isEmpty(keywords)) {
                    ContextUtils.hideSoftInput(this, searchEdt);
                    searchGames(keywords);
                }
                // Returning true marks the search action handled even when the text is empty.
                return true;
            }
            return false;
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own request, so typing abc posts three searches, for a, ab
                // and abc.
                String keywords = s.toString();
                searchGames(keywords);
            }
        });
    }

    @OnClick({R.id.cancel_btn, R.id.reload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                //重新搜索
                String key = searchEdt.getText().toString();
                // Retry repeats the current box text; with an empty box nothing is sent and the
                // error page stays.
                if(!TextUtils.isEmpty(key))
                    searchGames(key);
                break;
            case R.id.cancel_btn: //关闭
                finish();
                break;
        }
    }

    /**
     * The adapter is attached later, on the first successful search, so the list stays empty until
     * then.
     */
    private void initRecyclerView() {
        LinearLayoutManager resultManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        gameRecyclerView.setLayoutManager(resultManager);
    }

    /**
     * games must already hold the new list when this runs, as the success callback ensures;
     * keyword is stored for highlighting during binding.
     */
    private void showGameResults(final String keyword) {
        highlightKeyword = keyword;
        // The first call creates and attaches the adapter over games; later calls hand it the new
        // list through setData.
        if (resultAdapter == null) {
            resultAdapter = new CommonAdapter<GameBean>(activity, R.layout.item_select_game, games) {
                @Override
                protected void convert(ViewHolder holder, final GameBean bean, int i) {
                    ImageLoader2.getInstance().loadImage(SelectGameActivity.this.activity, ((ImageView) holder.getView(R.id.game_icon_img)), bean.getGameicon(),
                            R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
                    //有关键词则变色
                    if (!TextUtils.isEmpty(highlightKeyword) && bean.getGamename() != null && bean.getGamename().contains(highlightKeyword)) {

                        // Only the first match is coloured: keyword ar in Warcraft gives start 1
                        // and a span from index 1 up to, but not including, 3.
                        int start = bean.getGamename().indexOf(highlightKeyword);

                        SpannableStringBuilder styledText = new SpannableStringBuilder(bean.getGamename());

                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
                        // inserted at either end of the match.
                        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SelectGameActivity.this.activity,R.color.title_bar_txt_color_yellow)),
                                start, start + highlightKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.setText(R.id.game_name_txt, styledText);
                    } else {
                        // Concatenation with an empty string turns a missing name into the text
                        // null.
                        holder.setText(R.id.game_name_txt, bean.getGamename() + "");
                    }
                    //点击返回数据
                    holder.setOnClickListener(R.id.game_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("game_id", bean.getGameid() + "");
                            bundle.putString("game_name", bean.getGamename());
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });

                    holder.setOnClickListener(R.id.game_icon_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("game_id", bean.getGameid() + "");
                            bundle.putString("game_name", bean.getGamename());
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            };
            gameRecyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.setData(games);
        }
    }

    /**
     * No progress state is shown first, so the previous results or placeholder stay on screen
     * until the reply arrives.
     */
    final void searchGames(final String keyword) {
        // Hidden on the first search; nothing in this class shows it again.
        hotWordSearchLayout.setVisibility(View.GONE);
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("keywords", keyword); //关键词
            requestParams.put("page", 1); //页码
            requestParams.put("limit", 50); //每页数量
            requestParams.put("type",1);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, neither possible with these
            // values, so the request still goes out.
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "search", "search", requestParams, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // A null list or an empty one both lead to the no-data page.
                String gameString = responseBean.getData().getBusinessdata();
                List<GameBean> gameList  = JSON.parseArray(gameString, GameBean.class);
                if (gameList != null && gameList.size() > 0) {
                    // The list is made visible first; games must be set before showGameResults,
                    // which reads it.
                    showResultList();
                    games = gameList;
                    showGameResults(keyword);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int i, String error_msg) {
                // Appending "" keeps a null message from reaching showLoadErrorMsg, which would then
                // show the literal text "null".
                showLoadErrorMsg(error_msg + "");
            }

            @Override
            public void onRequestFailed() {
                // Used when the request itself fails rather than returning an error; any error
                // text already on screen is left as it is.
                showLoadError();
            }
        });
    }

    /**
     * Fetches up to ten hot keywords once, at start; the tag area is filled only for a non-empty
     * reply.
     */
    private void loadHotKeywords() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("type", 2);
            requestParams.put("page", 1); //页码
            requestParams.put("limit", 10); //每页数量

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "getHotSearch", "getHotSearch", requestParams, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                String hots = responseBean.getData().getBusinessdata();
                List<GetHotKeywordResBean.DataBean> dataBeans = JSON.parseArray(hots, GetHotKeywordResBean.DataBean.class);
                if (dataBeans != null && dataBeans.size() > 0) {
                    showHotKeywords(dataBeans);
                }
            }

            // Errors and failures leave the tag area empty and do not change the page state.
            @Override
            public void onRequestError(int i, String error_msg) {

            }

            @Override
            public void onRequestFailed() {

            }
        });

    }

    /**
     * Each call installs a fresh adapter, replacing any tags shown before.
     */
    private void showHotKeywords(final List<GetHotKeywordResBean.DataBean> hots) {
        final HotSearchTagAdapter tagAdapter = new HotSearchTagAdapter(this ,hots);
        hotSearchLayout.setAdapter(tagAdapter);

    }

    /**
     * The four show methods toggle the same five views, each leaving exactly one of the list,
     * no-data or load-error layouts visible and the progress layout hidden.
     */
    protected void showResultList() {
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.GONE);
        gameRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showNoData() {
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        gameRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void showLoadErrorMsg(String errormsg) {
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        gameRecyclerView.setVisibility(View.GONE);
        // An empty message keeps whatever text the error view already shows, such as an earlier
        // server message.
        if (!TextUtils.isEmpty(errormsg)) {
            loaderrorMsgTxt.setText(errormsg);
        }
    }

    @Override
    protected void showLoadError() {
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        gameRecyclerView.setVisibility(View.GONE);
    }

}
