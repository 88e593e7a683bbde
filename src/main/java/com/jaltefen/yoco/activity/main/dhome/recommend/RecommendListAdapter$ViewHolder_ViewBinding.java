/*
 * Binds the views of one item layout in the recommend list to the fields of
 * RecommendListAdapter.ViewHolder, and routes their clicks to the holder through Butter Knife's
 * Unbinder contract. The constructor looks up each view by id inside the item root, casts it, and
 * stores it on the holder. For sixteen views it also attaches a debouncing click listener that
 * calls the holder's single onViewClicked(View), and keeps the view in a private field of this
 * class. unbind() undoes both steps, and it may be called only once per binding, because the
 * holder reference is cleared on the first call.
 */
package com.jaltefen.yoco.activity.main.dhome.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class RecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor fills; set to null by unbind(), and that null is how a
   * second unbind() call is detected.
   */
  private RecommendListAdapter.ViewHolder target;

  /**
   * Each View field below holds a view that received a click listener in the constructor, so that
   * unbind() can detach it later; there is one field per setOnClickListener call, sixteen in all.
   */
  private View backImgView;

  private View fitScreenTxtView;

  private View allScreenTxtView;

  private View headerImgView;

  private View flowImgView;

  private View collectionImgView;

  private View commentImgView;

  private View zanImgView;

  private View screenShotImgView;

  private View allScreenImgView;

  private View landscapeZanImgView;

  private View landscapeAllScreenImgView;

  private View videoNameTxtView;

  /**
   * fitScreenLayoutView, allScreenLayoutView, landscapeAllScreenImgView and
   * landscapeScreenShotImgView only carry a listener; the holder has no field for them, so
   * unbind() clears them here alone.
   */
  private View fitScreenLayoutView;

  private View allScreenLayoutView;

  private View landscapeScreenShotImgView;

  /**
   * Must run on the main thread, because it touches views and sets listeners. source is the root
   * of the inflated item, and every id below must exist under it, or the first missing one aborts
   * binding with an exception.
   */
  @UiThread
  public RecommendListAdapter$ViewHolder_ViewBinding(final RecommendListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Reused for every view that needs both a holder field and a click listener, so each such view
    // is found once and then used for both purposes.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; a missing id throws
    // IllegalStateException whose message includes the quoted field description, and a view of
    // another class fails the cast.
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    // Found untyped first, then cast, because the same view also gets the listener; the
    // description names both the field and the method so a missing id reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    // Kept so unbind() can reach this view after the holder's own field has been nulled.
    backImgView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, which guards against double taps. The anonymous class captures target, so
    // every clickable view holds the holder until unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call the same onViewClicked, so the holder must tell the sources
        // apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fit_screen_txt, "field 'fitScreenTxt' and method 'onViewClicked'");
    target.fitScreenTxt = Utils.castView(view, R.id.fit_screen_txt, "field 'fitScreenTxt'", TextView.class);
    fitScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_txt, "field 'allScreenTxt' and method 'onViewClicked'");
    target.allScreenTxt = Utils.castView(view, R.id.all_screen_txt, "field 'allScreenTxt'", TextView.class);
    allScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here to loadingView are bound for direct use only, with no click handling.
    target.videoSizeLayout = Utils.findRequiredViewAsType(source, R.id.video_size_layout, "field 'videoSizeLayout'", LinearLayout.class);
    target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageButton.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    // headerImg is cast to CornerImageView, so the holder's field must accept that class.
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_img, "field 'flowImg' and method 'onViewClicked'");
    target.flowImg = Utils.castView(view, R.id.flow_img, "field 'flowImg'", ImageView.class);
    flowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    collectionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
    // commentImg, zanImg, screenShotImg and allScreenImg are cast to TextView, not ImageView; the
    // holder's field types must match, or castView fails while binding.
    target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", TextView.class);
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_img, "field 'zanImg' and method 'onViewClicked'");
    target.zanImg = Utils.castView(view, R.id.zan_img, "field 'zanImg'", TextView.class);
    zanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot_img, "field 'screenShotImg' and method 'onViewClicked'");
    target.screenShotImg = Utils.castView(view, R.id.screen_shot_img, "field 'screenShotImg'", TextView.class);
    screenShotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_img, "field 'allScreenImg' and method 'onViewClicked'");
    target.allScreenImg = Utils.castView(view, R.id.all_screen_img, "field 'allScreenImg'", TextView.class);
    allScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_name_txt, "field 'videoNameTxt' and method 'onViewClicked'");
    target.videoNameTxt = Utils.castView(view, R.id.video_name_txt, "field 'videoNameTxt'", TextView.class);
    videoNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // videoDescirbeTxt, buttomTabTxt and the other spellings must match the holder's field names
    // and layout ids exactly as written.
    target.videoDescirbeTxt = Utils.findRequiredViewAsType(source, R.id.video_descirbe_txt, "field 'videoDescirbeTxt'", TextView.class);
    target.buttomTabTxt = Utils.findRequiredViewAsType(source, R.id.buttom_tab_txt, "field 'buttomTabTxt'", TextView.class);
    target.buttomTabLayout = Utils.findRequiredViewAsType(source, R.id.buttom_tab_layout, "field 'buttomTabLayout'", LinearLayout.class);
    // findRequiredView with no type returns a plain View, so layerTopView and layerButtomview are
    // declared as View on the holder.
    target.layerTopView = Utils.findRequiredView(source, R.id.layer_top_view, "field 'layerTopView'");
    target.layerButtomview = Utils.findRequiredView(source, R.id.layer_buttomview, "field 'layerButtomview'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    // Field name starts with a capital L and is used as it stands.
    target.LandscapeRightImgLayout = Utils.findRequiredViewAsType(source, R.id.landscape_right_img_layout, "field 'LandscapeRightImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.landscape_zan_img, "field 'landscapeZanImg' and method 'onViewClicked'");
    // landscapeZanImg is an ImageView here, while the portrait zanImg is a TextView.
    target.landscapeZanImg = Utils.castView(view, R.id.landscape_zan_img, "field 'landscapeZanImg'", ImageView.class);
    landscapeZanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is wired for this id and the three after it, which is why the description
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.landscape_all_screen_img, "method 'onViewClicked'");
    landscapeAllScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fit_screen_layout, "method 'onViewClicked'");
    fitScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_layout, "method 'onViewClicked'");
    allScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_screen_shot_img, "method 'onViewClicked'");
    landscapeScreenShotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of failing quietly, since the holder reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields are reset, so later calls hit the check above.
    this.target = null;

    // Resets every holder field the constructor set; the four listener-only views are absent here
    // because the holder never had fields for them.
    target.videoTextureView = null;
    target.backImg = null;
    target.titleTxt = null;
    target.fitScreenTxt = null;
    target.allScreenTxt = null;
    target.videoSizeLayout = null;
    target.controllerStopPlay = null;
    target.controllerCurrentTime = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.mediaController = null;
    target.coverImage = null;
    target.imagePausePlay = null;
    target.loadingView = null;
    target.headerImg = null;
    target.flowImg = null;
    target.headerLayout = null;
    target.collectionImg = null;
    target.commentImg = null;
    target.zanImg = null;
    target.screenShotImg = null;
    target.allScreenImg = null;
    target.videoNameTxt = null;
    target.videoDescirbeTxt = null;
    target.buttomTabTxt = null;
    target.buttomTabLayout = null;
    target.layerTopView = null;
    target.layerButtomview = null;
    target.rootView = null;
    target.bgImg = null;
    target.rightImgLayout = null;
    target.LandscapeRightImgLayout = null;
    target.landscapeZanImg = null;

    // Passing null detaches the listener that captured target, so clicks after unbinding no longer
    // reach the holder and the view no longer keeps it reachable; each field is then nulled to
    // drop this binding's own reference.
    backImgView.setOnClickListener(null);
    backImgView = null;
    fitScreenTxtView.setOnClickListener(null);
    fitScreenTxtView = null;
    allScreenTxtView.setOnClickListener(null);
    allScreenTxtView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    flowImgView.setOnClickListener(null);
    flowImgView = null;
    collectionImgView.setOnClickListener(null);
    collectionImgView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    zanImgView.setOnClickListener(null);
    zanImgView = null;
    screenShotImgView.setOnClickListener(null);
    screenShotImgView = null;
    allScreenImgView.setOnClickListener(null);
    allScreenImgView = null;
    videoNameTxtView.setOnClickListener(null);
    videoNameTxtView = null;
    landscapeZanImgView.setOnClickListener(null);
    landscapeZanImgView = null;
    landscapeAllScreenImgView.setOnClickListener(null);
    landscapeAllScreenImgView = null;
    fitScreenLayoutView.setOnClickListener(null);
    fitScreenLayoutView = null;
    allScreenLayoutView.setOnClickListener(null);
    allScreenLayoutView = null;
    // Last of the sixteen detach pairs; any view given a listener in the constructor needs a
    // matching pair here, or its listener stays attached.
    landscapeScreenShotImgView.setOnClickListener(null);
    landscapeScreenShotImgView = null;
  }
}
