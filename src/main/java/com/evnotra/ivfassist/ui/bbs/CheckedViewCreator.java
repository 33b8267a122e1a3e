package com.evnotra.ivfassist.ui.bbs;

import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.evnotra.ivfassist.entity.PoSortChoice;

/**
 * Rows of the multi-choice list: one check box per choice, labelled with its k. The checked
 * state lives in the shared array, keyed by position, and a tap flips it there.
 */
@Deprecated
public class CheckedViewCreator extends ItemViewCreator<PoSortChoice> {

	private final SparseBooleanArray checkedItems;

	public CheckedViewCreator(SparseBooleanArray checkedItems) {
		this.checkedItems = checkedItems;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, int position, PoSortChoice data) {
		CheckBox checkBox = new CheckBox(inflater.getContext());
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				inflater.getContext().getResources().getDisplayMetrics());
		checkBox.setPadding(padding, padding, padding, padding);
		return checkBox;
	}

	@Override
	public void onUpdateView(View view, final int position, PoSortChoice data) {
		CheckBox checkBox = (CheckBox) view;
		checkBox.setText(data.k);
		// The listener is cleared first so restoring the state of a recycled row reports nothing.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checkedItems.get(position));
		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkedItems.put(position, isChecked));
	}
}
