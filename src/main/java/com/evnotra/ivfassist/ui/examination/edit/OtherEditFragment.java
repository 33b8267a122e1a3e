/*
 * Edits a free-form examination. The numeric-field widget holds the report name and the short text
 * field holds the result; both are loaded in initData and written back in save, which refuses an
 * empty name.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.text.TextUtils;

import com.evnotra.ivfassist.db.sync.RestReport;

import app.util.ToastUtils;

/**
 * 其他检查
 */

public class OtherEditFragment extends BaseEditFragment<RestReport> {

    @Override protected RestReport createExamination() {
        return new RestReport();
    }

    @Override protected void initData() {
        super.initData();

        numberEdit.setText(examination.getReport_name());
        shortTextEdit.setText(examination.getReport_result());
    }

    @Override protected void save() {
        // Only the name is required; an empty result is saved as it is.
        if (TextUtils.isEmpty(numberEdit.getText().toString())) {
            ToastUtils.postShort("检查名称不能为空");
            return;
        }

        examination.setReport_name(numberEdit.getText().toString());
        examination.setReport_result(shortTextEdit.getText().toString());

        super.save();
    }
}
