/*
 * Answers the IM SDK's notification callbacks. The quiet, vibrate and sound answers come from
 * static flags, and a tapped notification reopens the app through the welcome screen when it is in
 * the background. init switches notifications on for LoginHelper's shared kit and does nothing
 * until that kit has been built.
 */
package com.evnotra.ivfassist.ui.openim;

import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.lib.utilandview.utils.ChannelUtil;

public class NotificationInitHelper extends IMNotification {
	/**
	 * Static, so a setter called on one instance changes the answer for all; the defaults are not
	 * quiet, vibrate on, sound off.
	 */
	private static boolean mNeedQuiet;
	private static boolean mNeedVibrator = true;
	private static boolean mNeedSound = false;

	public NotificationInitHelper(Pointcut pointCut) {
		super(pointCut);
	}

	/**
	 * 开启消息通知
	 */
	public static void init() {
		YWIMKit ywimKit = LoginHelper.getInstance().getImKit();
		if (ywimKit != null) {
			ywimKit.setEnableNotification(true);
		}
	}

	public void setNeedQuiet(boolean needQuiet) {
		mNeedQuiet = needQuiet;
	}

	public void setNeedVibrator(boolean needVibrator) {
		mNeedVibrator = needVibrator;
	}

	public void setNeedSound(boolean needSound) {
		mNeedSound = needSound;
	}

	/**
	 * 是否免打扰模式
	 */
	@Override
	public boolean needQuiet(YWConversation ywConversation, YWMessage ywMessage) {
		return mNeedQuiet;
	}

	/**
	 * 通知时是否震动提醒
	 */
	@Override
	public boolean needVibrator(YWConversation ywConversation, YWMessage ywMessage) {
		return mNeedVibrator;
	}

	/**
	 * 通知时是否声音提醒
	 */
	@Override
	public boolean needSound(YWConversation ywConversation, YWMessage ywMessage) {
		return mNeedSound;
	}

	/**
	 * 通知栏显示的应用名
	 */
	@Override
	public String getAppName() {
		// Reads the name from the application's string resources, so it follows the device locale.
		return IvfApplication.getInstance().getResources().getString(R.string.app_name);
	}

	@Override
	public String getNotificationTips(YWConversation notificationMessageList, YWMessage message, int accountCount) {
		return null;
	}

	/**
	 * 点击通知栏消息时的跳转Intent，应用未在前台时打开欢迎页并带上对方用户id
	 */
	@Override
	public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage yWMessage, int accountCount) {
		Intent intent = null;
		// Returns null while the app is in the foreground; otherwise the other user's id from the
		// P2P body is passed under extra_data_2, and NEW_TASK is set because the activity is
		// started from the application context.
		if (!ChannelUtil.isAppForeground(IvfApplication.getInstance())) {
			intent = new Intent(IvfApplication.getInstance(), WelcomeActivity.class);
			intent.putExtra("extra_data_2", ((YWP2PConversationBody)conversation.getConversationBody()).getContact().getUserId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * 通知栏图标
	 */
	@Override
	public int getNotificationIconResID() {
		return R.mipmap.ic_launcher;
	}

	@Override
	public int getNotificationSoundResId() {
		return 0;
	}
}
