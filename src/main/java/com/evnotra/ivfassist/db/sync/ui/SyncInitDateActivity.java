/*
 * Runs a first-load screen that starts three tasks at once: the sync service, a user-info fetch
 * and, when the cached list has expired, a blocked-user refresh. The progress bar pauses at 90
 * until both the sync broadcast and the user info have succeeded; each sets its own flag and
 * resumes the bar. At maximum a finish button appears, which schedules alarms and opens
 * MainActivity. A failed sync or user-info fetch shows a retry dialog that reruns all three tasks;
 * the blocked-user refresh never holds up progress.
 */
package com.evnotra.ivfassist.db.sync.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.service.NewSyncService;
import com.evnotra.ivfassist.entity.BlockedUserInfo;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.ui.drugmanager.AlarmScheduler;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.bznettools.BaseObserver;
import com.evnotra.lib.utilandview.view.SyncProgressBar;

import app.util.NetworkUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.List;

public class SyncInitDateActivity extends SimpleBaseActivity implements View.OnClickListener {
    private TextView syncStatusTextView;
    private SyncProgressBar syncProBar;
    private Dialog failDialog;
    private Button finishBtn;
    private SyncReceiver receiver;

    /**
     * Both flags must be true before the listener lets the bar pass 90; loading() clears both on
     * every run.
     */
    private boolean isUserInfoSuccessed;
    private boolean isSyncSuccessed;

    public static Intent getLaunchIntent(@NonNull Context context) {
        Intent intent = new Intent(context, SyncInitDateActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void launch(@NonNull Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    public SyncInitDateActivity() {
        syncStatusTextView = null;
        failDialog = null;
        finishBtn = null;
        receiver = null;

        isUserInfoSuccessed = false;
        isSyncSuccessed = false;
    }

    /**
     * 同步数据
     */
    private void loading() {
        // The flags are reset before any task starts, so a retry waits for fresh results rather
        // than reusing earlier successes.
        isSyncSuccessed = false;
        isUserInfoSuccessed = false;
        sync();
        updateUserInfo();
        updateBlockedUserList();
    }

    /**
     * 同步数据
     */
    private void sync() {
        Intent intent = new Intent(this, NewSyncService.class);
        startService(intent);
        // Started on each run, retries included.
        syncProBar.start();
    }

    /**
     * 同步失败
     *
     * @param message 失败提示
     */
    private void syncFail(@Nullable String message) {
        // Rebuilt whenever it is not showing, so it carries the latest message. Its OK button
        // reruns all three steps. With the close icon hidden, retry is the only exit.
        if (null == failDialog || !failDialog.isShowing()) {
            failDialog = SyncDialogUtil.getSyncFailDialog(SyncInitDateActivity.this, message, null, false, v -> loading());
        }

        if (!failDialog.isShowing()) {
            failDialog.show();
        }
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;

            // A missing result extra counts as failure, and when offline the generic text replaces
            // the service's message.
            if (!intent.getBooleanExtra("sync_result", false)) {
                final String message = NetworkUtil.isNetworkAvailable(SyncInitDateActivity.this) ? intent.getStringExtra("sync_msg") : getResources().getString(R.string.sync_fail);
                syncFail(message);
                return;
            }
            // Resuming alone may not finish the bar: if the user-info flag is still false, the
            // listener's 90% check can pause it again.
            isSyncSuccessed = true;
            syncProBar.resume();
        }
    }

    private void updateBlockedUserList() {
        // The list is refetched only when the stored copy has expired.
        if (!PrefsUtil.isBlockedUserListExpired()) return;
        TServerImpl.getBlockedUsers2(SyncInitDateActivity.this, true, 1, 50)
                .subscribe(new BaseObserver<List<BlockedUserInfo>>() {
                    @Override
                    public void onNext(@androidx.annotation.NonNull List<BlockedUserInfo> blockedUserInfos) {
                        // The list is saved asynchronously; there is no onError override here, so
                        // this task never calls syncFail.
                        PrefsUtil.saveBlockedUsersAsync(blockedUserInfos);

                        super.onNext(blockedUserInfos);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void updateUserInfo() {
        final String token = PrefsUtil.getAccessToken();
        // Without a stored access token, no user-info request is made.
        if (TextUtils.isEmpty(token)) return;

        TServerImpl.getUserInfoCached(this).subscribe(new BaseObserver<UserInfo>() {

            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
                super.onError(e);

                // A user-info failure always shows the generic text, not a server message.
                syncFail(getResources().getString(R.string.sync_fail));
            }

            @Override
            public void onNext(@androidx.annotation.NonNull UserInfo info) {
                super.onNext(info);

                PrefsUtil.saveUserInfo(info);

                // Fire-and-forget connect; its outcome does not affect the flags or the bar.
                LeanCloudHelper.connect().subscribe(new BaseObserver<>());

                // Flag first, then resume, so the listener sees the updated flag as the bar moves
                // again.
                isUserInfoSuccessed = true;
                syncProBar.resume();
            }
        });
    }

    /**
     * 初始化UI
     */
    @SuppressLint("SetTextI18n")
    public void initUI() {

        TextView tvPercent = findViewById(R.id.progress_tv);
        syncProBar = findViewById(R.id.progress_id);
        syncProBar.addOnProgressChangeListener((bar, progress) -> {
            tvPercent.setText(progress + "%");

            // Example: sync succeeded but user info has not, so at 90 the bar pauses; once both
            // flags are true it runs on to 100.
            if (progress >= 90) {
                if (!isSyncSuccessed || !isUserInfoSuccessed) {
                    bar.pause();
                }
            }

            // At maximum, the finish button is revealed and the status text changes to completed.
            if (bar.isMaxProgress()) {
                finishBtn.setVisibility(View.VISIBLE);
                syncStatusTextView.setText("同步完成");
            }
        });

        // These views are assigned before onCreate calls loading(), which starts the bar, so the
        // listener finds them set.
        syncStatusTextView = findViewById(R.id.sync_status_tv);
        finishBtn = findViewById(R.id.btn_sync_finish);
        finishBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_sync_finish://完成
                // Alarms are scheduled before MainActivity opens, and finish() removes this screen
                // from the back stack.
                AlarmScheduler.schedule(this);
                MainActivity.launch(this, 3, true);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sync_init_date;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.receiver = new SyncReceiver();
        // Registered before loading() starts the service so the result broadcast cannot be missed;
        // this uses the same action as SyncActivity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.evnotra.crazy.activity.SyncActivity"));
        initUI();
        loading();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
