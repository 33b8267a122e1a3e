package com.evnotra.ivfassist.http;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * A request for HttpTask whose response text is read with Gson as getType(), e.g. a
 * BaseFiled&lt;PoPost&gt;.
 */
public abstract class ObjectHttpCallback implements IRequestCallBack<Object> {

    @NonNull
    public abstract Type getType();

    @Override
    public Object parseResult(String result) {
        return new Gson().fromJson(result, getType());
    }

    @Override
    public boolean onError(int code, String message) {
        return false;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinally() {
    }
}
