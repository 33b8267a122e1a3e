/*
 * Gets a single location update for callers and reports the outcome through OnGetLocationInfo.
 * locateWithPermission is the entry point for screens. If fine-location permission is already
 * granted, it goes straight to requestLocation. Otherwise it shows a rationale dialog whose action
 * asks for the permission through RxPermissions, and PermissionResultObserver calls
 * requestLocation once the permission is granted. requestLocation rechecks the permission itself,
 * so it can also be called directly, and a null callback is allowed everywhere.
 */
package com.evnotra.ivfassist.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import com.orhanobut.logger.Logger;
import app.ui.util.UiUtils;

public abstract class LocationHelper {

    /**
     * Receives the outcome of requestLocation; which method fires depends on the branch taken
     * there.
     */
    public interface OnGetLocationInfo {
        void onDisabled();

        void onLocationInfoGeted(double latitude, double longitude);

        void onPermissionDenied();

        void onException(@Nullable Exception e);
    }

    /**
     * Uses the application context so the pending listener does not hold on to an Activity. It
     * proceeds only when the LocationManager exists and fine-location permission is granted; in
     * every other case it goes straight to onPermissionDenied, even when the missing manager was
     * the cause.
     */
    public static void requestLocation(Context c, OnGetLocationInfo callback) {
        Context context = c.getApplicationContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        int checkResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (locationManager != null && checkResult == PackageManager.PERMISSION_GRANTED) {
            // Asks for a fine-accuracy provider, and requestSingleUpdate delivers only one
            // location to the listener.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            try {
                locationManager.requestSingleUpdate(criteria, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // Persists the location before notifying the callback; the argument order
                        // is longitude first, then latitude, each turned into a decimal string by
                        // concatenation.
                        PrefsUtil.setLocationInfo(longitude + "", latitude + "");

                        if (callback != null) {
                            callback.onLocationInfoGeted(latitude, longitude);
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        // Unregisters this listener when the chosen provider is switched off, so
                        // no late location arrives after onDisabled has been reported.
                        locationManager.removeUpdates(this);
                        Logger.d(" location disabled");
                        if (callback != null) {
                            callback.onDisabled();
                        }
                    }
                }, null);
            } catch (Exception e) {
                // Errors raised while registering the request, such as a permission or provider
                // error, are logged and handed to the callback instead of being thrown.
                Logger.d("location requestSingleUpdate error: " + e.getMessage());
                if (callback != null) {
                    callback.onException(e);
                }
            }
        } else {
            Logger.d("no location permission");
            if (callback != null) {
                callback.onPermissionDenied();
            }
        }
    }

    /**
     * Lets callers override only onLocationInfoGeted, which stays abstract; the other three
     * outcomes are ignored by default.
     */
    public static abstract class LocationCallbackAdapter implements OnGetLocationInfo {

        @Override
        public void onDisabled() {

        }

        @Override
        public void onPermissionDenied() {

        }

        @Override
        public void onException(Exception e) {

        }
    }

    /**
     * Runs from the rationale dialog's action. It asks the system for fine-location permission and
     * passes the Boolean grant result to PermissionResultObserver, which starts locating when the
     * permission is granted. The Unit return type lets the call be the value of the dialog's
     * lambda.
     */
    private static Unit requestPermissionAndLocate(FragmentActivity activity,
                                                   OnGetLocationInfo callback,
                                                   String deniedWarn) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(
                        new PermissionResultObserver(activity, callback, deniedWarn, rxPermissions));
        return null;
    }

    /**
     * @param rationale 弹窗提示，提醒用户开启定位权限
     * @param deniedWarn 权限被拒绝时的提示
     * @param callback 定位回调
     */
    public static void locateWithPermission(FragmentActivity activity,
                                            String rationale, String deniedWarn,
                                            OnGetLocationInfo callback) {
        // Checks against the activity rather than the application context. When permission is
        // granted, no dialog is shown and the rationale and deniedWarn strings go unused.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.requestLocation(activity, callback);
        } else {
            UiUtils.showPermissionDialog(activity, rationale,
                    () -> requestPermissionAndLocate(activity, callback, deniedWarn));
        }
    }
}
