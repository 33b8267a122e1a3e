/*
 * Hosts PredictFragment inside a toolbar screen. start launches the screen, and onCreate colors
 * and titles the toolbar, then places the fragment into the fl_content container.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;

public class ExpectTimeOrConsumeActivity extends SimpleToolBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpectTimeOrConsumeActivity.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics_empty;
    }

    private void setupToolbar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitle("预计时间消费");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        addPredictFragment();
    }

    private void addPredictFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace, rather than add, removes any fragment already in fl_content, so the container
        // holds just this PredictFragment after the commit.
        ft.replace(R.id.fl_content, new PredictFragment());
        ft.commit();
    }
}
