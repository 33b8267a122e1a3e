/*
 * Turns a push payload into an IVFPushMessage and routes it. Senders call start, which after 500
 * ms launches this activity with the raw JSON under the com.avoscloud.Data extra. onCreate also
 * accepts a content extra. It parses the custom object and its ex_data, then hands the message to
 * PushRouter when MainActivity is on the activity stack; otherwise it saves the message in
 * AppPrefs and launches the app. The activity finishes in onCreate either way.
 */
package com.evnotra.ivfassist.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.ivfassist.util.AppPrefs;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import routing.PushRouter;
import utils.JsonUtils;

/**
 * Description：用于推送触发后的调整
 */
public class LeanCloudPushHandlerActivity extends FragmentActivity {
    @NonNull
    private JSONObject parseCustom(@Nullable String message) {
        // Any parse failure yields an empty object, so callers can use opt methods without null
        // checks. This covers a null message, which is parsed as an empty string, and a custom
        // value that is not an object.
        JSONObject custom = null;
        try {
            JSONObject payload = new JSONObject(message == null ? "" : message);
            if (payload.has("custom")) {
                custom = payload.getJSONObject("custom");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return custom != null ? custom : new JSONObject();
    }

    private static void startWithData(Context context, String message) {
        Intent intent = new Intent(context, LeanCloudPushHandlerActivity.class);
        // Only a non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("com.avoscloud.Data", message);
        context.startActivity(intent);
    }

    /**
     * 延迟500毫秒后打开本界面
     *
     * @param context 上下文
     * @param message 消息
     */
    public static void start(Context context, @Nullable String message) {
        new Handler().postDelayed(() -> startWithData(context, message), 500L);
    }

    @NonNull
    private IVFPushMessage buildPushMessage(@Nullable String message) {
        Logger.d("message: " + message);
        JSONObject custom = parseCustom(message);
        IVFPushMessage msg = new IVFPushMessage();
        msg.url = custom.optString("url");
        // ex_data is a JSON string nested inside custom. When it does not parse, all four fields
        // fall back to 0 or an empty string.
        JSONObject exData = JsonUtils.parse(custom.optString("ex_data"));
        msg.redPointPosition = exData != null ? exData.optInt("redpoint", 0) : 0;
        msg.pushId = exData != null ? exData.optLong("push_id", 0) : 0;
        msg.tagName = exData != null ? exData.optString("tag_name", "") : "";
        msg.tagId = exData != null ? exData.optInt("tag_id", 0) : 0;
        Logger.d("pushMsg: " + msg.toString());
        return msg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String leancloudMessage = getIntent().getStringExtra("com.avoscloud.Data");
        String hwMessage = getIntent().getStringExtra("content");
        Logger.d("hwMessage: " + hwMessage);
        // The content extra wins when it is non-empty; otherwise the com.avoscloud.Data extra set
        // by start is used.
        String message = !TextUtils.isEmpty(hwMessage) ? hwMessage : leancloudMessage;
        IVFPushMessage msg = buildPushMessage(message);
        if (ActivityStack.getInstance().containsActivityByName(MainActivity.class.getSimpleName())) {
            PushRouter.handle(this, msg);
        } else {
            // 保存推送消息
            AppPrefs.savePushMessage(msg);
            startActivity(getPackageManager().getLaunchIntentForPackage("com.evnotra.ivfassist"));
        }
        finish();
    }
}
