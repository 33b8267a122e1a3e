package com.evnotra.ivfassist.ui.bbs;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.entity.ActivityField;

/**
 * Rows of the activity sign-up form: the field's title on the left and what the user entered on
 * the right, or a hint while it is empty ("请填写" for text fields, "请选择" for the others).
 */
@Deprecated
public class ActivityFieldItem extends ItemViewCreator<ActivityField> {

	@Override
	public View onCreateView(LayoutInflater inflater, int position, ActivityField data) {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				inflater.getContext().getResources().getDisplayMetrics());
		LinearLayout row = new LinearLayout(inflater.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(inflater.getContext());
		TextView value = new TextView(inflater.getContext());
		value.setGravity(Gravity.END);
		row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		row.setTag(new TextView[]{title, value});
		return row;
	}

	@Override
	public void onUpdateView(View view, int position, ActivityField data) {
		TextView[] views = (TextView[]) view.getTag();
		views[0].setText(data.title);
		views[1].setText(data.myvalue);
		boolean textField = TextUtils.isEmpty(data.formtype) || "text".equals(data.formtype)
				|| "textarea".equals(data.formtype);
		views[1].setHint(textField ? "请填写" : "请选择");
	}
}
