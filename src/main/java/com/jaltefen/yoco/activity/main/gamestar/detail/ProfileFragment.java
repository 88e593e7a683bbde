/*
 * Shows a star's detail profile. Once the view exists it reads the "starid" argument and posts a
 * "startDetail" request. On success it stores the parsed GetStarDetailResBean in starDetail and
 * fills the name, like state, tags, header image, introduction, image banner and two lists from
 * it. starDetail is the shared state read by fillContent, updateZanState, toggleZan and the public
 * getters, so liking only works after a successful load. A like posts a "starZan" request with the
 * flipped status and updates the local count and icon only when the server reports success, while
 * three helpers switch between the content, no-data and load-error pages.
 */
package com.jaltefen.yoco.activity.main.gamestar.detail;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.BaseDataBean;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getstardetail.GetStarDetailResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.utils.ImageSizeUtils;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.banner.BannerImageLoader;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatCardView;

/**
 * 档案
 */
public class ProfileFragment extends BaseFragment implements PrimaryItemListener {

    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.zan_txt)
    TextView mZanTxt;
    @BindView(R.id.zan_img)
    ImageView mZanImg;
    @BindView(R.id.tag_layout)
    TagFlowLayout mTagLayout;
    @BindView(R.id.header_img)
    CornerImageView mHeaderImg;
    @BindView(R.id.introduction_txt)
    TextView mIntroductionTxt;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.zan_layout)
    LinearLayout mZanLayout;
    @BindView(R.id.people_info_card_view)
    SkinCompatCardView mPeopleInfoCardView;
    @BindView(R.id.experience_recycler_view)
    RecyclerView mExperienceRecyclerView;
    @BindView(R.id.experience_card_view)
    SkinCompatCardView mExperienceCardView;
    @BindView(R.id.winning_record_recycler_view)
    RecyclerView mWinningRecordRecyclerView;
    @BindView(R.id.winning_record_card_view)
    SkinCompatCardView mWinningRecordCardView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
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
     * Holder returned by ButterKnife.bind in onCreateView; its unbind nulls every bound view field
     * and detaches the zan click listeners.
     */
    Unbinder binding;

    /**
     * Read from the "starid" argument in onViewCreated and sent with both the detail request and
     * every like request.
     */
    private String starId;

    /**
     * Null until a detail response parses to a non-null bean; after that the like callbacks change
     * its count and flag in place.
     */
    private GetStarDetailResBean starDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_game_star_profile, null);
        // From here every @BindView field is set and the three zan views route taps to
        // onViewClicked.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precondition: the fragment must be created with an arguments bundle, since it is used
        // without a null check; a missing "starid" key leaves starId null.
        Bundle bundle = this.getArguments();
        starId = bundle.getString("starid");
        //当前的明星id
        mWinningRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mExperienceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        loadDetail();
    }

    /**
     * Precondition: starDetail is set and its getCont() and getCoverdata() are non-null, as they
     * are used unchecked. Each optional section (tags, introduction, banner, experience list,
     * winning record list) is shown only when its data is non-empty and set to GONE otherwise.
     */
    private void fillContent() {
        mNameTxt.setText(starDetail.getName());
        // Passes the server's iszan flag; the count shown next to it is read from starDetail
        // inside updateZanState.
        updateZanState(starDetail.getIszan());
        //填充tag数据
        if (starDetail.getCont().getStyletag() != null && starDetail.getCont().getStyletag().size() > 0) {
            mTagLayout.setVisibility(View.VISIBLE);
            mTagLayout.setAdapter(new TagAdapter<String>(starDetail.getCont().getStyletag()) {
                @Override
                public View getView(FlowLayout parent, int position, String option) {
                    View view = LayoutInflater.from(ProfileFragment.this.getContext()).inflate(R.layout.item_tag_star, parent, false);
                    TextView tagText = (TextView) view.findViewById(R.id.tag_txt);
                    // String concatenation turns a null tag into the text "null" instead of
                    // throwing.
                    tagText.setText("" + option);
                    return view;
                }
            });
        } else {
            mTagLayout.setVisibility(View.GONE);
        }
        //加载头像
        ImageLoader2.getInstance().loadImage(getContext(), mHeaderImg, starDetail.getCoverdata().getQnkey(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
        //填充简介
        if (!TextUtils.isEmpty(starDetail.getCont().getDes())) {
            mIntroductionTxt.setVisibility(View.VISIBLE);
            mIntroductionTxt.setText("" + starDetail.getCont().getDes());
        } else {
            mIntroductionTxt.setVisibility(View.GONE);
        }
        // The banner is shown only for a non-null, non-empty image list.
        if (starDetail.getCont().getImagesdata() != null && starDetail.getCont().getImagesdata().size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            //设置banner样式
            mBanner.setImages(starDetail.getCont().getImagesdata())
                    //设置指示器位置（当banner模式中有指示器时）
                    .setIndicatorGravity(6)
                    //设置图片加载器
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            ArrayList<String> keys = new ArrayList<>();
                            // Keys are rebuilt from the current image list on each click, and
                            // position is the tapped banner page, so the browser opens on that
                            // image.
                            for (BaseDataBean image : starDetail.getCont().getImagesdata()) keys.add(image.getQnkey());
                            ImageBrowseActivity.start(getActivity(), keys, position, mBanner);
                        }
                    })
                    //banner设置方法全部调用完毕时最后调用
                    .start();
            // Width is the screen width minus twice 14dp, and height is that width times
            // 0.6080692, truncated. For example, with a 1080 px screen and dp2px(14) returning 42,
            // width is 996 and height is (int) 605.64 = 605.
            int screenW = ScreenUtils.getScreenWidth(getContext());
            mBanner.getLayoutParams().height = (int) ((screenW - DensityUtils.dp2px(getContext(), 14) * 2) * 0.6080692f);
            mBanner.getLayoutParams().width = screenW - DensityUtils.dp2px(getContext(), 14) * 2;
            // Needed so the changed LayoutParams take effect, because only the fields were edited
            // in place.
            mBanner.requestLayout();
        } else {
            mBanner.setVisibility(View.GONE);
        }
        if(starDetail.getCont().getPersoninfo()!=null && starDetail.getCont().getPersoninfo().size()>0){
            mExperienceCardView.setVisibility(View.VISIBLE);
            // One row per personinfo entry, each with optional text and an optional image.
            CommonAdapter adapter = new CommonAdapter<VideoInfoBean.ImgtextcontBean>(getContext(),R.layout.item_game_star_profile,starDetail.getCont().getPersoninfo()) {
                @Override
                protected void convert(ViewHolder holder, final VideoInfoBean.ImgtextcontBean item, int position) {
                    // Empty text both hides and clears the content view, so a recycled holder does
                    // not keep the previous item's text.
                    if(TextUtils.isEmpty(item.getCont())){
                        holder.setVisible(R.id.content_txt,false);
                        holder.setText(R.id.content_txt,"");
                    }else{
                        holder.setVisible(R.id.content_txt,true);
                        holder.setText(R.id.content_txt,""+item.getCont());
                    }
                    final ImageView imageView = holder.getView(R.id.img);
                    // The image is shown only when coverdata exists and has a non-empty key.
                    if(item.getCoverdata()!=null && !TextUtils.isEmpty(item.getCoverdata().getQnkey())){
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader2.getInstance().loadImage(ProfileFragment.this.getContext(),imageView,item.getCoverdata().getQnkey());
                    }else{
                        imageView.setVisibility(View.GONE);
                    }
                    // Resizing runs whenever coverdata exists, even if its key is empty and the
                    // image stays hidden.
                    if(item.getCoverdata()!=null){
                        ImageSizeUtils.resizeImageView(ProfileFragment.this.getContext(),item.getCoverdata().getWidth(),item.getCoverdata().getHeight(),imageView);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> datas = new ArrayList<>();
                            // When coverdata is null the image view is GONE and gets no clicks, so
                            // here the key normally comes from a present coverdata.
                            datas.add(item.getCoverdata() != null ? item.getCoverdata().getQnkey() : null);
                            ImageBrowseActivity.start(getActivity() , datas,0,imageView);
                        }
                    });
                }
            };
            mExperienceRecyclerView.setAdapter(adapter);
        }else{
            mExperienceCardView.setVisibility(View.GONE);
        }
        //中奖记录
        if(starDetail.getCont().getWintag()!=null && starDetail.getCont().getWintag().size()>0){
            mWinningRecordCardView.setVisibility(View.VISIBLE);
            CommonAdapter winningAdapter = new CommonAdapter<String>(getContext(),R.layout.item_game_star_winning_record,starDetail.getCont().getWintag()) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    holder.setText(R.id.text,item);
                }
            };
            mWinningRecordRecyclerView.setAdapter(winningAdapter);
        }else{
            mWinningRecordCardView.setVisibility(View.GONE);
        }
    }

    /**
     * 0 means not liked and shows the default title color with the plain icon; any other value is
     * treated as liked.
     */
    private void updateZanState(int isZan) {
        if (isZan == 0) {
            mZanTxt.setTextColor(SkinCompatResources.getColor(getContext(), R.color.text_color_black_title));
            mZanImg.setImageResource(R.mipmap.star_like);
        } else {
            mZanTxt.setTextColor(SkinCompatResources.getColor(getContext(), R.color.text_star_zan_selected));
            mZanImg.setImageResource(R.mipmap.star_like_selected);
        }
        // The count comes from starDetail, not from the argument, so callers must update
        // starDetail's count first, as toggleZan does.
        mZanTxt.setText("" + ScreenUtils.formatCount(starDetail.getZancount()));
    }



    /**
     * The icon, the count and their container share one handler, so a tap on any of them toggles
     * the like.
     */
    @OnClick({R.id.zan_layout, R.id.zan_txt, R.id.zan_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zan_layout:
            case R.id.zan_txt:
            case R.id.zan_img:
                toggleZan();
                break;
        }
    }

    /**
     * On success with a parsable body it shows the content and fills it; a null parse gives the
     * no-data page, and a server error or network failure gives the error page.
     */
    private void loadDetail() {
        JSONObject requestBean = new JSONObject();
        try {
            requestBean.put("starid", starId);
        } catch (JSONException e) {
            // If building the request fails, no request is sent and the page keeps whatever the
            // layout shows at first.
            return;
        }
        RequestManager.getInstance().post(getContext(), "startDetail", "startDetail", requestBean, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data string of the response is parsed as JSON into the detail bean.
                GetStarDetailResBean result = JSON.parseObject(responseBean.getData().getBusinessdata(), GetStarDetailResBean.class);
                if (result != null) {
                    // The content page is made visible first, then starDetail is replaced and
                    // fillContent reads the new value.
                    showContent();
                    starDetail = result;
                    fillContent();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int i, String s) {
                // The server's message is shown on the error page; onRequestFailed passes an empty
                // string, which keeps the text the error label already has.
                showLoadError(s);
            }

            @Override
            public void onRequestFailed() {
                showLoadError("");
            }
        });
    }



    /**
     * Flips starDetail's iszan: 0 becomes 1 and any other value becomes 0. The new value is sent
     * as "status" with the star id.
     */
    private void toggleZan() {
        int newStatus = 0;
        if (starDetail.getIszan() == 0) {
            newStatus = 1;
        } else {
            newStatus = 0;
        }
        // A final copy lets the callback use the same status that was sent, even if starDetail
        // changes before the reply.
        final int capturedStatus = newStatus;
        JSONObject requestBean = new JSONObject();
        try {
            requestBean.put("starid", starId);
            requestBean.put("status", capturedStatus);
        } catch (JSONException e) {
            return;
        }
        RequestManager.getInstance().post(getContext(), "starZan", "starZan", requestBean, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Example: count 10, not liked, so status 1 is sent and on success the count
                // becomes 11 and iszan 1; a second tap sends 0 and the count returns to 10.
                // Failures only show a toast and leave count and icon unchanged.
                if (capturedStatus == 0) {
                    starDetail.setZancount(starDetail.getZancount() - 1);
                } else {
                    starDetail.setZancount(starDetail.getZancount() + 1);
                }
                starDetail.setIszan(capturedStatus);
                updateZanState(capturedStatus);
            }

            @Override
            public void onRequestError(int i, String s) {
                // Shows the server's error message; a network failure shows a fixed message
                // instead.
                showToast(s);
            }

            @Override
            public void onRequestFailed() {
                showToast("网络异常");
            }
        });
    }

    /**
     * Shows the scroll content and hides the default page that holds the progress, error and
     * no-data layouts.
     */
    private void showContent() {
        mNestedScrollView.setVisibility(View.VISIBLE);
        mDefaultPage.setVisibility(View.GONE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the default page with only the no-data message visible.
     */
    protected void showNoData() {
        mNestedScrollView.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
        mNodataMsgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the default page with only the error message visible; the label text is replaced only
     * for a non-empty message.
     */
    private void showLoadError(String msg) {
        mNestedScrollView.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.VISIBLE);
        mNodataMsgLayout.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(msg)){
            mLoaderrorMsgTxt.setText(""+msg);
        }
    }


    /**
     * Always reports ready, and the page callbacks below do nothing, so loading is driven only by
     * onViewCreated.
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

    @Override
    public void onSelected() {

    }

    @Override
    public void onDeselected() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns an empty string before the detail loads.
     */
    public String getStarName(){
        return starDetail!=null?starDetail.getName():"";
    }

    /**
     * Returns an empty string when the detail or its cover data is missing.
     */
    public String getCoverKey(){
        return starDetail!=null && starDetail.getCoverdata()!=null? starDetail.getCoverdata().getQnkey():"";
    }

    /**
     * Returns an empty string when the detail or its content is missing, but can still return null
     * if the description itself is null.
     */
    public String getDescription(){
        return starDetail!=null&&starDetail.getCont()!=null? starDetail.getCont().getDes():"";
    }

    /**
     * Null until onViewCreated has read the arguments, or if the "starid" key is absent.
     */
    public String getStarId(){
        return starId;
    }
}
