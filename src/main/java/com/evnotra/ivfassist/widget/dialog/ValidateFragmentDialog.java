package com.evnotra.ivfassist.widget.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.utils.JsonUtil;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class ValidateFragmentDialog extends DialogFragment {
    /**
     * Action type strings that can be passed as validateType to request a token.
     */
    public static final String TYPE_POST_NEWTHREAD = "forum_post_newthread";
    public static final String TYPE_POST_REPLY = "forum_post_reply";
    public static final String TYPE_MEMBER_REGISTER = "member_register";

    /**
     * Set only through the static showValidateDailog methods; without it the page's result is
     * ignored.
     */
    private OnValidaSuccessListener mListener;

    public ValidateFragmentDialog() {
        //设置dialog显示样式
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not kept in the saved state, so a dialog that the system recreates (after
        // a rotation) could never report its result: it closes, and the user starts the check again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validation_fragment_dialog, container, false);

        // The animation plays until the page finishes loading, when the WebView is shown in its
        // place.
        final ImageView progressView = ViewUtil.findView(view, R.id.iv_progress);
        ((AnimationDrawable) progressView.getDrawable()).start();// 启动加载动画
        final WebView webView = ViewUtil.findView(view, R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiUrls.VALIDATION_PAGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);// 要显示webview了
                progressView.setVisibility(View.GONE);// 要关闭load动画了
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is decoded before the scheme test, so an encoded payload is matched and
                // parsed as plain text.
                String decode = Uri.decode(url);
                decode = SpanUtils.convertText(decode);
                if (decode.startsWith("bzinner://")) {// 内部
                    decode = decode.replace("bzinner://", "");
                    decode = SpanUtils.convertText(decode);
                    JSONObject result = JsonUtil.toJSONObject(decode);
                    // Messages that fail to parse or carry another type are dropped, and the
                    // dialog stays open.
                    if (mListener != null && result != null) {
                        if ("ValidateSuccess".equalsIgnoreCase(result.optString("type"))) {
                            String token = result.optString("token");
                            String challenge = result.optString("challenge");
                            String validate = result.optString("validate");
                            String seccode = result.optString("seccode");
                            // Every field comes from optString, so a missing key is passed as an
                            // empty string rather than null.
                            mListener.onValidateSuccess(token, challenge, validate, seccode);
                            dismiss();
                        }
                    }
                    // Returning true stops the WebView from trying to load the internal scheme,
                    // whatever the message was.
                    return true;
                }
                // Any other URL loads in the WebView as usual.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        return view;
    }


    public static void showValidateDailog(FragmentActivity activity, OnValidaSuccessListener listener) {
        ValidateFragmentDialog dialog = new ValidateFragmentDialog();
        dialog.setOnValidaSuccessListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "Validation");
    }

    public static void showValidateDailog(final FragmentActivity activity, String validateType, final OnValidaSuccessListener listener) {
        // An empty type skips the server request and shows the check at once.
        if (TextUtils.isEmpty(validateType)) {
            showValidateDailog(activity, listener);
        } else {
            final DefineProgressDialog progressDialog = DialogUtil.createProgressDialog(activity, null);
            // The progress dialog is closed both after the response and in onComplete, so it also
            // goes away when the stream completes without a value.
            progressDialog.show();
            ApiRequests.getValidateToken(activity, validateType).subscribe(new ApiSubscriber() {
                @Override
                public void onNext(Object data) {
                    handleResponse((JsonElement) data);
                }

                public void handleResponse(JsonElement element) {
                    super.onNext(element);
                    DialogUtil.dismissDialog(progressDialog);
                    JsonObject o = element.getAsJsonObject();
                    String token = o.get("token").getAsString();
                    // A non-empty token means the server requires a check for this action. An
                    // empty one is treated as already passed, and the listener gets four empty
                    // strings.
                    if (!TextUtils.isEmpty(token)) {// 需要验证
                        ValidateFragmentDialog.showValidateDailog(activity, listener);
                    } else if (listener != null) {// 不需要验证
                        listener.onValidateSuccess("", "", "", "");
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    DialogUtil.dismissDialog(progressDialog);
                }
            });
        }
    }

    private void setOnValidaSuccessListener(OnValidaSuccessListener listener) {
        this.mListener = listener;
    }

    public interface OnValidaSuccessListener {
        /**
         * 验证成功回调
         */
        void onValidateSuccess(String token, String challenge, String validate, String seccode);
    }
}
