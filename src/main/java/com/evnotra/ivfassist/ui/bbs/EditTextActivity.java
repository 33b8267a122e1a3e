/*
 * Shows one text field prefilled from the "extra_data" intent extra, with an optional "title"
 * extra for the top bar. Saving returns the trimmed text as "extra_data" with RESULT_OK. The save
 * button saves at once, while the back button asks first when the field is not empty.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

/** 通用编辑界面 */
public class EditTextActivity extends SimpleBaseActivity implements View.OnClickListener {

	private Button saveButton = null;
	private EditText inputField = null;

	/**
	 * Message 10 toggles the soft keyboard. onCreate sends it after a 500 ms delay so it runs once
	 * the screen is shown, opening the keyboard for the field.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopBarTitle("填写信息");
		// 右上角按钮
		saveButton = (Button) ViewUtil.findView(this, R.id.btn_title_right);
		// 输入框
		inputField = (EditText) ViewUtil.findView(this, R.id.edit_edit_text);
		if (null != getIntent()) {
			inputField.setText(getIntent().getStringExtra("extra_data"));
			if (getIntent().hasExtra("title")) {
				// The title extra is read as a CharSequence and cast to String.
				setTopBarTitle((String) getIntent().getCharSequenceExtra(
						"title"));
			}

		}
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		handler.sendMessageDelayed(handler.obtainMessage(10), 500);
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.activity_edit;
	}

	private void saveAndFinish() {
		// Intent返回数据
		Intent intent = new Intent();
		// The text is trimmed before it is returned, so an entry of only spaces comes back as an
		// empty string.
		intent.putExtra("extra_data", inputField.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// This check uses the untrimmed length, so even whitespace triggers the save prompt.
			// Choosing no finishes without setting a result.
			if (inputField.getText().toString().length() > 0) {
				new AlertDialog.Builder(EditTextActivity.this)
						.setMessage("是否保存")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										saveAndFinish();
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).create().show();
			} else {
				finish();
			}
			break;

		case R.id.btn_title_right:
			saveAndFinish();
			break;

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
