/*
 * Handles the Boolean result of an RxPermissions fine-location request: a grant starts
 * requestLocation with the stored activity and callback, and a denial may show deniedWarn as a
 * toast.
 */
package com.evnotra.ivfassist.util;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.lib.bznettools.BaseObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.ToastUtils;

class PermissionResultObserver extends BaseObserver<Boolean> {
    final FragmentActivity activity;
    final LocationHelper.OnGetLocationInfo callback;
    final String deniedWarn;
    /**
     * Kept from construction so the denial branch can query the rationale state on the same
     * RxPermissions instance that made the request.
     */
    final RxPermissions rxPermissions;

    PermissionResultObserver(FragmentActivity activity, LocationHelper.OnGetLocationInfo callback, String deniedWarn,
                             RxPermissions rxPermissions) {
        this.activity = activity;
        this.callback = callback;
        this.deniedWarn = deniedWarn;
        this.rxPermissions = rxPermissions;
    }

    @Override
    public void onNext(Boolean isGranted) {
        onPermissionResult(isGranted);
    }

    /**
     * Shows deniedWarn only when it is non-empty and the system would still show a rationale. That
     * is the case after a plain denial, but not once the user has chosen not to be asked again, so
     * a permanent denial ends silently. blockingFirst waits synchronously for that check's single
     * Boolean.
     */
    public void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            // 已有定位权限，请求获取定位
            LocationHelper.requestLocation(activity, callback);
        } else {
            // 没有定位权限
            if (!TextUtils.isEmpty(deniedWarn)) {
                if (rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        .blockingFirst()) {
                    ToastUtils.postShort(deniedWarn);
                }
            }
        }
        // Forwards the value to BaseObserver after handling, in both branches.
        super.onNext(isGranted);
    }
}
