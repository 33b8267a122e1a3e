package com.evnotra.ivfassist.http.retrofit;

import com.evnotra.ivfassist.http.ResponseObserver;

/**
 * The observer of the older request screens: the app's ResponseObserver under the name they use.
 */
public class ApiSubscriber<T> extends ResponseObserver<T> {
}
