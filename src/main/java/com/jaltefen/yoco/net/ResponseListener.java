package com.jaltefen.yoco.net;

import org.json.JSONObject;

/**
 * 请求监听器
 */

public interface ResponseListener {

		/**
		 *服务器正确返回了数据
		 */
		void onSuccess(JSONObject result);

		/**
		 * 请求错误
		 *
		 * @param syserr
		 * @param error
		 */
		void onFailure(final int syserr, final Object error);
}
