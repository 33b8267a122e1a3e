/*
 * Hosts an in-app web page inside a toolbar fragment. onViewCreated finds the views, registers on
 * EventBus, reads the url and options from the host activity's intent, then wires the toolbar and
 * web callbacks and loads the url last. The callbacks drive the progress wheel, error layout,
 * title and full-screen video mode. A share tap asks the page script for share data and shows a
 * share menu 200 ms later, using whatever ShareContent the event bus last delivered. Results from
 * launched activities and share events are passed back into the page as JavaScript calls, and
 * onDestroyView unregisters and tears down the web view.
 */
package com.evnotra.ivfassist.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import app.util.ToastUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ShareCallback;
import com.evnotra.ivfassist.entity.ShareContent;
import com.evnotra.ivfassist.ui.base.SimpleToolBarFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.BottomActionMenus;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment;
import com.evnotra.ivfassist.widget.webview.CustomWebView;
import com.evnotra.ivfassist.widget.webview.JavascriptInterFace;
import com.evnotra.ivfassist.widget.webview.SimpleOnWebViewCallBack;
import com.evnotra.ivfassist.widget.webview.WebViewUtil;
import com.evnotra.lib.utilandview.view.ProgressWheel;

import java.lang.reflect.Field;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.Logger;

public class WebViewFragment extends SimpleToolBarFragment implements View.OnClickListener {

    CustomWebView webView;
    ProgressWheel progressWheel;

    RelativeLayout errorLayout;
    RelativeLayout emptyLayout;
    FrameLayout customViewContainer;

    String url; //当前网址

    String webviewBtnText = "0000";

    /**
     * Image URLs taken from the intent are handed to the web view's JavaScript interface.
     */
    private String[] imgs;
    private ImageView ivShare;
    String customTitle = "";
    private ShareContent shareContent;
    /**
     * True only between a finished load and the next page start or load error.
     */
    boolean pageLoaded = false;
    private boolean hideShare = false;

    /**
     * 两次记录的值不一致时重新加载页面，并同步记录
     */
    private void changeWebView() {
        // Reloads only when the two uid reads differ. It then writes getUid back, so the next
        // check matches and the page is not reloaded again.
        if (PrefsUtil.getUid() != PrefsUtil.getUidOrDefault(0)) {
            webView.reload();
            PrefsUtil.setUid(PrefsUtil.getUid());
        }
    }

    private boolean judgeUrlIsNull(WebView view) {
        String webUrl = view.getUrl();
        // The page URL counts as usable only when it is non-empty and contains "http"; both the
        // copy-link and open-in-browser actions depend on this check.
        return !TextUtils.isEmpty(webUrl) && webUrl.contains("http");
    }

