/*
 * Shows one published image-and-text post with its comments. It reads the post id, comment id and
 * scroll mode from the launching intent, fetches the post with a "worksDetail" request, and on
 * success fills the title bar, author view, image/text list, topic tags and comment view, then
 * asks the comment view for its first page. The loaded videoInfo stays null until that request
 * succeeds, and most click handlers check it first. The scroll view drives comment paging and the
 * title-bar follow button. Picked images are compressed and routed by request code, and finish
 * posts reading-time statistics once.
 */
package com.jaltefen.yoco.activity.graphicdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.home.comment.SecondCommentPopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.special.SpecialActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.utils.ImageSizeUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.jiguangmsg.utils.GifPathUtils;
import com.jaltefen.yoco.permissionreceiver.MyAudioReceiver;
import com.jaltefen.yoco.viewmodule.CommentView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.viewmodule.InputKeyboardView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import skin.support.content.res.SkinCompatResources;

/**
 * Each of the four view modules gets this activity as its listener in onCreate, so comment,
 * keyboard, user and reply-popup events all come back through the callback methods below.
 */
public class GraphicDetailActivity extends BaseUIActivity implements SecondCommentPopupWindow.HostCallback, CommentView.CommentViewListener,
    InputKeyboardView.InputKeyboardListener, UserView.UserListener {

  /**
   * Filled from the "VID" extra in onCreate and reused by the reload button, so a retry asks for
   * the same post.
   */
  private String vid = "";
  /**
   * Copied onto videoInfo after each successful load, before the views are filled.
   */
  private String commentId;
  /**
   * Null until worksDetail succeeds and replaced by a new parsed object on every successful
   * reload.
   */
  private VideoInfoBean videoInfo;

  @BindView(R.id.root_view) RelativeLayout rootView;
  @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
  @BindView(R.id.comment_view) CommentView commentView;
  @BindView(R.id.input_keyboard_view) InputKeyboardView inputKeyboardView;

  @BindView(R.id.title_txt) TextView mTitleTxt;
  @BindView(R.id.game_txt) TextView mGameTxt;

  @BindView(R.id.tag_layout) TagFlowLayout mTagLayout;

  @BindView(R.id.graphic_recycler_view) RecyclerView mGraphicRecyclerView;

  @BindView(R.id.user_view) UserView userView;
  @BindView(R.id.title_layout) RelativeLayout titleLayout;
  @BindView(R.id.title_back_img) ImageView titleBackImg;
  @BindView(R.id.title_center_layout) RelativeLayout titleCenterLayout;
  @BindView(R.id.header_view) HeaderView headerView;
  @BindView(R.id.title_user_name_txt) TextView titleUserNameTxt;
  @BindView(R.id.title_name_txt) TextView titleNameTxt;
  @BindView(R.id.title_follow_layout) RelativeLayout titleFollowLayout;
  @BindView(R.id.title_follow_btn) NumTextView titleFollowBtn;
  @BindView(R.id.title_right_img) ImageView titleRightImg;
  @BindView(R.id.default_page) RelativeLayout defaultPage;
  @BindView(R.id.progressbar_layout) LinearLayout progressbarLayout;
  @BindView(R.id.progressbar_msg_txt) TextView progressbarMsgTxt;
  @BindView(R.id.loaderror_msg_layout) LinearLayout loaderrorMsgLayout;
  @BindView(R.id.loaderror_img) ImageView loaderrorImg;
  @BindView(R.id.loaderror_msg_txt) TextView loaderrorMsgTxt;
  @BindView(R.id.reload_btn) TextView reloadBtn;
  @BindView(R.id.nodata_msg_layout) View nodataMsgLayout;
  @BindView(R.id.noDataImg) ImageView noDataImg;
  @BindView(R.id.no_data_text) TextView noDataText;
  @BindView(R.id.nodata_msg_txt) TextView nodataMsgTxt;

  private FollowPresenter followPresenter;
  private Context mContext;
  /**
   * Set up once in onCreate and used only when picked images come back in handlePickResult.
   */
  private id.zelory.compressor.Compressor imageCompressor;
  /**
   * Taken in onCreate; reportPlayStatistics subtracts it from the finish time to get the reading
   * time.
   */
  private long startTimeMillis;

  /**
   * Replaced by a new popup on every onChildAdded; images returned for request code 112 go to the
   * most recently created one.
   */
  private SecondCommentPopupWindow secondCommentPopup;
  private SharePopupWindow sharePopup;

  /**
   * A value of 0 means no pending scroll; a positive value asks onCommentsLoaded to scroll once,
   * and 2 scrolls to the comment view. It is reset to 0 after the scroll runs.
   */
  private int scrollState;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_graphic_detail);
    ButterKnife.bind(this);
    // The window is neither resized nor panned when the soft keyboard opens, so the scroll view
    // keeps its size while typing.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    MyApplication.getInstance().addActivity(this);
    mContext = this;
    startTimeMillis = System.currentTimeMillis();

    followPresenter = new FollowPresenter(mContext);
    userView.setViewListener(this);
    commentView.setViewListener(this);
    inputKeyboardView.setViewListener(this);
    // Picked images are scaled to fit within 720 by 1280 and re-encoded as JPEG at quality 75.
    imageCompressor =
        new id.zelory.compressor.Compressor(this).setMaxWidth(720).setMaxHeight(1280).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG);

    // getExtras() is dereferenced directly, so the launching intent must carry an extras bundle;
    // missing keys fall back to the given defaults.
    vid = getIntent().getExtras().getString("VID", "");
    commentId = getIntent().getExtras().getString("COMMENT_ID", "");
    scrollState = getIntent().getExtras().getInt("scrollState", 0);
    // The layout manager and scroll listener are installed before the request starts, so they are
    // in place whenever the data arrives.
    initViews();
    loadDetail(vid);
  }


  @Override
  public void onCommentsLoaded() {
    if (scrollState > 0) {
      // Posting defers the measurement until after the pending layout pass, so the screen
      // positions read below reflect the filled comment list.
      nestedScrollView.post(new Runnable() {
        @Override
        public void run() {
          int[] vScreenPosition = new int[2];
          int[] screenPosition = new int[2];

          if (scrollState == 2) {
            commentView.getLocationOnScreen(vScreenPosition);
          }
          nestedScrollView.getLocationOnScreen(screenPosition);
          // For mode 2 this is how far the comment view's top sits below the scroll view's top.
          // For example, with the comment view at y=1500 on screen and the scroll view at y=200,
          // the distance is 1300 pixels.
          int distance = vScreenPosition[1] - screenPosition[1];

          nestedScrollView.fling(distance);
          nestedScrollView.smoothScrollBy(0, distance);
          // Clearing the mode makes later comment loads, such as paging, leave the scroll position
          // alone.
          scrollState = 0;
        }
      });
    }
  }

  @Override
  public void scrollToComments() {
    // Reuses the same scroll path as a fresh load by forcing mode 2.
    scrollState = 2;
    onCommentsLoaded();
  }

  private void initViews() {
    mGraphicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    // The scroll view stops passing nested scroll events to its own parents.
    nestedScrollView.setNestedScrollingEnabled(false);
    nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
          int oldScrollX, int oldScrollY) {
        // at the bottom, mark the wrapper as loading (1) and fetch more comments; state 4 stops it
        LoadMoreWrapper loadMoreWrapper = commentView.getLoadMoreWrapper();
        // This tests for an exact bottom: with a 3000-pixel child and a 1800-pixel viewport, only
        // scrollY == 1200 starts a page load.
        if (loadMoreWrapper.getLoadState() != 1 && loadMoreWrapper.getLoadState() != 4
            && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
          loadMoreWrapper.setLoadState(1);
          commentView.getCommentList();
        }

        // show the author's name and follow button in the title bar once the user view is hidden
        Rect rect = new Rect();
        userView.getHitRect(rect);
        // getLocalVisibleRect returns true while any part of the author view is on screen. The
        // name stays in the title bar until the view scrolls fully away, and then the follow
        // layout replaces it.
        if (userView.getLocalVisibleRect(rect)) {
          titleNameTxt.setVisibility(View.VISIBLE);
          titleFollowLayout.setVisibility(View.GONE);
        } else {
          titleNameTxt.setVisibility(View.GONE);
          titleFollowLayout.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @OnClick({R.id.title_back_img, R.id.title_follow_btn, R.id.title_right_img, R.id.header_layout,
      R.id.user_name_txt, R.id.reload_btn}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back_img:
        finish();
        break;
      case R.id.header_layout:
      case R.id.user_name_txt:
        // The profile opens only for a logged-in user, and only after the post has loaded.
        if (isLoggedIn() && videoInfo != null) {
          Bundle b = new Bundle();
          String uid = PreferencesHelper.getUserPreferences(this.mContext).getString("uid", "");
          // The page counts as the user's own when the stored uid is non-empty and equals the
          // author's uid as a string.
          boolean isSelf =
              !TextUtils.isEmpty(uid) && uid.equals(videoInfo.getUid() + "");
          b.putString("UID", videoInfo.getUid() + "");
          b.putBoolean("SELF", isSelf);
          ActivityNavigator.getInstance().startActivity(this.mContext, UserPageActivity.class, b);
        }
        break;
      case R.id.title_follow_btn:
        if (isLoggedIn() && videoInfo != null) {
          toggleFollow(videoInfo);
        }
        break;
      case R.id.title_right_img:
        onShareClick();
        break;
      case R.id.reload_btn:
        // Reloads with the vid read in onCreate; the views switch only when the new request
        // answers.
        loadDetail(vid);
        break;
    }
  }

  @Override public void showContent() {// 显示正常视图
    // The scroll view and input bar show, and the default page holding the progress, error and
    // no-data layouts hides.
    nestedScrollView.setVisibility(View.VISIBLE);
    inputKeyboardView.setVisibility(View.VISIBLE);
    defaultPage.setVisibility(View.GONE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.GONE);
  }

  @Override public void showNoData() {// 显示数据为空视图
    nestedScrollView.setVisibility(View.GONE);
    inputKeyboardView.setVisibility(View.GONE);
    defaultPage.setVisibility(View.VISIBLE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.GONE);
    nodataMsgLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showLoadErrorMsg(String msg) {// 显示加载失败视图
    nestedScrollView.setVisibility(View.GONE);
    inputKeyboardView.setVisibility(View.GONE);
    defaultPage.setVisibility(View.VISIBLE);
    progressbarLayout.setVisibility(View.GONE);
    loaderrorMsgLayout.setVisibility(View.VISIBLE);
    nodataMsgLayout.setVisibility(View.GONE);
    // Request failures pass an empty message, which leaves the error text already in the layout
    // unchanged.
    if (!TextUtils.isEmpty(msg)) {
      loaderrorMsgTxt.setText(msg + "");
    }
  }

  /**
   * A new adapter is built for each call, so a reload replaces the whole image/text list.
   */
  private void setupImageTextList(final List<VideoInfoBean.ImgtextcontBean> data) {
    CommonAdapter<VideoInfoBean.ImgtextcontBean> adapter =
        new CommonAdapter<VideoInfoBean.ImgtextcontBean>(mContext, R.layout.item_graphic_detail, data) {
          @Override protected void convert(ViewHolder holder, final VideoInfoBean.ImgtextcontBean item,
              final int position) {
            if (TextUtils.isEmpty(item.getCont())) {
              // The text is cleared as well as hidden, so a reused row holder never shows the
              // previous item's text.
              holder.setVisible(R.id.content_txt, false);
              holder.setText(R.id.content_txt, "");
            } else {
              holder.setVisible(R.id.content_txt, true);
              holder.setText(R.id.content_txt, item.getCont() + "");
            }

            final ImageView imageView = holder.getView(R.id.img);
            // The image is shown only when the cover data has a non-empty key to load from.
            if (item.getCoverdata() != null && !TextUtils.isEmpty(item.getCoverdata().getQnkey())) {
              imageView.setVisibility(View.VISIBLE);
              ImageLoader2.getInstance().loadImage(GraphicDetailActivity.this.mContext, imageView,
                  item.getCoverdata().getQnkey());
            } else {
              imageView.setVisibility(View.GONE);
            }

            // 处理image宽高自适应问题
            if (item.getCoverdata() != null) {
              // Sizing runs whenever cover data exists, even when the image itself is hidden for
              // lacking a key.
              ImageSizeUtils.resizeImageView(GraphicDetailActivity.this.mContext,
                  item.getCoverdata().getWidth(), item.getCoverdata().getHeight(), imageView);
            }
            // The tapped row's adapter position is passed as the start index into getImages(),
            // so the two lists are expected to line up.
            imageView.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                ImageBrowseActivity.start(GraphicDetailActivity.this, videoInfo.getImages(),
                    position, imageView);
              }
            });
          }
        };
    mGraphicRecyclerView.setAdapter(adapter);
  }

  @Override public void onChildAdded(int position, GetCommentListResBean.DataBean commentData) {
    // Each tap on a comment's reply action opens a new popup bound to that comment's position and
    // data. Replies it adds come back through onCommentAdded.
    secondCommentPopup =
        new SecondCommentPopupWindow(this, position, videoInfo, rootView, commentData, this);
    secondCommentPopup.show();
  }

  private void showVideoInfo() {
    if (videoInfo != null) {
      // This fills the author header, name and follow state in the title bar.
      headerView.setHeaderUrl(videoInfo.getHeadimage() + "", videoInfo.getSex(), videoInfo.getIsuper(), 2);
      titleUserNameTxt.setText(videoInfo.getUsername() + "");
      updateFollowButton();
      // When the follow button reports a change, the model is updated first, so updateFollowButton
      // reads the new state.
      titleFollowBtn.setFollowUserListener(videoInfo.getUid() + "",
          new NumTextView.OnFollowUserCountListener() {
            @Override public void onCountChanged(int isFollow) {
              videoInfo.setIsfollow(isFollow);
              updateFollowButton();
            }
          });

      userView.setValues(videoInfo);
      inputKeyboardView.setValues(videoInfo);
      commentView.setVideoItem(videoInfo);
      // The comment view is given the input bar so the two can work together when the user
      // replies.
      commentView.setInputKeyboardView(inputKeyboardView);

      mGameTxt.setText(videoInfo.getGamename() + "");
      if (!TextUtils.isEmpty(videoInfo.getVtitle())) {
        mTitleTxt.setVisibility(View.VISIBLE);
        EmojiHelper.setEmojiText(mTitleTxt, videoInfo.getVtitle() + "");
      } else {
        mTitleTxt.setVisibility(View.GONE);
      }


      setupImageTextList(videoInfo.getImgtextcont());
      // The tag layout is shown only when the topic list is non-null and non-empty.
      if (videoInfo.getTopics() != null && videoInfo.getTopics().size() > 0) {
        mTagLayout.setVisibility(View.VISIBLE);
        mTagLayout.setAdapter(new com.common.widgets.flowlayout.TagAdapter<VideoInfoBean.TopicsBean>(videoInfo.getTopics()) {
          @Override public View getView(FlowLayout parent, int position, final VideoInfoBean.TopicsBean tag) {
            View view = LayoutInflater.from(GraphicDetailActivity.this.mContext)
                .inflate(R.layout.item_tag_special, parent, false);

            TextView tagText = (TextView) view.findViewById(R.id.tag_txt);
            // Each topic name is shown wrapped in # characters, and a tap opens SpecialActivity
            // with that topic's id.
            tagText.setText("#" + tag.getName() + "#");

            tagText.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("topicId", tag.getTopicid() + "");
                ActivityNavigator.getInstance().startActivity(GraphicDetailActivity.this.mContext, SpecialActivity.class, b);
              }
            });

            return view;
          }
        });
      } else {
        mTagLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Only an isfollow value of 0 shows the button, with the skinned background and follow text
   * colour. Any other value hides it and removes the background. videoInfo must be non-null here.
   */
  private void updateFollowButton() {
    int color = videoInfo.getIsfollow() == 0 ? R.color.follow_btn_text_color : R.color.text_color_black_content;
    Drawable drawable =
        videoInfo.getIsfollow() == 0 ? SkinCompatResources.getDrawable(mContext, R.drawable.btn_bg_radius_12) : null;
    String text = videoInfo.getIsfollow() == 0 ? "关注" : "已关注";
    int visible = videoInfo.getIsfollow() == 0 ? View.VISIBLE : View.GONE;
    titleFollowBtn.setTextColor(SkinCompatResources.getColor(mContext, color));
    titleFollowBtn.setBackground(drawable);
    titleFollowBtn.setText(text);
    titleFollowBtn.setVisibility(visible);
  }

  @Override public void onShareClick() {
    if (videoInfo != null) {
      EventTracker.onEvent(mContext, "event_cententdetail_click_share");
      // The share address is built by putting the post's vid and type into the two placeholder
      // characters of the template.
      String url =
          "http://www.app-share.example/share.html?id=*&type=@".replace("*", videoInfo.getVid() + "")
              .replace("@", videoInfo.getType() + "");
      String defaultDes = videoInfo.getUsername() + "发布了一篇好文，快来围观！";
      String defaultTitle =
          TextUtils.isEmpty(videoInfo.getVtitle()) ? getString(R.string.default_share_des)
              : videoInfo.getVtitle();
      // Long texts are cut to their first 29 characters for the description and 39 for the title.
      // A 35-character description therefore becomes 29 characters.
      if (!TextUtils.isEmpty(defaultDes) && defaultDes.length() > 30) {
        defaultDes = defaultDes.substring(0, 29);
      }
      if (!TextUtils.isEmpty(defaultTitle) && defaultTitle.length() > 40) {
        defaultTitle = defaultTitle.substring(0, 39);
      }

      sharePopup =
          new SharePopupWindow(mContext, rootView, url, videoInfo.getVimg() + "", defaultDes + "",
              defaultTitle + "", "3", videoInfo.getVid() + "", videoInfo.getIscollect(), false,
              new SharePopupWindow.ShareCallback() {
                @Override public void onReport() {// 举报
                  Bundle b = new Bundle();
                  // The report screen is opened with type 2 and this post's vid.
                  b.putInt("TYPE", 2);
                  b.putString("VID", videoInfo.getVid() + "");
                  ActivityNavigator.getInstance().startActivity(GraphicDetailActivity.this.mContext, ReportActivity.class, b);
                }

                @Override public void onCollectionChanged(int isCollect) {// 收藏
                  // The model is updated before the input bar redraws, so the bar shows the new
                  // collected state.
                  videoInfo.setIscollect(isCollect);
                  inputKeyboardView.updateCollectionView();
                  EventTracker.onEvent(GraphicDetailActivity.this.mContext, "event_cententdetail_click_collection_success");
                }
              });
      sharePopup.show();
    }
  }

  private void loadDetail(String vid) {
    JSONObject requestObj = new JSONObject();
    try {
      requestObj.put("vid", vid + "");
      // The request asks the server for up to 4 question entries along with the post.
      requestObj.put("questionlimit", "4");
    } catch (JSONException e) {
      // After the toast, the request is still sent with whatever fields were put before the
      // failure.
      showToast("参数异常");
      e.printStackTrace();
    }

    RequestManager.getInstance().post(this, "worksDetail", "worksDetail", requestObj,
        new RequestCallback() {
          @Override public void onRequestFailed() {
            showLoadErrorMsg("");
          }

          @Override public void onRequestSuccess(ResponseBean resp) {
            // The business data is parsed into the model; a null result is treated as an empty
            // post rather than an error.
            videoInfo = JSON.parseObject(resp.getData().getBusinessdata(), VideoInfoBean.class);
            if (videoInfo != null) {
              showContent();
              // The comment id is set before showVideoInfo, so the comment view receives it
              // through setVideoItem.
              videoInfo.setCommentId(commentId);
              showVideoInfo();
              // The first comment page is asked for only after the views hold the post, and the
              // answer comes back through onCommentsLoaded.
              commentView.getCommentList();
            } else {
              showNoData();
            }
          }

          @Override public void onRequestError(int errNo, String msg) {
            showLoadErrorMsg(msg);
          }
        });
  }

  @Override public void finish() {
    // Statistics are sent before the normal finish; the back button in the title bar also ends
    // here.
    reportPlayStatistics();
    super.finish();
  }

  private void reportPlayStatistics() {
    // The statistics flag on the model limits the report to once per loaded post, even if finish
    // runs more than once.
    if (videoInfo != null && !videoInfo.isStatistics()) {
      videoInfo.setStatistics(true);
      JSONObject requestObj = new JSONObject();
      try {
        requestObj.put("isdetai", "1");
        requestObj.put("vid", videoInfo.getVid() + "");
        requestObj.put("city", PreferencesHelper.getUserPreferences(mContext).getString("user_city", ""));
        requestObj.put("gameid", videoInfo.getGameid() + "");
        // Reading time is whole seconds since onCreate, using integer division; for example 95,500
        // ms gives "95".
        requestObj.put("ptime", (System.currentTimeMillis() - startTimeMillis) / 1000 + "");
        requestObj.put("ttime", "0");
        // The current orientation constant is sent as a number string.
        requestObj.put("screen", getResources().getConfiguration().orientation + "");
        requestObj.put("tag", videoInfo.getVtag() + "");
        requestObj.put("vtitle", videoInfo.getVtitle() + "");
        String uid = PreferencesHelper.getUserPreferences(mContext).getString("uid", "");
        // The user id field is added only when a uid is stored.
        if (!TextUtils.isEmpty(uid)) {
          requestObj.put("uid", uid + "");
        }
        requestObj.put("type", videoInfo.getType() + "");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Sent with postSilently and no callback, so the activity closes without waiting for the
      // server.
      RequestManager.getInstance().postSilently(this.mContext, "videoPlayStatistics", requestObj);
    }
  }

  @Override public FragmentManager getHostFragmentManager() {
    return getSupportFragmentManager();
  }

  @Override
  public void onCommentSubmitted(String content, String audioFilePath, int audioDuration, List<ImageBean> imgFiles) {
    // A comment goes through when there is text, audio with a positive duration, or at least one
    // image. imgFiles is dereferenced, so it must be non-null.
    if (!TextUtils.isEmpty(content) || (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0)
        || imgFiles.size() > 0) {
      commentView.submitComment(content, audioFilePath, audioDuration, imgFiles);
    }
  }

  @Override public boolean isCommentAllowed() {
    // Whether the user may comment is decided by the base activity's speak-status check.
    return checkSpeakStatus();
  }

  @Override public void onCommentAdded(int position, GetCommentListResBean.DataBean.ChilddataBean childCommentData) {
    commentView.addChildComment(position, childCommentData);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful results are handled, and request codes 111 and 112 both lead to the same
    // image processing.
    if (resultCode == RESULT_OK) {
      if (requestCode == 111) {
        handlePickResult(data, 111);
      } else if (requestCode == 112) {
        handlePickResult(data, 112);
      }
    }
  }

  private void handlePickResult(Intent data, int requestCode) {
    // The picker returns its images under the "ImageBeans" key of the result extras.
    List<ImageBean> imgList = data.getExtras().getParcelableArrayList("ImageBeans");
    if (imgList != null && imgList.size() > 0) {
      for (int i = 0; i < imgList.size(); i++) {
        String newImgPath;
        // GIF paths go through path conversion instead of compression, so they are not re-encoded
        // as JPEG.
        if (imgList.get(i).getImagePath().endsWith(".gif")) {
          newImgPath = GifPathUtils.convertGifPath(imgList.get(i).getImagePath());
        } else {
          try {
            File imgFile = imageCompressor.compressToFile(new File(imgList.get(i).getImagePath()));
            // The compressed file is copied into an ImagePicker folder under the cache path, and
            // the returned path is used from then on.
            newImgPath = FileUtils.copyFile(imgFile.getPath(), FileUtils.getCachePath() + File.separator + "ImagePicker" + File.separator);
          } catch (IOException e) {
            e.printStackTrace();
            // If compression or copying throws, the original picked path is kept, so the image is
            // still sent without compression.
            newImgPath = imgList.get(i).getImagePath();
          }
        }
        // Each entry is replaced in place, keeping the picked order.
        imgList.set(i, new ImageBean(newImgPath));
      }
      switch (requestCode) {
        // Code 111 fills the bottom input bar and code 112 feeds the open reply popup.
        case 111:
          inputKeyboardView.setImgList(imgList);
          break;
        case 112:
          secondCommentPopup.onImagesPicked(imgList);
          break;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission results are also passed to EasyPermissions with an audio receiver, which handles
    // the callbacks for these requests.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new MyAudioReceiver(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void toggleFollow(VideoInfoBean data) {
    final int followType = data.getIsfollow();
    final int uId = data.getUid();
    int newFollowType = 0;
    // A state of 1 or 2 unfollows by sending 0; any other state follows by sending 1.
    if (followType == 1 || followType == 2) {
      newFollowType = 0;
    } else {
      newFollowType = 1;
    }
    // A final copy is needed so the anonymous callback can use the new state.
    final int newFollowState = newFollowType;
    followPresenter.follow(uId + "", newFollowType, new FollowPresenter.FollowCallback() {
      @Override public void onFailure() {
      }

      // The model and button change only after the server reports success; failure and error leave
      // the button as it was.
      @Override public void onSuccess(ResponseBean resp) {
        videoInfo.setIsfollow(newFollowState);
        updateFollowButton();
      }

      @Override public void onError(int errorNo, String msg) {

      }
    });
  }
}
