/*
 * Handles a fired medication alarm: it looks up the plan by the id in the intent and shows a
 * notification only if the plan exists, is not deleted and still has reminders on, then asks
 * AlarmScheduler to schedule again. createIntent builds the matching intent with the same extra
 * keys.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.NotificationHelper;

public class DrugAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long drugId = intent.getLongExtra("drug_id", -1);
        String drugName = intent.getStringExtra("drug_name");

        if (isDrugReminderActive(drugId)) {
            int notificationId = toNotificationId(drugId);
            NotificationHelper.showNotification(context, notificationId, drugName + "用药时间到啦!",
                    "用药时间到啦，用完药记得打钩完成哦，点击打开app >>>");
            AlarmScheduler.schedule(context);
        }
    }

    public static Intent createIntent(Context context, long drugId, String drugName) {
        Intent intent = new Intent(context, DrugAlarmReceiver.class);
        intent.putExtra("drug_id", drugId);
        intent.putExtra("drug_name", drugName);
        return intent;
    }

    private int toNotificationId(long drugId) {
        // Folds the long id into int range for the notification id; for example, 12345678901
        // becomes 345678901.
        return (int) (drugId % 1000000000);
    }

    private boolean isDrugReminderActive(long drugId) {
        // -1 is the default that getLongExtra returns when the intent has no drug_id.
        if (drugId == -1) return false;
        Medicate medicate = (Medicate) DbUtils.queryByIdDate(Module.Medicate, drugId);
        return medicate != null && !medicate.isDeleted() && medicate.isRemind();
    }
}
