/*
 * Shows one Hysteroscope record on the base layout with relabelled fields: the chosen result name,
 * the custom result text, and the report explanation as the suggestion text.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Hysteroscope;

public class HysteroscopePreviewFragment extends BasePreviewFragment<Hysteroscope> {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		labelText1.setText("检查结果");
		labelText2.setText("其他结果");

		updateViews();
	}

	private void updateViews() {
		// report_result is 1-based into Hysteroscope.getStrings(); a value of 0 or below shows the
		// placeholder.
		nameText.setText(examination.getReport_result() - 1 < 0 ? "未记录" : Hysteroscope.getStrings().get(examination.getReport_result() - 1));

		// getView() may be null outside the view lifecycle; any exception here is printed, and the
		// remaining fields are still set.
		try {
			View contentLayout = getView().findViewById(R.id.contentLayout);
			contentLayout.setVisibility(View.GONE);

			String nameString = nameText.getText().toString();
			if (nameString.equals("其他")) {
				String report_custom_result = examination.getCustom_result();
				if (!TextUtils.isEmpty(report_custom_result)) {
					// 如其他显示自定义的
					nameText.setText(examination.getCustom_result());
				} else {
					nameText.setText("其他");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Shows the custom result even when it has already replaced the name above; an empty value
		// gives the placeholder.
		String report_custom_result = examination.getCustom_result();
		resultText.setText(TextUtils.isEmpty(report_custom_result) ? "未记录" : report_custom_result);

		suggestionsText.setText(examination.getReportEx());
	}

	@Override
	public void onSelect(Hysteroscope examination) {
		if (!isAdded() || isDetached()) {
			return;
		}
		super.onSelect(examination);
		updateViews();
	}
}
