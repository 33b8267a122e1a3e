/*
 * An account screen for binding and unbinding WeChat and Weibo logins, which also shows the bound
 * phone. onCreate reads the user from the intent, draws it right away, then reloads the user from
 * the server and redraws. That same reload runs after every successful bind or unbind. The oauth
 * items of the latest user decide what a click does. An unbound or missing item starts
 * authorization in the base class. A bound item offers unbinding, unless it is the only bound item
 * among WeChat and Weibo. Outcomes are shown in an alert whose confirm button can close the
 * screen.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ViewUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.Oauth;
import com.evnotra.ivfassist.entity.OauthItem;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.google.gson.JsonElement;

/**
 * 第三方绑定界面
 */
public class ThirdBindActivity extends BaseThirdBindActivity implements View.OnClickListener {

    private TextView accountView;

    private TextView wechatNameView;
    private TextView sinaNameView;
    private TextView mobileNameView;
    private TextView wechatBindButton;
    private TextView sinaBindButton;

    private LoadingDialog loadingDialog;

    /**
     * Starts as the user from the intent, and each server reload replaces it.
     */
    private BBSUserInfo bbsUser;

    /**
     * The user travels as a Serializable extra under "bbsUser", which readIntentUser reads back.
     */
    public static void launch(Context context, BBSUserInfo bbsUser) {
        Intent intent = new Intent(context, ThirdBindActivity.class);
        intent.putExtra("bbsUser", bbsUser);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_third_bind;
    }

    public void initUI() {
        // 标题
        setTopBarTitle("帐号管理");

        // 当前使用的帐号
        accountView = (TextView) ViewUtils.findView(this, R.id.tvAccount);

        // 绑定微信
        ViewUtils.findViewAndSetClick(this, R.id.ivWeChat, this);
        // findViewAndSetClick returns the view it wires, so the name view both routes clicks to
        // onClick and is kept for updates.
        wechatNameView = (TextView) ViewUtils.findViewAndSetClick(this, R.id.tvWeChat, this);

        // 绑定新浪
        ViewUtils.findViewAndSetClick(this, R.id.ivSina, this);
        sinaNameView = (TextView) ViewUtils.findViewAndSetClick(this, R.id.tvSina, this);

        // 绑定手机
        mobileNameView = (TextView) ViewUtils.findView(this, R.id.tvMobile);

        // 绑定和解绑按钮
        wechatBindButton = (TextView) ViewUtils.findViewAndSetClick(this, R.id.tvWeChatTitle, this);
        sinaBindButton = (TextView) ViewUtils.findViewAndSetClick(this, R.id.tvSinaTitle, this);

        loadingDialog = DialogHelper.createDialog(this, null);
    }

    @Override
    public void onClick(@NonNull View v) {
        // The icon, name and title views of each platform lead to the same action.
        switch (v.getId()) {
            case R.id.ivWeChat:
            case R.id.tvWeChat:
            case R.id.tvWeChatTitle:
                onBindClick(wechatItem, Wechat.NAME);
                break;

            case R.id.ivSina:
            case R.id.tvSina:
            case R.id.tvSinaTitle:
                onBindClick(sinaItem, SinaWeibo.NAME);
                break;

            case R.id.ivMobile:
                onBindClick(mobileItem, SinaWeibo.NAME);
                break;
        }
    }

    /**
     * Filled only by showOauthInfo. Until then they are null, and onBindClick treats null as
     * unbound.
     */
    OauthItem wechatItem;
    OauthItem sinaItem;
    OauthItem mobileItem;

    /**
     * 从intent读取帐号、当前帐号需要从网络重新获取
     */
    private void readIntentUser() {
        intentLoaded = true;
        bbsUser = (BBSUserInfo) getIntent().getSerializableExtra("bbsUser");
    }

    /**
     * Set in readIntentUser during onCreate. onAlertDismissed needs it together with unbindPending
     * before it finishes.
     */
    private boolean intentLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBarHelper.applyDefaultStyle();

        // 读取intent中的帐号
        readIntentUser();

        // 初始化界面
        initUI();

        // 显示
        showOauthInfo(bbsUser);

