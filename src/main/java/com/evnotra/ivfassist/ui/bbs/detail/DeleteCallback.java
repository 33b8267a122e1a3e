/*
 * Handles a successful post-delete response by showing a short toast and finishing the screen,
 * then passes the data on to the base observer.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.app.Activity;
import android.content.Context;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.google.gson.JsonElement;

import app.util.ToastUtils;

class DeleteCallback extends ResponseObserver<JsonElement> {
    final PostDetailFragment fragment;
    final Context context;

    DeleteCallback(PostDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onNext(JsonElement data) {
        // The context is cast to Activity to close the screen, so it must be one.
        ToastUtils.postShort("删除成功!");
        ((Activity) context).finish();
        super.onNext(data);
    }
}
