package com.jaltefen.yoco.net;

import com.jaltefen.yoco.beans.ResponseBean;

/**
 * 请求回调
 */

public interface RequestCallback {

    /**
     * 请求成功，并返回正确格式数据
     *
     * @param response
     */
    void onRequestSuccess(ResponseBean response);


    /**
     * 请求失败，并返回错误值
     *
     * @param errorCode
     * @param msg
     */
    void onRequestError(int errorCode, String msg);


    /**
     * 连接失败或其他异常
     */
    void onRequestFailed();
}
