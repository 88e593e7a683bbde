package com.jaltefen.yoco.activity.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.message.chatters.ChattersListActivity;
import com.jaltefen.yoco.activity.main.message.notice.NoticeActivity;
import com.jaltefen.yoco.activity.main.message.question.ReceivedQuestionActivity;
import com.jaltefen.yoco.activity.main.message.recivedcomment.RecivedCommentActivity;
import com.jaltefen.yoco.activity.main.message.yoco.YOCOPageActivity;
import com.jaltefen.yoco.activity.main.message.zan.ReceivedZanActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getmessagelist.GetMessageListResBean;
import com.jaltefen.yoco.common.NetworkStateChecker;
import com.jaltefen.yoco.event.CountChangeEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;

import cn.jpush.im.android.api.JMessageClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页：点赞、评论、提问、通知、官方消息和私信的入口，各显示未读条数，总数显示在底部消息标签的角标上
 */
public class MessageFragment extends BaseFragment implements PrimaryItemListener, View.OnClickListener {

    /**
     * 未读条数的字段名(getNoReadMsg 返回)，与前五个入口对应；私信的未读数取自极光IM
     */
    private final String[] countKeys = {"zan", "comment", "question", "notice", "official"};
    /**
     * layoutIds, countTxtIds and targets are parallel: one index is one entry. Index 5 (chatters)
     * has no countKey, because its count comes from JMessage.
     */
    private final int[] layoutIds = {R.id.zan_layout, R.id.comment_layout, R.id.question_layout,
            R.id.notice_layout, R.id.official_layout, R.id.chatters_layout};
    private final int[] countTxtIds = {R.id.zan_count_txt, R.id.comment_count_txt, R.id.question_count_txt,
            R.id.notice_count_txt, R.id.official_count_txt, R.id.chatters_count_txt};
    private final Class<?>[] targets = {ReceivedZanActivity.class, RecivedCommentActivity.class,
            ReceivedQuestionActivity.class, NoticeActivity.class, YOCOPageActivity.class, ChattersListActivity.class};

    /**
     * Sized from layoutIds, so both hold six slots; counts[5] is the private-message count.
     */
    private TextView[] countTxts = new TextView[layoutIds.length];
    private int[] counts = new int[layoutIds.length];
    /**
     * 官方账号信息，打开官方消息页时作为 "DATA" 传入
     */
    private GetMessageListResBean.CompanyinfoBean companyInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // fragment_message must contain every id in both arrays, or findViewById returns null
        // here.
        for (int i = 0; i < layoutIds.length; i++) {
            view.findViewById(layoutIds[i]).setOnClickListener(this);
            countTxts[i] = (TextView) view.findViewById(countTxtIds[i]);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so count events arrive only while the
        // view exists.
        EventHelper.register(this);
        refreshMessages();
    }

    @Override
    public void onDestroyView() {
        EventHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < layoutIds.length; i++) {
            if (view.getId() == layoutIds[i]) {
                Bundle bundle = new Bundle();
                // Until a fetch has returned companyinfo, taps on the official entry do nothing
                // and its count is kept.
                if (targets[i] == YOCOPageActivity.class) {
                    if (companyInfo == null) {
                        return;
                    }
                    bundle.putSerializable("DATA", companyInfo);
                }
                // 打开列表即为已读
                counts[i] = 0;
                showCounts();
                ActivityNavigator.getInstance().startActivity(getActivity(), targets[i], bundle);
                return;
            }
        }
    }

    /**
     * 推送的未读数变化，重新获取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountChange(CountChangeEvent event) {
        refreshMessages();
    }

    /**
     * 点击已选中的消息标签时重新获取
     */
    public void reloadMessages() {
        refreshMessages();
    }

    /**
     * 获取未读消息条数(未登录时不获取)
     */
    public void refreshMessages() {
        // Skipped when detached or logged out; counts and badge keep their last values.
        if (getActivity() == null || !NetworkStateChecker.isLoggedIn(getActivity())) {
            return;
        }
        RequestManager.getInstance().post(getActivity(), "getNoReadMsg", "getNoReadMsg", new org.json.JSONObject(), new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean res) {
                JSONObject data = JSON.parseObject(res.getData().getBusinessdata());
                // Unparseable or empty businessdata leaves every count unchanged.
                if (data == null) {
                    return;
                }
                for (int i = 0; i < countKeys.length; i++) {
                    // fastjson's getIntValue yields 0 for a missing key, so an absent field clears
                    // that entry's count.
                    counts[i] = data.getIntValue(countKeys[i]);
                }
                counts[countKeys.length] = JMessageClient.getAllUnReadMsgCount();
                // Replaced on every success; it becomes null if the response omits companyinfo.
                companyInfo = data.getObject("companyinfo", GetMessageListResBean.CompanyinfoBean.class);
                showCounts();
            }

            // Errors and failures keep the previous counts on screen.
            @Override
            public void onRequestError(int errorCode, String errorMsg) {
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /**
     * 各入口的未读数，总数交给首页角标
     */
    private void showCounts() {
        int total = 0;
        for (int i = 0; i < counts.length; i++) {
            // The badge total covers all six entries, including private messages.
            total += counts[i];
            if (countTxts[i] != null) {
                countTxts[i].setText("" + counts[i]);
                // A zero count hides its text rather than showing "0".
                countTxts[i].setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
            }
        }
        // The badge is updated only when the host is HomePageActivity.
        if (getActivity() instanceof HomePageActivity) {
            ((HomePageActivity) getActivity()).updateMessageBadge(total);
        }
    }

    @Override
    public void onSelected() {
        refreshMessages();
    }

    @Override
    public void onDeselected() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * 所在页面暂停
     */
    @Override
    public void onLoad() {
    }

    /**
     * 所在页面恢复(如从消息列表返回)，重新获取
     */
    @Override
    public void onRelease() {
        refreshMessages();
    }

    @Override
    public void onPageDestroy() {
    }
}
