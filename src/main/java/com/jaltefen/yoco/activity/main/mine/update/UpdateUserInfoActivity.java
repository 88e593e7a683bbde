/*
 * Lets the signed-in user edit their profile: avatar, name, gender, birthday, region and
 * signature. In onCreate, stored values are read from user preferences into the views. Each edit,
 * whether from a picker, a child input screen or a finished avatar upload, ends in updateUserInfo,
 * which rebuilds the whole profile from the current view texts and posts it to the server. The
 * avatar goes to cloud storage with a token fetched at start-up and again after login, and the
 * returned key becomes the headimage field. Region data is parsed from a bundled JSON asset on a
 * background thread, and handler messages decide when the region picker may open.
 */
package com.jaltefen.yoco.activity.main.mine.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.provicecitycode.JsonBean;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.views.CustomProgressDialog;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.AssetReader;
import com.jaltefen.yoco.util.FileUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.log.LogUtils;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.data.ImagePickerCropParams;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * The activity keeps no separate profile model: the on-screen texts, plus userPlace and
 * headImageKey, are what updateUserInfo serialises. Any view or field must therefore be updated
 * before that call, or the change is not sent.
 */
public class UpdateUserInfoActivity extends BaseUIActivity {

    @BindView(R.id.header_img)
    ImageView headerImg;
    @BindView(R.id.user_name_edt)
    TextView userNameEdt;

