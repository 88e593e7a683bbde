/*
 * Shows a work's author as avatar, name and relative upload time, and lets the viewer open that
 * author's page or follow them. setValuesWithMode stores the bean in videoInfo, which every later
 * click reads, so clicks before the first bind do nothing. The follow button shows only in mode 0
 * and only when the uploader's uid differs from the "uid" in the user preferences. A follow tap
 * needs a listener reporting a login; it sends the toggled status through FollowPresenter and
 * redraws the button only on success.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.PreferencesHelper;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * The author strip of a work: avatar, name, upload time and a follow button (after the login check).
 */
public class UserView extends SkinCompatLinearLayout implements View.OnClickListener {

    private HeaderView headerView;
    private TextView userNameTxt;
    private TextView timeTxt;
    private TextView followBtn;

    private VideoInfoBean videoInfo;
    private UserListener listener;
    private FollowPresenter followPresenter;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children belong to this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_user, this, true);
        headerView = findViewById(R.id.header_view);
        userNameTxt = findViewById(R.id.user_name_txt);
        timeTxt = findViewById(R.id.time_txt);
        followBtn = findViewById(R.id.follow_btn);
        // All three views share onClick, which tells them apart only by comparing against
        // followBtn; avatar and name take the same path.
        headerView.setOnClickListener(this);
        userNameTxt.setOnClickListener(this);
        followBtn.setOnClickListener(this);
        followPresenter = new FollowPresenter(context);
    }

    public void setViewListener(UserListener listener) {
        this.listener = listener;
    }

    public void setValues(VideoInfoBean videoInfo) {
        setValuesWithMode(videoInfo, 0);
    }

    /**
     * mode 0 is a work's own page or the feed, where the follow button shows; list modes hide it.
     */
    public void setValuesWithMode(VideoInfoBean videoInfo, int mode) {
        this.videoInfo = videoInfo;
        // a list row that shares its layout with another holder keeps the strip hidden until it is filled
        setVisibility(VISIBLE);
        // Concatenating with "" always passes a String, so a null head image arrives as the text
        // "null" rather than as null.
        headerView.setHeaderUrl(videoInfo.getHeadimage() + "", videoInfo.getSex(), videoInfo.getIsuper(), 2);
        userNameTxt.setText(videoInfo.getUsername() + "");
        timeTxt.setText(DateUtils.formatRelativeTime(videoInfo.getVuploadtime()));
        String myUid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
        // An empty stored uid never counts as the uploader. For example, stored "15" and uploader
        // uid 15 compare "15" to "15", so mine is true and the button is GONE.
        boolean mine = !TextUtils.isEmpty(myUid) && myUid.equals(videoInfo.getUid() + "");
        followBtn.setVisibility(mode == 0 && !mine ? VISIBLE : GONE);
        // The label is refreshed even when the button is hidden, so it is correct if a later bind
        // shows it.
        updateFollowButton();
    }

    private void updateFollowButton() {
        // Only isfollow == 1 counts as followed; any other value gives the unselected follow
        // label.
        followBtn.setText(videoInfo.getIsfollow() == 1 ? "已关注" : "+ 关注");
        followBtn.setSelected(videoInfo.getIsfollow() == 1);
    }

    @Override
    public void onClick(View v) {
        if (videoInfo == null) {
            return;
        }
        if (v == followBtn) {
            // Without a listener the follow request is never sent.
            if (listener == null || !listener.isLoggedIn()) {
                return;
            }
            // Followed (1) sends 0; any other value sends 1.
            final int status = videoInfo.getIsfollow() == 1 ? 0 : 1;
            followPresenter.follow(videoInfo.getUid() + "", status, new FollowPresenter.FollowCallback() {
                @Override
                public void onSuccess(ResponseBean bean) {
                    // The bean changes only here, so after onError or onFailure the button keeps
                    // its old state.
                    videoInfo.setIsfollow(status);
                    updateFollowButton();
                }

                @Override
                public void onError(int code, String errormsg) {
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            String myUid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
            Bundle b = new Bundle();
            b.putString("UID", videoInfo.getUid() + "");
            // SELF uses the same test as the follow button's visibility: a non-empty stored uid
            // equal to the uploader's.
            b.putBoolean("SELF", !TextUtils.isEmpty(myUid) && myUid.equals(videoInfo.getUid() + ""));
            ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, b);
        }
    }

    /**
     * The host supplies login state; the strip has no other way to learn it.
     */
    public interface UserListener {
        boolean isLoggedIn();
    }
}
