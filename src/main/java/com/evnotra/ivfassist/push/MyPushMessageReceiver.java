/*
 * Receives Xiaomi push callbacks: message payloads are parsed from JSON into an IVFPushMessage and
 * passed to PushMessageHandler, and command results are checked by command name and result code.
 * After a successful registration it limits delivery hours, binds the user alias when a uid is
 * stored and subscribes both topics named by PushMessageHandler.
 */
package com.evnotra.ivfassist.push;

import android.content.Context;
import android.util.Log;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.lib.utilandview.utils.JsonUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {
	public static final String	TAG	= "推送";

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		Log.e(TAG, "onReceiveMessage is called. " + message.toString());

		// The message content is expected to be a JSON object matching IVFPushMessage, and the
		// handler gets whatever JsonUtil produces from it.
		IVFPushMessage pushMessage = JsonUtil.fromJson(message.getContent(), IVFPushMessage.class);
		PushMessageHandler.handleMessage(context, pushMessage);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Both arguments are read with size checks, so a null or short argument list yields null
		// rather than an IndexOutOfBoundsException.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			// A result code of 0 means the command succeeded, in this branch and the ones below.
			if (message.getResultCode() == 0L) {
				// Arguments are start hour, start minute, end hour and end minute, so pushes are
				// accepted from 06:00 to 23:50 each day.
				MiPushClient.setAcceptTime(context, 6, 0, 23, 50, null);
				//绑定设备到alias和topic
				context.getString(R.string.register_success);
				SharedPrefsUtil prefs = SharedPrefsUtil.getInstance();
				// The alias is bound only for a positive stored uid; uid 42 gives ALIAS_PREFIX
				// followed by "42".
				if (prefs.getUid() > 0) {
					MiPushClient.setAlias(context, ApiUrls.ALIAS_PREFIX + prefs.getUid(), null);
				}
				// Both topics are subscribed again on each successful registration.
				MiPushClient.subscribe(context, PushMessageHandler.PRIMARY_TOPIC, null);
				MiPushClient.subscribe(context, PushMessageHandler.SECONDARY_TOPIC, null);
			} else {
				context.getString(R.string.register_fail);
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				context.getString(R.string.set_alias_success, cmdArg1);
			} else {
				context.getString(R.string.set_alias_fail, message.getReason());
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				context.getString(R.string.unset_alias_success, cmdArg1);
			} else {
				context.getString(R.string.unset_alias_fail, message.getReason());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				context.getString(R.string.subscribe_topic_success, cmdArg1);
			} else {
				context.getString(R.string.subscribe_topic_fail, message.getReason());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				context.getString(R.string.unsubscribe_topic_success, cmdArg1);
			} else {
				context.getString(R.string.unsubscribe_topic_fail, message.getReason());
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
				context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
			} else {
				context.getString(R.string.set_accept_time_fail, message.getReason());
			}
		} else {
			message.getReason();
		}
	}
}
