/*
 * Shows a dialog whose WebView hosts a verification page and reports success to a listener as a
 * ValidateBean. Each public entry first resolves host addresses from the Application, which must
 * implement NetEnvironmentProvider. It stores them, with the provider, in static fields that the
 * dialog and the token request read later. validate requests a token for a type and, if the
 * returned token is empty, reports an empty ValidateBean at once; otherwise it opens the dialog.
 * The page signals success by navigating to a custom-scheme URL carrying JSON, which the
 * WebViewClient intercepts.
 */
package com.evnotra.lib.validatedialog2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.lib.bznettools.BaseObserver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import com.evnotra.ivfassist.R;

import io.reactivex.Observable;

/**
 * 二次验证框
 * <pre>
 * Application 需实现 ValidateFragmentDialog.NetEnvironmentProvider 。
 *  <div/>
 *
 *       // 仅展示验证框
 *        ValidateFragmentDialog.showValidateDialog(
 *          activity,
 *          new ValidateFragmentDialog.OnValidaSuccessListener2() {
 *            @Override
 *            public void onValidateSuccess(@NonNull ValidateBean validateBean) {
 *
 *            }
 *          });
 *
 *      // 通过 token 来判断是否需要展示验证框并获取结果
 *      ValidateFragmentDialog.validate(
 *           activity,
 *           "token",
 *          new ValidateFragmentDialog.OnValidaSuccessListener2() {
 *            @Override
 *            public void onValidateSuccess(@NonNull ValidateBean validateBean) {
 *
 *            }
 *          });
 *
 *
 *       // 以 Observable 形式，通过 token 来判断是否需要展示验证框并获取结果
 *        ValidateFragmentDialog.validateObservable(activity, "token");
 *
 * </pre>
 */
@SuppressWarnings("unused")
public class ValidateFragmentDialog extends DialogFragment {

    /**
     * Both start empty and are filled by initEnvironment. onCreateView loads appCodeUrl, so
     * initEnvironment must run before the dialog is shown, which each public static entry does
     * first.
     */
    private static String tokenUrl = "";
    private static String appCodeUrl = "";
    /**
     * Static, so the most recently resolved provider serves every dialog and token request.
     */
    private static NetEnvironmentProvider environmentProvider;
    private OnValidaSuccessListener2 successListener;

    /**
     * No title bar, and theme 0 keeps the default dialog theme for that style.
     */
    public ValidateFragmentDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Implemented by the Application. getEnvironment selects the host pair and getRetrofit builds
     * TokenService. A non-empty getUrlHeadSource replaces the host of the verification page only.
     */
    public interface NetEnvironmentProvider {
        int getEnvironment();

        @NonNull
        Retrofit getRetrofit();

        @Nullable
        String getUrlHeadSource();
    }

    public interface OnValidaSuccessListener2 {
        void onValidateSuccess(@NonNull ValidateBean validateBean);
    }

