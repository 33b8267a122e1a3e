/*
 * Reacts to a follow or unfollow request that was started from a ToggleButton whose checked state
 * the click has already flipped.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.ToggleButton;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.google.gson.JsonElement;

import app.util.ToastUtils;

class FollowCallback extends ResponseObserver<JsonElement> {
    final PostDetailFragment fragment;
    final View view;

    FollowCallback(PostDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * On failure the button is flipped back, so its checked state again matches the server.
     */
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        ((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
    }

    @Override
    public void onNext(JsonElement data) {
        // The toast text comes from the button's current state: checked means a follow succeeded,
        // unchecked means an unfollow did.
        ToastUtils.postShort(((ToggleButton) view).isChecked() ? "关注成功!" : "取消成功!");
        super.onNext(data);
    }
}
