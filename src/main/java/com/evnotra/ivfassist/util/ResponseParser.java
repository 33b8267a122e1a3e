package com.evnotra.ivfassist.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the older forum requests' replies, which come in the envelope
 * {error_code, error_message, data}. A reply that is not such JSON gives code -1, an empty
 * message and no data.
 */
public abstract class ResponseParser {

    private static JSONObject envelope(String response) {
        try {
            return new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static int getResultCode(String response) {
        return envelope(response).optInt("error_code", -1);
    }

    public static String getMessage(String response) {
        return envelope(response).optString("error_message", "");
    }

    /** The "data" part as JSON text, "" when there is none. */
    public static String getData(String response) {
        Object data = envelope(response).opt("data");
        return data == null || data == JSONObject.NULL ? "" : data.toString();
    }

    /** The "data" part of a reply. */
    public static String parseData(String response) {
        return getData(response);
    }

    /** The "data" part of a reply, which then goes through toJsonObject. */
    public static String decode(String response) {
        return getData(response);
    }

    public static JSONObject toJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
