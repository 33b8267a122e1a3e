/*
 * Stores a positive count passed in by intent, then closes at once without showing anything.
 * Callers build the launch intent with newIntent, so the extra key matches the one onCreate reads.
 */
package com.evnotra.ivfassist.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.util.AppPrefs;

/**
 * 功能：保存传入的数量后关闭
 */
public class CountActivity extends Activity {
    @SuppressWarnings("SpellCheckingInspection")
    private static String extraCount = "count";

    @NonNull
    public static Intent newIntent(@NonNull Context context, int count) {
        Intent intent = new Intent(context, CountActivity.class);
        // NEW_TASK lets a non-Activity context, such as a receiver, start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(extraCount, count);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存传入的数量
        int cnt = getIntent().getIntExtra(extraCount, 0);
        // A missing extra reads as 0, so an absent, zero or negative count leaves the stored value
        // unchanged.
        if (cnt > 0) {
            AppPrefs.saveCount(cnt);
        }
        finish();
    }

}
