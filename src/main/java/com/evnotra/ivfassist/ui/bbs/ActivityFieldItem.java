package com.evnotra.ivfassist.ui.bbs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.entity.ActivityField;
import com.evnotra.ivfassist.entity.SortItemBuilder;

/**
 * Rows of the activity sign-up form: the field's title on the left and what the user entered on
 * the right, or a hint while it is empty ("请填写" for text fields, "请选择" for the others).
 */
@Deprecated
public class ActivityFieldItem extends ItemViewCreator<ActivityField> {

	@Override
	public View onCreateView(LayoutInflater inflater, int position, ActivityField data) {
		return SortItemBuilder.createRow(inflater.getContext());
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
