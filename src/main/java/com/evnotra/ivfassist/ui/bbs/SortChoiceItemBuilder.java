/*
 * Builds each single-choice row in code as a padded TextView and fills it with the choice's k.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.entity.PoSortChoice;

/**
 * Rows of the single-choice list: the choice's k as plain text; the list's item click picks it.
 */
@Deprecated
public class SortChoiceItemBuilder extends ItemViewCreator<PoSortChoice> {

	@Override
	public View onCreateView(LayoutInflater inflater, int position, PoSortChoice data) {
		TextView textView = new TextView(inflater.getContext());
		// 12dp becomes pixels by screen density: at density 2.0 that is 24px, and the cast drops
		// any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				inflater.getContext().getResources().getDisplayMetrics());
		textView.setPadding(padding, padding, padding, padding);
		// Set in sp, so the size follows the user's font-size setting.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return textView;
	}

	@Override
	public void onUpdateView(View view, int position, PoSortChoice data) {
		((TextView) view).setText(data.k);
	}
}
