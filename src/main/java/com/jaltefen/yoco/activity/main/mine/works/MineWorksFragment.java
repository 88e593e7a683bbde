/*
 * Shows a user's published works in a two-column paged grid, filtered by three tab buttons, and
 * lets the user open, edit or delete items. The first time the fragment becomes visible,
 * updateTabs selects tab 0 and calls loadWorks. loadWorks posts uid, tabType, currentPage and
 * PAGE_SIZE, then replaces or extends worksList, and setupAdapter hands that list to the grid.
 * currentPage, refreshing and loadingInProgress are shared by the scroll listener, the tab
 * buttons, activity results and the request callbacks. A problem on page 1 shows a full error or
 * empty panel; on a later page it only shows a hint and steps the page back.
 */
package com.jaltefen.yoco.activity.main.mine.works;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.find.detail.FindDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.find.detail.FindImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.mine.imagetextpreview.EditTextImagePopupWindow;
import com.jaltefen.yoco.activity.main.mine.imagetextpreview.ImageTextPreviewActivity;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getmyvideolist.GetMyVideoListResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.progress.ProgressDialogManager;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class MineWorksFragment extends BaseFragment
{

    /**
     * Bound by ButterKnife in onCreateView and set to null by unbind in onDestroyView, so after
     * the view is gone this field is null; the request callbacks test it for that reason.
     */
    @BindView(R.id.my_works_recycler_view)
    XRecyclerView        myWorksRecyclerView;
    @BindView(R.id.noDataImg)
    ImageView            noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView             nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout         nodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView            loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView             loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView             reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout         loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView             progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout         progressbarLayout;
    @BindView(R.id.default_page)
    View                 defaultPage;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView     nestedScrollView;

    @BindView(R.id.all_btn)
    TextView  allBtn;
    @BindView(R.id.text_img_btn)
    TextView  textImgBtn;
    @BindView(R.id.video_btn)
    TextView  videoBtn;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Created on the first page with data by setupAdapter and reused after that.
     */
    private MineWorksAdapter                                                                  adapter;
    /**
     * Items shown in the grid. A refresh replaces it with a new list, a successful non-empty page
     * 1 clears it, and later pages append to it. The adapter gets it at creation and again through
     * setItems.
     */
    private List<GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean> worksList       = new ArrayList<>();
    /**
     * Page numbers start at 1. Load-more raises it; tab changes, activity results and deletes
     * reset it to 1; it is lowered again when a later page fails or comes back empty.
     */
    private int                                                                               currentPage      = 1;
    /**
     * Sent as the request limit. A page with fewer items than this is taken as the last one.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Set by onRefresh and cleared by onLoadMore. It decides between refreshComplete and
     * loadMoreComplete, and whether worksList is replaced by a new list.
     */
    private       boolean refreshing        = false;
    /**
     * Set when loadWorks starts and cleared on every callback path. Only the scroll listener
     * checks it, so tab clicks and the reload button can still start a request while another is
     * running.
     */
    private       boolean loadingInProgress = false;
    /**
     * Lets setUserVisibleHint start the first load only once.
     */
    private       boolean firstLoad         = true;

    private int tabType = 0;//0：全部作品；1：视频；2：文章图文

    /**
     * Read from the "uid" argument in onViewCreated, with an empty string as default, and sent
     * with every list request.
     */
    private String uid;

    /**
     * The most recent edit popup; a new one is built on each edit click.
     */
    private EditTextImagePopupWindow popupWindow;


    Unbinder unbinder;

    public MineWorksFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_works,null);
        // Binding must happen before any bound field is used; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);

        // Needs myWorksRecyclerView, so it runs here, after onCreateView has bound the views.
        initRecyclerView();

        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        uid = getArguments().getString("uid","");
    }



    /**
     * Each tab button sets tabType and calls updateTabs, which restyles the buttons and reloads
     * from page 1: all_btn maps to 0, video_btn to 1, text_img_btn to 2. reload_btn calls
     * loadWorks directly and keeps the current page and tab.
     */
    @OnClick({R.id.reload_btn,R.id.all_btn,R.id.text_img_btn,R.id.video_btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.reload_btn:
                loadWorks();
                break;
            case R.id.all_btn:
                tabType = 0;
                updateTabs();
                break;
            case R.id.text_img_btn:
                tabType = 2;
                updateTabs();
                break;
            case R.id.video_btn:
                tabType = 1;
                updateTabs();
                break;
        }
    }

    /**
     * Request codes for results from the edit screen and the preview screen.
     */
    private final int REQUEST_MODIFY = 100;
    private final int REQUEST_PREVIEW = 101;

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);

        // Only RESULT_OK causes a reload. Both request codes reset to page 1 and fetch the list
        // again.
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == REQUEST_MODIFY)
            {
               currentPage = 1;
               loadWorks();
            }
            else if(requestCode == REQUEST_PREVIEW)
            {
                currentPage = 1;
                loadWorks();
            }
        }
    }

    /**
     * Uses skin-aware resources to give the button for tabType the selected drawable and
     * blue_light text, and resets the other two. Whatever the value, it then resets to page 1 and
     * reloads; a value outside 0 to 2 reloads without restyling.
     */
    private void updateTabs()
    {
        switch (tabType)
        {
            case 0:
                allBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_selected));
                allBtn.setTextColor(SkinCompatResources.getColor(getContext(), R.color.blue_light));
                textImgBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                textImgBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_color_black_content));
                videoBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                videoBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_color_black_content));

                break;
            case 1:
                allBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                allBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_color_black_content));
                textImgBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                textImgBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_color_black_content));
                videoBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_selected));
                videoBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.blue_light));
                break;
            case 2:
                allBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_normal));
                allBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_color_black_content));
                textImgBtn.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_mine_works_tag_selected));
                textImgBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.blue_light));
                videoBtn.setBackground(SkinCompatResources.getDrawable(getContext(),R.drawable.btn_mine_works_tag_normal));
                videoBtn.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_color_black_content));
                break;
        }

        currentPage = 1;
        loadWorks();
    }

    private void initRecyclerView()
    {
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        myWorksRecyclerView.setLayoutManager(manager);
        // Pull-to-refresh is off and load-more is on, so scrolling to the end is what pages
        // forward.
        myWorksRecyclerView.setPullRefreshEnabled(false);
        myWorksRecyclerView.setLoadingMoreEnabled(true);
        myWorksRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Ignored while a request is running. Otherwise it goes back to page 1 and sets
                // refreshing, so the success path starts a new list.
                if(!loadingInProgress)
                {
                    currentPage = 1;
                    refreshing = true;
                    loadWorks();
                }
            }

            @Override
            public void onLoadMore()
            {
                if(!loadingInProgress)
                {
                    refreshing = false;
                    // The page number is raised before the request and is lowered again if the
                    // request fails, so the next load-more asks for the same page again.
                    currentPage++;
                    loadWorks();
                }
            }
        });
    }

    /**
     * The first call builds the adapter with its click callbacks and attaches it. Later calls pass
     * worksList again, which matters after a refresh has replaced the list object.
     */
    private void setupAdapter()
    {
        if(adapter == null)
        {
            adapter = new MineWorksAdapter(getContext(),worksList,new MineWorksAdapter.ItemClickListener()
            {
                @Override
                public void onVideoClick(String vid)
                {
                    Bundle bundle = new Bundle();
                    // Video items open the detail screen with TYPE 1 and the id as a string.
                    bundle.putInt("TYPE",1);
                    bundle.putString("VID",""+vid);
                    ActivityNavigator.getInstance().startActivity(getContext(), FindDetailActivity.class,bundle);
                }

                @Override
                public void onImageTextClick(String vid,boolean isImageText)
                {
                    // Items flagged as image-text open the detail screen with TYPE 3. Other items
                    // open the preview screen for a result, and RESULT_OK for REQUEST_PREVIEW
                    // reloads the list.
                    if(isImageText)
                    {
                        Bundle bundle = new Bundle();
				    	bundle.putInt("TYPE",3);
                        bundle.putString("VID",""+vid);
                        ActivityNavigator.getInstance().startActivity(getContext(), FindImageTextDetailActivity.class,bundle);
                    }
                    else
                    {
                        Intent intent = new Intent(getContext(),ImageTextPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("VID",""+vid);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,REQUEST_PREVIEW);
                    }
                }

                @Override
                public void onGameClick(int gameId)
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id",gameId);
                    ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class,bundle);
                }

                @Override
                public void onEditClick(final String vid)
                {
                    // The popup is anchored to rootView; its edit and delete actions use the vid
                    // captured from this click.
                    popupWindow = new EditTextImagePopupWindow(getContext(),rootView,new EditTextImagePopupWindow.PopupActionListener()
                    {
                        @Override
                        public void onEdit()
                        {
                            // Opens the release screen in modify mode for the given vid. Its
                            // RESULT_OK for REQUEST_MODIFY reloads from page 1.
                            Intent intent=new Intent(getContext(),ReleaseTextImgActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putBoolean("isModify",true);
                            bundle.putString("vid",vid);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,REQUEST_MODIFY);
                        }

                        @Override
                        public void onDelete()
                        {
                            DialogManager.getInstance().reset(getContext())
                                    .setButtons("取消", "确认")
                                    .setCancelable(true)
                                    .setMessage("删除文章后不可恢复，请谨慎操作")
                                    .setListener(new DialogClickListener()
                                    {
                                        @Override
                                        public void onPositiveClick(String s)
                                        {

                                        }

                                        @Override
                                        public void onNegativeClick(String s)
                                        {
                                            // Runs the delete request for the vid captured in
                                            // onEditClick.
                                            deleteWork(vid);
                                        }
                                    })
                                    .show();
                        }
                    });
                    popupWindow.show();
                }
            });
            myWorksRecyclerView.setAdapter(adapter);
        }
        else
        {
            adapter.setItems(worksList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Runs only while firstLoad is true and the fragment has a context. firstLoad is cleared
        // before loading, so later visibility changes do not reload. A call made without a context
        // leaves firstLoad true, so a later visible call can still load.
        if(isVisibleToUser && firstLoad && getContext()!=null)
        {
            firstLoad = false;
            tabType = 0;
            updateTabs();

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context)
    {

        super.onAttach(context);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets the bound views to null, so request callbacks that arrive later find
        // myWorksRecyclerView null and only clear loadingInProgress.
        unbinder.unbind();
    }

    public void loadWorks()
    {
        // Set before the request is built; each of the three callbacks clears it on every path,
        // including the early return.
        loadingInProgress = true;
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("uid",uid);
            jsonObject.put("type",tabType);
            jsonObject.put("page",currentPage);
            jsonObject.put("limit",PAGE_SIZE);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            loadingInProgress = false;
        }


        // The callbacks run when the response arrives, which can be after the view has been
        // destroyed.
        RequestManager.getInstance().post(getActivity(),"getUserVideoList","getUserVideoList",jsonObject,new RequestCallback()
        {
            @Override
            public void onRequestSuccess(ResponseBean responseBean)
            {
                if(myWorksRecyclerView == null)
                {
                    loadingInProgress = false;
                    return;
                }
                //解析data
                GetMyVideoListResBean.DataBeanX.BusinessdataBean businessdata = JSON.parseObject(responseBean.getData().getBusinessdata(),GetMyVideoListResBean.DataBeanX.BusinessdataBean.class);
                if(businessdata!=null)
                {
                    // Tab labels take the server's counts on every successful response, whatever
                    // the page.
                    allBtn.setText("全部作品"+businessdata.getAllworkscount());
                    textImgBtn.setText("图文"+businessdata.getImgtextcount());
                    videoBtn.setText("视频"+businessdata.getMediacount());
                    List<GetMyVideoListResBean.DataBeanX.BusinessdataBean.DataBean> dataBeanList = businessdata.getData();
                    // A refresh starts a new list so old items drop out; load-more only ends the
                    // footer spinner.
                    if(refreshing)
                    {
                        myWorksRecyclerView.refreshComplete();
                        worksList = new ArrayList<>();
                    }
                    else
                    {
                        myWorksRecyclerView.loadMoreComplete();
                    }
                    if(dataBeanList!=null && dataBeanList.size()>0)
                    {
                        // With PAGE_SIZE 20, a page of 13 items turns load-more off and shows
                        // no-more. A full page of 20 keeps it on, and then a following empty page
                        // is what ends it.
                        if(dataBeanList.size()<PAGE_SIZE)
                        {
                            myWorksRecyclerView.setLoadingMoreEnabled(false);
                            myWorksRecyclerView.setNoMore(true);
                        }
                        else
                        {
                            myWorksRecyclerView.setLoadingMoreEnabled(true);
                            myWorksRecyclerView.setNoMore(false);
                        }
                        // On page 1, for example after a tab switch or a reload, the old items are
                        // cleared before the new ones are added, so lists from different tabs are
                        // not mixed.
                        if(currentPage==1 && worksList.size()>0)
                        {
                            worksList.clear();
                        }
                        worksList.addAll(dataBeanList);
                        showContent();
                        setupAdapter();
                        showContent();
                    }
                    else
                    {
                        // An empty page 1 shows the empty state; an empty later page ends load-more
                        // with no-more, the loaded items stay, and currentPage goes back one page.
                        if(currentPage==1)
                        {
                            showEmpty();
                        }
                        else
                        {
                            currentPage--;
                            myWorksRecyclerView.setLoadingMoreEnabled(false);
                            myWorksRecyclerView.setNoMore(true);
                        }
                    }
                }
                else
                {
                    // Unparseable or null business data shows the empty panel on any page.
                    showEmpty();
                }

                loadingInProgress = false;
            }

            @Override
            public void onRequestError(int i,String s)
            {
                if(myWorksRecyclerView == null)
                {
                    loadingInProgress = false;
                    return;
                }
                // On page 1 the full error panel shows the server message. On a later page the
                // page steps back so the next load-more asks for it again, and the message appears
                // as a hint; this cast requires the host activity to be a HomePageActivity.
                if(currentPage ==1)
                {
                    showErrorMessage(""+s);
                }
                else
                {
                    currentPage--;
                    myWorksRecyclerView.loadMoreComplete();
                    ((HomePageActivity)getActivity()).showHint(""+s);
                }

                loadingInProgress = false;
            }

            @Override
            public void onRequestFailed()
            {
                if(myWorksRecyclerView == null)
                {
                    loadingInProgress = false;
                    return;
                }
                // Same split as onRequestError, but with a fixed hint text on later pages.
                if(currentPage ==1)
                {
                    showNetworkError();
                }
                else
                {
                    currentPage--;
                    myWorksRecyclerView.loadMoreComplete();
                    ((HomePageActivity)getActivity()).showHint("获取数据失败,请重试");
                }

                loadingInProgress = false;
            }
        });
    }

    private void deleteWork(String vid)
    {
        // The progress dialog is dismissed in each callback. Success shows a hint and reloads from
        // page 1 so the list matches the server; an error or failure only shows a hint and leaves
        // the list as it is.
        ProgressDialogManager.getInstance().show(getContext());
        JSONObject jsonObject=new JSONObject();
        try {
            // Concatenating with an empty string turns a null vid into the text "null" rather than
            // leaving the field out.
            jsonObject.put("vid",vid+"");
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismiss();
            ((HomePageActivity)getActivity()).showHint("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "deleteTextImg", "deleteTextImg", jsonObject, new RequestCallback() {


            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                ProgressDialogManager.getInstance().dismiss();
                ((HomePageActivity)getActivity()).showHint("删除成功");
                currentPage = 1;
                loadWorks();
            }

            @Override
            public void onRequestError(int i, String s) {
                ProgressDialogManager.getInstance().dismiss();
                ((HomePageActivity)getActivity()).showHint(s);
            }

            @Override
            public void onRequestFailed() {
                ProgressDialogManager.getInstance().dismiss();
                ((HomePageActivity)getActivity()).showHint("网络不给力，请稍后再试");

            }
        });

    }


    /**
     * Hides the scroll view and both message panels and shows the grid.
     */
    protected void showContent()
    {
        nestedScrollView.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.GONE);
        myWorksRecyclerView.setVisibility(View.VISIBLE);
    }

    protected void showNetworkError()
    {
        // Shows the load-error panel inside the scroll view and hides the grid and the no-data
        // panel; the error text is left as it was.
        nestedScrollView.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        myWorksRecyclerView.setVisibility(View.GONE);

    }

    protected void showErrorMessage(String message)
    {
        nestedScrollView.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        myWorksRecyclerView.setVisibility(View.GONE);

        // An empty message leaves the error text that was already shown.
        if (!TextUtils.isEmpty(message))
        {
            loaderrorMsgTxt.setText(message);
        }
    }

    protected void showEmpty()
    {
        // Shows the no-data panel inside the scroll view and hides the grid.
        nestedScrollView.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        myWorksRecyclerView.setVisibility(View.GONE);
    }
}
