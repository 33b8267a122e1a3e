/*
 * Repackages a clicked vivo notification's custom parameter as a JSON payload under the key
 * custom. It passes that payload to LeanCloudPushHandlerActivity.start, the format that activity's
 * parser reads.
 */
package com.evnotra.ivfassist.push;

import android.content.Context;

import cn.leancloud.LCVIVOPushMessageReceiver;

import com.vivo.push.model.UPSNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

import utils.JsonUtils;

public class VivoPushReceiver extends LCVIVOPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        msg.setSkipType(3);
        String customExtra = msg.getParams().get("custom");
        JSONObject custom = customExtra != null ? JsonUtils.parse(customExtra) : null;
        JSONObject payload = new JSONObject();
        try {
            // A null custom value leaves the key out, so the handler ends up with an empty custom
            // object.
            payload.put("custom", custom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LeanCloudPushHandlerActivity.start(context, payload.toString());
    }

}
