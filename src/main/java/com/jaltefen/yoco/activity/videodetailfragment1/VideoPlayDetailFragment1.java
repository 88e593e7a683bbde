/*
 * Shows one video's detail screen around a player view that is passed in from outside.
 * onCreateView inflates and binds the layout, schedules a background fade, and moves the player
 * into the container. onViewCreated unlocks rotation and calls bindData, which fills the header,
 * text and counters from videoInfo. That bean is the shared state: every counter callback writes
 * its change into videoInfo and then calls the matching refresh method, which redraws from it.
 * onDestroyView locks the activity back to portrait.
 */
package com.jaltefen.yoco.activity.videodetailfragment1;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.CenteredImageSpan;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.keyboard.widget.EmoticonsEditText;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayDetailFragment1 extends BaseFragment {

    private PLVideoTextureView videoView;

    /**
     * Returns the same player instance that onCreateView re-parents into the container, so the
     * host can keep driving playback.
     */
    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.cover_image)
    CornerImageView coverImage;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.follow_btn)
    NumTextView followBtn;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.all_question_txt)
    TextView allQuestionTxt;
    @BindView(R.id.question_recycler_view)
    RecyclerView questionRecyclerView;
    @BindView(R.id.send_question_txt)
    TextView sendQuestionTxt;
    @BindView(R.id.question_layout)
    LinearLayout questionLayout;
    @BindView(R.id.comment_list_view)
    RecyclerView commentListView;
    @BindView(R.id.comment_list_layout)
    RelativeLayout commentListLayout;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.btn_emoticon)
    ImageView btnEmoticon;
    @BindView(R.id.commit_comment_btn)
    Button commitCommentBtn;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.comment_txt)
    NumTextView commentTxt;
    @BindView(R.id.collection_txt)
    NumTextView collectionTxt;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Handle returned by ButterKnife.bind; its unbind nulls every bound field and removes the
     * scroll view's click listener.
     */
    Unbinder binding;

    /**
     * Source of every value shown on screen; bindData and the refresh methods read it directly, so
     * it must be set before onViewCreated runs.
     */
    private VideoInfoBean videoInfo;
    /**
     * Not read or written by any method in this class.
     */
    private boolean hasLoaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment system attaches the returned root itself.
        View root = inflater.inflate(R.layout.activity_video_detail1,null);
        // Must run before rootView and container are used below, because this call is what assigns
        // those fields.
        binding = ButterKnife.bind(this,root);
        // After 200 ms, animates backgroundColor from 0 (fully transparent) to opaque white over
        // 200 ms. ArgbEvaluator blends each colour channel separately; animating the raw int would
        // pass through unrelated colours.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator = ObjectAnimator.ofInt(rootView,
                        "backgroundColor", 0, 0xffffffff);
                animator.setEvaluator(new ArgbEvaluator());
                animator.setDuration(200);
                animator.start();
            }
        },200);

        // Clears the container and detaches the player from any earlier parent, because addView
        // throws IllegalStateException for a child that already has a parent.
        container.removeAllViews();
        ViewParent p = videoView.getParent();
        if (p != null && p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(videoView);
        }
        if (container != null) {
            // Index 0 puts the player first in drawing order, beneath the container's other
            // children.
            container.addView(videoView, 0);
        }

        return root;
    }

    public void reset(){

    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the user rotate the device while details are shown; onDestroyView restores
        // portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        bindData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void bindData(){
        // Concatenating with "" turns a null value into the text "null" instead of passing null;
        // the same idiom recurs below.
        ImageLoader2.getInstance().loadImage(getContext(),userIconImg,videoInfo.getHeadimage()+"",R.mipmap.icon_bitmap,R.mipmap.icon_bitmap);
        // Only isuper == 1 shows the badge; every other value hides it with GONE.
        int showUpVisible = videoInfo.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        uperImg.setVisibility(showUpVisible);
        userNameTxt.setText(videoInfo.getUsername()+"");
        String time = DateUtils.formatRelativeTime(videoInfo.getVuploadtime());
        timeTxt.setText(time);
        refreshShare();
        // Each counter follows the same pattern: paint the current state, then register a listener
        // keyed by the video or user id. The listener updates videoInfo and repaints.
        shareTxt.setShareListener("" + videoInfo.getVid(), new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                videoInfo.setVsharecount(videoInfo.getVsharecount()+1);
                refreshShare();
            }
        });
        // For a best post, the text gets two leading spaces. The span over index 0..1 draws the
        // 72x40 px icon in place of the first space, and the second space separates the icon from
        // the content.
        if(videoInfo.getIsbest() == 1){
            SpannableStringBuilder builder = new SpannableStringBuilder("  "+videoInfo.getCont());
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.post_icon_essence);
            drawable.setBounds(0, 0, 72, 40);
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            builder.setSpan(imageSpan,0,1, 1);
            contentTxt.setText(builder);
        } else{
            contentTxt.setText(""+videoInfo.getCont());
        }
        refreshComment();
        commentTxt.setCommentListener(""+videoInfo.getVid(), new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                videoInfo.setVcommentcount(videoInfo.getVcommentcount()+1);
                refreshComment();
            }
        });

        refreshFollow();
        // The callback receives the new follow state; refreshFollow hides the button once that
        // state is non-zero.
        followBtn.setFollowUserListener(""+videoInfo.getUid(), new NumTextView.OnFollowUserCountListener() {
            @Override
            public void onCountChanged(int isFollow) {
                videoInfo.setIsfollow(isFollow);
                refreshFollow();
            }
        });

        refreshZan();
        zanTxt.setZanListener(""+videoInfo.getVid(), new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int praiseType) {
                videoInfo.setIszan(praiseType);
                // The new count is derived from the stored one: praiseType 1 adds one, anything
                // else subtracts one. For example, 10 becomes 11 on a like and goes back to 10 on
                // an unlike.
                int praiseCount = (praiseType == 1 ? videoInfo.getVzancount() +1 : videoInfo.getVzancount() - 1);
                videoInfo.setVzancount(praiseCount);
                refreshZan();
            }
        });

        // Collection is only painted here; no listener is attached, so its icon changes only if
        // bindData runs again.
        refreshCollection();


        // The question list shows three fixed strings, one row each, with every row's question_txt
        // set to its string.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRecyclerView.setLayoutManager(layoutManager);
        List<String> list = new ArrayList<>();
        list.add("吃饭了吗");
        list.add("啊啊啊？");
        list.add("hello");
        CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(),R.layout.item_recycler_view_question,list) {
            @Override
            protected void convert(ViewHolder viewHolder, String o, int position) {
                viewHolder.setText(R.id.question_txt,o);
            }
        };

        questionRecyclerView.setAdapter(adapter);


    }


    private void refreshShare(){
    }

    private void refreshFollow(){
        // isfollow == 0 gives the title colour, a rounded background, the first label and a
        // visible button. Any other value gives the content colour, no background and the second
        // label, but the button is also set to GONE.
        int followTextColor = videoInfo.getIsfollow() == 0 ? R.color.text_color_black_title : R.color.text_color_black_content;
        Drawable background = videoInfo.getIsfollow() == 0 ? ContextCompat.getDrawable(getContext(),R.drawable.btn_bg_radius_12) : null;
        String text = videoInfo.getIsfollow() == 0 ? "关注" : "已关注";
        int followVisible = videoInfo.getIsfollow() == 0 ? View.VISIBLE : View.GONE;
        followBtn.setTextColor(ContextCompat.getColor(getContext(),followTextColor));
        followBtn.setBackground(background);
        followBtn.setText(text);
        followBtn.setVisibility(followVisible);
    }

    private void refreshZan(){

        // iszan == 0 shows the plain icon; any other value shows the selected one.
        int resId = videoInfo.getIszan() == 0 ? R.mipmap.home_like : R.mipmap.home_like_selected;
        Drawable drawable = getContext().getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable,null,null,null);
        zanTxt.setText(""+ ScreenUtils.formatCount(videoInfo.getVzancount()));
    }

    private void refreshCollection(){
        // Unlike the like check, this one tests for 1, so values other than 0 and 1 show the
        // unselected icon.
        int resId = videoInfo.getIscollect() == 1 ? R.mipmap.home_details_tab_collection_selected : R.mipmap.home_details_tab_collection;
        Drawable drawable = getContext().getResources().getDrawable(resId);
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectionTxt.setCompoundDrawables(drawable,null,null,null);
    }

    private void refreshComment(){
        String commentCount = "" + ScreenUtils.formatCount(videoInfo.getVcommentcount());
        commentTxt.setText(commentCount);
    }

    /**
     * Created inside the delayed runnable in onCreateView, so it stays null for the first 200 ms.
     */
    private ObjectAnimator animator;
    /**
     * Wired by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.nested_scroll_view)
    public void onViewClicked() {

    }
}
