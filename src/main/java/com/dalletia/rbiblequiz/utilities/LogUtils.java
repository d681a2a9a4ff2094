package com.dalletia.rbiblequiz.utilities;

import android.util.Log;

/**
 * Writes to android.util.Log while isLogEnabled is set, and nothing otherwise.
 */
public class LogUtils {

	public static boolean isLogEnabled = true;

	public static void error(String tag, String msg) {
		if (isLogEnabled) Log.e(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (isLogEnabled) Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (isLogEnabled) Log.i(tag, msg);
	}
}
