/*
 * Callback contract for one request: it produces a String, parses it into T and reports through
 * success, error, cancel and finally hooks.
 */
package com.evnotra.ivfassist.http;

public interface IRequestCallBack<T> {

	String requestHttp();

	boolean onError(int code, String message);

	void onSuccess(T result);

	/**
	 * 解析json数据
	 *
	 * @param result json数据
	 */
	T parseResult(String result);

	void onCancel();

	void onFinally();

}
