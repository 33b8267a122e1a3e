// Stand-in for the IM SDK's com.alibaba.mobileim.aop.custom.IMChattingPageUI (chat-page look hooks, with defaults (0 or null: the SDK's own look)).
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageUI {
    private final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0f;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return null;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public boolean isNeedRoundRectHead() {
        return false;
    }

    public int getRoundRectRadius() {
        return 0;
    }

    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        return false;
    }

    public void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout rightBubbleView, Fragment fragment, YWConversation conversation) {
    }

    public void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout leftBubbleView, Fragment fragment, YWConversation conversation) {
    }

    public boolean needHideChattingReplyBar() {
        return false;
    }

    public boolean needHideFaceView() {
        return false;
    }

    public boolean needHideVoiceView() {
        return false;
    }

    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    public int getCustomRightTextColorId() {
        return 0;
    }

    public int getCustomLeftTextColorId() {
        return 0;
    }

    public int getCustomRightLinkTextColorId() {
        return 0;
    }

    public int getCustomLeftLinkTextColorId() {
        return 0;
    }

    public int getFaceViewBgResId() {
        return 0;
    }

    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    public int getSendButtonBgId() {
        return 0;
    }

    public int getVoiceViewBgResId() {
        return 0;
    }

    public int getKeyboardViewBgResId() {
        return 0;
    }

    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment, YWConversation conversation) {
    }

    public void onDestroy(Fragment fragment, YWConversation conversation) {
    }
}