        // 从网络重新获取
        loadUserInfo();
    }

    /**
     * The loading dialog is shown before the request and dismissed in onComplete.
     */
    private void loadUserInfo() {
        DialogHelper.showSafely(loadingDialog);
        TServerImpl.getPersonInfo2(getContext()).subscribe(new BaseObserver<BBSUserInfo>() {

            @Override
            public void onNext(BBSUserInfo bbsUserInfo) {
                bbsUser = bbsUserInfo;
                showOauthInfo(bbsUser);
                super.onNext(bbsUserInfo);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissSafely(loadingDialog);
            }
        });
    }

    @Override
    protected void onBindSuccess(String type, String nickName) {
        StringBuilder alertText = new StringBuilder();
        alertText.append("绑定成功！以后可使用");
        if (Wechat.NAME.equals(type)) {
            refreshBbsLogin();
            alertText.append("微信帐号");
        } else {
            alertText.append("微博帐号");
        }
        alertText.append(nickName).append("登录疯狂造人帐号").append(bbsUser.getUserName());
        PrefsUtil.setUserThirdBind(true);
        showAlertMessage(alertText.toString());
        // 更新界面
        loadUserInfo();
    }

    @Override
    protected void onBindError(String msg) {
        // An empty message produces no alert. Otherwise unbindPending is cleared, so closing this
        // alert does not finish the screen.
        if (!TextUtils.isEmpty(msg)) {
            unbindPending = false;
            showAlertMessage(msg);
        }
    }

    private void refreshBbsLogin() {
        // Sent and forgotten: the plain BaseObserver only subscribes, and the screen does not wait
        // for the result.
        TServerImpl.updateBindInfo2(this, 1).subscribe(new BaseObserver<Object>());
    }

    private void showOauthInfo(BBSUserInfo bbsUserInfo) {
        // A null user leaves the screen as it is. A user without oauth data updates the account
        // line but keeps the previous items.
        if (bbsUserInfo == null) return;
        accountView.setText("当前使用的帐号为: " + bbsUser.getUserName());
        Oauth oauth = bbsUserInfo.getOauth();
        if (oauth == null) return;
        wechatItem = oauth.getWechat();
        sinaItem = oauth.getSina();
        mobileItem = oauth.getMobile();
        updateItemView(wechatItem, wechatNameView, wechatBindButton);
        updateItemView(sinaItem, sinaNameView, sinaBindButton);
        updateNickname(mobileItem, mobileNameView);
    }

    /**
     * 显示名称、按钮状态
     */
    private void updateItemView(OauthItem oauthItem, TextView nameView, View button) {
        // A bound item shows its nickname, or a default string when the nickname is empty, and
        // hides the button. An unbound item shows only the button. A null item changes nothing.
        if (oauthItem == null) return;
        if (oauthItem.isBinded()) {
            nameView.setText(TextUtils.isEmpty(oauthItem.getNickname())
                    ? getResources().getString(R.string.bb_third_bind_default)
                    : oauthItem.getNickname());
            nameView.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
    }

    private void updateNickname(OauthItem oauthItem, TextView nameView) {
        // The phone row has no button. It only gets a nickname when it is bound.
        if (oauthItem == null || !oauthItem.isBinded()) return;
        nameView.setText(TextUtils.isEmpty(oauthItem.getNickname())
                ? getResources().getString(R.string.bb_third_bind_default)
                : oauthItem.getNickname());
    }

    /**
     * Null or unbound starts authorization. Bound goes through the last-binding check before
     * offering to unbind.
     */
    private void onBindClick(OauthItem oauthItem, String type) {
        if (oauthItem == null || !oauthItem.isBinded()) {
            authorizePlatform(type, loadingDialog);
        } else {
            if (isOnlyOneBound()) {
                showAlertMessage(getResources().getString(R.string.bb_cannot_unbind_tip));
            } else {
                confirmUnbind(type);
            }
        }
    }

    /**
     * Counts only WeChat and Weibo. Example: both bound gives 2, so unbinding is allowed. Only
     * WeChat bound gives 1, so it is refused.
     */
    private boolean isOnlyOneBound() {
        int count = 0;
        if (wechatItem != null && wechatItem.isBinded()) {
            count += 1;
        }
        if (sinaItem != null && sinaItem.isBinded()) {
            count += 1;
        }
        return count == 1;
    }

    /**
     * 显示弹窗提示用户
     * <ul>
     *     <li>可能的场景：成功</li>
     *     <li>可能的场景：接口有错</li>
     * </ul>
     */
    private void showAlertMessage(String message) {
        // Skips the dialog while the activity is finishing, rather than adding a fragment to a
        // closing activity.
        if (isFinishing()) return;
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setTitle("提示").setMessage(message).setConfirmButton("知道了", this::onAlertDismissed);
        DialogHelper.addFragment(getSupportFragmentManager(), dialog, "TAG_ALERT");
    }

    /**
     * 用户看到弹窗，点了确定
     */
    private void onAlertDismissed(CommonDialogFragment dialog, boolean cancel) {
        // Only closes the screen when both flags are set. Otherwise it only dismisses the alert.
        if (intentLoaded && unbindPending) {
            finish();
        }
    }

    private void confirmUnbind(String type) {
        // 解绑
        CommonDialogFragment confirmDialog = new CommonDialogFragment();
        confirmDialog.setTitle("提示").setMessage("是否解绑该帐号？")
                .setOnButtonClickListener((dialog, cancel) -> onUnbindConfirmed(type, dialog, cancel));
        confirmDialog.show(getSupportFragmentManager(), "TAG_UNBIND");
    }

    private void onUnbindConfirmed(String type, CommonDialogFragment dialog, boolean cancel) {
        if (!cancel) {
            unbindPlatform(type);
        }
    }

    private boolean unbindPending = false;

    private void unbindPlatform(String type) {
        // 绑定的平台
        int thirdType = -1;
        // Maps the platform name to the code the unbind request expects. Any other name leaves -1,
        // and the method returns before sending.
        if (Wechat.NAME.equals(type)) {
            thirdType = 2;
        } else if (SinaWeibo.NAME.equals(type)) {
            thirdType = 0;
        }
        if (thirdType < 0) return;
        DialogHelper.showSafely(loadingDialog);
        TServerImpl.unbindThirdAccount2(this, thirdType).subscribe(new ResponseObserver<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {
                // Shows the success text, then reloads the user so the rows and buttons reflect
                // the unbind.
                showAlertMessage(getResources().getString(R.string.bb_third_bind_unbind_success));
                // 刷新界面
                loadUserInfo();
                super.onNext(jsonElement);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // An error with an empty message is shown to no one.
                if (!TextUtils.isEmpty(errorMessage)) {
                    showAlertMessage(errorMessage);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissSafely(loadingDialog);
            }
        });
    }

}
