/*
 * Builds the javascript: string that calls bzAppCallback with a JSON object holding type,
 * error_code (0 unless set), an optional error_message and a data object of string pairs.
 */
package com.evnotra.ivfassist.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建jscallback builder
 */

public class JsCallbackBuilder {

    private JSONObject json;

    private JsCallbackBuilder(String type) {
        json = new JSONObject();
        try {
            json.put("type", type);
            json.put("error_code", 0);
            json.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JsCallbackBuilder create(String type) {
        return new JsCallbackBuilder(type);
    }

    public JsCallbackBuilder putData(String key, String value) {
        try {
            json.getJSONObject("data").put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Putting a null value removes the data key. Data added earlier is dropped, and any later
     * putData fails inside its catch and adds nothing.
     */
    public JsCallbackBuilder putError(int errorCode, String errorMessage) {
        try {
            json.put("error_code", errorCode);
            json.put("error_message", errorMessage);
            json.put("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public String build() {
        return "javascript:bzAppCallback(" + json.toString() + ")";
    }

}
