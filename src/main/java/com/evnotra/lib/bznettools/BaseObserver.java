/*
 * Observer base for API calls that turns every error into a numeric code and message and gives a
 * final callback. Subclasses override onError(int, String) and onFinal. onFinal runs after each
 * onNext and after an error, and an error also calls onComplete.
 */
package com.evnotra.lib.bznettools;

import android.content.Context;

import androidx.annotation.CallSuper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {

    private Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    public BaseObserver() {
    }

    /**
     * Codes in both lists are handled alike; isInvalidCodeByJsonError adds -9996, which the
     * Throwable onError uses for any failure that is not a CustomerExection.
     */
    public static boolean isNetWorkOrServerError(int code) {
        boolean isNetWorkError = code == -9998 || code == 1701 || code == 1702 || code == 1703 || code == 1704 || code == 1705 || code == -1;
        boolean isServerError = code == 1404 || code == 1500 || code == 1502 || code == 1403;
        return isNetWorkError || isServerError;
    }

    public void onError(int code, String message) {
        HelperUtils.logError("errorCode: " + code + ",errorMessage: " + message);
    }

    public static boolean isInvalidCodeByJsonError(int code) {
        boolean error = isNetWorkOrServerError(code);
        return error || -9996 == code;//无法解析
    }

    public void onFinal() {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onFinal();
    }

    @Override
    @CallSuper
    public void onError(@NonNull Throwable e) {
        if (e instanceof CustomerExection) {
            CustomerExection customerExection = (CustomerExection) e;
            // With a context and no active network, the server's code is replaced by -9998;
            // without a context this check is skipped.
            if (context != null && !HelperUtils.isNetworkAvailable(context)) {
                BaseFiled baseFiled = new BaseFiled(-9998, "对不起,无法连接到服务器,请检查网络");
                customerExection = new CustomerExection(baseFiled);
            }
            onError(customerExection.errorCode, customerExection.errorString);
        } else {
            onError(-9996, "未知错误");
        }
        onFinal();
        onComplete();
    }

    @Override
    public void onComplete() {
    }

}
