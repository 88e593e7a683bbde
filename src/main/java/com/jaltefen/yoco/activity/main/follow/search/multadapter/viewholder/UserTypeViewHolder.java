/*
 * Displays one user search result: avatar, name, a signature or default text, and a follow button,
 * plus a section title and divider chosen by the adapter. Tapping the button sends a follow or
 * unfollow request through FollowPresenter. Taps on the row or on the title's more text go to the
 * shared ItemEventListener. A count listener on the button writes the new follow state back into
 * the UserBean and refreshes the button.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.home.multadapter.MultiRecyclerAdapter.ItemEventListener;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.toast.ToastManager;

import java.util.List;

public class UserTypeViewHolder extends BaseViewHolder<UserBean> {
    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.type_title_name_txt)
    TextView typeTitleNameTxt;
    @BindView(R.id.type_title_more_txt)
    TextView typeTitleMoreTxt;
    @BindView(R.id.type_title_layout)
    RelativeLayout typeTitleLayout;

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.sign_txt)
    TextView signTxt;
    @BindView(R.id.follow_btn)
    NumTextView followBtn;
    @BindView(R.id.line)
    View line ;
    private Context context;

    private ItemEventListener listener;
    /**
     * Section code passed to onSectionClicked when the title's more text is tapped.
     */
    private final int moreCode = 5 ;

    private FollowPresenter presenter;

    public UserTypeViewHolder(Context context, View itemView, ItemEventListener listener) {
        super(itemView);
        // Must run before bind touches any view field; ButterKnife finds
        // UserTypeViewHolder_ViewBinding and fills the annotated fields from itemView.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
        // One presenter per holder, reused for every user this recycled holder shows.
        presenter = new FollowPresenter(context);
    }

    @Override
    public void bind(List<UserBean> list, int position, boolean isShowTitle, boolean isShowLine) {
        final UserBean user = list.get(position);
        if (isShowTitle) {
            typeTitleLayout.setVisibility(View.VISIBLE);
        } else {
            typeTitleLayout.setVisibility(View.GONE);
        }
        if (isShowLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        headerView.setHeaderUrl(user.getHeadimage() + "", user.getSex(), user.getIsuper(), 2);
        userNameTxt.setText(user.getUname() + "");
        // A null or empty signature falls back to the sign_default string resource.
        if (TextUtils.isEmpty(user.getSign())) {
            signTxt.setText(context.getResources().getString(R.string.sign_default));
        } else {
            signTxt.setText(user.getSign() + "");
        }

        updateFollowButton(user.getIsfollow());
        // Listeners are set again on every bind because holders are recycled; each new listener
        // captures the current user and replaces the one left by the previous row.
        followBtn.setFollowUserListener(user.getUid() + "", new NumTextView.OnFollowUserCountListener() {
            @Override
            public void onCountChanged(int count) {
                // Storing the reported count as the follow state lets a later click or rebind read
                // the updated value.
                user.setIsfollow(count);
                updateFollowButton(user.getIsfollow());
            }
        });
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int isFollow = 1;
                // States 1 and 2 both count as followed, so the click asks for 0; any other state
                // asks for 1. For example, isfollow 2 sends 0.
                if (user.getIsfollow() == 1 || user.getIsfollow() == 2) {
                    isFollow = 0;
                } else {
                    isFollow = 1;
                }
                requestFollow(isFollow, user.getUid(), user);
            }
        });
        typeTitleMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSectionClicked(moreCode);
            }
        });

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUserClicked(user);
            }
        });
    }

    /**
     * 修改关注按钮状态
     *
     * @param isFollowFeed
     */
    private void updateFollowButton(int isFollowFeed) {
        // States 1 and 2 hide the button. Any other value shows it with the default label,
        // background and white text, overriding whatever a recycled row left behind.
        if (isFollowFeed == 1 || isFollowFeed == 2) {
            followBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.VISIBLE);
            followBtn.setText("关注");
            followBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
            followBtn.setTextColor(ContextCompat.getColor(context, R.color.text_white));
        }
    }

    /**
     * 关注用户
     *
     * @param follow
     * @param uid
     */
    private void requestFollow(int follow, int uid,final UserBean bean) {
        // The uid is sent as a string. Success changes no view here; an error toasts its info text
        // and a failure toasts a fixed message.
        presenter.follow(uid + "", follow, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean response) {
            }

            @Override
            public void onError(int code, String info) {
                ToastManager.getInstance().show(context, info + "");
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "关注失败");
            }
        });
    }
}
