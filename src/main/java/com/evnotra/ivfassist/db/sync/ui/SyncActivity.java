/*
 * Runs a manual sync screen that reads a pending-change count from the application and, when it is
 * nonzero, starts NewSyncService and shows a progress dialog. A local broadcast receiver waits for
 * the service's result. While isNeedSync is true, the dialog's bar is held at 90%. A success
 * broadcast clears the flag and resumes the bar, and at maximum the dialog closes and a toast
 * confirms. A failure broadcast replaces the progress dialog with a retry dialog whose button
 * calls sync() again.
 */
package com.evnotra.ivfassist.db.sync.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.service.NewSyncService;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.DialogHelper;

import app.binding.ActionPanelBinding;
import app.util.DateUtil;
import app.util.NetworkUtil;
import app.util.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class SyncActivity extends ViewBindingToolBarActivity<ActionPanelBinding> {
    private TextView tvCount;
    private SyncDialog updateDialog;
    private Dialog failDialog;
    private SyncReceiver receiver;
    /**
     * True while a sync result is still awaited; the progress listener in sync() pauses the bar at
     * 90 for as long as it stays true.
     */
    private boolean isNeedSync;

    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, SyncActivity.class);
        context.startActivity(intent);
    }

    public SyncActivity() {
        tvCount = null;
        updateDialog = null;
        failDialog = null;
        receiver = null;
        isNeedSync = true;
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(@NonNull Context context, @Nullable Intent intent) {
            if (null == intent) return;

            // A missing extra reads as false, so a broadcast without a result counts as a failure.
            if (!intent.getBooleanExtra("sync_result", false)) {
                DialogHelper.dismissSafely(updateDialog);
                // When the device is offline, the generic sync_fail text replaces whatever message
                // the service sent.
                final String message = NetworkUtil.isNetworkAvailable(SyncActivity.this) ? intent.getStringExtra("sync_msg") : getResources().getString(R.string.sync_fail);
                syncFail(message);
                return;
            }
            isNeedSync = false;
            // Resumes the bar that was paused at 90 so it can reach maximum, where the listener
            // dismisses the dialog and shows the toast.
            updateDialog.resume();
        }
    }

    /**
     * 提示同步已完成
     */
    private void showCostumToast() {
        ToastUtils.postShort("同步已完成");
        isNeedSync = false;
        tvCount.setText(R.string.sync_no_change);
    }

    /**
     * 同步数据
     */
    private void sync() {
        // Set before the service starts so that each retry arms the 90% pause again until a new
        // success broadcast arrives.
        isNeedSync = true;
        Intent intent = new Intent(this, NewSyncService.class);
        startService(intent);
        // The dialog is built once and then reused, so its progress listener is registered only
        // once however many times sync() runs.
        if (null == updateDialog) {
            updateDialog = new SyncDialog(this);
            updateDialog.addOnProgressChangeListener((bar, progress) -> {
                // Example: at 90 with the flag still true the bar pauses; after a success
                // broadcast it resumes, reaches 100, isMaxProgress holds, and the dialog closes.
                if (progress >= 90 && isNeedSync) bar.pause();

                if (bar.isMaxProgress()) {
                    updateDialog.dismiss();
                    showCostumToast();
                }
            });
        }
        // SyncDialog.show also starts the bar, so an already visible dialog is left running rather
        // than restarted.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * 同步失败
     *
     * @param message 失败提示
     */
    private void syncFail(@Nullable String message) {
        // Both null and empty messages fall back to the generic failure text.
        if (TextUtils.isEmpty(message)) message = getResources().getString(R.string.sync_fail);
        // Rebuilt whenever it is not showing, so it carries the latest failure text.
        if (null == failDialog || !failDialog.isShowing()) {
            // The close icon is shown, and the OK button dismisses this dialog before running
            // sync() as a retry.
            failDialog = SyncDialogUtil.getSyncFailDialog(this, message, null, true, v -> sync());
            failDialog.setCancelable(true);
        }
        if (!failDialog.isShowing()) {
            failDialog.show();
        }
    }

    /**
     * 初始化UI
     */
    public void initUI() {
        tvCount = findViewById(R.id.sync_tips_count_tv);
        setTopBarTitle("同步");
        // A stored pull time of 0 is displayed as "0" and is not formatted as a date.
        String time = PrefsUtil.getPullTime() == 0 ? "0" : DateUtil.format("yyyy-MM-dd HH:mm", PrefsUtil.getPullTime());
        getBinding().footerText.setText(getString(R.string.app_sync_text, time));
        final int checkSync = IvfApplication.getInstance().checkSync();
        // Example: a count of 3 shows "3" in the tips text and starts a sync at once; 0 shows the
        // no-change text and leaves the service idle.
        isNeedSync = checkSync != 0;
        if (isNeedSync) {
            tvCount.setText(Html.fromHtml(getString(R.string.sync_will_sync_count, String.valueOf(checkSync))));
            sync();
        } else {
            tvCount.setText(R.string.sync_no_change);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("sync", "SyncActivity onCreate");
        this.receiver = new SyncReceiver();
        // Registered before initUI because initUI may already start the service, and a result
        // broadcast sent before registration would be missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.evnotra.crazy.activity.SyncActivity"));
        initUI();

        getBinding().confirmButton.setOnClickListener(v -> onViewClicked());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Starts a sync even when the count was 0.
     */
    public void onViewClicked() {
        sync();
    }
}
