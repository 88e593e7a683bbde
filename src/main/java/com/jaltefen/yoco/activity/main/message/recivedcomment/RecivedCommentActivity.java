/*
 * Shows the user's received comments and mentions as a paged, pull-to-refresh list, fetching pages
 * of 20 through the getMessageDataList request and appending them to commentList. onRefresh and
 * onLoadMore adjust page and isRefreshing, then call loadData. The loadData callback either
 * replaces or extends commentList, then builds or updates the adapter through refreshAdapter. Both
 * entry points share the isLoading flag, so only one request runs at a time, and page is rolled
 * back when a later page fails. Row, cover, avatar, name and voice taps route to detail screens,
 * the user page or the one shared VoicePlayer.
 */
package com.jaltefen.yoco.activity.main.message.recivedcomment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getrecivedcomment.GetRecivedCommentResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.common.audio.VoicePlayListener;
import com.common.audio.VoicePlayer;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecivedCommentActivity extends BaseUIActivity implements XListView.IXListViewListener{

    @BindView(R.id.recived_comment_list_view)
    XListView recivedCommentListView;

    /**
     * Backing data for both the adapter and the row click handler; loadData swaps in a new list
     * object on refresh, so the adapter must be handed the new reference each time (see
     * refreshAdapter).
     */
    private List<GetRecivedCommentResBean> commentList = new ArrayList<GetRecivedCommentResBean>();

    /**
     * Created lazily on the first non-empty successful load and reused for every later load.
     */
    private CommonAdapter2     adapter;

    // 当前页码
    private int     page           = 1;
    // 每页条数
    private final int  pageSize = 20;

    // 是否正在刷新
    private boolean isRefreshing = false;
    /**
     * True for the whole time a request is in flight; onRefresh and onLoadMore do nothing while it
     * is set, so page cannot change under a running request.
     */
    private boolean isLoading = false;
    /**
     * One player shared by every row, so starting a clip from any row goes through the same
     * stop-then-play path.
     */
    private VoicePlayer voicePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recived_comment);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("评论和@");
        initListeners();
        loadData();
        setReloadListener(RecivedCommentReloadCallback.create(RecivedCommentActivity.this));
    }
    // enable refresh and load more, bind the list listeners and set up the voice player
    private void initListeners(){
        recivedCommentListView.setPullLoadEnable(true);
        recivedCommentListView.setPullRefreshEnable(true);
        recivedCommentListView.setXListViewListener(this);
        recivedCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position runs one ahead of commentList, so position 1 maps to index 0.
                GetRecivedCommentResBean itemData = commentList.get(position-1);
                // A deleted work (vstatus other than 1) only shows a toast; types 1, 2 and 3 open
                // video, image-text and post detail with the comment id and a scroll state of 2
                // (true for image-text), and any other type does nothing.
                if(1!=itemData.getVstatus()){
                    showToast("该作品已被删除");
                    return;
                }
                if(itemData.getType()==1){
                    //打开视频详情
                    openVideoDetail(2,""+itemData.getCommentid(),""+itemData.getVid());
                }else if(itemData.getType()==2){
                    //打开图文详情
                    openImageTextDetail(true,""+itemData.getCommentid(),""+itemData.getVid());
                }else if(itemData.getType()==3){
                    //打开帖子详情
                    openPostDetail(2,""+itemData.getCommentid(),""+itemData.getVid());
                }
            }
        });

        voicePlayer = new VoicePlayer();
        voicePlayer.setListener(new VoicePlayListener() {
            @Override
            public void onDuration(int duration) {

            }

            @Override
            public void onProgress(int current) {

            }

            @Override
            public void onStateChanged(int state) {
                // Replays the clip each time it completes, so a voice comment keeps looping until
                // another clip is played or the activity is destroyed.
                if(state == voicePlayer.STATE_COMPLETE){
                    voicePlayer.replay();
                }
            }

            @Override
            public void onPrepared() {

            }
        });
    }

    /**
     * Stops whatever is playing before starting url, so tapping a second voice row switches clips
     * instead of starting a second one on the same player.
     */
    private void playVoice(String url){
        if(voicePlayer.isPlaying()){
            voicePlayer.stop();
        }
        voicePlayer.play(url);
    }

    //内容部分 adapter
    private void refreshAdapter() {
        // The first call builds the adapter and attaches it to the list; later calls pass the
        // current commentList, which matters after a refresh has replaced the list object.
        if (adapter == null) {
            adapter = new CommonAdapter2<GetRecivedCommentResBean>(activity, commentList, R.layout.item_list_recived_comment) {
                @Override
                public void convert(final int position, ViewHolder2 holder, final GetRecivedCommentResBean bean) {
                    //用户头像
                    ((HeaderView) holder.getView(R.id.header_view)).setHeaderUrl(bean.getHeadimage(), bean.getSex(), bean.getIsuper(),2);
                    //动画标记
                    holder.setVisible(R.id.type_img,bean.getType()==1);
                    //封面部分
                    if(bean.getVstatus()!=1) {
                        holder.setVisible(R.id.cover_img_layout, false);
                        holder.setVisible(R.id.cover_txt, true);
                        holder.setText2(R.id.cover_txt, "该作品已被删除");
                    }else{
                        // For a live work, a post (type 3) with no vimg gets its title as a text
                        // cover; every other case loads vimg into the image cover, with the same
                        // placeholder used while loading and on error.
                        if(bean.getType()==3&&TextUtils.isEmpty(bean.getVimg())){
                            //帖子类型，无图时显示文字封面
                            holder.setVisible(R.id.cover_img_layout, false);
                            holder.setVisible(R.id.cover_txt, true);
                            holder.setText2(R.id.cover_txt, bean.getVtitle()+"");
                        }else{
                            holder.setVisible(R.id.cover_img_layout, true);
                            holder.setVisible(R.id.cover_txt, false);
                            ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.video_cover_img), bean.getVimg() + "", R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
                        }
                    }

                    //用户名昵称
                    holder.setText2(R.id.user_name_txt,bean.getUname()+"");
                    //时间
                    String timeStr = DateUtils.formatRelativeTime(bean.getCommenttime());
                    // A null or empty relative time leaves the time label blank.
                    holder.setText2(R.id.time_txt,(TextUtils.isEmpty(timeStr)?"":(timeStr)) +"");
                    //评论内容
                    final RecyclerView imgsRecyclerView = (RecyclerView) holder.getView(R.id.imgs_recycler_view);
                    // Deleted comments (commentstatus other than 1) show a placeholder and
                    // explicitly hide both the voice bar and the image grid, because row views are
                    // reused from other items and would otherwise keep their old state.
                    if(bean.getCommentstatus()!=1){
                        holder.setText2(R.id.comment_content_txt,"该评论已被删除");
                        holder.setVisible(R.id.voice_layout,false);
                        imgsRecyclerView.setVisibility(View.GONE);
                    }else{
                        EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_content_txt),bean.getCommentcont());
                        // The voice bar appears only when vlength is present, with a '' suffix, so
                        // a vlength of 12 is shown as 12''.
                        if(!TextUtils.isEmpty(bean.getVlength())){
                            holder.setVisible(R.id.voice_layout,true);
                            holder.setText2(R.id.voice_duration,bean.getVlength()+"''");
                        }else{
                            holder.setVisible(R.id.voice_layout,false);
                        }
                        if(bean.getImages()!=null && bean.getImages().size()>0){
                            imgsRecyclerView.setVisibility(View.VISIBLE);
                            // A new 3-column grid and nested adapter are built on every bind, so
                            // the grid always holds the current bean's images; tapping image n
                            // opens the image browser at index n of that same list.
                            GridLayoutManager layoutManager = new GridLayoutManager(activity,3);
                            imgsRecyclerView.setLayoutManager(layoutManager);
                            CommonAdapter<String> commentAdapter = new CommonAdapter<String>(activity,R.layout.item_recycler_comment_img,bean.getImages()) {
                                @Override
                                protected void convert(ViewHolder holder, String s, final int position) {
                                    ImageLoader2.getInstance().loadImage(activity,(ImageView) holder.getView(R.id.img), s, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                                    holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImageBrowseActivity.start(RecivedCommentActivity.this,bean.getImages(),position,imgsRecyclerView);
                                        }
                                    });
                                }
                            };
                            imgsRecyclerView.setAdapter(commentAdapter);
                        }else{
                            imgsRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    //我的评论
                    if(bean.getPid()>0&& bean.getMycommentdata()!=null){
                        // Reached only for replies (pid greater than 0) that carry mycommentdata;
                        // a status other than 1 replaces the quote with a deleted notice.
                        if(bean.getMycommentdata().getStatus()!=1){
                            holder.setText2(R.id.my_comment_content_txt,"我评论的已被删除");
                            holder.setVisible(R.id.my_comment_content_txt,true);
                        }else{
                            holder.setVisible(R.id.my_comment_content_txt,true);
                            // Icons are appended after the quoted text: a voice icon when the
                            // quoted comment has a vlength, and an image icon when the bean's
                            // images list is non-empty.
                            boolean voiceFlag = !TextUtils.isEmpty(bean.getMycommentdata().getVlength());
                            boolean imagesFlag = bean.getImages()!=null && bean.getImages().size()>0;
                            String commentTxt = "我的评论："+bean.getMycommentdata().getCont();
                            SpannableStringBuilder builder = new SpannableStringBuilder(commentTxt);
                            if(voiceFlag){
                                String temp = "[y]";
                                builder.append(temp);
                                Drawable       drawable = activity.getResources().getDrawable(R.mipmap.home_details_voice_abbreviation);
                                drawable.setBounds(5, 5, 45, 45);// 设置边界
                                // The span covers exactly the three marker characters just
                                // appended and draws a 40 by 40 icon in their place (bounds 5 to
                                // 45); for example, text of length 10 plus "[y]" gets a span from
                                // 10 to 13.
                                builder.setSpan(new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE), builder.length()-3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if(imagesFlag){
                                String temp = "[t]";
                                builder.append(temp);
                                Drawable       drawable = activity.getResources().getDrawable(R.mipmap.home_details_image_abbreviation);
                                drawable.setBounds(5, 5, 45, 45);// 设置边界
                                builder.setSpan(new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE), builder.length()-3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            holder.setText2(R.id.my_comment_content_txt, EmojiHelper.toEmojiSpannable((TextView) holder.getView(R.id.my_comment_content_txt),builder));
                        }
                    }else{
                        // Cleared and hidden so a recycled row does not keep an earlier item's
                        // quoted comment.
                        holder.setText2(R.id.my_comment_content_txt,"");
                        holder.setVisible(R.id.my_comment_content_txt,false);
                    }


                    //绑定点击事件
                    holder.setOnClickListener2(R.id.header_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开用户主页
                            openUserPage(bean.getUid());
                        }
                    });
                    // The avatar and the name both open the commenter's profile; all listeners are
                    // set again on every bind so they capture the bean now shown in the row.
                    holder.setOnClickListener2(R.id.user_name_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开用户主页
                            openUserPage(bean.getUid());
                        }
                    });
                    holder.setOnClickListener2(R.id.voice_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //播放语音
                            playVoice(bean.getVoice());
                        }
                    });
                    // A cover tap opens the work itself: compared with a row tap, it passes an
                    // empty comment id and a scroll state of 0 (false for image-text) instead of
                    // the comment id and 2 (true).
                    holder.setOnClickListener2(R.id.cover_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(1!=bean.getVstatus()){
                                showToast("该作品已被删除");
                                return;
                            }
                            if(bean.getType()==1){
                                //打开视频详情
                                openVideoDetail(0,"",""+bean.getVid());
                            }else if(bean.getType()==2){
                                //打开图文详情
                                openImageTextDetail(false,"",""+bean.getVid());
                            }else if(bean.getType()==3){
                                //打开帖子详情
                                openPostDetail(0,"",""+bean.getVid());
                            }
                        }
                    });
                }
            };
            recivedCommentListView.setAdapter(adapter);
        } else {
            adapter.setData(commentList);
        }

    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running; otherwise it restarts from page 1 and marks the
        // result to replace the list rather than extend it.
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
            // The page advances before the request; the failure and error callbacks undo this
            // increment, so a later attempt asks for the same page again.
            page++;
            loadData();
        }
    }

    /**
     * Package-private so the reload callback can rerun it. It uses page and isRefreshing as the
     * caller left them, so the first call from onCreate (page 1, isRefreshing false) appends to
     * the empty list and stops the load-more footer.
     */
    final void loadData() {
        isLoading = true;

        JSONObject resInfo = new JSONObject();
        try {
            resInfo.put("type",3);
            resInfo.put("page",page);
            resInfo.put("limit",pageSize);
        } catch (JSONException e) {
            // If the request body cannot be built, the error view is shown and isLoading is
            // cleared so later refresh or load-more calls are not blocked.
            showLoadErrorMsg("请求参数异常");
            isLoading = false;
            return;
        }

        RequestManager.getInstance().post(activity, "getMessageDataList", "getMessageDataList", resInfo, new RequestCallback() {
            @Override
            public void onRequestFailed() {
                // Stops the header or footer that started the request. A first-page failure shows
                // the error view, while a later page steps page back, so a failed load of page 3
                // leaves page at 2.
                if (isRefreshing) {
                    recivedCommentListView.stopRefresh();
                } else {
                    recivedCommentListView.stopLoadMore();
                }
                if (page == 1) {
                    showLoadErrorMsg("");
                } else {
                    page--;
                    showToast("获取数据失败");
                }
                isLoading = false;
            }

            @Override
            public void onRequestSuccess(ResponseBean responseObj) {
                // businessdata is parsed as a JSON array of beans; a null or empty result falls
                // through to the no-data branch below.
                List<GetRecivedCommentResBean> list = JSON.parseArray(responseObj.getData().getBusinessdata(), GetRecivedCommentResBean.class);
                if (isRefreshing) {
                    recivedCommentListView.stopRefresh();
                    // Refresh replaces the list with a new object rather than clearing the old
                    // one; refreshAdapter later hands this new list to the adapter.
                    commentList = new ArrayList<>();
                } else {
                    recivedCommentListView.stopLoadMore();
                }
                if (list != null && list.size() > 0) {
                    // A full page means more may follow: 20 items keep load-more enabled, while 7
                    // items turn it off.
                    if (list.size() < pageSize) {
                        recivedCommentListView.setPullLoadEnable(false);
                    } else {
                        recivedCommentListView.setPullLoadEnable(true);
                    }
                    commentList.addAll(list);
                    showContent();
                    refreshAdapter();
                } else {
                    // An empty first page shows the no-data view; an empty later page turns off
                    // load-more and leaves page as it was incremented.
                    if (page==1) {
                        showNoData();
                    } else {
                        recivedCommentListView.setPullLoadEnable(false);
                        showToast("无更多数据");
                    }
                }
                isLoading = false;
            }

            @Override
            public void onRequestError(int code, String msg) {
                // Mirrors onRequestFailed but shows the server message, including the roll-back of
                // page on pages after the first.
                if (isRefreshing) {
                    recivedCommentListView.stopRefresh();
                } else {
                    recivedCommentListView.stopLoadMore();
                }
                if (page == 1) {
                    showLoadErrorMsg(msg + "");
                } else {
                    page--;
                    showToast(msg + "");
                }
                isLoading = false;
            }

        });
    }

    /**
     * The profile is marked as the user's own only when the stored uid is non-empty and equals the
     * target uid as a string.
     */
    private void openUserPage(int uid){
        Bundle bundle = new Bundle();
        bundle.putString("UID", ""+uid);    //要打开的用户ID
        String myId = PreferencesHelper.getUserPreferences(activity).getString("uid","");
        boolean isSelf = false;
        if(!TextUtils.isEmpty(myId) && myId.equals(""+uid)){
            //是自己的id
            isSelf = true;
        }
        bundle.putBoolean("SELF", isSelf);
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    /**
     * Video and post detail receive scrollState as an int, while image-text detail receives it as
     * a boolean; the id keys also differ between screens (vid here, VID and COMMENT_ID for the
     * others).
     */
    private void openVideoDetail(int state, String commentId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);    // vid是一个字符串
        bundle.putString("commentId",commentId);
        bundle.putInt("scrollState",state);
        bundle.putBoolean("isAnim",false);
        ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, bundle);
    }

    private void openPostDetail(int state, String commentId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vid);
        bundle.putString("COMMENT_ID", "" + commentId);
        bundle.putInt("scrollState",state);
        ActivityNavigator.getInstance().startActivity(activity, PostDetailActivity.class, bundle);
    }

    private void openImageTextDetail(boolean state, String commentId, String vid){
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vid);
        bundle.putString("COMMENT_ID", "" + commentId);
        bundle.putBoolean("scrollState",state);
        ActivityNavigator.getInstance().startActivity(activity,ImageTextDetailActivity.class,bundle);
    }

    @Override
    public void onLoginSuccess() {
        // Reloads from page 1 after login, unless a request is already running.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Stops the looping clip before the activity goes away; the null check covers the case
        // where onCreate never reached initListeners.
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        super.onDestroy();
    }
}