    /**
     * Reads the provider from the application context, so an Activity can be passed, and throws if
     * the Application does not implement the interface. Codes 2 and 3 select their own host pairs,
     * and every other code falls back to the default pair. The token URL always uses the
     * environment host, while the page URL may take the provider's override instead.
     */
    private static void initEnvironment(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof NetEnvironmentProvider) {
            environmentProvider = (NetEnvironmentProvider) applicationContext;
        } else {
            throw new RuntimeException("application must implement interface NetEnvironmentProvider ");
        }
        int env = environmentProvider.getEnvironment();
        String environmentUrl;
        String urlHead;
        switch (env) {
            case 2:
                environmentUrl = "https://bbs.live.example/";
                urlHead = "https://source.live.example/";
                break;
            case 3:
                environmentUrl = "https://bbs.main.example/";
                urlHead = "https://source.main.example/";
                break;
            default:
                environmentUrl = "https://bbs.testing.example/";
                urlHead = "https://source.testing.example/";
                break;
        }
        tokenUrl = environmentUrl + "restful/misc/token.json";
        urlHead = TextUtils.isEmpty(environmentProvider.getUrlHeadSource()) ? urlHead : environmentProvider.getUrlHeadSource();
        appCodeUrl = urlHead + "app/code.html";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not kept in the saved state, so a dialog that the system recreates (after
        // a rotation) could never report its result: it closes, and the user starts the check again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    // 解析JSON
    private JSONObject parseJson(String value) {
        // Returns null when the text is not a valid JSON object, and the caller treats null as no
        // result.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View decoratedView = inflater.inflate(R.layout.fragment_validation_fragment_dialog, container, false);
        final ProgressBar progressBar = decoratedView.findViewById(R.id.pb_progress);
        WebView webView = decoratedView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(appCodeUrl);
        webView.setWebViewClient(new WebViewClient() {

            // After each finished page load the WebView is made visible and the progress bar
            // removed.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The whole URL is percent-decoded first, so the JSON after the prefix may arrive
                // encoded, for example with %22 standing for a quote mark.
                String decodedUrl = nullToEmpty(Uri.decode(url));
                if (decodedUrl.startsWith("bzinner://")) {
                    // replace removes every occurrence of the prefix, leaving only the JSON
                    // payload.
                    decodedUrl = nullToEmpty(decodedUrl.replace("bzinner://", ""));
                    JSONObject jsonObject = parseJson(decodedUrl);
                    // Only a payload whose type is ValidateSuccess, in any letter case, reaches
                    // the listener. Missing token, challenge, validate or seccode fields become
                    // empty strings through optString. The listener runs before dismiss.
                    if (successListener != null && jsonObject != null &&
                            "ValidateSuccess".equalsIgnoreCase(jsonObject.optString("type"))) {
                        String token = jsonObject.optString("token");
                        String challenge = jsonObject.optString("challenge");
                        String validate = jsonObject.optString("validate");
                        String seccode = jsonObject.optString("seccode");
                        successListener.onValidateSuccess(new ValidateBean(token, challenge, validate, seccode));
                        dismiss();
                    }
                    // Every custom-scheme URL is consumed, even when parsing fails or the type
                    // differs, so the WebView never tries to load it.
                    return true;
                }
                // All other URLs fall back to the WebView's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        return decoratedView;
    }

    /**
     * Builds the Retrofit service on every call and sends a GET to tokenUrl with type as the query
     * parameter. The result is untyped, so validate casts each item to JsonElement.
     */
    private static Observable requestToken(String type) {
        return environmentProvider.getRetrofit()
                .create(TokenService.class)
                .getToken(tokenUrl, type);
    }

    private static void validateWithEmitter(FragmentActivity activity, String type, ObservableEmitter<ValidateBean> emitter) {
        // The emitter's onNext acts as the success listener, so each dialog success or empty-token
        // result becomes one ValidateBean item.
        ValidateFragmentDialog.validate(activity, type, emitter::onNext);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    //-----------------------------------api----------------------------------

    /**
     * 通过 token 判断是否弹出二次验证框，以 Observable 返回结果
     */
    public static Observable<ValidateBean> validateObservable(FragmentActivity activity, String type) {
        // The environment is resolved when this method is called. The token request and any dialog
        // run only when the Observable is subscribed, once for each subscription.
        initEnvironment(activity);
        return Observable.<ValidateBean>create(emitter -> validateWithEmitter(activity, type, emitter));
    }

    /**
     * 直接弹出二次验证
     */
    public static void showValidateDialog(FragmentActivity activity, OnValidaSuccessListener2 listener) {
        initEnvironment(activity);
        // Each call creates a fresh dialog. The listener is attached before show, so it is in
        // place by the time the page can report success.
        ValidateFragmentDialog fragmentDialog = new ValidateFragmentDialog();
        fragmentDialog.setSuccessListener(listener);
        fragmentDialog.show(activity.getSupportFragmentManager(), "Validation");
    }

    /**
     * 通过 token 判断是否弹出二次验证框
     */
    public static void validate(FragmentActivity activity, String type, OnValidaSuccessListener2 listener) {
        initEnvironment(activity);
        // An empty or null type skips the token request and shows the dialog directly.
        if (TextUtils.isEmpty(type)) {
            ValidateFragmentDialog.showValidateDialog(activity, listener);
        } else {
            ValidateFragmentDialog.requestToken(type)
                    .subscribe(new BaseObserver() {

                        // BaseObserver hands over Object, so this override casts it and passes it
                        // to the typed overload below.
                        @Override
                        public void onNext(Object o) {
                            onNext((JsonElement) o);
                        }

                        public void onNext(JsonElement jsonElement) {
                            super.onNext(jsonElement);
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            // An empty token string reports an empty ValidateBean at once, and a
                            // null listener then gets nothing. Any other token opens the dialog,
                            // which reports to the same listener.
                            if (TextUtils.isEmpty(jsonObject.get("token").getAsString())) {
                                if (listener != null) {
                                    listener.onValidateSuccess(new ValidateBean());
                                }
                            } else {
                                ValidateFragmentDialog.showValidateDialog(activity, listener);
                            }
                        }
                    });
        }
    }

    //----------------------------------- setter ----------------------------------

    // 设置成功回调接口
    public void setSuccessListener(OnValidaSuccessListener2 listener) {
        // Must be set before the page reports success. Without a listener the success URL is still
        // consumed, but the dialog stays open.
        successListener = listener;
    }
}
