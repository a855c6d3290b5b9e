/*
 * Typed lookups on a JSONObject that give the caller's default when a key is missing, where the
 * plain getters would throw.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static final int optInt(JSONObject jo, String key, int defValue) throws JSONException {
		int re = defValue;
		// Only a missing key yields defValue; a key that is present but holds a value that can't
		// convert, JSON null included, still throws JSONException.
		if (jo.has(key)) {
			re = jo.getInt(key);
		}
		return re;
	}

	public static final float optFloat(JSONObject jo, String key,
			float defValue) throws JSONException {
		float re = defValue;
		if (jo.has(key)) {
			// The double is narrowed to float, so very precise values lose digits.
			re = (float) jo.getDouble(key);
		}
		return re;
	}

	public static final String optString(JSONObject jo, String key,
			String defValue) throws JSONException {
		String re = defValue;
		if (jo.has(key)) {
			re = jo.getString(key);
		}
		return re;
	}

	public static final long optLong(JSONObject jo, String key, long defValue) throws JSONException {
		long re = defValue;
		if (jo.has(key)) {
			re = jo.getLong(key);
		}
		return re;
	}

	public static final boolean optBoolean(JSONObject jo, String key,
			boolean defValue) throws JSONException {
		boolean re = defValue;
		if (jo.has(key)) {
			re = jo.getBoolean(key);
		}
		return re;
	}
}
