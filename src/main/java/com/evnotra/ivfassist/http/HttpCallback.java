package com.evnotra.ivfassist.http;

/**
 * A request for HttpTask whose result is the raw response text. onError returns true when it
 * handled the error itself; otherwise the message is shown.
 */
public abstract class HttpCallback implements IRequestCallBack<String> {

    @Override
    public boolean onError(int code, String message) {
        return false;
    }

    @Override
    public String parseResult(String result) {
        return result;
    }

    /**
     * Does nothing by default, for requests whose answer is not read.
     */
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinally() {
    }
}
