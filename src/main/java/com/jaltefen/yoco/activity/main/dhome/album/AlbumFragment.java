/*
 * Shows a home page of albums: a horizontal gallery of album covers is fetched page by page from
 * the "homeAlbumList" request, and the selected cover drives everything else. Selecting a cover
 * fills the header (name, counts, tags, description, author, follow and collect state, blurred
 * cover background) and loads that album's videos page by page into a second horizontal list. The
 * two lists share paging counters, loading flags and a request id, which idle-scroll listeners and
 * network callbacks read and update. Views are bound in onCreateView and set up in onViewCreated,
 * and the first album load waits until the fragment is visible and attached.
 */
package com.jaltefen.yoco.activity.main.dhome.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gethomealbumlist.GetHomeAlbumListResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.StackBlur;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.gallerylayoutmanager.GalleryLayoutManager;
import com.common.widgets.gallerylayoutmanager.ScaleTransformer;
import com.common.widgets.gallerylayoutmanager.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFragment extends BaseFragment implements PrimaryItemListener{
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.top_bg_img)
    ImageView topBgImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.album_name_txt)
    TextView albumNameTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.play_count_txt)
    TextView playCountTxt;
    @BindView(R.id.album_tag_layout)
    TagFlowLayout albumTagLayout;
    @BindView(R.id.album_des_txt)
    TextView albumDesTxt;
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.layer_top_view)
    View layerTopView;
    @BindView(R.id.album_recycler_view)
    SpeedRecyclerView albumRecyclerView;
    /**
     * Its selected position is the index into albumList that clicks, scroll listeners and request
     * callbacks all use to find the current album.
     */
    private GalleryLayoutManager galleryManager;
    //专辑请求参数
    private int albumPage=1;
    /**
     * albumPage is the next page to request; it only advances when a full page of albumPageSize
     * items comes back.
     */
    private final int albumPageSize = 10;
    private boolean hasMoreAlbums = true;
    /**
     * True while an album request is in flight; every exit path of loadAlbumList clears it, and
     * the scroll listener checks it so requests do not overlap.
     */
    private boolean loadingAlbums = false;
    //专辑内容列表数据
    private List<GetHomeAlbumListResBean.DataBean.BusinessdataBean> albumList = new ArrayList<>();
    private CommonAdapter<GetHomeAlbumListResBean.DataBean.BusinessdataBean> albumAdapter;
    //专辑视频请求参数
    private boolean hasMoreVideos = true;
    private boolean loadingVideos = false;
    /**
     * Overwritten by each accepted video response that carries extramessage, then handed to the
     * video detail screen.
     */
    private long markTime;// 用于保存查询下一页的数据使用
    /**
     * Next video page to request for the selected album; reset to 1 whenever another album is
     * selected.
     */
    private int videoPage = 1;
    private final int videoPageSize = 10;
    /**
     * Incremented by each loadAlbumVideos call; a success callback applies its data only if its
     * captured id is still the latest.
     */
    private int videoRequestId = 0;
    //视频列表数据
    private List<VideoInfoBean> videoList = new ArrayList<>();
    private CommonAdapter<VideoInfoBean> videoAdapter;
    private FollowPresenter followPresenter;
    /**
     * 生命周期
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, null);
        // Binding must happen here, before onViewCreated calls setupViews, because setupViews uses
        // the bound views.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Only toggleFollow uses this presenter.
        followPresenter = new FollowPresenter(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * 初次可见时初始化数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //初次可见的时候拿数据
        if (isVisibleToUser && albumList.size() <= 0 && getContext() != null) {
            // setUserVisibleHint can run before the fragment is attached, so the first load also
            // needs a non-null context; the empty-list check keeps later visibility changes from
            // reloading.
            loadAlbumList();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @OnClick({R.id.follow_layout, R.id.collection_img, R.id.follow_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_layout:
                //跳到个人主页
                if (albumList != null && albumList.size() > 0 && albumList.size() > galleryManager.getSelectedPosition()) {
                    // The size check above keeps this index inside albumList.
                    GetHomeAlbumListResBean.DataBean.BusinessdataBean myalbum=albumList.get(galleryManager.getSelectedPosition());
                    Bundle bundle=new Bundle();
                    // SELF is true only when the stored "uid" is non-empty and equals the album
                    // owner's uid as a string; an empty stored uid never matches.
                    String userid= PreferencesHelper.getUserPreferences(getContext()).getString("uid","");
                    boolean self=false;
                    if(!TextUtils.isEmpty(userid)&&userid.equals(""+myalbum.getUid())){
                        self=true;
                    }
                    // The owner's uid and the SELF flag go to UserPageActivity under the keys
                    // "UID" and "SELF".
                    bundle.putString("UID",""+myalbum.getUid());
                    bundle.putBoolean("SELF",self);
                    ActivityNavigator.getInstance().startActivity(getActivity(),UserPageActivity.class,bundle);
                }
                break;
            case R.id.collection_img:
                // Acts only when the host HomePageActivity reports a login and at least one album
                // is loaded; the cast assumes the host is a HomePageActivity.
                if (((HomePageActivity) getActivity()).isLoggedIn() && galleryManager != null && albumList != null && albumList.size() > 0) {
                    toggleCollection(galleryManager.getSelectedPosition());
                }
                break;
            case R.id.follow_btn:
                // Same login and non-empty checks as collecting, but toggles the follow state of
                // the album's owner.
                if (((HomePageActivity) getActivity()).isLoggedIn() && galleryManager != null && albumList != null && albumList.size() > 0) {
                    toggleFollow(galleryManager.getSelectedPosition());
                }
                break;
        }
    }

    /**
     * 初始化View属性和数据
     */
    private void setupViews() {
        // 初始化Galleray
        galleryManager = new GalleryLayoutManager(0);
        // 绑定RecycgerView
        galleryManager.attachToRecyclerView(albumRecyclerView, 0);
        // 设置动画
        galleryManager.setItemTransformer(new ScaleTransformer());
        // 设置选中监听
        galleryManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            // Runs on each new selection: it drops the old album's videos and restarts paging at
            // page 1 before showAlbum requests the first page.
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                if (videoList != null && videoList.size() > 0) {
                    videoList.clear();
                }
                // Clearing the flag lets the new album request videos even while the previous
                // album's request is still pending; that older reply then fails the position and
                // request-id check in loadAlbumVideos.
                loadingVideos=false;//防止未加载数据再切换拿不到数据
                videoPage = 1;
                //展示专辑
                    showAlbum(position);
            }
        });

        // Pull-to-refresh is turned off while the gallery moves and turned back on at idle, so
        // horizontal swipes do not start a refresh.
        albumRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    swipeRefreshLayout.setEnabled(true);
                    int currentCurrent=galleryManager.getSelectedPosition();
                    // Prefetch threshold: after one full page albumPage is 2, so the threshold is
                    // 2*10-10-2 = 8 and selecting index 8 or later asks for page 2; while
                    // albumPage is 1 the threshold is -2, so any position qualifies.
                    if (currentCurrent >= albumPage*albumPageSize -albumPageSize- 2&&hasMoreAlbums&&!loadingAlbums) {
                        loadAlbumList();
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement of the gallery disables refresh until the idle state above
                // re-enables it.
                swipeRefreshLayout.setEnabled(false);
            }
        });
        //视频Recycler
        final LinearLayoutManager videoLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        videoRecyclerView.setLayoutManager(videoLayoutManager);
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // After one full page videoPage is 2, so the threshold is 2*10-10-4 = 6 and a
                    // last visible index of 6 or more loads page 2; with an empty list the index
                    // is -1, which still passes while videoPage is 1 (threshold -4).
                    int lastPosition=videoLayoutManager.findLastVisibleItemPosition();
                    int currentPosition = galleryManager.getSelectedPosition();
                    if (lastPosition>=videoPage*videoPageSize - videoPageSize - 4&&hasMoreVideos&&!loadingVideos){
                        // Requests the next page for the album selected at this moment, identified
                        // by its album id.
                        loadAlbumVideos(currentPosition, "" + albumList.get(currentPosition).getAlbumid());
                    }
                }
            }
        });

        //刷新控件
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color);
        // The refresh spinner comes to rest 130dp from the top, converted to pixels for the screen
        // density.
        swipeRefreshLayout.setProgressViewEndTarget(true, DensityUtils.dp2px(getContext(),130));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the album list from page 1.
                refresh();
            }
        });
    }

    /**
     * The PrimaryItemListener selection callbacks take no action in this fragment.
     */
    @Override
    public void onSelected() {
    }

    @Override
    public void onDeselected() {

    }

    //根据专辑位置显示专辑内容
    private void showAlbum(int currentPosition) {
        // currentPosition comes from the gallery selection and indexes albumList directly.
        final GetHomeAlbumListResBean.DataBean.BusinessdataBean albumBean = albumList.get(currentPosition);
        if (albumBean != null) {
            // Starts the first video page request before the header is filled; the selection
            // listener has already reset videoPage to 1 and emptied videoList.
            loadAlbumVideos(currentPosition, "" + albumBean.getAlbumid());
            //专辑名称
            albumNameTxt.setText("" + albumBean.getAlbumname());
            //收藏信息
            updateCollectionIcon(albumBean);
            //数量播放数
            videoCountTxt.setText(""+albumBean.getVcount());
            playCountTxt.setText(""+albumBean.getPlaycount());
            //视频标签
            String[] ltags = !TextUtils.isEmpty(albumBean.getVtags()) ? albumBean.getVtags().split(",") : new String[]{};
            // A tag string such as "a,b" becomes ["a","b"]; an empty or null string gives an empty
            // list and so no tags.
            final List<String> tagList = Arrays.asList(ltags);
            // Inflates one item_tag_album view per tag, reading the text from the captured
            // tagList.
            TagAdapter tagAdapter=new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Inflated with the tag layout as parent but not attached, so the layout
                    // params come from albumTagLayout and the flow layout adds the view itself.
                    View tagView=LayoutInflater.from(getContext()).inflate(R.layout.item_tag_album,albumTagLayout,false);
                    TextView tagText=(TextView)tagView.findViewById(R.id.tag_txt);
                    tagText.setText(""+tagList.get(position));
                    return tagView;
                }
            };
            albumTagLayout.setAdapter(tagAdapter);
            //专辑描述
            albumDesTxt.setText(""+albumBean.getDescription());
            //加V图标
            int uperVisiblity = albumBean.getIsuper() == 1 ? View.VISIBLE : View.GONE;
            // The badge is shown only when isuper is exactly 1.
            uperImg.setVisibility(uperVisiblity);
            userIconImg.setCorner(true);
            ImageLoader2.getInstance().loadImage(getContext(), userIconImg, "" + albumBean.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
            //用户信息
            userNameTxt.setText("" + albumBean.getUsername());
            // The follow button shows the album owner's current follow state.
            updateFollowButton(albumBean);

            // Loads the album cover as a bitmap and sets a copy blurred by StackBlur as the header
            // background once it arrives.
            ImageLoader2.getInstance().loadBitmap(getContext(), "" + albumBean.getAlbumimage(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    //使用模糊库 柔和背景
                    Bitmap bm=StackBlur.blur(bitmap,25,false);
                    topBgImg.setImageBitmap(bm);//使用模糊化后的图片
                }
            });
            //展示视频
            refreshVideoAdapter();

        }
    }

    /**
     * 更新专辑收藏状态信息
     */
    private void updateCollectionIcon(GetHomeAlbumListResBean.DataBean.BusinessdataBean albumBean) {
        // Only an iscollect of exactly 1 shows the filled icon; any other value shows the plain
        // icon.
        int collectionIconId = albumBean.getIscollect() == 1 ? R.mipmap.home_icon_album_collectioned : R.mipmap.home_icon_album_collection;
        collectionImg.setImageResource(collectionIconId);
    }

    /**
     * 更新关注用户的状态信息
     *
     */
    private void updateFollowButton(GetHomeAlbumListResBean.DataBean.BusinessdataBean albumBean) {
        //背景
        if (albumBean.getIsfollow() == 1) {
            // Followed (isfollow 1): no background, content text color and "已关注"; any other value:
            // rounded background, title text color and "关注".
            followBtn.setBackground(null);//已关注
        } else {
            followBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_bg_radius_12));
        }
        //文字色值
        int followTxtColor = albumBean.getIsfollow() == 1 ? R.color.text_color_black_content : R.color.text_color_black_title;
        followBtn.setTextColor(ContextCompat.getColor(getContext(), followTxtColor));
        String followTxt = albumBean.getIsfollow() == 1 ? "已关注" : "关注";
        followBtn.setText(followTxt);
    }
   //////////////////////////专辑请求、状态更新、关注、收藏/////////////////////////
    /**
     * 初始化专辑数据
     */
    private void loadAlbumList() {
        // Set before the request is built, so the scroll listener cannot start a second album
        // request meanwhile.
        loadingAlbums=true;
        JSONObject jsonObject=new JSONObject();
        try {
            // Requests albumPage, which still holds the page after the last full page loaded.
            jsonObject.put("page",albumPage);
            jsonObject.put("limit",albumPageSize);
        } catch (JSONException e) {
            loadingAlbums=false;
            swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(getContext(), "homeAlbumList","homeAlbumList",jsonObject , new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // businessdata is a JSON array string parsed straight into album beans.
                List<GetHomeAlbumListResBean.DataBean.BusinessdataBean> dataList = JSON.parseArray(responseBean.getData().getBusinessdata(), GetHomeAlbumListResBean.DataBean.BusinessdataBean.class);
                if (dataList!=null&&dataList.size()>0){
                    // Example: 10 albums back moves albumPage from 1 to 2 and keeps loading
                    // allowed; 7 albums back stops further loads and leaves albumPage unchanged.
                    if (dataList.size()<albumPageSize){
                        hasMoreAlbums = false;//请求数小于服务最大返回值，表示无更多数据
                    }else{
                        albumPage++;//请求数等于最大返回值，下次请求增加一页
                        hasMoreAlbums = true;//并且允许获取更多
                    }
                    // Hides any earlier error layout before the new albums are appended.
                    showContent();
                    albumList.addAll(dataList);
                    // The first call creates and attaches the adapter; the gallery then picks a
                    // selection, which triggers showAlbum.
                    refreshAlbumAdapter();
                }else{
                    // An empty first page replaces the content with the error layout; an empty
                    // later page only shows a hint, so loaded albums stay visible.
                    if (albumPage==1){
                        showError("空空如也，什么都没找到啊T_T");
                    }else{
                        ((HomePageActivity)getActivity()).showHint("无更多数据");
                    }
                    hasMoreAlbums = false;
                }
                loadingAlbums=false;
                // The spinner stops after every outcome, including an empty result.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onRequestError(int code, String msg) {
                loadingAlbums=false;
                swipeRefreshLayout.setRefreshing(false);
                // While albumPage is still 1 the error message takes over the screen; otherwise it
                // is shown only as a hint from the host activity.
                if (albumPage==1){
                    showError(msg);
                }else {
                    ((HomePageActivity)getActivity()).showHint(msg);
                }
            }

            @Override
            public void onRequestFailed() {
                loadingAlbums=false;
                swipeRefreshLayout.setRefreshing(false);
                if (albumPage==1){
                    // An empty message leaves the error text that was already shown.
                    showError("");
                }else {
                    ((HomePageActivity)getActivity()).showHint("网络请求失败");
                }
            }
        });
    }

    /**
     * 更新专辑列表数据显示
     */
    private void refreshAlbumAdapter(){
        // The adapter is created once around albumList; later calls pass the same list to setData.
        if (albumAdapter==null){
            albumAdapter=new CommonAdapter<GetHomeAlbumListResBean.DataBean.BusinessdataBean>(getContext(), R.layout.item_recycler_home_album,albumList) {
                @Override
                protected void convert(ViewHolder holder, GetHomeAlbumListResBean.DataBean.BusinessdataBean 	data, int position) {
                    //专辑图片
                    ImageLoader2.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.album_cover_img), "" + data.getAlbumimage(), R.mipmap.app_bitmap_album, R.mipmap.app_bitmap_album);
                }
            };
            albumRecyclerView.setAdapter(albumAdapter);
        }else{
            albumAdapter.setData(albumList);
        }
    }
    /**
     * 关注请求
     */
    private void toggleFollow(final int position) {
        // The album is taken from the current selection, while position is kept for the check in
        // the callback.
        final GetHomeAlbumListResBean.DataBean.BusinessdataBean albumBean=albumList.get(galleryManager.getSelectedPosition());
        // Anything other than 0 turns into 0 (unfollow); 0 turns into 1 (follow).
        final int newFollowState = albumBean.getIsfollow() == 0 ? 1 : 0;// 0取消关注/1关注
         followPresenter.follow(""+albumBean.getUid(), newFollowState, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The bean is updated in any case; the button is redrawn only if that album is
                // still selected, and otherwise showAlbum redraws it from the bean later.
                albumBean.setIsfollow(newFollowState);
                if(position==galleryManager.getSelectedPosition()){
                    updateFollowButton(albumBean);
                }
            }

            // Server errors and network failures only show a hint; the follow state stays
            // unchanged.
            @Override
            public void onError(int code, String msg) {
                ((HomePageActivity)getActivity()).showHint(""+msg);
            }

            @Override
            public void onFailure() {
                ((HomePageActivity)getActivity()).showHint("关注失败");
            }
        });

    }

    /**
     * 收藏专辑
     */
    private void toggleCollection(final int position) {
        // Unlike toggleFollow, the album is taken from the position argument.
        final GetHomeAlbumListResBean.DataBean.BusinessdataBean albumBean = albumList.get(position);
        JSONObject jsonObject = new JSONObject();
        // 1 becomes 0 (remove from collection); any other value becomes 1 (collect).
        final int newCollectState = albumBean.getIscollect() == 1 ? 0 : 1;// 0取消收藏/1收藏
        try {
            jsonObject.put("albumid", "" + albumBean.getAlbumid());
            jsonObject.put("type", newCollectState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "collectionAlbum", "collectionAlbum", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Posts an ExitEvent through EventHelper before the local state changes.
                EventHelper.post(new ExitEvent());
                albumBean.setIscollect(newCollectState);
                // The icon is redrawn only if the collected album is still the selected one.
                if(position==galleryManager.getSelectedPosition()){
                    updateCollectionIcon(albumBean);
                }

            }

            @Override
            public void onRequestError(int code, String msg) {
                ((HomePageActivity)getActivity()).showHint(msg);
            }

            @Override
            public void onRequestFailed() {
                ((HomePageActivity)getActivity()).showHint("网络请求失败");
            }
        });
    }//////////////////////////专辑请求、状态更新、关注、收藏///////////////////////////////
    //////////////////////////专辑视频请求、状态更新///////////////////////////////
    private boolean isCurrentPosition(int position){
        // Returns false before the gallery exists, so callbacks ignore their results then.
        return galleryManager!=null&&galleryManager.getSelectedPosition()==position;
    }
    private void refreshVideoAdapter(){
        // The adapter is created once around videoList; later calls pass the same list to setData.
        if (videoAdapter==null){
            videoAdapter=new CommonAdapter<VideoInfoBean>(getContext(),R.layout.item_recycler_home_album_video,videoList) {
                @Override
                protected void convert(ViewHolder holder, VideoInfoBean data, final int position) {
                    ImageLoader2.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.video_cover_img), "" + data.getVimg(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
                    //时长
                    holder.setText(R.id.video_duration_txt, ""+ ScreenUtils.formatDuration(data.getVlength()));
                    // Tapping a video opens VideoDetailActivity with enough paging state there to
                    // keep loading the same album.
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The album id comes from the album selected at tap time.
                            GetHomeAlbumListResBean.DataBean.BusinessdataBean albumBean=albumList.get(galleryManager.getSelectedPosition());
                            Bundle bundle=new Bundle();
                            VideoDetailBean videoDetailBean=new VideoDetailBean();
                            // Type 2 with the album id as params, the next page to fetch and
                            // markTime; for example, after two full pages videoPage is 3, so the
                            // detail screen continues from page 3.
                            videoDetailBean.setLoadMore(true);
                            videoDetailBean.setVtype(2);
                            videoDetailBean.setLimit(videoPageSize);
                            videoDetailBean.setPage(videoPage);
                            videoDetailBean.setMarktime(markTime);
                            videoDetailBean.setParams("" + albumBean.getAlbumid());
                            videoDetailBean.setPosition(position);
                            // The tapped index and the current video list go into the Serializable
                            // bean placed in the bundle.
                            videoDetailBean.setVideoList(videoList);
                            bundle.putSerializable("VideoDetailActivity",videoDetailBean);
                            ActivityNavigator.getInstance().startActivity(getActivity(), VideoDetailActivity.class, bundle);
                        }
                    });
                }
            };
            videoRecyclerView.setAdapter(videoAdapter);
        }else{
            videoAdapter.setData(videoList);
        }
    }
    private void loadAlbumVideos(final int position, String album_id) {
        loadingVideos=true;
        // Captures this request's id so its callback can tell whether a newer request has started
        // since.
        final int requestId = ++videoRequestId;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("albumid",album_id);
            jsonObject.put("page",videoPage);
            jsonObject.put("limit",videoPageSize);
        } catch (JSONException e) {
            // A parameter failure clears the flag so a later scroll can retry.
            loadingVideos=false;
            ((HomePageActivity)getActivity()).showHint("请求参数异常");
            return;
        }
        RequestManager.getInstance().post(getContext(), "getAlbumVideoList", "getAlbumVideoList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Cleared before the validity check, so even a discarded reply unblocks later
                // loads.
                loadingVideos=false;
                // The reply is used only if its album is still selected and no newer video request
                // was issued.
                if (isCurrentPosition(position)&&requestId==videoRequestId){//当前请求有效
                    // markTime keeps its old value when the reply has no extramessage.
                    if(responseBean!=null&&responseBean.getData()!=null&&responseBean.getData().getExtramessage()!=null){
                        markTime=responseBean.getData().getExtramessage().getMarktime();
                    }
                    List<VideoInfoBean> dataList=JSON.parseArray(responseBean.getData().getBusinessdata(),VideoInfoBean.class);
                    if (dataList!=null&&dataList.size()>0){
                        // Same paging rule as albums: a full page moves videoPage on, a short one
                        // stops further loads.
                        if (dataList.size()<videoPageSize){
                            hasMoreVideos = false;//请求数小于服务最大返回值，表示无更多数据
                        }else{
                            videoPage++;
                            hasMoreVideos = true;//请求数等于最大返回值，下次请求增加一页
                        }
                        videoList.addAll(dataList);
                        refreshVideoAdapter();
                    }else{
                        // An empty reply stops loading; it shows "暂无视频数据" on page 1 and "无更多数据"
                        // afterwards.
                        hasMoreVideos = false;//请求数小于服务最大返回值，表示无更多数据
                        if (videoPage==1){
                            ((HomePageActivity)getActivity()).showHint("暂无视频数据");
                        }else{
                            ((HomePageActivity)getActivity()).showHint("无更多数据");
                        }
                    }
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // Errors clear the flag always but are shown only if the album is still selected;
                // unlike success, the request id is not checked here.
                loadingVideos=false;
                if (isCurrentPosition(position)){//当前请求有效
                    ((HomePageActivity)getActivity()).showHint(msg);
                }
            }

            @Override
            public void onRequestFailed() {
                loadingVideos=false;
                if (isCurrentPosition(position)){//当前请求有效
                    ((HomePageActivity)getActivity()).showHint("获取数据失败,请重试");
                }
            }
        });
    }

    //////////////////////////专辑视频请求、状态更新///////////////////////////////

    @Override
    public boolean isReady() {
        // Always reports ready; onLoad, onRelease and onPageDestroy below take no action.
        return true;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPageDestroy() {

    }

    /**
     * 显示内容区域
     *
     */

    private void showContent() {
        // Shows the refreshable content and hides the error layout.
        loaderrorMsgLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误信息区域
     */
    private void showError(String msg) {
        // Hides the content and shows the error layout, which holds the reload button.
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        // An empty message keeps whatever text the error layout already has.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg);
        }
    }

    /**
     * Starts the album list over from page 1: the list is emptied and the adapter notified first,
     * so the gallery clears before the new first page arrives.
     */
    public void reload() {
        albumPage = 1;//初始化
        if (albumList!=null&&albumList.size()>0){
            albumList.clear();
            if (albumAdapter!=null){
                albumAdapter.notifyDataSetChanged();
            }
        }
        loadAlbumList();
    }
    public void refresh() {
        // Unlike reload, refresh shows the spinner itself; loadAlbumList stops it when the request
        // ends.
        swipeRefreshLayout.setRefreshing(true);
        albumPage = 1;//初始化
        if (albumList!=null&&albumList.size()>0){
            albumList.clear();
            if (albumAdapter!=null){
                albumAdapter.notifyDataSetChanged();
            }
        }
        loadAlbumList();
    }

    /**
     * The reload button in the error layout restarts loading without the refresh spinner.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reload();
    }
}
