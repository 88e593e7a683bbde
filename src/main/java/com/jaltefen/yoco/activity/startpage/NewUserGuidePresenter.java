/*
 * Talks to the server about a user's guide tags. checkNewUser posts an empty data object to the
 * getUserData endpoint and reports through NewUserCallback whether the user is new, caching the
 * returned type, name and sex when the user is not new. saveUserData posts the chosen tags to
 * saveUserData and reports through SaveUserCallback whether the reply had code 0. Both wrap their
 * payload with getParams, which adds timestamp, device, screen, version and user-key fields plus a
 * hashed token. Private helpers write and read a file in a folder under the external storage root.
 */
package com.jaltefen.yoco.activity.startpage;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.newuserdata.NewUserDataBean;
import com.jaltefen.yoco.common.AppConfig;
import com.jaltefen.yoco.net.ResponseListener;
import com.jaltefen.yoco.othermodules.http.HttpRequestManager;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUserGuidePresenter extends BasePresenter {

    /**
     * Used by getParams for preferences, the content resolver and screen size, and by checkNewUser
     * to cache tags.
     */
    private Context context;

    public NewUserGuidePresenter(Context context) {
        super();
        this.context = context;
    }

    /**
     * 去服务器判断是不是新用户
     */
    public void checkNewUser(final NewUserCallback callback) {
        // Starts empty, so this request carries only the common fields and an empty data object.
        JSONObject params = new JSONObject();
        try {
            // The same key, "getUserData", is also given to post as the request tag.
            String url = (String) AppConfig.getUrlMap().get("getUserData");
            LogUtils.debug("YOCO: request url:" + url);
            params = getParams(context, params);
            LogUtils.debug("YOCO: request params:" + params.toString());
            HttpRequestManager.getInstance().post("getUserData", url, params, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    LogUtils.debug("YOCO: request success,and return：" + json.toString());
                    // The whole reply is parsed into ResponseBean; the business payload is a JSON
                    // string inside data that is parsed a second time into NewUserDataBean.
                    ResponseBean responseBean = JSON.parseObject(json.toString(), ResponseBean.class);
                    if (responseBean != null) {
                        if (responseBean.getCode() == 0) {
                            NewUserDataBean bean = JSON.parseObject(responseBean.getData().getBusinessdata(), NewUserDataBean.class);
                            if (bean != null) {
                                if (-1 == bean.getType()) {//是新用户
                                    // Only this branch reports true; a known type, a null bean, a
                                    // non-zero code, a null parse result, a transport failure or
                                    // an exception while building the request all report false.
                                    callback.onResult(true);
                                } else {//不是新用户
                                    //保存本地基本标签
                                    PreferencesHelper.getUserPreferences(context).edit()
                                            .putString("guide_user_data_name", bean.getTypeName())
                                            .putInt("guide_user_data_type", bean.getType())
                                            .putInt("guide_user_data_sex", bean.getSex())
                                            .commit();
                                    // Called after commit, so the cached name, type and sex are
                                    // already written when the caller hears false.
                                    callback.onResult(false);
                                }
                            } else {
                                //不是新用户
                                callback.onResult(false);
                            }
                        } else {
                            //不是新用户
                            callback.onResult(false);
                        }
                    } else {
                        //不是新用户
                        callback.onResult(false);
                    }
                }

                // A transport or server failure is reported the same way as a known user.
                @Override
                public void onFailure(int code, Object errMsg) {
                    LogUtils.debug("YOCO: request faild：" + code);
                    //不是新用户
                    callback.onResult(false);
                }
            }, false);
        } catch (Exception e) {
            // Reached if building the params or issuing the request throws; the result is again
            // false.
            LogUtils.debug("YOCO: request faild：");
            //不是新用户
            callback.onResult(false);
            e.printStackTrace();
        }
    }

    /**
     * 上传保存用户选中标签
     */
    public void saveUserData(JSONObject datas, SaveUserCallback saveUserCallback) {
        try {
            String url = (String) AppConfig.getUrlMap().get("saveUserData");
            LogUtils.debug("YOCO: request url:" + url);
            // datas becomes the data field, so the token is computed over the selected tags.
            JSONObject params = getParams(context, datas);
            LogUtils.debug("YOCO: request params:" + params.toString());
            HttpRequestManager.getInstance().post("saveUserData", url, params, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    LogUtils.debug("YOCO: request success,and return：" + json.toString());
                    ResponseBean responseBean = JSON.parseObject(json.toString(), ResponseBean.class);
                    if (responseBean != null) {
                        // Only code 0 counts as saved; the reply's business payload is not read.
                        if (responseBean.getCode() == 0) {
                            saveUserCallback.onResult(true);
                        } else {
                            //用户保存选择的基础标签失败
                            saveUserCallback.onResult(false);
                        }
                    } else {
                        //用户保存选择的基础标签失败
                        saveUserCallback.onResult(false);
                    }
                }

                @Override
                public void onFailure(int code, Object errMsg) {
                    LogUtils.debug("YOCO: request faild：" + code);
                    //用户保存选择的基础标签失败
                    saveUserCallback.onResult(false);
                }
            }, false);
        } catch (Exception e) {
            LogUtils.debug("YOCO: request faild：");
            //用户保存选择的基础标签失败
            saveUserCallback.onResult(false);
            e.printStackTrace();
        }
    }

    /**
     * Receives true only when saveUserData's reply parsed and had code 0.
     */
    public interface SaveUserCallback {
        void onResult(boolean success);
    }

    /**
     * flag is true only when the server returned type -1 for this user.
     */
    public interface NewUserCallback {
        void onResult(boolean flag);
    }

    /**
     * 加入公共参数和需要签名的参数
     * tsp：数据包时间戳
     * did：设备标志
     * dip：设备平台
     * dpi：设备分辨率
     * vid：当前APP版本号
     * ukey：用户身份标识
     * token：根据 did + data + tsp + 秘钥 生成，长度不少于28时取第3到第28位
     * data：发送的信息
     *
     * @param context
     * @return
     */
    private JSONObject getParams(Context context, JSONObject datas) {
        // A JSONException stops filling at that point and the partly built object is still
        // returned, so callers never receive null.
        JSONObject bodyParams = new JSONObject();
        try {
            bodyParams.put("data", datas);
            //公共参数：
            //时间戳
            long tsp = DateUtils.secondsSince(PreferencesHelper.getUserPreferences(context).getLong("diff", 0));
            bodyParams.put("tsp", tsp + "");
            //设备id
            String deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            bodyParams.put("did", deviceId + "");
            //设备平台
            bodyParams.put("dip", "2");
            //设备分辨率
            int[] whs = ScreenUtils.getScreenSize(context);
            // Joins the two entries of the returned array with "*", e.g. {1080, 1920} gives
            // "1080*1920".
            bodyParams.put("dpi", whs[0] + "*" + whs[1]);
            //当前APP版本号
            bodyParams.put("vid", "131");
            //用户身份标识
            bodyParams.put("ukey", "" + PreferencesHelper.getUserPreferences(context).getString("userkey", ""));
            //数字签名
            String token = ScreenUtils.hash(deviceId + bodyParams.get("data") + tsp + "YOUR_API_SECRET");
            // substring(3, 28) keeps 25 characters, e.g. a 40-character hash yields characters 3
            // through 27. A hash shorter than 28 is sent whole.
            bodyParams.put("token", token.length() >= 28 ? token.substring(3, 28) : token);
        } catch (JSONException e) {
            LogUtils.error("公共参数封装异常");
            e.printStackTrace();
        }
        return bodyParams;
    }


    /**
     * 在SD卡上写入标记文件，目前始终返回false
     */
    private boolean isNewUser() {
        // The write happens only when storage is mounted, and its result is ignored.
        if (isSdcardAvailable()) {
            writeToSDCardFile("YOCO", "abc", "abcdefffffffffffffffffff", "UTF-8", false);
        }
        return false;
    }


    /**
     * 判断SD卡是否可用
     *
     * @return 是否可用
     */
    private boolean isSdcardAvailable() {
        // Compares with MEDIA_MOUNTED, so read-only storage counts as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断文件夹是否存在
     *
     * @param fileName
     * @return
     */
    private boolean isFileExist(String fileName) {
        // The path is relative to the external storage root; exists() is true for a plain file of
        // that name as well as a folder.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + fileName);
        return f.exists();
    }


    /**
     * 创建文件夹
     *
     * @param fileName
     * @return
     */
    private boolean createFile(String fileName) {
        if (isFileExist(fileName)) {
            return true;
        } else {
            File f = new File(Environment.getExternalStorageDirectory() + File.separator + fileName);
            // mkdirs also creates missing parent folders; it returns false when nothing was
            // created.
            if (f.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 在SD卡上写文件，文件夹创建失败时返回null
     */
    private File writeToSDCardFile(String fileName, String fName, String content, String charsetName, boolean append) {
        OutputStream o = null;
        File f = null;
        try {
            if (createFile(fileName)) {
                f = new File(Environment.getExternalStorageDirectory() + File.separator + fileName + File.separator + fName);
                // With append false, an existing file is truncated first; the folder exists here
                // because createFile succeeded.
                o = new FileOutputStream(f, append);
                // An empty charset name falls back to the platform default encoding; an unknown
                // name throws UnsupportedEncodingException, which is caught below as an
                // IOException.
                if (charsetName.equals("")) {
                    o.write(content.getBytes());
                } else {
                    o.write(content.getBytes(charsetName));
                }
                o.flush();
                // Returning here still runs the finally block, so the stream is closed.
                return f;
            } else {
                return null;
            }
        } catch (IOException e) {
            LogUtils.error("writeToSDCardFile:" + e.getMessage());
        } finally {
            if (o != null) {
                try {
                    o.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when an IOException was caught.
        return f;
    }

    /**
     * 读SD卡上的文件
     */
    private String ReadFromSDCardFile(String fileName, String fName) {
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + fileName + File.separator + fName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            // The buffer is sized from available() and filled by a single read call.
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            String content = EncodingUtils.getString(buffer, "UTF-8");
            fis.close();
            return content;
        } catch (FileNotFoundException e) {
            LogUtils.debug("FileNotFound");
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.debug("Can Not Open File");
            e.printStackTrace();
        }
        // Returned for a missing file or any other exception.
        return null;
    }
}
