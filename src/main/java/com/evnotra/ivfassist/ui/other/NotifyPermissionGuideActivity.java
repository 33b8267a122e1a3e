/*
 * A toolbar screen that explains how to turn on notifications; its single button opens the system
 * screen where this app's notifications are managed and then closes the guide.
 */
package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;

import app.binding.SingleButtonBinding;

/**
 * 通知权限引导页：说明如何打开通知，按钮进入系统中本应用的通知设置。
 */
public class NotifyPermissionGuideActivity extends ViewBindingToolBarActivity<SingleButtonBinding> {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NotifyPermissionGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("开启通知");
        binding.button.setOnClickListener(this::onOpenSettingsClick);
    }

    private void onOpenSettingsClick(View view) {
        Intent intent;
        // From Android 8.0 (API 26) each app's notifications have their own settings screen,
        // chosen by package name through an extra; older versions only have the app details
        // screen, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        // Without a settings screen for it, the app details screen is the fallback.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
        // The guide finishes as soon as settings open, so pressing back in settings goes to the
        // screen that launched the guide.
        finish();
    }
}
