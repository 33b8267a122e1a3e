/*
 * Shows a two-entry wheel for choosing female or male and reports the choice to a listener. launch
 * creates the fragment, sets its starting index and listener, then shows it. onViewCreated binds
 * the views and fills the wheel. Confirm turns the wheel value back into a boolean for the
 * listener.
 */
package com.evnotra.ivfassist.widget.dialog;

import com.evnotra.ivfassist.R;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

/**
 * Desc: 性别选择对话框
 */

public class DialogSexPickerFragment extends BaseDialogFragment {
	/**
	 * isFemale is true when the wheel stands on index 0 at confirm.
	 */
	public interface OnSexSetListener {
		void onSexSet(DialogFragment dialog, boolean isFemale);
	}

	@BindView(2131297563) NumberPicker sexWheel;
	@BindView(2131297876) TextView tvCancel;
	@BindView(2131297893) TextView tvConfig;

	/**
	 * -1 means no starting value, and initViews then leaves the wheel where it is. launch always
	 * replaces it with 0 or 1.
	 */
	private int initialSex = -1;  // 默认值
	private OnSexSetListener sexSetListener;

	/**
	 * The wheel starts on the sex given (index 0 for female, 1 for male).
	 */
	public static void launch(FragmentManager fm, boolean female, OnSexSetListener listener) {
		DialogSexPickerFragment fragment = new DialogSexPickerFragment();
		// For example, female true gives 0, the first entry of the wheel; false gives 1.
		fragment.initialSex = female ? 0 : 1;
		fragment.sexSetListener = listener;
		Tools.showDialogWithManager(fm, fragment, "DialogSexPickerFragment");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.design_text_input_start_icon;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// ButterKnife.bind fills sexWheel, tvCancel and tvConfig here, so initViews must run after
		// it or those fields are still null.
		ButterKnife.bind(this, view);
		initViews();
	}

	private void initViews() {
		// The entry order must match the mapping in launch and onConfirmClick: index 0 is the
		// first string, 1 the second.
		String[] data=new String[]{"女","男"};
		sexWheel.setMinValue(0);
		sexWheel.setMaxValue(1);
		sexWheel.setDisplayedValues(data);
		// The guard keeps the wheel's own starting value when the fragment was created without
		// launch.
		if(initialSex>=0){
			sexWheel.setValue(initialSex);
		}
		tvCancel.setOnClickListener(this::onCancelClick);
		tvConfig.setOnClickListener(this::onConfirmClick);
	}

	private void onCancelClick(View view) {
		dismiss();
	}

	private void onConfirmClick(View view) {
		int value = sexWheel.getValue();
		// With no listener the confirm tap does nothing, not even dismiss, so the dialog stays
		// open.
		if (sexSetListener != null) {
			sexSetListener.onSexSet(this, value == 0);
			dismiss();
		}
	}

}
