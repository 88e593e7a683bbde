/*
 * Debug and error logging under the tag "NOVA:", written only when enabled and CommonConfig.debug
 * are both true.
 */
package com.common.log;

import android.util.Log;

import com.common.CommonConfig;

/**
 * 开发使用日志工具类
 *
 */

public class LogUtils
{

	private static boolean enabled = true;
	
	public static void debug(String msg)
	{
		if (enabled&&CommonConfig.debug)
			Log.d("NOVA:", msg);
	}

	public static void error(String msg)
	{
		if (enabled&&CommonConfig.debug)
			Log.e("NOVA:", msg);

	}
}
