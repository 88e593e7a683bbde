/*
 * Shows a ranked list of videos together with a date picker. On creation it fires two independent
 * requests: one fills the picker's date choices and one fills the video list, and either may
 * return first. Video results replace the contents of videoList, which the RecyclerView adapter
 * shares, and bindVideoList then refreshes the rows and the header image from the first video.
 * Picking a date updates the label and reloads the videos for that entry's top id. The outcome of
 * each video request switches the screen to one of three states: list, no-data page or load-error
 * page.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gettopdatelist.GetTopDateListResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.utils.ActivityHelper;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopDetailActivity extends BaseUIActivity {
    /**
     * Set to this activity in onCreate before the recycler view or any request uses it; the
     * adapter, image loader and requests all read it.
     */
    private Context context;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.header_bag_img)
    ImageView headerBagImg;
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.date_txt)
    TextView dateTxt;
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
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    /**
     * Created on the first successful video load; later loads reuse it through setData.
     */
    private CommonAdapter adapter;
    /**
     * Picker labels, one per date entry, kept in the same order as topDates so one picker index
     * addresses both lists. Only the dates request fills it, by appending without clearing; while
     * it is empty the date row ignores taps.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Null until the dates request returns a non-empty list. The picker reads it by index, and the
     * picker can open only after dateList, filled in the same callback, is non-empty.
     */
    private List<GetTopDateListResBean.DataBean.BusinessdataBean> topDates;
    /**
     * A single list instance for the activity's life. It is handed to the adapter and to the
     * detail screen, and it is refilled in place by clear and addAll rather than replaced.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    /**
     * Reset to the first video's game image each time the list is bound.
     */
    private String headerImageUrl = "";

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_detail);
        ButterKnife.bind(this);
        context = TopDetailActivity.this;
        MyApplication.getInstance().addActivity(this);
        setStatusBarDark(true);
        initRecyclerView();
        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // check.
        String topId = getIntent().getExtras().getString("configid");
        String toptime = getIntent().getExtras().getString("toptime");
        // Until the user picks a date, the label shows the time passed in by the caller.
        dateTxt.setText(toptime + "  更新");
        // Both requests start at once and finish independently; neither waits for the other.
        loadTopDates(topId);//时间日期
        loadTopVideos(topId);//视频列表
    }

    @OnClick({R.id.back_img, R.id.date_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.date_layout:
                // Taps do nothing until the dates request has filled the picker's choices.
                if (dateList == null || dateList.size() <= 0) return;
                showDatePicker();
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(layoutManager);
    }

    private void bindVideoList() {
        // The first load builds the adapter around videoList; later loads pass the same, already
        // refilled list again.
        if (adapter == null) {
            adapter = new CommonAdapter<VideoInfoBean>(context, R.layout.item_recycler_game_top10_detail_video, videoList) {
                @Override
                protected void convert(final ViewHolder holder, VideoInfoBean itemData, final int position) {
                    // The cover loads asynchronously, and the two shadow overlays become visible
                    // only once the bitmap has arrived.
                    ImageLoader2.getInstance().loadBitmap(TopDetailActivity.this.context, itemData.getVimg(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap item, Transition<? super Bitmap> transition) {
                            ((ImageView) holder.getView(R.id.video_img)).setImageBitmap(item);
                            holder.getView(R.id.shadow_top_layout).setVisibility(View.VISIBLE);
                            holder.getView(R.id.shadow_buttom_layout).setVisibility(View.VISIBLE);
                        }
                    });
                    holder.setText(R.id.game_name_txt, itemData.getGamename());
                    holder.setText(R.id.video_name_txt, "" + itemData.getVtitle());
                    holder.setText(R.id.score_txt, "" + itemData.getVscore());
                    // Tags arrive comma-separated: "a,b" becomes "a / b", and an empty or null tag
                    // shows nothing.
                    holder.setText(R.id.game_tag_txt, "" + (!TextUtils.isEmpty(itemData.getVtag()) ? itemData.getVtag().replaceAll(",", " / ") : ""));
                    // Positions 0 to 9 get the matching rank badge; for example position 3 shows
                    // game_icon_top10_4. The else branch hides the badge so that a recycled row
                    // which once showed one does not keep it for rows past the tenth.
                    if (position == 0) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_1);
                    } else if (position == 1) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_2);
                    } else if (position == 2) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_3);
                    } else if (position == 3) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_4);
                    } else if (position == 4) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_5);
                    } else if (position == 5) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_6);
                    } else if (position == 6) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_7);
                    } else if (position == 7) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_8);
                    } else if (position == 8) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_9);
                    } else if (position == 9) {
                        holder.setVisible(R.id.top_flag_img, true);
                        holder.setImageResource(R.id.top_flag_img, R.mipmap.game_icon_top10_10);
                    } else {
                        holder.setVisible(R.id.top_flag_img, false);
                    }

                    // Opens the detail screen at the tapped position with the whole current list.
                    // Page 2 and limit 10 here follow on from the page 1, limit 10 request made in
                    // loadTopVideos.
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            VideoDetailBean videoDetailBean = new VideoDetailBean();
                            videoDetailBean.setVtype(5);
                            videoDetailBean.setLoadMore(false);
                            videoDetailBean.setLimit(10);
                            videoDetailBean.setPage(2);
                            videoDetailBean.setMarktime(0L);
                            videoDetailBean.setPosition(position);
                            videoDetailBean.setVideoList(TopDetailActivity.this.videoList);
                            bundle.putSerializable("VideoDetailActivity", videoDetailBean);
                            ActivityNavigator.getInstance().startActivity(TopDetailActivity.this.context, VideoDetailActivity.class, bundle);
                        }
                    });
                }
            };
            videoRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(videoList);
        }

        //更新头部背景图
        headerImageUrl = videoList.get(0).getGameimage();
        // Reading element 0 needs a non-empty list, which loadTopVideos checks before calling this
        // method. An empty image URL keeps whatever header image is already shown.
        if (!TextUtils.isEmpty(headerImageUrl)) {
            ImageLoader2.getInstance().loadImage(context, headerBagImg, headerImageUrl, R.mipmap.app_bitmap_topbg, R.mipmap.app_bitmap_topbg);
        }
    }

    private void loadTopVideos(String topId) {
        //设置请求参数
        JSONObject jsonParams = new JSONObject();
        // A JSONException is only logged, so the request is still sent with whatever parameters
        // were added. Also, "" + topId turns a null id into the text "null".
        try {
            jsonParams.put("topid", "" + topId);
            jsonParams.put("page", 1);
            jsonParams.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //执行请求
        RequestManager.getInstance().post(context, "getTopVideoList", "getTopVideoList", jsonParams, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // A non-empty result switches to the list view, replaces videoList's contents in
                // place and rebinds. An empty result shows the no-data page and leaves the old
                // items in videoList.
                List<VideoInfoBean> data = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                if (data != null && data.size() > 0) {
                    showVideoList();
                    if (videoList != null && videoList.size() > 0) {
                        videoList.clear();
                    }
                    videoList.addAll(data);
                    bindVideoList();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int errCode, String errMsg) {
                // Shows the server's message; a null errMsg would display as the text "null".
                showLoadError("" + errMsg);
            }

            @Override
            public void onRequestFailed() {
                // An empty text keeps whatever message the error label already held.
                showLoadError("");
            }
        });
    }

    private void loadTopDates(String topId) {
        //设置请求参数
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("page", 1);
            jsonParams.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //执行请求
        RequestManager.getInstance().post(context, "getTopDateList", "getTopDateList", jsonParams, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Stores the parsed entries and appends one label per entry in the same order,
                // which lets a picker index select the matching entry in topDates.
                List<GetTopDateListResBean.DataBean.BusinessdataBean> data = JSON.parseArray(responseBean.getData().getBusinessdata(), GetTopDateListResBean.DataBean.BusinessdataBean.class);
                if (data != null && data.size() > 0) {
                    topDates = data;
                    for (GetTopDateListResBean.DataBean.BusinessdataBean businessdataBean : data) {
                        dateList.add("" + businessdataBean.getToptime());
                    }
                } else {
                    // With no dates, dateList stays empty, so the date row keeps ignoring taps.
                    showLoadErrorMsg("暂无数据");
                }
            }

            @Override
            public void onRequestError(int errCode, String errMsg) {
                // A failed dates request only shows a toast; it does not change which page is
                // visible.
                showToast("" + errMsg);
            }

            @Override
            public void onRequestFailed() {
                showToast("网络异常，请稍后再试");
            }
        });
    }

    /**
     * Builds a new picker over the current dateList each time it opens. option1 indexes both
     * dateList and topDates; for example, choosing the third label reloads the videos for the top
     * id of topDates.get(2).
     */
    private void showDatePicker() {
        //弹出选日期弹窗
        OptionsPickerView pickerView = new OptionsPickerBuilder(TopDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回the position of each item that is currently selected.
                dateTxt.setText(topDates.get(option1).getToptime() + "  更新");
                //加载视频列表
                loadTopVideos("" + topDates.get(option1).getTopid());
            }
        }).setCancelText(" ")
                .setSubmitText("确定")
                .setContentTextSize(21)
                .isDialog(true)
                .setSubmitColor(ContextCompat.getColor(context, R.color.title_bar_txt_color))
                .setBgColor(-1)
                .build();
        pickerView.setPicker(dateList);//设置数据
        pickerView.show();//弹出选择器
    }

    /**
     * List state: the list is shown and the default page, progress and error layouts are hidden.
     */
    private void showVideoList() {
        videoRecyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showNoData() {
        videoRecyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Error state; an empty message leaves the label's previous text in place.
     */
    private void showLoadError(String errMsg) {
        videoRecyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errMsg)) {
            loaderrorMsgTxt.setText("" + errMsg);
        }
    }
}
