package utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON objects from text that may be empty or not JSON.
 */
public abstract class JsonUtils {

    /** The JSON object the text holds, or null when it is empty or not a JSON object. */
    public static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(String text) {
        return parse(text);
    }
}
