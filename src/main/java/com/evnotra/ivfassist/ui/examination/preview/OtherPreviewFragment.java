/*
 * Shows a RestReport record by copying its free-text name and result straight into the base
 * layout's name and result fields, both on creation and on each onSelect.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.view.View;

import com.evnotra.ivfassist.db.sync.RestReport;

public class OtherPreviewFragment extends BasePreviewFragment<RestReport> {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindReport(examination);
	}

	@Override
	public void onSelect(RestReport examination) {
		if (!isAdded() || isDetached()) {
			return;
		}
		super.onSelect(examination);
		bindReport(examination);
	}

	protected void bindReport(RestReport report) {
		nameText.setText(report.getReport_name());
		resultText.setText(report.getReport_result());
	}
}
