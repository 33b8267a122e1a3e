/*
 * Customizes the chat page of the Alibaba mobile IM SDK through the pointcut given to the
 * constructor. Tapped links open in the app's web view and the fast-reply button uses a face
 * drawable. The fast-reply and record click hooks return false, and the record resource id is 0.
 */
package com.evnotra.ivfassist.ui.openim;

import androidx.fragment.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.other.CommonActivity;

public class ChattingOperationCustom extends IMChattingPageOperateion {
	
	private static final String TAG = "ChattingOperationCustomSample";
	public ChattingOperationCustom(Pointcut pointcut)  {
		super(pointcut);
	}

	public static int count = 1;

	@Override
	public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
		// The fragment's activity is the launch context, so the fragment must be attached when a
		// link is tapped.
		CommonActivity.launchWebView(fragment.getActivity(), url);
		return true;
	}

	@Override
	public int getFastReplyResId(YWConversation conversation) {
		return R.drawable.aliwx_reply_bar_face_bg;
	}

	@Override
	public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
		return false;
	}
	
	@Override
	public int getRecordResId(YWConversation conversation) {

		return 0;
	}

	@Override
	public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
		return false;
	}

}
