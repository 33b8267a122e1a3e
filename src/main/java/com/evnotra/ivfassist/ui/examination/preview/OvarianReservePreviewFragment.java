/*
 * Shows one OvarianReserve record as a single AMH row on the hormone layout, with ranges and
 * suggestion text from AmhHelper.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.ui.examination.preview.helper.AmhHelper;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class OvarianReservePreviewFragment extends BasePreviewFragment<OvarianReserve> {

	AdapterLinearLayout unitList;

	@Override
  protected int getLayoutId() {
    return R.layout.fragment_preview_hormone;
  }

  @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unitList = view.findViewById(R.id.unitList);

		updateViews();
	}

	private void updateViews() {
		PreUnit amh = new PreUnit("AMH", "抗苗勒氏管激素", examination.getAmh(), examination.getAmh_unit());
		// AMH is stored in hundredths, so 215 reaches AmhHelper as 2.15, the same scale PreUnit
		// applies to the row value.
		amh.setRange(AmhHelper.buildAmhRanges(examination.getAmh() / 100f));

		// A fresh adapter on each call, so onSelect replaces the row instead of adding a second
		// one.
		SimpleBaseAdapter<PreUnit> adapter = new PreUnitAdapter(context, null);
		unitList.setAdapter(adapter);
		adapter.add(amh);

    suggestionsText.setText(AmhHelper.analyzeAmh(examination.getAmh() / 100f).toSuggestionText());
	}

	@Override
	public void onSelect(OvarianReserve examination) {
		if (!isAdded() || isDetached()) {
			return;
		}
		super.onSelect(examination);
		updateViews();
	}
}
