/*
 * Binds one game row and lets the user follow the game from the list. bindData shows or hides the
 * section title and divider, fills name, icon and work count, and sets the follow button from the
 * bean's subscribe flag. A button tap calls the holder's own presenter. The success callbacks
 * change the button and write the new flag back into the list element, so a later rebind of that
 * position draws the same state. Taps on the title's more link and on the row go to the adapter's
 * listener.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.main.game.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.game.search.multadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.toast.ToastManager;

import java.util.List;

public class GameTypeViewHolder extends BaseViewHolder<GameBean> {

    /**
     * Reported to the listener as the row kind, independent of the adapter's layout-based view
     * type.
     */
    private final int viewType = 1;
    @BindView(R.id.game_icon_img)
    CornerImageView gameIconImg;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.subscribe_btn)
    TextView subscribeBtn;
    @BindView(R.id.type_title_layout)
    RelativeLayout typeTitleLayout;
    @BindView(R.id.type_title_more_txt)
    TextView typeTitleMoreTxt;
    @BindView(R.id.item_layout)
    RelativeLayout itemLayout;
    @BindView(R.id.line)
    View line;


    private Context context;
    private MultiRecyclerAdapter.OnItemActionListener listener;
    /**
     * Each holder owns its presenter, built from the same context the holder uses for drawables
     * and toasts.
     */
    private SubcrubeGamePresenter subscribePresenter;

    public GameTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.OnItemActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        subscribePresenter = new SubcrubeGamePresenter(context);
    }

    @Override
    public void bindData(final List<GameBean> gameBeanList, final int position, boolean showTitle, boolean showDivider) {
        final GameBean game = gameBeanList.get(position);
        if (showTitle) {
            typeTitleLayout.setVisibility(View.VISIBLE);
        } else {
            typeTitleLayout.setVisibility(View.GONE);
        }
        if (showDivider) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        gameNameTxt.setText("" + game.getGamename());
        ImageLoader2.getInstance().loadImage(context, gameIconImg, "" + game.getGameicon(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
        videoCountTxt.setText("作品 " + game.getVideocount());
        // A flag of 1 means followed; any other value is treated as not followed.
        boolean isSubscribed = game.getIssubscribe() == 1;

        // The not-followed branch restores text, background and colour because a reused holder may
        // still show what a subscribe callback set for an earlier row.
        if (isSubscribed) {
            subscribeBtn.setVisibility(View.GONE);
        } else {
            subscribeBtn.setVisibility(View.VISIBLE);
            subscribeBtn.setText("关注");
            subscribeBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
            subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.black222));
        }

        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time, not taken from isSubscribed, so it reflects any
                // change a callback wrote into the bean since the bind.
                if (game.getIssubscribe() == 1) {
                    unsubscribe(game.getGameid(), gameBeanList, position);
                } else {
                    subscribe(game.getGameid(), gameBeanList, position);
                }

            }
        });
        typeTitleMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoreClick(viewType);
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(viewType, position, game);
            }
        });
    }

    /**
     * The game id is sent as a String. On success the flag 1 is stored in the list element at
     * position, matching the hidden button bindData draws for followed games.
     */
    private void subscribe(int gameid, final List<GameBean> gameBeanList, final int position) {
        subscribePresenter.subcrubeGame("" + gameid, new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                subscribeBtn.setVisibility(View.GONE);
                subscribeBtn.setText("已关注");
                subscribeBtn.setBackground(null);
                subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.black999));
                gameBeanList.get(position).setIssubscribe(1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Shows the message returned with the error, while onFailure shows a fixed
                // network-failure text instead.
                ToastManager.getInstance().show(context, "" + errorMsg);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "网络请求失败，请稍后再试");

            }
        });

    }

    /**
     * Mirror of subscribe: on success it restores the button look bindData uses for unfollowed
     * games and stores flag 0. Both paths must be changed together with bindData.
     */
    private void unsubscribe(int gameid, final List<GameBean> gameBeanList, final int position) {
        subscribePresenter.unSubcrubeGame("" + gameid, new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                subscribeBtn.setVisibility(View.VISIBLE);
                subscribeBtn.setText("关注");
                subscribeBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
                subscribeBtn.setTextColor(ContextCompat.getColor(context, R.color.black222));
                gameBeanList.get(position).setIssubscribe(0);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastManager.getInstance().show(context, "" + errorMsg);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "网络请求失败，请稍后再试");
            }
        });
    }

}
