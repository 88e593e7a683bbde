/*
 * Lets the user check one or more report reasons and send them against a user or a post. onCreate
 * reads TYPE and then UID or VID from the intent extras and requests the reason list with
 * "getReportList". When that list comes back with items, it becomes dataList and the adapter is
 * built over it. A row tap and a checkbox tap both flip the same checked flag, refresh the list
 * and restyle the button. The button joins the checked reportids and posts "report"; on success it
 * shows a toast and closes the activity.
 */
package com.jaltefen.yoco.activity.report;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getreportlist.GetReportListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报页面：按 TYPE 举报用户（UID）或内容（VID）
 */
public class ReportActivity extends BaseUIActivity {

    @BindView(R.id.report_list_view)
    ListView reportListView;
    @BindView(R.id.report_btn)
    Button reportBtn;
    CommonAdapter2<GetReportListResBean.DataBean> adapter;

    /**
     * Assigned only when getReportList returns at least one item; the adapter and all click paths
     * read the checked flags stored on these beans.
     */
    List<GetReportListResBean.DataBean> dataList;

    /**
     * Type 1 selects uid and type 2 selects vid in onCreate; submitReport sends uid only for 1 and
     * vid for any other value.
     */
    private int type;
    private String uid;
    private String vid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setTitleText("举报");
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when TYPE is absent, in which case neither uid nor vid is read.
        type = bundle.getInt("TYPE");
        if (type == 1) {
            uid = bundle.getString("UID");
        } else if (type == 2) {
            vid = bundle.getString("VID");
        }
        loadReportList();
        reportListView.setOnItemClickListener((parent, view, position, id) -> {
            // The flag is flipped on the bean itself, and notifyDataSetChanged redraws the rows so
            // convert shows it on the checkbox.
            dataList.get(position).setChecked(!dataList.get(position).isChecked());
            adapter.notifyDataSetChanged();
            updateSubmitButton();
        });
    }

    @OnClick(R.id.report_btn)
    public void onViewClicked() {
        // Example: with reasons of reportid 3 and 7 checked, the loop builds "3,7,", and the
        // substring drops the trailing comma to send "3,7".
        String ids = "";
        for (GetReportListResBean.DataBean dataBean : dataList) {
            if (dataBean.isChecked()) {
                ids += dataBean.getReportid() + ",";
            }
        }
        // With nothing checked the string stays empty and no request is sent.
        if (!TextUtils.isEmpty(ids)) {
            submitReport(ids.substring(0, ids.length() - 1));
        }
    }

    /**
     * Restyles the report button: red outline when at least one reason
     * is checked, grey otherwise.
     */
    final void updateSubmitButton() {
        boolean isChecked = false;
        // The scan stops at the first checked reason, since one is enough to enable the red style.
        for (GetReportListResBean.DataBean dataBean : dataList) {
            if (dataBean.isChecked()) {
                isChecked = true;
                break;
            }
        }
        if (isChecked) {
            reportBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_red));
            reportBtn.setTextColor(ContextCompat.getColor(activity, R.color.title_bar_txt_color));
        } else {
            reportBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black_radius_20));
            reportBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));

        }
    }

    private void setupAdapter() {
        // Built only after dataList is assigned; convert runs for each visible row and reads the
        // item's title and checked flag.
        adapter = new CommonAdapter2<GetReportListResBean.DataBean>(activity, dataList, R.layout.item_list_report) {

            @Override
            public void convert(int position, ViewHolder2 viewHolder, GetReportListResBean.DataBean item) {
                viewHolder.setText2(R.id.name_txt, "" + item.getTitle());
                viewHolder.setChecked2(R.id.check_box, item.isChecked());
                // The checkbox gets its own listener that flips the same flag as the row click, so
                // both paths keep the list and the button in step.
                viewHolder.setOnClickListener2(R.id.check_box, view -> {
                    item.setChecked(!item.isChecked());
                    notifyDataSetChanged();
                    updateSubmitButton();
                });
            }
        };
        reportListView.setAdapter(adapter);
    }

    private void loadReportList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // When put fails, an error message is shown but the request is still sent with
            // whatever the object holds.
            jsonObject.put("type", type);
        } catch (JSONException e) {
            showLoadErrorMsg("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getReportList", "getReportList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resBean) {
                // businessdata is parsed as a JSON array of reasons; a null or empty result shows
                // the no-data page in place of the list.
                List<GetReportListResBean.DataBean> list = JSON.parseArray(resBean.getData().getBusinessdata(), GetReportListResBean.DataBean.class);
                if (list != null && list.size() > 0) {
                    dataList = list;
                    // The content page is shown before the adapter is attached, so the list is
                    // already visible when its rows are filled.
                    showContent();
                    setupAdapter();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int errorCode, String errMsg) {
                showLoadErrorMsg(errMsg);
            }

            @Override
            public void onRequestFailed() {
                showLoadErrorMsg("");
            }
        });
    }


    private void submitReport(String ids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("reportid", ids);
            if (type == 1) {
                jsonObject.put("uid", uid);
            } else {
                jsonObject.put("vid", vid);
            }

        } catch (JSONException e) {
            showToast("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "report", "report", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resBean) {
                showToast("举报成功");
                finish();
            }

            @Override
            public void onRequestError(int errorCode, String errMsg) {
                // A server error during submission goes through the same load-error display as a
                // failed list load.
                showLoadErrorMsg(errMsg);
            }

            @Override
            public void onRequestFailed() {
                showLoadErrorMsg("网络请求失败");
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // After a login the reason list is requested again from the start.
        loadReportList();
    }
}