    private void onShareActionSelected(DialogFragment dialogFragment, View clickedView, BBSBottomActionDialogFragment.ActionItem2 actionItem) {
        // Dispatch is on the menu item's title text, so titles must match these strings exactly;
        // an unmatched title does nothing but still dismisses the dialog. Each share case passes a
        // one-element list naming a single share platform.
        switch (actionItem.title) {
            case "微信好友":
                ShareCrazy.shareContent(this.getContext(), Collections.singletonList(Wechat.NAME), shareContent);
                break;
            case "朋友圈":
                ShareCrazy.shareContent(this.getContext(), Collections.singletonList(WechatMoments.NAME), shareContent);
                break;
            case "QQ好友":
                ShareCrazy.shareContent(this.getContext(), Collections.singletonList(QQ.NAME), shareContent);
                break;
            case "QQ空间":
                ShareCrazy.shareContent(this.getContext(), Collections.singletonList(QZone.NAME), shareContent);
                break;
            case "新浪微博":
                ShareCrazy.shareContent(this.getContext(), Collections.singletonList(SinaWeibo.NAME), shareContent);
                break;
            case "刷新":
                webView.reload();
                WebViewUtil.insertData(getContext(), webView);
                break;
            case "复制链接":
                if (judgeUrlIsNull(webView)) {
                    ClipboardManager clipboard = (ClipboardManager) clickedView.getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null)
                        clipboard.setPrimaryClip(ClipData.newPlainText(webView.getUrl(), webView.getUrl()));
                    ToastUtils.postShort("已复制到剪贴板");
                } else ToastUtils.postShort("当前网页未知，请刷新后再操作～");
                break;
            case "浏览器打开":
                if (judgeUrlIsNull(webView)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(webView.getUrl());
                    intent.setData(uri);
                    // Sends an implicit view intent, so the system picks which installed app opens
                    // the URL.
                    startActivity(intent);
                } else ToastUtils.postShort("当前网页未知，请刷新后再操作～");
                break;
            default:
                break;
        }
        dialogFragment.dismiss();
    }

    private void showShareDialog() {
        // Only empty fields are filled. Title and content fall back to the web view's title, the
        // image to a fixed address, and the link to the current URL. For example, if the page
        // supplied only a title, the content becomes the web view's title.
        shareContent = shareContent != null ? shareContent : ShareContent.getDefaultEmptyShareContent();
        if (TextUtils.isEmpty(shareContent.getTitle()))
            shareContent.setTitle(webView.getTitle());
        if (TextUtils.isEmpty(shareContent.getContent()))
            shareContent.setContent(webView.getTitle());
        if (TextUtils.isEmpty(shareContent.getImage()))
            shareContent.setImage("https://fs.example/2020032316261253830.png");
        if (TextUtils.isEmpty(shareContent.getUrl()))
            shareContent.setUrl(webView.getUrl());

        BottomActionMenus.showConfigurableShareMenu(
                getChildFragmentManager(), shareContent, false, this::onShareActionSelected
        );

    }

    /**
     * Called from the anonymous callback after every finished load, so each load re-runs the uid
     * check.
     */
    static void reloadAfterLoad(WebViewFragment self) {
        self.changeWebView();
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else requireActivity().finish();
    }

    private void readIntentExtras() {
        // Extras are read only while url is still empty. When the view is recreated url is already
        // set, so the intent is not read again.
        if (TextUtils.isEmpty(url)) {
            Intent intent = requireActivity().getIntent();
            url = intent.getStringExtra("url");

            imgs = intent.getStringArrayExtra("imgs");
            webView.getJavascriptInterface().setImgs(imgs);
            customTitle = intent.getStringExtra("customTitle");
            hideShare = intent.getBooleanExtra("hideShare", false);
        }
    }

    private void setupWebView(View view) {
        setTopBarTitle(customTitle);
        // Inside the main activity the toolbar shows no navigation icon.
        if (isInMainActivity()) toolbar.setNavigationIcon(null);

        errorLayout.setOnClickListener(this);
        ivShare = toolbar.findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        ivShare.setVisibility(hideShare ? View.GONE : View.VISIBLE);
        setupWebViewCallbacks();
    }

    private void setupWebViewCallbacks() {
        SimpleOnWebViewCallBack callback =
                new SimpleOnWebViewCallBack(requireActivity()) {

                    @Override
                    public void onPageStarted(@NonNull WebView view, String urlTxt) {
                        super.onPageStarted(view, urlTxt);
                        progressWheel.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        pageLoaded = false;
                    }

                    @Override
                    public void onPageFinished(@NonNull WebView view, String url) {
                        super.onPageFinished(view, url);

                        progressWheel.setVisibility(View.GONE);
                        pageLoaded = true;
                        // A page that finishes loading with an empty title closes the host
                        // activity, unless that activity is already finishing.
                        if (TextUtils.isEmpty(webView.getTitle()) && getActivity() != null && !getActivity().isFinishing())
                            getActivity().finish();

                        WebViewFragment.reloadAfterLoad(WebViewFragment.this);
                    }

                    @Override
                    public void onReceivedError(@NonNull WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        errorLayout.setVisibility(View.VISIBLE);
                        progressWheel.setVisibility(View.GONE);
                        pageLoaded = false;
                    }

                    @Override
                    public void onReceivedTitle(@NonNull WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        boolean hasCustomTitle = !TextUtils.isEmpty(customTitle);
                        if (!hasCustomTitle && !url.contains(title)) {
                            setTopBarTitle(title);
                        }
                    }

                    @SuppressLint("SourceLockedOrientationActivity")
                    @Override
                    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

                        // Entering full-screen video locks landscape, sets the fullscreen flag,
                        // hides the toolbar and swaps the web view for the container holding the
                        // player view. onHideCustomView undoes each step and returns to portrait.
                        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        toolBarHelper.hideToolbar();

                        webView.setVisibility(View.GONE);
                        customViewContainer.setVisibility(View.VISIBLE);
                        customViewContainer.addView(view);

                        super.onShowCustomView(view, callback);
                    }

                    @SuppressLint("SourceLockedOrientationActivity")
                    @Override
                    public void onHideCustomView() {
                        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        toolBarHelper.showToolbar();

                        webView.setVisibility(View.VISIBLE);
                        customViewContainer.setVisibility(View.GONE);
                        customViewContainer.removeAllViews();
                        super.onHideCustomView();
                    }
                };
        webView.addOnWebViewCallBackListener(callback);

        webView.loadUrl(url);//在所有设置都完成之后再进行加载。
    }

    private boolean isInMainActivity() {
        return getActivity() instanceof MainActivity;
    }

    /**
     * Returns true when the back press was consumed by going back in page history; false leaves
     * the press for the caller.
     */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public int getToolBarId() {
        return R.layout.toolbar_webview;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // For request code 1274 with an OK result, the integer result, message and log id go to
        // the page's payResultWithType. The two strings are placed inside single quotes without
        // any change.
        if (requestCode == 1274 && resultCode == Activity.RESULT_OK) {
            int result = data.getIntExtra("key_pay_result", 0);
            String msg = data.getStringExtra("key_pay_MSG");
            String logid = data.getStringExtra("key_pay_log_id");
            webView.loadUrl("javascript:payResultWithType(" + result + ",'" + msg + "','" + logid + "')");
        } else if (requestCode == 9544 && resultCode == Activity.RESULT_OK) {
            String recordEntity = data.getStringExtra("recordEntity");
            if (recordEntity == null)
                return;
            webView.loadUrl("javascript:bzAppCallback(" + recordEntity + ")");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_error) {
            webView.loadUrl(url);
        } else if (id == R.id.iv_back) {
            goBackOrFinish();
        } else if (id == R.id.iv_share) {
            shareWebPage();
            // The share call starts the page script first, and the dialog is delayed so share data
            // reported by the page can arrive before showShareDialog reads shareContent.
            v.postDelayed(this::showShareDialog, 200);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view it was registered with in onViewCreated, so no event reaches
        // the destroyed web view and a new view registers again.
        EventBus.getDefault().unregister(this);
        // The view is detached before it is destroyed. Any failure here is printed, and the super
        // call still runs afterwards.
        try {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);

            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            webView.destroy();

            // Clears a static platform callback through reflection once the web view is destroyed.
            clearBrowserFrameCallback();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(@NonNull ShareContent content) {
        // Keeps the latest share data for showShareDialog. A missing button text sets
        // webviewBtnText to a fixed value.
        shareContent = content;

        if (!TextUtils.isEmpty(content.getBzWebviewBtn()))
            webviewBtnText = content.getBzWebviewBtn();
        else webviewBtnText = "1111";
    }

    @Subscribe
    public void onEventMainThread(@NonNull ShareCallback callback) {
        if (webView != null) {
            Logger.i("onEventMainThread.ShareCallback.status  :" + callback.getStatus());
            // Status and platform are inserted unquoted as the arguments of the page's
            // setShareStatus. Nothing is sent when there is no web view.
            webView.loadUrl("javascript:setShareStatus(" + callback.getStatus() + "," + callback.getPlantform() + ")");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webview);
        progressWheel = view.findViewById(R.id.progress_wheel);
        errorLayout = view.findViewById(R.id.rl_error);
        emptyLayout = view.findViewById(R.id.rl_empty);
        customViewContainer = view.findViewById(R.id.fl_fullscreen_customview);
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // The extras must be read before setupWebView, because it uses customTitle, hideShare and
        // url and loads the page as its last step.
        readIntentExtras();
        setupWebView(view);
    }

    /**
     * 分享网页
     */
    public void shareWebPage() {
        // The static flag is reset before the page is queried. The script passes the share
        // element's HTML to window.Crazy.getJson with false. When that element is missing or
        // empty, it instead passes a default JSON listing five share types with empty fields,
        // together with true.
        JavascriptInterFace.isShowShareDialog = false;
        webView.loadUrl("javascript:if(document.getElementById('share')&&document.getElementById('share').innerHTML){" +
                "window.Crazy.getJson(document.getElementById('share').innerHTML,false);" +
                "}else{" +
                "window.Crazy.getJson('{\"type\":\"webShare\"," +
                "\"shareList\": [\"ShareTypeSinaWeibo\",\"ShareTypeQQSpace\",\"ShareTypeWeixinSession\",\"ShareTypeWeixinTimeline\",\"ShareTypeQQFriend\"]," +
                "\"content\":\"\"," +
                "\"url\":\"\"," +
                "\"title\":\"\"," +
                "\"description\":\"\"," +
                "\"image\":\"\"}',true)" +
                "};");
    }

    public void clearBrowserFrameCallback() {
        try {
            // Looks up a hidden static field on a platform class and sets it to null. Where the
            // class or field does not exist, the exception is swallowed.
            Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            if (field != null) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (Exception ignored) {
        }
    }

}
