package com.evnotra.ivfassist.http;

import android.text.TextUtils;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.lib.bznettools.BaseObserver;

import app.util.ToastUtils;
import io.reactivex.SingleObserver;

/**
 * The observer of the app's requests, for an Observable or a Single. A result goes through
 * onNext (or onSuccess for a Single) and then onFinal; a failure arrives as onError(code, message),
 * which shows the message, and then onFinal and onComplete (see BaseObserver).
 * <p>
 * Without a network the code is -9998. When the server answers {@link #ERROR_CODE_LOGIN_EXPIRED}
 * the login has expired and the login screen opens.
 */
public class ResponseObserver<T> extends BaseObserver<T> implements SingleObserver<T> {

    /**
     * error_code of a request whose access token is missing or no longer valid.
     */
    public static final int ERROR_CODE_LOGIN_EXPIRED = 401;

    public ResponseObserver() {
        super(IvfApplication.getInstance());
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * The result of a Single, and of every Observable item. Overrides call super to end with
     * onFinal.
     */
    @Override
    public void onSuccess(T t) {
        super.onNext(t);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        if (code == ERROR_CODE_LOGIN_EXPIRED) {
            IvfApplication application = IvfApplication.getInstance();
            if (application != null) {
                ActivityStack.getInstance().toLoginCheckPhone(application);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.postShort(message);
        }
    }
}
