/*
 * Edits a hysteroscopy result. The user picks a finding from the fixed Hysteroscope.getStrings()
 * list, and when "其他" is chosen, a free-text box appears for a custom result. The pick is stored
 * as a 1-based index with 0 meaning none, and the free text is copied onto the examination on
 * save.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;

/**
 * 子宫镜
 */

public class HysteroscopeEditFragment extends BaseEditFragment<Hysteroscope> {

    TextView resultText;
    LinearLayout customInputLayout;

    @Override protected int getLayoutId() {
        return R.layout.endometrial_result_edit_fragment;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        resultText = view.findViewById(R.id.result_text);
        customInputLayout = view.findViewById(R.id.custom_input_layout);
        view.findViewById(R.id.picker_layout).setOnClickListener(this::onPickerClick);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override protected Hysteroscope createExamination() {
        return new Hysteroscope();
    }

    @Override protected void initData() {
        super.initData();

        shortTextEdit.setText(examination.getCustom_result());
        // The stored index is 1-based, so 0 shows "请选择" and, for example, 2 shows the second
        // string.
        resultText.setText(examination.getReport_result() > 0 ? Hysteroscope.getStrings().get(examination.getReport_result() - 1) : "请选择");
        // Visibility follows the displayed text, so the custom box opens on load only when the
        // saved choice is "其他".
        customInputLayout.setVisibility(resultText.getText().toString().equals("其他") ? View.VISIBLE : View.GONE);
    }

    @Override protected void save() {
        // The text is copied even when the custom box is hidden, so earlier typed text is kept on
        // the record.
        examination.setCustom_result(shortTextEdit.getText().toString());

        super.save();
    }

    public void showReportPicker() {
        // Preselects the stored choice minus one, clamped to 0 when nothing is stored.
        CommonListFragment.showPicker(getChildFragmentManager(),
                Math.max(examination.getReport_result() - 1, 0), Hysteroscope.getStrings(), "检查结果", this::onReportSelected);
    }
    private void onReportSelected(String value, String title, int selectedPosition) {
        customInputLayout.setVisibility(value.equals("其他") ? View.VISIBLE : View.GONE);
        resultText.setText(value);
        // Turns the 0-based picker position into the 1-based stored value.
        examination.setReport_result(selectedPosition + 1);
    }

    private void onPickerClick(View v) {
        showReportPicker();
    }
}
