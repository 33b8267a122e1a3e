/*
 * Tells the user which third-party accounts are bound to a user name or mail, and lets them log in
 * through one of them. setData stores the name and the two account names before the view is built.
 * setView then shows a row only for each non-empty account name, masked by getDisplayName. Tapping
 * a row hands the platform name to the hosting FindMyPassWordActivity, and the exit button closes
 * the dialog.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.login.FindMyPassWordActivity;
import com.evnotra.lib.utilandview.utils.ViewUtil;

public class ThridPartBindInfoDialogFragment extends StyledDialogFragment implements View.OnClickListener {

    private RelativeLayout rl_wechat;
    private RelativeLayout rl_weibo;
    private TextView tv_title;
    private TextView tv_weibo_name;
    private TextView tv_wechat_name;
    private String mUserOrMail;
    private String mSinaName;
    private String mWechatName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d_third_part_bind_info, container, false);
        initView(view);
        setView();
        return view;
    }

    /**
     * Must be called before the view is created, because the values are read only once, in
     * setView.
     */
    public void setData(String mUserOrMail, String mSinaName, String mWechatName) {
        this.mUserOrMail = mUserOrMail;
        this.mSinaName = mSinaName;
        this.mWechatName = mWechatName;
    }

    private void initView(View view) {
        rl_wechat = ViewUtil.findViewAndSetClick(view, R.id.rl_wechat, this);
        rl_weibo = ViewUtil.findViewAndSetClick(view, R.id.rl_weibo, this);
        tv_title = ViewUtil.findView(view, R.id.tv_title);
        tv_wechat_name = ViewUtil.findView(view, R.id.tv_wechat_name);
        tv_weibo_name = ViewUtil.findView(view, R.id.tv_weibo_name);
        ViewUtil.findViewAndSetClick(view, R.id.btn_exit, this);
    }

    private void setView() {
        // With no user name, the layout's own title text is kept.
        if (!TextUtils.isEmpty(mUserOrMail)) {
            tv_title.setText(mUserOrMail + "已绑定第三方账号\n可选择以下登录方式");
        }
        setTextIfNotEmpty(rl_weibo, tv_weibo_name, mSinaName);
        setTextIfNotEmpty(rl_wechat, tv_wechat_name, mWechatName);
    }

    /**
     * 非空即设置textview 的显示文本内容
     */
    private void setTextIfNotEmpty(ViewGroup parent, TextView tv, String data) {
        if (!TextUtils.isEmpty(data)) {// 不为空的需要设置,下面是暗文显示
            parent.setVisibility(View.VISIBLE);
            String displayName = getDisplayName(data);
            tv.setText(displayName);
        } else {
            // A missing account name hides its whole row.
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * 返回暗文显示字符串，保留前半部分，后半部分以*代替
     */
    public static String getDisplayName(String data) {
        // Keeps the first length/2 characters and stars the rest: "abcde" gives "ab***" and "abcd"
        // gives "ab**". A single character becomes "*" and an empty string stays empty. Callers
        // must not pass null.
        StringBuilder sb = new StringBuilder("");
        int length = data.length();
        sb.append(data.substring(0, length / 2));
        int len = length - sb.length();
        for (int i = 0; i < len; i++) {
            sb.append("*");
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wechat:
                loginWithThirdPlatform(Wechat.NAME);
                break;
            case R.id.rl_weibo:
                loginWithThirdPlatform(SinaWeibo.NAME);
                break;
            case R.id.btn_exit:
                dismiss();
                break;
        }
    }

    /**
     * 第三方平台登录
     *
     * @param platformName 平台名称
     */
    protected void loginWithThirdPlatform(String platformName) {
        // The cast means the dialog must be shown from FindMyPassWordActivity; with any other host
        // it throws ClassCastException.
        if (!TextUtils.isEmpty(platformName)) {
            ((FindMyPassWordActivity) getActivity()).loginWithOther(platformName);
        }
    }
}
