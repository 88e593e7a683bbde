/*
 * Shows one banner section of the game list as an auto-playing image carousel, or collapses it
 * when the section has no banner data. The adapter creates the holder with a context and a shared
 * action listener, and ButterKnife binds the banner view in the constructor. bind() is then called
 * for each displayed section and reloads the images, the click handling and the height. Banner
 * taps reach the listener with this holder's row position and the tapped BannerBean.
 */
package com.jaltefen.yoco.activity.main.dgame.multgameadapter.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.dgame.multgameadapter.MultiRecyclerAdapter;
import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.beans.getgamelist.GetGameContentListResBean;
import com.jaltefen.yoco.othermodules.banner.PushBannerLoader;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.DensityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerTypeViewHolder extends BaseViewHolder<GetGameContentListResBean.DataBeanX.BusinessdataBean> {

    private Context context;
    private MultiRecyclerAdapter.GameActionListener listener;

    private final int viewType=3;

    /**
     * Screen width in pixels, read once at construction and reused by every bind for the height
     * calculation.
     */
    int screenWidth;
    @BindView(R.id.banner)
    Banner banner;

    public BannerTypeViewHolder(Context context, View itemView, MultiRecyclerAdapter.GameActionListener listener) {
        super(itemView);
        this.context=context;
        this.listener=listener;
        ButterKnife.bind(this,itemView);
        screenWidth = ScreenUtils.getScreenWidth(context);

    }

    @Override
    public void bind(GetGameContentListResBean.DataBeanX.BusinessdataBean data, final int position) {
        final List<BannerBean> banners=data.getBannerdata();
        if (banners!=null&&banners.size()>0){
            banner.setVisibility(View.VISIBLE);
            //设置图片集合
            banner.setImages(banners)
                    //设置图片加载器
                    .setImageLoader(new PushBannerLoader())  //自定义加载器
                    // 设置点击监听
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int index) {
                            // index is the slide within banners, the list captured by this bind
                            // call, while position is the row in the outer list.
                            listener.onBannerClick(position, banners.get(index));
                        }
                    })
                    //开始调用的方法，启动轮播图。
                    .start();

            //宽高比为23:9
            banner.getLayoutParams().height = (int) ((screenWidth - DensityUtils.dp2px(context,15.0f) * 2) * (0.39130434f));
            // Changing the height field of the existing layout params does not relayout the view
            // by itself, so requestLayout is needed. Example: with a 1080 px screen and dp2px(15)
            // returning 45, the height is (1080 - 90) * 0.3913 ≈ 387 px.
            banner.requestLayout();
        }else {
            // Null or empty banner data hides the row entirely, since GONE takes no layout space.
            banner.setVisibility(View.GONE);
            banner.releaseBanner();
        }


    }
}
