/*
 * Shows a single text-entry dialog whose layout resource is passed in through newInstance and
 * which runs in one of two modes. In normal mode confirm hands the typed text to valueSetListener
 * and cancel only dismisses. In doneMode the buttons are relabelled and route the text to
 * recordCallBack, either saving and moving on with saveAndNext or finishing with cancle. Fields
 * are filled before the dialog is shown and are read once in setupViews when the view is created.
 * Every dismissal also calls recordCallBack.cancle with an empty string and then dismissListener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aliyun.vodplayer.R;

import app.util.DensityUtil;
import app.util.ViewUtils;

public class DialogInputFragment extends BaseDialogFragment {
    private String title;
    private String message;
    private String presetText;
    private onValueSetListener valueSetListener;
    private boolean showMessage = false;
    /**
     * When false, confirm leaves the dialog open but still delivers the value.
     */
    private boolean dismissOnConfirm = true;
    private String defaultValue;
    private EditText editText;
    private TextWatcher textWatcher;
    private OnDialogDismissListener dismissListener;
    private InputFilter[] inputFilters;
    /**
     * Public and without a setter here, so callers must set it before the view is created for the
     * done-mode labels and handlers to apply.
     */
    public boolean doneMode = false;
    private boolean lastStep;
    private DialogRecordCallBack recordCallBack;

    /**
     * Returns 0 when no arguments were set, which is the case if the fragment was built without
     * newInstance.
     */
    @Override
    protected int getLayoutResId() {
        Bundle bundle = getArguments();
        if (bundle == null) return 0;
        return bundle.getInt("layout");
    }

    public static DialogInputFragment newInstance(int layout) {
        DialogInputFragment dialogFragment = new DialogInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layout", layout);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Runs on every kind of dismissal, so cancle gets an empty string even after confirm or save;
     * callbacks run before the superclass finishes dismissing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (recordCallBack != null) {
            recordCallBack.cancle(this, "");
        }
        if (dismissListener != null) {
            dismissListener.onDialogDismiss(this);
        }
        super.onDismiss(dialog);

    }

    /**
     * Focus is requested at once, while the keyboard toggle waits 200 ms, so the field already has
     * focus when the keyboard appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(
                () -> showKeyboard(), 200);
        editText.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Shared by the instance and only used in done mode, where it centres the title 15 dp below
     * the top.
     */
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Every optional view and field is checked for null except editText, confirm and cancel, which
     * the layout must provide.
     */
    private void setupViews(View view) {
        final TextView titleText = (TextView) ViewUtils.findView(view, R.id.tv_title);
        if (titleText != null) {
            titleText.setText(title);
            if (isDoneMode()) {
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                titleParams.setMargins(0, DensityUtil.dip2px(15.0F), 0, 0);
                titleText.setLayoutParams(titleParams);
            }
        }

        final TextView messageText = (TextView) ViewUtils.findView(view, R.id.tv_message);
        if (messageText != null && showMessage) {
            messageText.setText(message);
        }

        editText = view.findViewById(R.id.et_edit_text);
        if (textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        }

        if (inputFilters != null) {
            editText.setFilters(inputFilters);
        }

        // defaultValue is applied after presetText, so a non-empty defaultValue replaces it:
        // preset "10" and default "12" show "12", fully selected when the field gains focus.
        if (presetText != null) {
            editText.setText(presetText);
        }

        if (!TextUtils.isEmpty(defaultValue)) {
            editText.setText(defaultValue);
            editText.setSelectAllOnFocus(true);
        }

        final TextView confirm = view.findViewById(R.id.tv_confirm);
        if (!isDoneMode()) {
            confirm.setOnClickListener(this::onConfirmClick);
        } else {
            // On the last step the label is only a save text; otherwise it also announces moving
            // to the next day.
            confirm.setText(isLastStep() ? "保存" : "保存，下一天");
            confirm.setOnClickListener(this::onSaveAndNextClick);
        }

        final TextView cancel = view.findViewById(R.id.tv_cancel);
        if (!isDoneMode()) {
            cancel.setOnClickListener(this::onCancelClick);
        } else {
            cancel.setText("完成");
            cancel.setOnClickListener(this::onFinishClick);
        }
    }

    public boolean isDoneMode() {
        return doneMode;
    }

    public boolean isLastStep() {
        return lastStep;
    }

    /**
     * The value is still read and delivered after dismiss is requested; with dismissOnConfirm
     * false the dialog stays open and the listener may validate and keep it.
     */
    private void onConfirmClick(View view) {
        if (dismissOnConfirm) {
            dismiss();
        }
        final String value = editText.getText().toString();
        if (valueSetListener != null) {
            valueSetListener.onValueSet(this, value);
        }
    }

    /**
     * Does nothing without recordCallBack; on the last step the value goes to valueSetListener and
     * the dialog closes, otherwise saveAndNext receives it and the dialog stays open for the next
     * entry.
     */
    private void onSaveAndNextClick(View view) {
        if (recordCallBack != null) {
            final String value = editText.getText().toString();
            if (isLastStep()) {
                valueSetListener.onValueSet(this, value);
                dismiss();
            } else {
                recordCallBack.saveAndNext(this, value);
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Hands the current text to cancle without dismissing; if the callback dismisses, onDismiss
     * calls cancle again with an empty string.
     */
    private void onFinishClick(View view) {
        if (recordCallBack != null) {
            final String value = editText.getText().toString();
            recordCallBack.cancle(this, value);
        }
    }

    private void showKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it shows the keyboard only when it is
        // hidden at that moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public DialogInputFragment setValueSetListener(onValueSetListener valueSetListener) {
        this.valueSetListener = valueSetListener;
        return this;
    }

    /**
     * Receives the dialog together with the text, so the implementer decides when to dismiss.
     */
    public interface DialogRecordCallBack {
        void cancle(@NonNull DialogFragment dialog, String input);

        void saveAndNext(@NonNull DialogFragment dialog, String input);
    }

    public interface DialogBatchRecord {
        void onBatchRecord(@NonNull DialogFragment dialog);
    }

    public DialogInputFragment setTitle(String title) {
        this.title = title;
        return this;
    }
}
