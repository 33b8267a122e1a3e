/*
 * Shows one Hormone record as six value rows with reference ranges, plus the cycle day and the
 * suggestion text from the record's analysis. Each updateViews call builds a fresh adapter, so
 * rebinding after onSelect replaces the rows.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class HormonePreviewFragment extends BasePreviewFragment<Hormone> {

	AdapterLinearLayout unitList;
	LinearLayout hormoneLayout;
	TextView periodDayText;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_preview_hormone;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unitList = view.findViewById(R.id.unitList);
		hormoneLayout = view.findViewById(R.id.hormoneLayout);
		periodDayText = view.findViewById(R.id.periodDayText);

		updateViews();
	}

	private void updateViews() {
		hormoneLayout.setVisibility(View.VISIBLE);
		periodDayText.setText(examination.getPeriod_day() + "");

		PreUnit fsh = new PreUnit("FSH", "促卵泡刺激素", examination.getFsh(), examination.getFsh_unit());
		PreUnit lh = new PreUnit("LH", "促黄体生成素", examination.getLh(), examination.getLh_unit());
		PreUnit e2 = new PreUnit("E2", "雌二醇", examination.getE2(), examination.getE2_unit());
		PreUnit p = new PreUnit("P", "孕酮", examination.getProg(), examination.getProg_unit());
		PreUnit prl = new PreUnit("PRL", "泌乳素", examination.getPrl(), examination.getPrl_unit());
		// PRL is flagged hidden when the cycle day is 13 to 20 inclusive; day 14 hides it and day
		// 21 does not.
		prl.setHideStatus(examination.getPeriod_day() >= 13 && examination.getPeriod_day() <= 20);
		PreUnit t = new PreUnit("T", "睾酮", examination.getTestosterone(), examination.getTestosterone_unit());

		PreUnitAdapter adapter = new PreUnitAdapter(context, null);
		unitList.setAdapter(adapter);

		// Rows go straight into the backing list, so notifyDataSetChanged below is needed. The
		// order E2, FSH, LH, PRL, P, T is also the index passed to getRangeList, so reordering
		// these adds changes which range each row gets.
		adapter.getData().add(e2);
		adapter.getData().add(fsh);
		adapter.getData().add(lh);
		adapter.getData().add(prl);
		adapter.getData().add(p);
		adapter.getData().add(t);

		for (int i = 0; i < adapter.getData().size(); i++) {
			adapter.getData().get(i).setRange(examination.getRangeList(i));
		}
		adapter.notifyDataSetChanged();

		suggestionsText.setText(examination.getAnalyzeResult().toSuggestionText());
	}

	@Override
	public void onSelect(Hormone examination) {
		if (!isAdded() || isDetached()) {
			return;
		}
		super.onSelect(examination);
		updateViews();
	}
}
