/*
 * Thin wrappers over android.util.Log, one per level, each gated by a constant flag; with every
 * flag set to false here, none of them writes anything. Messages longer than ONE_LINE_LENGTH are
 * split into consecutive chunks, and each chunk is logged as its own entry with the same tag.
 */
package cn.lorvinia.lessee.util;

import android.util.Log;

/**
 * 日志工具类
 *
 */
public abstract class LogUtil {

	/**
	 * Chunk size in characters: a 4000-character message is logged as the pieces 0-1600, 1600-3200
	 * and 3200-4000.
	 */
	private static final int ONE_LINE_LENGTH = 1600;
	private static final boolean VERBOSE_LOG_ENALBED = false;
	private static final boolean DEBUG_LOG_ENALBED = false;
	private static final boolean INFO_LOG_ENALBED = false;
	private static final boolean WARN_LOG_ENALBED = false;
	private static final boolean ERROR_LOG_ENALBED = false;

	public static void v(String tag, String msg) {
		// msg is read only inside the flag check, so with the flag false a null msg throws
		// nothing.
		if (VERBOSE_LOG_ENALBED) {
			if (msg.length() > ONE_LINE_LENGTH) {
				for (int i = 0; i < msg.length(); i += ONE_LINE_LENGTH) {
					Log.v(tag, msg.substring(i, Math.min(msg.length(), i + ONE_LINE_LENGTH)));
				}
			} else {
				Log.v(tag, msg);
			}
		}
	}

	public static void d(String tag, String msg) {
		if (DEBUG_LOG_ENALBED) {
			if (msg.length() > ONE_LINE_LENGTH) {
				for (int i = 0; i < msg.length(); i += ONE_LINE_LENGTH) {
					Log.d(tag, msg.substring(i, Math.min(msg.length(), i + ONE_LINE_LENGTH)));
				}
			} else {
				Log.d(tag, msg);
			}
		}
	}

	public static void i(String tag, String msg) {
		if (INFO_LOG_ENALBED) {
			if (msg.length() > ONE_LINE_LENGTH) {
				for (int i = 0; i < msg.length(); i += ONE_LINE_LENGTH) {
					Log.i(tag, msg.substring(i, Math.min(msg.length(), i + ONE_LINE_LENGTH)));
				}
			} else {
				Log.i(tag, msg);
			}
		}
	}

	public static void w(String tag, String msg) {
		if (WARN_LOG_ENALBED) {
			if (msg.length() > ONE_LINE_LENGTH) {
				for (int i = 0; i < msg.length(); i += ONE_LINE_LENGTH) {
					Log.w(tag, msg.substring(i, Math.min(msg.length(), i + ONE_LINE_LENGTH)));
				}
			} else {
				Log.w(tag, msg);
			}
		}
	}

	public static void e(String tag, String msg) {
		if (ERROR_LOG_ENALBED) {
			if (msg.length() > ONE_LINE_LENGTH) {
				for (int i = 0; i < msg.length(); i += ONE_LINE_LENGTH) {
					Log.e(tag, msg.substring(i, Math.min(msg.length(), i + ONE_LINE_LENGTH)));
				}
			} else {
				Log.e(tag, msg);
			}
		}
	}

	/**
	 * This variant is not split into chunks; the message and the Throwable go to Log.e in one
	 * call.
	 */
	public static void e(String tag, String msg, Throwable ex) {
		if (ERROR_LOG_ENALBED) {
			Log.e(tag, msg, ex);
		}
	}
}
