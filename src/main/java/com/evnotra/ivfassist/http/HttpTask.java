package com.evnotra.ivfassist.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request of a callback off the main thread, with the optional dialog shown meanwhile,
 * and hands the answer back on the main thread: onSuccess for error_code 0, else onError (whose
 * message is shown unless onError returns true); onFinally in both cases. No answer at all counts
 * as code -9998.
 */
public class HttpTask {

    private final Dialog dialog;

    public HttpTask(Dialog dialog) {
        this.dialog = dialog;
    }

    public <T> void execute(Context context, IRequestCallBack<T> callBack) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        Observable.fromCallable(callBack::requestHttp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliver(callBack, result),
                        error -> {
                            fail(callBack, -9998, "对不起,无法连接到服务器,请检查网络");
                            finish(callBack);
                        });
    }

    private <T> void deliver(IRequestCallBack<T> callBack, String result) {
        try {
            JsonElement json = JsonParser.parseString(result);
            JsonObject envelope = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            int code = envelope.has("error_code") ? envelope.get("error_code").getAsInt() : 0;
            if (code == 0) {
                callBack.onSuccess(callBack.parseResult(result));
            } else {
                String message = envelope.has("error_message") && !envelope.get("error_message").isJsonNull()
                        ? envelope.get("error_message").getAsString() : "";
                fail(callBack, code, message);
            }
        } catch (RuntimeException e) {
            fail(callBack, -9996, "未知错误");
        }
        finish(callBack);
    }

    private static <T> void fail(IRequestCallBack<T> callBack, int code, String message) {
        if (!callBack.onError(code, message) && !TextUtils.isEmpty(message)) {
            ToastUtils.postShort(message);
        }
    }

    private <T> void finish(IRequestCallBack<T> callBack) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        callBack.onFinally();
    }
}
