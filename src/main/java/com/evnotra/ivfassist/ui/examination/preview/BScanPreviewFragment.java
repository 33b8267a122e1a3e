/*
 * Shows one BScan record as a preview: the shared header from BasePreviewFragment, then a result
 * line, a stage label and seven PreUnit rows for uterus and follicle measurements. The row adapter
 * is built once when the view is created, and updateViews clears and refills it, so the same
 * fragment can be rebound when onSelect delivers another record.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.util.PrecisionMath;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class BScanPreviewFragment extends BasePreviewFragment<BScan> {

	AdapterLinearLayout unitList;
	LinearLayout hormoneLayout;
	LinearLayout contentLayout;
	LinearLayout resultLayout;
	TextView periodDayText;
	TextView stageText;


	private PreUnitAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_preview_uterus;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unitList = view.findViewById(R.id.unitList);
		hormoneLayout = view.findViewById(R.id.hormoneLayout);
		contentLayout = view.findViewById(R.id.contentLayout);
		resultLayout = view.findViewById(R.id.resultLayout);
		periodDayText = view.findViewById(R.id.periodDayText);
		stageText = view.findViewById(R.id.stageText);

		contentLayout.setVisibility(View.VISIBLE);
		// Created once and reused by every updateViews call, which empties it before adding rows.
		adapter = new PreUnitAdapter(context, null);
		adapter.setShowRange(false);
		unitList.setAdapter(adapter);

		updateViews();
	}

	private void updateViews() {
		// Cleared first so that rebinding after onSelect replaces the seven rows instead of
		// appending seven more.
		adapter.removeAll();
		// report_result is 1-based: 0 or below gives the placeholder, while 3, for example, picks
		// index 2 of BScan.getTips().
		resultText.setText(examination.getReport_result() - 1 < 0 ? "未填写" : BScan.getTips().get(examination.getReport_result() - 1));
		//如其他  显示自定义的
		if (resultText.getText().toString().equals("其他")) {
			String report_custom_result = examination.getCustom_result();
			if (!TextUtils.isEmpty(report_custom_result)) {
				resultText.setText(examination.getCustom_result());
			} else {
				resultText.setText("其他");
			}
		}
		resultLayout.setVisibility(View.VISIBLE);

		// Only stages 1 and 2 set a label; any other value leaves stageText as it was, including a
		// label from a previously selected record.
		if (examination.getStage() == 1) {
			stageText.setText("体检");
		} else if (examination.getStage() == 2) {
			stageText.setText("促排");
		}

		// PreUnit divides the numeric value by 100, so -2 and -4 become -0.02 and -0.04; these
		// rows carry their content in the unit argument or in stringValue instead.
		PreUnit uPosition = new PreUnit("子宫位置", "", -2, examination.getUterine_position() > 0 ? BScan.getPosition().get(examination.getUterine_position()-1) : "");
		PreUnit uSize = new PreUnit("子宫大小", "", -4, "mm");
		// Sizes are stored in hundredths with -1 meaning not recorded; -1 becomes 0 and 4520
		// becomes 45.2.
		float number1 = examination.getUterine_size1() == -1 ? 0 : examination.getUterine_size1() / 100f;
		float number2 = examination.getUterine_size2() == -1 ? 0 : examination.getUterine_size2() / 100f;
		float number3 = examination.getUterine_size3() == -1 ? 0 : examination.getUterine_size3() / 100f;
		// The placeholder appears only when all three sizes are -1; sizes -1, 3000, -1 give the
		// text "0.0 x 30.0 x 0.0".
		if (number1 + number2 + number3 == 0 && examination.getUterine_size1() == -1 && examination.getUterine_size2() == -1 && examination.getUterine_size3() == -1) {
			uSize.setStringValue("未记录");
			uSize.setSelectedUnit("");
		} else {
			uSize.setStringValue(number1 + " x " + number2 + " x " + number3);
			uSize.setGoneStatus(true);
		}

		PreUnit uThickness = new PreUnit("内膜厚度", "", examination.getEndothelium(), "mm");
		PreUnit lu = new PreUnit("左卵泡数", "", PrecisionMath.scaleToInt(examination.getFollicle_left()), "个");
		PreUnit ru = new PreUnit("右卵泡数", "", PrecisionMath.scaleToInt(examination.getFollicle_right()), "个");
		// The unit is dropped for a negative total, so an unrecorded count shows no unit.
		PreUnit su = new PreUnit("卵泡总数", "", PrecisionMath.scaleToInt(examination.getFollicle_total()), examination.getFollicle_total() < 0 ? "" : "个");
		PreUnit ffs = new PreUnit("最大卵泡大小", "", -4, "mm");
		float size1 = examination.getFollicle_size1() == -1 ? 0 : examination.getFollicle_size1() / 100f;
		float size2 = examination.getFollicle_size2() == -1 ? 0 : examination.getFollicle_size2() / 100f;
		if (size1 + size2 == 0 && examination.getFollicle_size1() == -1 && examination.getFollicle_size2() == -1) {
			ffs.setStringValue("未记录");
			ffs.setSelectedUnit("");
		} else {
			ffs.setStringValue(size1 + " x " + size2);
			ffs.setGoneStatus(true);
		}

		adapter.add(uPosition);
		adapter.add(uSize);
		adapter.add(uThickness);
		adapter.add(lu);
		adapter.add(ru);
		adapter.add(su);
		adapter.add(ffs);

		suggestionsText.setText(examination.getSuggestionsText());
	}

	@Override
	public void onSelect(BScan examination) {
		if (!isAdded() || isDetached()) {
			return;
		}
		super.onSelect(examination);
		updateViews();
	}
}
