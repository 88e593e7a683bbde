/*
 * Shows one image-and-text article, fetched from the server by its id, and offers edit and delete
 * from a menu icon in the title bar. onCreate binds the views, installs the menu, reads the id
 * from the launching intent and calls loadDetail. On success, loadDetail switches to the content
 * state and hands the parsed bean to fillContent. Edit opens the release screen for a result, and
 * delete passes through a confirmation dialog to deleteArticle. Success on either path ends this
 * screen with RESULT_OK for the caller.
 */
package com.jaltefen.yoco.activity.main.mine.imagetextpreview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gettextimage.GetTextImageResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.banner.StringBannerLoader;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.progress.ProgressDialogManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageTextPreviewActivity extends BaseUIActivity {

  @BindView(R.id.uper_img)
  ImageView uperImg;
  @BindView(R.id.header_layout)
  FrameLayout headerLayout;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.selected_img_txt)
  TextView selectedImgTxt;
  @BindView(R.id.video_layout)
  FrameLayout videoLayout;
  @BindView(R.id.user_icon_img)
  CornerImageView userIconImg;
  @BindView(R.id.user_name_txt)
  TextView userNameTxt;
  @BindView(R.id.user_sign_txt)
  TextView userSignTxt;
  @BindView(R.id.follow_btn)
  TextView followBtn;
  @BindView(R.id.follow_layout)
  RelativeLayout followLayout;
  @BindView(R.id.title_txt)
  TextView titleTxt;
  @BindView(R.id.content_txt)
  TextView contentTxt;
  @BindView(R.id.root_view)
  NestedScrollView rootView;

  /**
   * Created anew on every tap of the top-right menu icon.
   */
  private EditTextImagePopupWindow popupWindow;
  /**
   * Holds the article id taken from the launching intent's VID extra. It is sent as vid in the
   * detail, edit and delete requests.
   */
  private String videoId = "";

  /**
   * Request code for the edit screen. onActivityResult compares against this field because its
   * parameter of the same name shadows it.
   */
  private final int requestCode = 100;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_textimage_preview);
    ButterKnife.bind(this);
    MyApplication.getInstance().addActivity(this);
    setTitleText("图文预览");
    activity = this;
    setRightImage(R.mipmap.icon_top_more, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow = new EditTextImagePopupWindow(activity, rootView,
            new EditTextImagePopupWindow.PopupActionListener() {
              @Override
              public void onEdit() {
                Intent intent = new Intent(activity, ReleaseTextImgActivity.class);
                Bundle bundle = new Bundle();
                // Passes isModify and the current vid to the release screen, which is started for
                // a result that onActivityResult handles.
                bundle.putBoolean("isModify", true);
                bundle.putString("vid", videoId);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
              }

              @Override
              public void onDelete() {
                DialogManager.getInstance()
                    .reset(activity)
                    .setButtons("取消", "确认")
                    .setCancelOnTouchOutside(true)
                    .setMessage("删除文章后不可恢复，请谨慎操作")
                    .setListener(new DialogClickListener() {
                      @Override
                      public void onPositiveClick(String inputTime) {

                      }

                      @Override
                      public void onNegativeClick(String inputTime) {
                        deleteArticle(videoId);
                      }
                    }).show();
              }
            });
        popupWindow.show();
      }
    });
    // getExtras() must not be null, so the launching intent has to carry a bundle. If the VID key
    // is missing, the value falls back to the empty string, and that string is then sent as vid.
    videoId = getIntent().getExtras().getString("VID", "");
    loadDetail(videoId);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the release screen returns RESULT_OK after an edit, this screen passes RESULT_OK on and
    // closes instead of reloading.
    if (resultCode == RESULT_OK && requestCode == this.requestCode) {
      setResult(RESULT_OK);
      finish();
    }
  }

  private void fillContent(final GetTextImageResBean.DataBean.BusinessdataBean bean) {
    // The author avatar and name come from the logged-in user's stored preferences, not from the
    // bean.
    String headImg = PreferencesHelper.getUserPreferences(activity).getString("headimage", "");
    ImageLoader2.getInstance()
        .loadImage(activity, userIconImg, headImg + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
    String userName = PreferencesHelper.getUserPreferences(activity).getString("user_name", "");
    userNameTxt.setText(userName + "");
    // Appending "" makes a null title or body display as the text null.
    titleTxt.setText(bean.getTitle() + "");
    contentTxt.setText(bean.getCont() + "");

    // 设置轮播区域宽高
    float screenWidth = ScreenUtils.getScreenWidth(this);
    // The cast requires videoLayout's parent to be a LinearLayout. Height is 0.56 of the screen
    // width, so a 1080 px wide screen gives (int) 604.8 = 604 px.
    LinearLayout.LayoutParams lp =
        (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
    lp.height = (int) (screenWidth * 0.56f);
    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    videoLayout.setLayoutParams(lp);

    // If the image list is null or empty, the whole carousel area is hidden.
    if (bean.getImagessrc() != null && bean.getImagessrc().size() > 0) {
      videoLayout.setVisibility(View.VISIBLE);
      banner.setVisibility(View.VISIBLE);
      banner.setImages(bean.getImagessrc());
      banner.setImageLoader(new StringBannerLoader());
      banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
          // Pages are counted from zero, so the first of three images reads 1/3.
          selectedImgTxt.setText((i + 1) + "/" + bean.getImagessrc().size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
      });
      banner.setOnBannerListener(new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
          Intent intent = new Intent(activity, ImageBrowseActivity.class);
          intent.putStringArrayListExtra("PHOTO_PATH", bean.getImagessrc());
          intent.putExtra("index", position);
          // The shared-element transition named SharedImage runs only on API 22 and above, and
          // older devices get a plain activity start.
          if (Build.VERSION.SDK_INT >= 22) {
            ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(ImageTextPreviewActivity.this,
                    banner, "SharedImage");
            startActivity(intent, options.toBundle());
          } else {
            startActivity(intent);
          }
        }
      });

      //开始轮播
      banner.start();
    } else {
      videoLayout.setVisibility(View.GONE);
    }
  }

  private void loadDetail(String vid) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("vid", vid + "");
      jsonObject.put("type", "2");
    } catch (JSONException e) {
      showToast("参数异常");
      e.printStackTrace();
    }
    // Posts to getTextImg, and on success parses the response's businessdata string into the bean.
    RequestManager.getInstance().post(this, "getTextImg", "getTextImg",
        jsonObject,
        new RequestCallback() {
          @Override
          public void onRequestSuccess(ResponseBean responseBean) {
            GetTextImageResBean.DataBean.BusinessdataBean businessdataBean =
                JSON.parseObject(responseBean.getData().getBusinessdata(),
                    GetTextImageResBean.DataBean.BusinessdataBean.class);
            // A null parse result shows the no-data state. showContent runs before fillContent, so
            // the views are already visible when they are filled.
            if (businessdataBean != null) {
              showContent();
              fillContent(businessdataBean);
            } else {
              showNoData();
            }
          }

          // onRequestError carries a server message to show, while onRequestFailed has none and
          // falls back to the generic load-error state.
          @Override
          public void onRequestError(int code, String msg) {
            showLoadErrorMsg(msg);
          }

          @Override
          public void onRequestFailed() {
            showLoadError();
          }
        });
  }

  private void deleteArticle(String vid) {
    // The progress dialog opened here is dismissed on each of the three callback paths.
    ProgressDialogManager.getInstance().show(activity);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("vid", vid + "");
    } catch (JSONException e) {
      ProgressDialogManager.getInstance().dismiss();
      showToast("参数异常");
      e.printStackTrace();
    }
    RequestManager.getInstance().post(activity, "deleteTextImg", "deleteTextImg",
        jsonObject,
        new RequestCallback() {
          @Override
          public void onRequestSuccess(ResponseBean responseBean) {
            ProgressDialogManager.getInstance().dismiss();
            showToast("删除成功");
            // Sets RESULT_OK before finish so that the caller learns the article was deleted.
            setResult(RESULT_OK);
            finish();
          }

          @Override
          public void onRequestError(int code, String msg) {
            ProgressDialogManager.getInstance().dismiss();
            showToast(msg);
          }

          @Override
          public void onRequestFailed() {
            ProgressDialogManager.getInstance().dismiss();
            showToast("网络不给力，请稍后再试");
          }
        });
  }
}
