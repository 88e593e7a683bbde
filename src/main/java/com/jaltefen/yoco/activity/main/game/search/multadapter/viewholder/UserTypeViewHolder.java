/*
 * Binds one author entry of a mixed search result list to its row views and handles the row's
 * follow, "more" and item taps. The adapter builds the holder with a listener and then calls
 * bindData for each position. bindData shows the group header only on the first entry and the
 * divider only on the last. It fills in the name, avatar, work and fan counts and the UP badge,
 * and shows the follow button only when the author is not followed. Follow taps go through
 * FollowPresenter, whose callback updates both the UserBean and the button. "More" and row taps go
 * to the listener with type code 5.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.main.game.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.toast.ToastManager;

import java.util.List;

/**
 * 作者类型ViewHolder
 */

public class UserTypeViewHolder extends BaseViewHolder<UserBean> {

    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.works_txt)
    TextView worksTxt;
    @BindView(R.id.fans_txt)
    TextView fansTxt;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.type_title_layout)
    RelativeLayout typeTitleLayout;
    @BindView(R.id.type_title_more_txt)
    TextView typeTitleMoreTxt;
    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.type_title_name_txt)
    TextView typeTitleNameTxt;

    @BindView(R.id.header_layout)
    FrameLayout headerLayout;

    /**
     * Type code 5 lets the listener tell author rows apart from other row types; video rows pass
     * 2.
     */
    private final int viewType = 5;
    private Context context;
    /**
     * Supplied by the adapter and never null-checked; each click handler calls it directly.
     */
    private MultiRecyclerAdapter.OnItemActionListener listener;
    //关注类
    private FollowPresenter followPresenter;

    public UserTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.OnItemActionListener listener) {
        super(itemView);
        // Fills every @BindView field through UserTypeViewHolder_ViewBinding, so it must run
        // before bindData touches any view.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;

        // One presenter per holder, reused across every rebind of this recycled holder.
        followPresenter = new FollowPresenter(context);
    }

    @Override
    public void bindData(List<UserBean> list, final int position, boolean isFirst, boolean isLast) {
        // position must be a valid index into list, or get throws IndexOutOfBoundsException.
        final UserBean user = list.get(position);
        //是否显示标题
        if (isFirst){
            // Holders are recycled, so both branches set visibility explicitly; skipping the GONE
            // branch would leave a previous row's header showing.
            typeTitleLayout.setVisibility(View.VISIBLE);
        }else{
            typeTitleLayout.setVisibility(View.GONE);
        }

        //是否显示分割线
        if (isLast){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }

        //作者名字
        userNameTxt.setText(""+user.getUname());
        //作者头像
        ImageLoader2.getInstance().loadImage(context, userIconImg,""+user.getHeadimage(),R.mipmap.icon_bitmap,R.mipmap.icon_bitmap);
        //作品数
        worksTxt.setText("作品 " + user.getVideocount());
        //粉丝数
        fansTxt.setText("粉丝 " + user.getFanscount());
        //是否关注
        if (user.getIsfollow() == 1 || user.getIsfollow() == 2){
            followBtn.setVisibility(View.GONE);
        }else{
            followBtn.setVisibility(View.VISIBLE);
            followBtn.setText("关注");
            followBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
            followBtn.setTextColor(ContextCompat.getColor(context, R.color.black222));
        }
        //是否显示UP主标识
        int uperVisibility = user.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        uperImg.setVisibility(uperVisibility);
        //关注
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is the opposite of the current state: isfollow 2 gives flag 0, and
                // isfollow 0 gives flag 1. It is sent to the presenter together with the uid.
                int flag = user.getIsfollow() == 1 || user.getIsfollow() == 2 ? 0 : 1;
                toggleFollow(flag,user.getUid(),user);
            }
        });
        //更多
        typeTitleMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick(viewType);
            }
        });
        //条目点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, not re-read at click time.
                listener.onItemClick(viewType,position,user);
            }
        });

    }

    //切换关注状态
    private void toggleFollow(final int flag, int userId, final UserBean user){
        // The userId is sent as a string. The success branch below checks the bean's isfollow when
        // the response arrives, not the flag that was sent.
        followPresenter.follow(""+userId,flag, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // A followed bean (1 or 2) becomes 0 and gets the button back; any other value
                // becomes 1 and the button is hidden. Changing the bean means the next bind of
                // this user shows the new state.
                if (user.getIsfollow() == 2 || user.getIsfollow() == 1){
                    user.setIsfollow(0);
                    followBtn.setVisibility(View.VISIBLE);
                    followBtn.setText("关注");
                    followBtn.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_radius_12));
                    followBtn.setTextColor(ContextCompat.getColor(context,R.color.black222));
                    ToastManager.getInstance().show(context, "取消关注成功");
                }else{
                    user.setIsfollow(1);
                    followBtn.setVisibility(View.GONE);
                    followBtn.setText("已关注");
                    followBtn.setBackground(null);
                    followBtn.setTextColor(ContextCompat.getColor(context,R.color.black999));
                    ToastManager.getInstance().show(context, "关注成功");
                }

            }

            @Override
            public void onError(int errorcode, String message) {
                // Shows the server's message; a null message appears as "null" because of the "" +
                // concatenation.
                ToastManager.getInstance().show(context, ""+message);
            }

            @Override
            public void onFailure() {
                // A failed request leaves the bean and the button unchanged and only shows a
                // toast.
                ToastManager.getInstance().show(context, "关注失败");
            }
        });
    }

}