    /**
     * Storage key sent as headimage in every update. onCreate seeds it from the HEAD_IMAGE_KEY
     * preference, and a successful avatar upload replaces it with the new key.
     */
    String headImageKey = null;
    /**
     * A new uploader is created for each avatar upload, so the progress dialog's cancel listener
     * reaches the upload in progress.
     */
    private PLShortVideoUploader uploader;
    /**
     * Starts empty and is set asynchronously by the success callback of fetchUploadToken.
     */
    private String uploadToken = "";

    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.user_place_txt)
    TextView userPlaceTxt;
    @BindView(R.id.user_birthday_txt)
    TextView userBirthdayTxt;

    @BindView(R.id.user_gender_txt)
    TextView mUserGenderTxt;

    @BindView(R.id.sign_txt)
    EditText signTxt;
    @BindView(R.id.sign_arrow_img)
    ImageView signArrowImg;
    /**
     * Request codes that onActivityResult uses to tell apart results from the image picker, the
     * signature screen and the name screen; they must stay distinct.
     */
    private final int requestCodeImage = 111;
    private final int requestCodeSign = 110;
    private final int requestCodeName = 112;

    /**
     * Directory under the app cache path where the image picker saves camera shots.
     */
    private String cachePath = FileUtils.getCachePath() + File.separator + "takePhote/";

    private TimePickerView birthdayPicker;//出生日期
    /**
     * Full region as "province/city", the form sent to the server. The label differs: when loaded
     * it shows only the part after the slash, and after a pick it shows both names joined without
     * a slash.
     */
    private String userPlace;//地址
    private OptionsPickerView optionsPicker;
    /**
     * Set through the handler once parseProvinceData has filled the lists; onViewClicked ignores
     * region clicks while this is false.
     */
    private boolean areOptionsLoaded = false;
    /**
     * Non-null once started, which stops a second message 1 from parsing the asset again.
     */
    private Thread loadThread;
    /**
     * Replaced wholesale by the parsed list, so index p here is the same province as index p in
     * cityList.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();

    /**
     * cityList.get(p).get(c) is the name of city c in province p, built in the same order as
     * provinceList, so picker indexes map straight back to names.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();

    /**
     * Filled in onCreate; list order sets the picker index, 0 for 男 and 1 for 女.
     */
    private ArrayList<String> genderList = new ArrayList<>();

    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.sign_layout)
    RelativeLayout signLayout;
    @BindView(R.id.select_img_layout)
    RelativeLayout selectImgLayout;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the UI
     * thread, so the background parser can change areOptionsLoaded through messages. Message 1
     * starts parsing, 2 marks the lists ready and 3 marks them unusable.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //解析省市区数据
                    if (loadThread == null) {
                        // Reading and walking the whole asset happens on this thread rather than
                        // the UI thread.
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseProvinceData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                //条件选择器初始化完毕
                case 2:
                    areOptionsLoaded = true;
                    break;
                case 3:
                    areOptionsLoaded = false;
                    break;
            }
        }
    };

    /*****************************************
     *  周期性方法
     ******************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_update_userinfo);
        // Views must be bound here, before loadUserInfo writes to them further down.
        ButterKnife.bind(this);

        showContent();
        setTitleText("编辑资料");
        MyApplication.getInstance().addActivity(this);

        // Queued rather than run directly, so the asset load is handled after onCreate returns.
        handler.sendEmptyMessage(1);

        loadUserInfo();

        // Must be read before any edit can call updateUserInfo, because every update sends this
        // key as the avatar, even when only the name or signature changed.
        headImageKey = PreferencesHelper.getUserPreferences(this).getString("HEAD_IMAGE_KEY", "");

        // Requested up front so the token can arrive before the user picks an avatar.
        fetchUploadToken();

        genderList.add("男");
        genderList.add("女");
    }

    /**
     * One click handler for all profile rows. Name and signature open child screens whose results
     * arrive in onActivityResult. Gender and region open pickers whose selection handlers call
     * updateUserInfo.
     */
    @OnClick({R.id.header_img, R.id.user_name_layout, R.id.user_gender_layout, R.id.user_birthday_layout, R.id.user_place_layout, R.id.sign_layout, R.id.sign_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                // Picks a single image, with the camera allowed and cropping enabled; the result
                // comes back under requestCodeImage.
                ImagePicker picker = new ImagePicker();
                picker.pickType(ImagePickType.SINGLE)
                        .maxNum(1)
                        .needCamera(true)
                        .cachePath(cachePath)//自定义缓存路径，拍照图片保存在该路径中
                        .doCrop(new ImagePickerCropParams(800, 800, 800, 800))
                        .displayer(new GlideImageDisplayer())//自定义图片加载器
                        .start(this, requestCodeImage);
                break;
            case R.id.user_name_layout:

                Bundle bundle = new Bundle();
                // Hands the current trimmed name to the name input screen under the key TXT.
                bundle.putString("TXT", userNameEdt.getText().toString().trim() + "");
                ActivityNavigator.getInstance().startActivityForResult(this, InPutUserNameActivityt.class, bundle, requestCodeName);
                break;
            case R.id.user_gender_layout:
                showGenderPicker();
                break;
            case R.id.user_birthday_layout:

                Calendar selectedDate = Calendar.getInstance();

                //如果用户已经设置了生日 则以前面设置的生日为标准
                String birthdayStr = userBirthdayTxt.getText().toString().trim();
                // An unset birthday label shows the placeholder 请选择. Both that and an empty label
                // fall back to 1990-01-01 as the picker's starting date.
                if (TextUtils.isEmpty(birthdayStr) || "请选择".equals(birthdayStr)) {
                    birthdayStr = "1990-01-01";
                }

                // The pattern matches the one onBirthdaySelect writes. A label in another format
                // lands in the catch, and the picker opens at today's date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    selectedDate.setTime(format.parse(birthdayStr));
                } catch (ParseException e) {
                    e.printStackTrace();
                    selectedDate = Calendar.getInstance();
                }
                // The picker is rebuilt on every click so its start date follows the label. The
                // custom layout supplies its own title, confirm and cancel controls. Confirm calls
                // returnData before dismiss so the chosen date is handed to the listener; cancel
                // only dismisses.
                birthdayPicker = new TimePickerBuilder(this, UserInfoTimeListener.create(this))
                        .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                                final TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                                final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                                tvTitle.setText("生日");
                                tvOk.setText("确定");
                                tvOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        birthdayPicker.returnData();
                                        birthdayPicker.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        birthdayPicker.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLineSpacingMultiplier(2f)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setBgColor(Color.WHITE)
                        .setDate(selectedDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build();
                birthdayPicker.show(true);// 弹出选择器
                break;
            case R.id.user_place_layout:
                // Clicks before the region data is ready, or after a parse failure, do nothing.
                if (areOptionsLoaded) {
                    showPlacePicker();
                }

                break;
            case R.id.sign_layout:
            case R.id.sign_txt:
                // Both the row and the field itself open the signature input screen, passing the
                // current trimmed text under TXT.
                Bundle bundle1 = new Bundle();
                bundle1.putString("TXT", signTxt.getText().toString().trim() + "");
                ActivityNavigator.getInstance().startActivityForResult(this, InPutSignActivityt.class, bundle1, requestCodeSign);
                break;
            default:
                break;
        }
    }

    /**
     * Formats the chosen date in the same pattern that onViewClicked parses back, then saves the
     * whole profile. Example: 5 March 2001 becomes 2001-03-05.
     */
    void onBirthdaySelect(Date date, View v) {
        String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
        userBirthdayTxt.setText(time);
        userBirthdayTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_title));
        updateUserInfo(headImageKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled picker or input screen leaves the views
        // and the server data unchanged.
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == requestCodeImage) {
                if (data != null) {
                    //获取选择器返回的数据
                    ArrayList<ImageBean> images = data.getExtras().getParcelableArrayList("ImageBeans");
                    Log.i("ImagePickerDemo", "选择的图片：" + images.toString());
                    String headImagePath = images.get(0).getImagePath();

                    // Shows the local file at once. The server only learns of the new avatar after
                    // the upload succeeds and updateUserInfo sends the new key.
                    ImageLoader2.getInstance().loadImage(activity, headerImg, headImagePath, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    uploadHeadImage(headImagePath);
                }
            } else if (requestCode == requestCodeSign) {
                if (data != null) {
                    String portrait = data.getStringExtra("SIGN");
                    // An empty signature result is ignored, so the signature cannot be cleared
                    // through this path.
                    if (!TextUtils.isEmpty(portrait)) {
                        signTxt.setText(portrait + "");
                        updateUserInfo(headImageKey);
                    }
                }
            } else if (requestCode == requestCodeName) {

                if (data != null) {
                    String userName = data.getStringExtra("USER_NAME");
                    // Same rule as for the signature: an empty name result changes nothing.
                    if (!TextUtils.isEmpty(userName)) {
                        userNameEdt.setText(userName + "");
                        updateUserInfo(headImageKey);
                    }
                }
            }
        }
    }

    /**
     * 读入用户信息
     */
    private void loadUserInfo() {

        //用户头像
        String headImageUrl = PreferencesHelper.getUserPreferences(this).getString("headimage", "");
        if (!TextUtils.isEmpty(headImageUrl)) {
            ImageLoader2.getInstance().loadImage(activity, headerImg, headImageUrl, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        }

        //用户名
        String userName = PreferencesHelper.getUserPreferences(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            userNameEdt.setText(userName + "");
        }

        //用户性别
        int gender = PreferencesHelper.getUserPreferences(this).getInt("sex", 3);
        // Gender is stored as 1 or 2. The default 3, or any other value, shows 无, which
        // updateUserInfo maps back to 3.
        if (1 == gender) {
            mUserGenderTxt.setText("男");
            mUserGenderTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_content));
        } else if (2 == gender) {
            mUserGenderTxt.setText("女");
            mUserGenderTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_content));
        } else {
            mUserGenderTxt.setText("无");
            mUserGenderTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_content));
        }

        //用户地址
        String place = PreferencesHelper.getUserPreferences(this).getString("user_place", "");
        // userPlace keeps the full stored value, slash included, because updateUserInfo sends it
        // rather than the label.
        userPlace = PreferencesHelper.getUserPreferences(this).getString("user_place", "");
        if (!TextUtils.isEmpty(place)) {
            // Only the part after the first slash is shown; a stored "A/B" displays as "B".
            if (place.contains("/")) {
                place = place.substring(place.indexOf("/") + 1);
            }
            userPlaceTxt.setText(place);
            userPlaceTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_title));

        } else {
            userPlaceTxt.setText("请选择");
            userPlaceTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_content));
        }

        //用户生日
        String birthday = PreferencesHelper.getUserPreferences(this).getString("birthdate", "");
        if (!TextUtils.isEmpty(birthday)) {
            userBirthdayTxt.setText(birthday + "");
            userBirthdayTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_title));

        } else {
            // This placeholder is what both the birthday picker and updateUserInfo treat as no
            // birthday.
            userBirthdayTxt.setText("请选择");
            userBirthdayTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_content));

        }

        //用户签名
        String sign = PreferencesHelper.getUserPreferences(this).getString("user_sign", "");
        if (!TextUtils.isEmpty(sign)) {
            signTxt.setText(sign + "");

        } else {
            // With no signature only a hint is set, so the field's text stays empty and
            // updateUserInfo sends an empty sign.
            signTxt.setHint(" 有签名的人运气都不会差～");
        }

    }

    /**
     * 更新用户信息
     *
     * @param headimage
     */
    final void updateUserInfo(String headimage) {

        // Every profile field is sent on each call, not just the edited one, and each value is
        // taken from the current views or fields.
        JSONObject object = new JSONObject();
        try {
            object.put("headimage", headimage + "");
            object.put("uname", userNameEdt.getText().toString() + "");
            object.put("sign", signTxt.getText().toString() + "");

            //性别
            String gender = mUserGenderTxt.getText().toString().trim();
            // The label is mapped back to a code: 女 is sent as sex 2, and 无 or any other text as
            // 3. All values go out as strings.
            int sex = 3;//用户性别，1为男性，2为女性，3为无
            if (gender.equals("男")) {
                sex = 1;
            } else if (gender.equals("女")) {
                sex = 2;
            } else {
                sex = 3;
            }
            object.put("sex", sex + "");

            //用户地址
            String place = userPlace;
            // With no stored region, userPlace is the empty string read from preferences and is
            // sent as it is.
            if (place.equals("请选择")) {
                place = "";
            }
            object.put("place", place + "");

            //出生日期
            String birthDay = userBirthdayTxt.getText().toString();
            // The placeholder is turned back into an empty birthdate.
            if (birthDay.equals("请选择")) {
                birthDay = "";
            }
            object.put("birthdate", birthDay + "");

            // hobby is always sent as an empty string.
            object.put("hobby", "");

        } catch (JSONException e) {
            showToast("保存用户信息参数异常");
            e.printStackTrace();
        }

        // Server errors put their message into the toast; a request that fails outright shows a
        // generic toast.
        RequestManager.getInstance().post(this, "updateUserInfo", "updateUserInfo", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean message) {
                // On success an ExitEvent is posted on the event bus; this callback writes nothing
                // back to preferences.
                EventHelper.post(new ExitEvent());

            }

            @Override
            public void onRequestError(int code, String error) {
                showToast("保存信息失败:" + error);
            }

            @Override
            public void onRequestFailed() {
                showToast("保存信息失败");

            }
        });
    }

    /**
     * 上传头像到七牛云储存
     *
     * @param path 上传的本地 路径
     */
    private void uploadHeadImage(String path) {
        // Cancelling the dialog cancels the uploader created just below, which reports progress
        // into this dialog.
        final CustomProgressDialog dialog = new CustomProgressDialog(this);
        dialog.setMessage("正在上传头像...");
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uploader.cancelUpload();
            }
        });
        dialog.show();

        PLUploadSetting option = new PLUploadSetting();

        // A new uploader replaces the field on each call, so the cancel listener above targets
        // this upload.
        uploader = new PLShortVideoUploader(this, option);
        uploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String key, double percent) {
                // percent is a fraction of the whole, so 0.42 shows as 42.
                dialog.setProgress((int) (100.0 * percent));
            }
        });
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                dialog.dismiss();
                LogUtils.error("头像上传成功：" + response.toString());
                try {
                    // The storage key from the upload response becomes the avatar value sent by
                    // this update and by every later one.
                    headImageKey = response.getString("key");

                    updateUserInfo(headImageKey);

                } catch (JSONException e) {
                    showToast("获取头像参数异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int status, String error) {
                // On failure the dialog closes, the user is told, and the header goes back to the
                // stored avatar. headImageKey keeps its previous value.
                dialog.dismiss();
                LogUtils.error("头像上传失败：" + error);
                showToast("头像上传失败:" + error);
                String headImageUrl = PreferencesHelper.getUserPreferences(UpdateUserInfoActivity.this).getString("headimage", "");
                if (!TextUtils.isEmpty(headImageUrl)) {
                    ImageLoader2.getInstance().loadImage(activity, headerImg, headImageUrl, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                } else {
                    headerImg.setImageResource(R.mipmap.icon_bitmap);
                }
            }
        });
        // Uses whatever token fetchUploadToken has stored by the time the upload starts.
        uploader.startUpload(path + "", uploadToken);
    }

    /**
     * 获取存储对象的token
     */
    private void fetchUploadToken() {

        // The request body is empty; on success the business data of the response is kept as the
        // token.
        JSONObject object = new JSONObject();
        RequestManager.getInstance().post(this, "getUpLoadToken", "getUpLoadToken", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean message) {
                uploadToken = message.getData().getBusinessdata();
            }

            @Override
            public void onRequestError(int code, String error) {
                showToast("获取token失败:" + error);
            }

            @Override
            public void onRequestFailed() {
                // A network failure is only logged, and uploadToken keeps its previous value until
                // a later request succeeds.
                LogUtils.error("获取token失败，请检查网络设置");
            }
        });
    }

    /**
     * 展示地区列表
     */
    private void showPlacePicker() {

        // Builds a two-level picker over provinceList and cityList, and the third index is
        // ignored. Picking province P and city C stores userPlace as "P/C" and shows "PC" in the
        // label.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String opt1tx = provinceList.get(options1).getPickerViewText();

                String opt2tx = cityList.get(options1).get(option2);

                userPlace = opt1tx + "/" + opt2tx;
                userPlaceTxt.setText(opt1tx + opt2tx);
                userPlaceTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_title));
                updateUserInfo(headImageKey);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvTitle.setText("地区");
                        tvOk.setText("确定");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })

                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .isDialog(true)
                .setBgColor(Color.WHITE)
                .build();

        // Passing two lists makes the wheels linked: the city wheel shows cityList.get(p) for the
        // selected province p.
        optionsPicker.setPicker(provinceList, cityList);
        optionsPicker.show();
    }

    /**
     * Opens the gender picker. Its options are the labels in genderList,
     * which updateUserInfo maps back to 1 or 2.
     */
    public void showGenderPicker() {

        // Shares the optionsPicker field with the region picker. The confirm and cancel handlers
        // read that field, so they act on whichever picker was built last.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String opt1tx = genderList.get(options1);
                mUserGenderTxt.setText(opt1tx);
                mUserGenderTxt.setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_title));

                updateUserInfo(headImageKey);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        final TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvTitle.setText("性别");
                        tvOk.setText("确定");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })

                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .isDialog(true)
                .setBgColor(Color.WHITE)
                .build();

        // A single list gives a one-wheel picker, so only options1 carries a selection.
        optionsPicker.setPicker(genderList);
        optionsPicker.show();
    }


    /**
     * 解析市区数据
     */
    private void parseProvinceData() {

        // Runs on loadThread, so it does not touch views and reports completion through the
        // handler instead.
        String JsonData = new AssetReader().readAssetFile(UpdateUserInfoActivity.this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseJson(JsonData);//用fastjson 转成实体

        /**
         * 添加省份数据
         */
        provinceList = jsonBean;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList_t = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> district = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCity_list().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCity_list().get(c).getCity_name();
                cityList_t.add(cityName);//添加城市

                ArrayList<String> _district = new ArrayList<>();
                district.add(_district);
            }
            // cityList is appended to, not replaced; it lines up with provinceList only because
            // the loadThread check runs the parse once.
            cityList.add(cityList_t);//添加城市列表

            districtList.add(district);
        }

        // Sent only after both lists are complete, so a true areOptionsLoaded means the picker has
        // its full data.
        handler.sendEmptyMessage(2);
    }

    /**
     * Removes every space before parsing, so a name containing spaces comes out joined. A parse
     * error posts message 3 and the method returns null.
     */
    public ArrayList<JsonBean> parseJson(String json) {//fastjson 解析
        json = json.replace(" ", "");//过滤空格
        ArrayList<JsonBean> list = null;
        try {
            list = (ArrayList<JsonBean>) JSON.parseArray(json, JsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return list;
    }

    //#################################### 继承自BaseUIActivity ######################################

    @Override
    public void onLoginSuccess() {
        // Each login success triggers a new token request, which replaces uploadToken when it
        // succeeds.
        fetchUploadToken();
    }

}
