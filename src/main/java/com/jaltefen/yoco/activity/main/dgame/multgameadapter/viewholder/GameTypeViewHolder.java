/*
 * Renders one section of subscribable games: a title, a "more" text and an arrow that both open
 * the section by its config id, and a horizontal inner list of at most three game cards. Each bind
 * builds a new CommonAdapter over the section's subscribedata and stores it and the list in
 * fields, which the subscribe button handlers read later. A button tap calls subscribe or
 * unsubscribe depending on the game's current flag, and these go through SubcrubeGamePresenter. On
 * success they update the GameInfoBean in place and redraw the inner list; errors and failures
 * only show a toast.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;
import com.jaltefen.yoco.beans.getgamelist.GetGameContentListResBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.toast.ToastManager;

import java.util.List;

public class GameTypeViewHolder extends BaseViewHolder<GetGameContentListResBean.DataBeanX.BusinessdataBean> {
    private final int viewType = 4;
    private Context context;
    private int screenWidth;
    private MultiRecyclerAdapter.GameActionListener listener;

    /**
     * One presenter per holder, created in the constructor and reused for every subscribe and
     * unsubscribe request made from its cards.
     */
    private SubcrubeGamePresenter presenter;

    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.more_txt)
    TextView moreTxt;
    @BindView(R.id.right_arrow_img)
    ImageView rightArrowImg;
    @BindView(R.id.game_recycler_view)
    RecyclerView gameRecyclerView;
    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    /**
     * Scratch reference overwritten by each convert call; it only ever holds the card most
     * recently laid out.
     */
    private LinearLayout itemLayout;

    /**
     * The game list from the latest bind that had content; the button handlers look games up here
     * by their inner position.
     */
    private List<GameInfoBean> subscribeList;

    public GameTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.GameActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;

        presenter=new SubcrubeGamePresenter(context);

        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void bind(final GetGameContentListResBean.DataBeanX.BusinessdataBean data, int position) {

        gameNameTxt.setText(data.getName());

        moreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String concatenation turns the config id into a String, whatever its declared
                // type; the arrow below makes the same call.
                listener.onLinkClick(""+data.getConfigid());
            }
        });

        rightArrowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClick(""+data.getConfigid());
            }
        });

        // A null or empty list hides only the inner RecyclerView; the title and links set above
        // stay active.
        if (data.getSubscribedata()!=null&&data.getSubscribedata().size()>0){
            //有内容
            subscribeList=data.getSubscribedata();

            gameRecyclerView.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are created on every bind, so a recycled holder
            // does not show the previous section's cards.
            layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gameRecyclerView.setLayoutManager(layoutManager);
            adapter=new CommonAdapter<GameInfoBean>(context,R.layout.item_recycler_game_recommend_subscribe_game,subscribeList) {
                @Override
                public int getItemCount() {
                    // Caps the visible cards at three: a section with 5 games shows the first 3,
                    // and one with 2 shows both.
                    return data.getSubscribedata().size() <= 3 ? data.getSubscribedata().size() : 3;
                }

                @Override
                protected void convert(ViewHolder holder, final GameInfoBean gameInfo, final int position) {
                    //游戏信息
                    itemLayout=(LinearLayout)holder.getView(R.id.item_layout);
                    LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    // Subtracts two 15 dp spaces and three 6 dp spaces from the screen width and
                    // splits the rest into three. With 1080 px, 45 px and 18 px this gives (1080 -
                    // 90 - 54) / 3 = 312 px, and integer division drops any remainder.
                    layoutParams.width=(screenWidth- DensityUtils.dp2px(context,15.0f)*2-DensityUtils.dp2px(context,6.0f)*3)/3;
                    itemLayout.setLayoutParams(layoutParams);
                    ImageLoader2.getInstance().loadImage(context,(ImageView) holder.getView(R.id.game_icon_img),gameInfo.getGameicon(),R.mipmap.app_bitmap_game,R.mipmap.app_bitmap_game);
                    holder.setText(R.id.game_name_txt,gameInfo.getGamename());
                    // The subscriber count is shown followed by a fixed suffix.
                    holder.setText(R.id.subscribe_num_txt, gameInfo.getSubscribecount() + "人订阅");
                    //订阅按钮状态
                    if (gameInfo.getIssubscribe()==1){
                        //已订阅
                        holder.setText(R.id.subscribe_btn,"已订阅");
                        // Subscribed style, used only when issubscribe is exactly 1; any other
                        // value takes the else branch.
                        holder.setTextColor(R.id.subscribe_btn,ContextCompat.getColor(context,R.color.text_color_black_content));
                        // The cast makes null match the Drawable parameter, which removes the
                        // button's background.
                        holder.setBackground(R.id.subscribe_btn, (Drawable) null);
                    }else {
                        holder.setText(R.id.subscribe_btn,"订阅");
                        holder.setTextColor(R.id.subscribe_btn,ContextCompat.getColor(context,R.color.text_color_black_title));
                        // Both branches set the text, the color and the background, so a recycled
                        // card never keeps the other state's styling.
                        holder.setBackground(R.id.subscribe_btn,ContextCompat.getDrawable(context,R.drawable.btn_bg_radius_12));
                    }
                    //监听
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This position is the card's index in the inner list, and it shadows
                            // the section position passed to bind.
                            listener.onGameClick(position,gameInfo);
                        }
                    });
                    holder.setOnClickListener(R.id.subscribe_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read at tap time, so after a successful toggle the next
                            // tap sends the opposite request.
                            if (gameInfo.getIssubscribe()==1){
                                //取消订阅
                                unsubscribe(subscribeList.get(position));
                            }else {
                                //订阅
                                subscribe(subscribeList.get(position));
                            }
                        }
                    });
                }
            };
            gameRecyclerView.setAdapter(adapter);

        }else {
            //无内容
            adapter=null;
            gameRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * 订阅游戏
     * @param gameInfo
     */
    private void subscribe(final GameInfoBean gameInfo){
        // The game id is sent as a String; the callback runs when the request completes.
        presenter.subcrubeGame(""+gameInfo.getGameid(), new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The bean is changed in place, so the same object in the section's list carries
                // the new state if the section is bound again.
                gameInfo.setIssubscribe(1);
                gameInfo.setSubscribecount(gameInfo.getSubscribecount()+1);
                // This uses the adapter held at callback time. If the holder was rebound to a
                // section without games in the meantime, that field is null and nothing is redrawn.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorcode, String errorMsg) {
                // String concatenation turns a null message into the text "null" instead of
                // throwing.
                ToastManager.getInstance().show(context, ""+errorMsg);
            }

            @Override
            public void onFailure() {
                // A failure without a server response shows a fixed retry message.
                ToastManager.getInstance().show(context, "网络请求失败，请稍后再试");
            }
        });
    }

    /**
     * 取消订阅游戏
     * @param gameInfo
     */
    private void unsubscribe(final GameInfoBean gameInfo){
        presenter.unSubcrubeGame(""+gameInfo.getGameid(), new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                gameInfo.setIssubscribe(0);
                // Decrements without a lower bound, mirroring the increment in subscribe.
                gameInfo.setSubscribecount(gameInfo.getSubscribecount()-1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorcode, String errorMsg) {
                ToastManager.getInstance().show(context, ""+errorMsg);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "网络请求失败，请稍后再试");
            }
        });
    }

}
