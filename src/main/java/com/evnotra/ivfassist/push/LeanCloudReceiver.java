/*
 * Opens the conversation named by the broadcast's conversationId and userName extras. When the app
 * is not running, it places a MainActivity intent beneath the conversation in the same
 * startActivities call.
 */
package com.evnotra.ivfassist.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;

import java.util.ArrayList;

import utils.DeviceInfo;

/**
* Description：收到广播后打开会话界面
*/
public class LeanCloudReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        String convId = intent.getStringExtra("conversationId");
        String receiver = intent.getStringExtra("userName");
        ArrayList<Intent> intents = new ArrayList<>();
        // 必要时先打开主界面
        if (!DeviceInfo.isAppRunning(context)) {
            intents.add(MainActivity.getIntent(context, 3));
        }
        intents.add(ConversationActivity.createStartIntent(context, convId, receiver));
        // The array order becomes the back stack order, so the conversation ends up on top.
        context.startActivities(intents.toArray(new Intent[0]));
    }
}
