/*
 * Shows one antenatal checkup: a title built from name and check name, then the summary, check
 * items and weekly notes cut out of the entry's detail text. The entry is read from the serialized
 * extra that start puts in the intent. Without that extra, the current checkup from AntenatalUtil
 * is shown. The fourth text opens the checkup list.
 */
package com.evnotra.ivfassist.ui.antenatal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.RelativeTextBinding;

import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;

/**
 * 产检 - 详情
 */

public class AntenatalDetailActivity extends ViewBindingToolBarActivity<RelativeTextBinding> {

    private void showDetail(Intent intent) {
        AntenatalEntity entity = (AntenatalEntity) intent.getSerializableExtra("antenatalEntity");
        // A launch without the extra falls back to the current checkup.
        if (entity == null) {
            entity = AntenatalUtil.getCurrentCheckup();
        }
        setTopBarTitle(entity.name + "|" + entity.check_name);
        // Each getter needs its marker in detail; if a marker is missing, the [1] index throws.
        binding.firstText.setText(entity.getSummary().trim());
        binding.secondText.setText("产检项目:\n" + entity.getCheckItems().trim());
        binding.thirdText.setText("产检贴士:\n" + entity.getWeekNotes().trim());

        binding.fourthText.setOnClickListener(this::backToList);
    }

    private void backToList(View view) {
        AntenatalListActivity.launch(this);
    }

    public static void start(Context activity, AntenatalEntity entity) {
        Intent intent = new Intent(activity, AntenatalDetailActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(activity instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This key must match the one showDetail reads.
        intent.putExtra("antenatalEntity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDetail(getIntent());
    }
}
