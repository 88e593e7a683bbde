/*
 * Lets the user pick a game and returns its id and name to the caller as result extras. onCreate
 * binds the views, sets four-column grids, hooks search to both text changes and the keyboard's
 * search key, then asks the server for recommended games and shows locally cached history.
 * searchGames posts a search request; a non-empty reply is stored in gameList and shown with the
 * keyword highlighted, while empty, error and failure replies switch the default page to its
 * no-data or error state. A tap on a game in any of the three lists records it in history, sets
 * RESULT_OK and finishes.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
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
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectGameActivity extends BaseUIActivity {

    /**
     * Latest non-empty search result, written by the search callback just before showSearchResults
     * reads it; an empty reply leaves it unchanged.
     */
    private List<GetGameTabResBean> gameList;
    /**
     * Each of the three adapters is built on the first list it receives and afterwards only given
     * new data through setData.
     */
    private CommonAdapter gameAdapter;
    private CommonAdapter recommendAdapter;
    private CommonAdapter historyAdapter;
    /**
     * Holds games picked earlier; every item tap adds to it and showHistory reads it.
     */
    private GameHistoryCache historyStore;
    // keyword of the latest search, highlighted in the result list
    private String searchKeyword;
    @BindView(R.id.search_edt)
    ClearEditText searchEdt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.hot_word_search_layout)
    LinearLayout hotWordSearchLayout;
    @BindView(R.id.game_recycler_view)
    RecyclerView gameRecyclerView;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.no_data_text)
    TextView noDataText;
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
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    @BindView(R.id.recommend_game_recycler_view)
    RecyclerView recommendGameRecyclerView;
    @BindView(R.id.history_txt)
    TextView historyTxt;
    @BindView(R.id.history_recycler_view)
    RecyclerView historyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Progress is shown before either request is sent; only the search callbacks below replace
        // it with content, no data or an error.
        showProgress();
        // activity is set before anything below, since the history cache, layout managers and
        // adapters all take it.
        activity = this;
        historyStore = new GameHistoryCache(this.activity);
        historyRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recommendGameRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        searchEdt.setOnEditorActionListener(GameSearchEditorListener.create(this));
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchName = s.toString();
                searchGames(searchName);
            }
        });
        gameRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // The recommended-games request runs asynchronously, while history is read and shown right
        // away.
        loadGameTabs();
        showHistory();
    }

    /**
     * Keyboard action handler, package-private and not attached here; it acts only on the search
     * action.
     */
    boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchName = searchEdt.getText().toString();
            // An empty query is not sent from the keyboard, though the text watcher
            // still searches on clearing.
            if (!TextUtils.isEmpty(searchName)) {
                ContextUtils.hideSoftInput(this, searchEdt);
                searchGames(searchName);
            }
            // The search action is consumed even when the text is empty, so the keyboard does
            // nothing further with it; other actions return false and keep their default handling.
            return true;
        }
        return false;
    }

    @OnClick({ R.id.reload_btn, R.id.cancel_btn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // Reload repeats the search for the current text; with an empty field nothing is
                // sent and the error page stays.
                String searchName = searchEdt.getText().toString();
                if (!TextUtils.isEmpty(searchName)) {
                    searchGames(searchName);
                }
                break;
            case R.id.cancel_btn:
                // Finishing without setResult leaves the caller with a cancelled result and no
                // extras.
                finish();
                break;
        }
    }

    private void showHistory() {
        List<GetGameTabResBean> gameTabList = historyStore.getHistory();
        // A null or empty history hides both the heading and the list.
        if ((gameTabList != null) && (gameTabList.size() > 0)) {
            historyRecyclerView.setVisibility(View.VISIBLE);
            historyTxt.setVisibility(View.VISIBLE);
            if (historyAdapter == null) {
                historyAdapter = new CommonAdapter<GetGameTabResBean>(activity,
                        R.layout.item_popup_window_game, gameTabList) {

                    @Override
                    protected void convert(ViewHolder holder,
                            final GetGameTabResBean gameTabRes, final int position) {
                        // The name is set as is here, unlike the search list, which prefixes ""
                        // and so shows a null name as "null".
                        holder.setText(R.id.title_txt, gameTabRes.getGamename());
                        ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.icon_img),
                                gameTabRes.getGameicon(), R.mipmap.app_bitmap_game,
                                R.mipmap.app_bitmap_game);
                        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                historyStore.addHistory(gameTabRes);
                                Bundle resultBundle = new Bundle();
                                // The id is turned into text by concatenation, so an id of 42 is
                                // returned as "42".
                                resultBundle.putString("game_id", gameTabRes.getGameid() + "");
                                resultBundle.putString("game_name", gameTabRes.getGamename());
                                Intent intent = new Intent();
                                intent.putExtras(resultBundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                };
                historyRecyclerView.setAdapter(historyAdapter);
            } else {
                historyAdapter.setData(gameTabList);
            }
        } else {
            historyRecyclerView.setVisibility(View.GONE);
            historyTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the keyword the rows read when they bind; the list itself comes from gameList, which
     * the caller must set first.
     */
    private void showSearchResults(final String keyword) {
        searchKeyword = keyword;
        if (gameAdapter == null) {
            gameAdapter = new CommonAdapter<GetGameTabResBean>(activity,
                    R.layout.item_popup_window_game, gameList) {

                @Override
                protected void convert(ViewHolder holder, final GetGameTabResBean gameTabRes,
                        final int position) {
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.icon_img),
                            gameTabRes.getGameicon(), R.mipmap.app_bitmap_game,
                            R.mipmap.app_bitmap_game);
                    String currentKeyword = searchKeyword;
                    // Matching is case-sensitive and only the first occurrence is coloured; a null
                    // name or empty keyword gives plain text.
                    if (!TextUtils.isEmpty(currentKeyword) && gameTabRes.getGamename() != null && gameTabRes.getGamename().contains(currentKeyword)) {
                        // Example: name "Star Wars" and keyword "War" give index 5, so characters
                        // 5 to 8, "War", get the title bar colour.
                        int index = gameTabRes.getGamename().indexOf(currentKeyword);
                        SpannableStringBuilder style = new SpannableStringBuilder(
                                gameTabRes.getGamename());
                        int searchTabTxtColor = ContextCompat.getColor(activity,
                                R.color.title_bar_txt_color);
                        style.setSpan(new ForegroundColorSpan(searchTabTxtColor), index,
                                index + currentKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.title_txt, style);
                    } else {
                        // Prefixing "" shows a null name as the text "null" instead of passing
                        // null to setText.
                        holder.setText(R.id.title_txt, "" + gameTabRes.getGamename());
                    }
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            historyStore.addHistory(gameTabRes);
                            Bundle resultBundle = new Bundle();
                            resultBundle.putString("game_id", gameTabRes.getGameid() + "");
                            resultBundle.putString("game_name", gameTabRes.getGamename());
                            Intent intent = new Intent();
                            intent.putExtras(resultBundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            };
            gameRecyclerView.setAdapter(gameAdapter);
        } else {
            gameAdapter.setData(gameList);
        }
    }

    /**
     * Hides the hot-word panel, then always asks for page 1 with at most 50 results; results for
     * the keyword are shown when the reply comes back.
     */
    final void searchGames(final String keyword) {
        hotWordSearchLayout.setVisibility(View.GONE);
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("keywords", keyword);
            paramsObject.put("page", 1);
            paramsObject.put("limit", 50);
            paramsObject.put("type", 5);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "search", "search", paramsObject,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        List<GetGameTabResBean> gameTabList = JSON.parseArray(
                                responseBean.getData().getBusinessdata(), GetGameTabResBean.class);
                        if (gameTabList != null && gameTabList.size() > 0) {
                            // Content is shown before the list is stored and bound, so the grid
                            // becomes visible and is then filled in the same callback.
                            showContent();
                            gameList = gameTabList;
                            // Passes the keyword this request was made with, not the field's
                            // current text, so the highlight matches the returned list.
                            showSearchResults(keyword);
                        } else {
                            // An empty reply hides the grid but keeps the earlier list and adapter
                            // data, which show again on the next non-empty reply.
                            showNoData();
                        }
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        // Appending "" turns a null message into the text "null"; showLoadErrorMsg
                        // keeps the old text only when the message is empty.
                        showLoadErrorMsg(message + "");
                    }

                    @Override
                    public void onRequestFailed() {
                        // Unlike the error case, no message is set, so the error text already on
                        // screen remains.
                        showLoadError();
                    }
                });
    }

    /**
     * Requests the recommended games with no parameters; an empty reply, an error or a failure all
     * leave the recommended grid as it was, without any message.
     */
    private void loadGameTabs() {
        JSONObject paramsObject = new JSONObject();
        RequestManager.getInstance().post(this, "getGameTab", "getGameTab", paramsObject,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        List<GetGameTabResBean> gameTabResList = JSON.parseArray(
                                responseBean.getData().getBusinessdata(), GetGameTabResBean.class);
                        if (gameTabResList != null && gameTabResList.size() > 0) {
                            showRecommendGames(gameTabResList);
                        }
                    }

                    @Override
                    public void onRequestError(int code, String message) {

                    }

                    @Override
                    public void onRequestFailed() {

                    }
                });
    }

    /**
     * Same adapter pattern and tap result as the history list, fed by the recommended-games reply.
     */
    private void showRecommendGames(List<GetGameTabResBean> recommendGameList) {
        if (recommendAdapter == null) {
            recommendAdapter = new CommonAdapter<GetGameTabResBean>(activity,
                    R.layout.item_popup_window_game, recommendGameList) {

                @Override
                protected void convert(ViewHolder holder,
                        final GetGameTabResBean recommondGameRes, final int position) {
                    holder.setText(R.id.title_txt, recommondGameRes.getGamename());
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.icon_img),
                            recommondGameRes.getGameicon(), R.mipmap.app_bitmap_game,
                            R.mipmap.app_bitmap_game);
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Choosing a recommended game also stores it in history, so it appears
                            // there the next time this screen opens.
                            historyStore.addHistory(recommondGameRes);
                            Bundle resultBundle = new Bundle();
                            resultBundle.putString("game_id", recommondGameRes.getGameid() + "");
                            resultBundle.putString("game_name", recommondGameRes.getGamename());
                            Intent intent = new Intent();
                            intent.putExtras(resultBundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            };
            recommendGameRecyclerView.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.setData(recommendGameList);
        }
    }

    /**
     * These four methods each set the same five views, so exactly one of grid, progress, no-data
     * or error shows, the last three inside the default page.
     */
    protected void showContent() {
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
    protected void showLoadErrorMsg(String msg) {
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        gameRecyclerView.setVisibility(View.GONE);
        // An empty message keeps whatever error text the layout already shows.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg);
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
