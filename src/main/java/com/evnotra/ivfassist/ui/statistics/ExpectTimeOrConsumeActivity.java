package com.evnotra.ivfassist.ui.statistics;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;

/**
 * Toolbar screen whose content comes from a PredictFragment created in onCreate.
 */
public class ExpectTimeOrConsumeActivity extends SimpleToolBarActivity {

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
        // Runs after super.onCreate, which must already have set up toolbar.
        setupToolbar();
        addPredictFragment();
    }

    private void addPredictFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, new PredictFragment());
        ft.commit();
    }
}
