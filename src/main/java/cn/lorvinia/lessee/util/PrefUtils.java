package cn.lorvinia.lessee.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lorvinia.lessee.LApp;

/**
 * PrefUtils
 * <ul>
 * SharedPreferences authority operation tools
 * </ul>
 */
public class PrefUtils {

	/**
	 * Created lazily without synchronization.
	 */
	private static PrefUtils sPrefUtils;
	/** context **/
	private Context mContext;

	/**
	 * The public constructor lets callers bind another context outside the shared instance.
	 */
	public PrefUtils(Context context) {
		mContext = context;
	}

	public static PrefUtils getIns() {
		if (sPrefUtils == null) {
			// Uses the application's base context, so LApp must exist before the first call. The
			// instance outlives any activity.
			sPrefUtils = new PrefUtils(LApp.getInstance().getBaseContext());
		}
		return sPrefUtils;
	}

	/**
	 * Save String authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param value
	 *            string
	 */
	public void setStringPreferences(String prefName, String key, String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// apply() updates memory at once and writes to disk in the background. A later get in the
		// same process already sees the new value.
		editor.apply();
	}

	/**
	 * Get String authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param defaultValue
	 *            default value
	 * @return Loadded string or default value
	 */
	public String getStringPreferences(String prefName, String key,
			String defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// As with every typed getter here, SharedPreferences throws ClassCastException if the key
		// holds a value of a different type.
		return preferences.getString(key, defaultValue);
	}

	/**
	 * Save boolean authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param value
	 *            boolean value
	 */
	public void setBooleanPreferences(String prefName, String key,
			boolean value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Get boolean authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param defaultValue
	 *            default value
	 * @return Loadded boolean or default value
	 */
	public boolean getBooleanPreferences(String prefName, String key,
			boolean defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defaultValue);
	}

	/**
	 * Save long authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param value
	 *            long value
	 */
	public void setLongPreferences(String prefName, String key, long value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Get long authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param defaultValue
	 *            default value
	 * @return Loadded long or default value
	 */
	public long getLongPreferences(String prefName, String key, long defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return preferences.getLong(key, defaultValue);
	}

	/**
	 * Save int authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param value
	 *            int value
	 */
	public void setIntPreferences(String prefName, String key, int value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Get int authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param defaultValue
	 *            default value
	 * @return Loadded int or default value
	 */
	public int getIntPreferences(String prefName, String key, int defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return preferences.getInt(key, defaultValue);
	}

	/**
	 * Save float authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param value
	 *            float value
	 */
	public void setFloatPreferences(String prefName, String key, float value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	/**
	 * Get float authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 * @param defaultValue
	 *            default value
	 * @return Loadded float or default value
	 */
	public float getFloatPreferences(String prefName, String key,
			float defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		return preferences.getFloat(key, defaultValue);
	}

	/**
	 * Clears all data authority
	 *
	 * @param prefName
	 *            xml name
	 */
	public void clearDatas(String prefName) {
		// commit() writes to disk synchronously on the calling thread,
		// unlike the apply() used by the setters.
		SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Remove key value authority
	 *
	 * @param prefName
	 *            xml name
	 * @param key
	 *            key
	 */
	public void remove(String prefName, String key) {
		mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
				.remove(key).apply();
	}
}
