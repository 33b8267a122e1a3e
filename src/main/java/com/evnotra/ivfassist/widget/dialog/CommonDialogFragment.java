/*
 * Centred confirm dialog with an optional title, icon and close button, a message, and one or two
 * buttons. Chained setters store text either as a string or as a resource id, and each setter
 * clears the other form so only one applies. bindViews runs in onViewCreated, resolves each text,
 * hides empty parts and wires the clicks. Every button and the back key dismiss first and then
 * call their listener, and the button listener gets a flag telling cancel from confirm.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util.DensityUtil;

import com.evnotra.ivfassist.R;

/**
 * 通用dialog（带标题、内容、按钮等）
 */
public class CommonDialogFragment extends BaseDialogFragment {
    /**
     * Defaults used when no setter is called: an empty title, and the cancel and confirm labels.
     */
    private String title = "";
    private String cancelText = "取消";
    private String confirmText = "确定";

    /**
     * A color of 0 means keep the color from the layout; any other value is applied as a color
     * int.
     */
    private int cancelTextColor;
    private int confirmTextColor;

    private CharSequence message = "";
    /**
     * A resource id of 0 means use the matching string field; a non-zero id wins over the string
     * in resolveText.
     */
    private int messageResId = 0;
    private int titleResId = 0;
    private int cancelResId = 0;
    private int confirmResId = 0;
    private CommonDialogFragment.OnDialogButtonClickListener buttonClickListener;
    private OnBackClickListener backClickListener;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean showCloseButton = false;
    private boolean showIcon = false;
    private int iconResId = 0;

    /**
     * Returns the resource string when resId is non-zero and the given text otherwise; for example
     * messageResId 0 with message "Saved" gives "Saved".
     */
    private CharSequence resolveText(Context context, CharSequence text, int resId) {
        return resId != 0 ? context.getString(resId) : text;
    }

    private void bindViews(Context context, @NonNull View view) {
        ImageButton closeButton = view.findViewById(R.id.ibtn_close);
        // The close button is looked up but may be absent from the layout, so it is set up only
        // when found.
        if (closeButton != null) {
            if (showCloseButton) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this::onCloseClick);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }

        TextView tvTitle = view.findViewById(com.aliyun.vodplayer.R.id.tv_title);
        tvTitle.setText(resolveText(context, title, titleResId));
        // A title that resolves to empty text is hidden, and the message check below depends on
        // that.
        if (tvTitle.getText().length() == 0) {
            tvTitle.setVisibility(View.GONE);
        }

        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        if (showIcon) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(iconResId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        TextView tvMessage = view.findViewById(R.id.tv_message);
        if (tvMessage != null) {
            // With no title the message gets a 20dp top margin; this needs tvMessage to sit in a
            // LinearLayout for the cast to work.
            if (tvTitle.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
                lp.topMargin = DensityUtil.dpToPx(20.0F);
            }
            tvMessage.setText(resolveText(context, message, messageResId));
        }

        // This view shows the confirm text and color and runs the confirm click.
        TextView negative = view.findViewById(R.id.btn_second);
        if (confirmTextColor != 0) {
            negative.setTextColor(confirmTextColor);
        }
        negative.setText(resolveText(context, confirmText, confirmResId));
        negative.setOnClickListener(this::onConfirmClick);

        TextView positive = view.findViewById(R.id.btn_first);
        if (cancelTextColor != 0) positive.setTextColor(cancelTextColor);
        CharSequence realcancelText = resolveText(context, cancelText, cancelResId);
        // An empty cancel text hides that button, and the confirm button switches to a one-button
        // background; otherwise the two-button middle background is used.
        if (TextUtils.isEmpty(realcancelText)) {
            positive.setVisibility(View.GONE);
            negative.setBackgroundResource(R.drawable.dialog_one_button_selector);
        } else {
            positive.setVisibility(View.VISIBLE);
            negative.setBackgroundResource(R.drawable.one_button_middle_selector);
        }
        positive.setText(realcancelText);
        positive.setOnClickListener(this::onCancelClick);
        Dialog dialog = getDialog();
        // The dialog already exists by onViewCreated, so the back-key handler can be attached
        // here.
        if (dialog != null) dialog.setOnKeyListener(this::onDialogKey);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Dismisses first, then reports isNegative false to the listener.
     */
    private void onConfirmClick(View v) {
        dismiss();
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick(this, false);
        }
    }

    /**
     * Dismisses first, then reports isNegative true to the listener.
     */
    private void onCancelClick(View v) {
        dismiss();
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick(this, true);
        }
    }

    private boolean onDialogKey(DialogInterface v, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog's own cancel handling does not run;
        // this method dismisses and then notifies the back listener, and other keys return false
        // and pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (backClickListener != null) { // 通知 back 事件
                backClickListener.onBackClick(this);
            }
            return true;
        }
        return false;
    }

    public CommonDialogFragment setCancelText(String text) {
        // Clearing the resource id makes the given string take effect in resolveText.
        this.cancelResId = 0;
        this.cancelText = text;
        return this;
    }

    public CommonDialogFragment setCancelTextColor(int id) {
        this.cancelTextColor = id;
        return this;
    }

    /**
     * Clearing message leaves the resource id as the only source of the message.
     */
    public CommonDialogFragment setMessageRes(int resId) {
        this.messageResId = resId;
        this.message = "";
        return this;
    }

    public CommonDialogFragment setMessage(CharSequence text) {
        this.messageResId = 0;
        this.message = text;
        return this;
    }

    public void setOnButtonClickListener(CommonDialogFragment.OnDialogButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public CommonDialogFragment setConfirmText(String text) {
        this.confirmResId = 0;
        this.confirmText = text;
        return this;
    }

    public CommonDialogFragment setConfirmTextColor(int id) {
        this.confirmTextColor = id;
        return this;
    }

    public CommonDialogFragment setIconResource(@DrawableRes int id) {
        showIcon = true;
        iconResId = id;
        return this;
    }

    /**
     * Makes a single-button dialog: the empty cancel text hides the cancel button in bindViews,
     * and a color of 0 keeps the layout's confirm color.
     */
    public CommonDialogFragment setConfirmButton(String btn, @ColorInt int colorRes,
            CommonDialogFragment.OnDialogButtonClickListener listener) {
        setCancelText("");
        setConfirmText(btn);
        setConfirmTextColor(colorRes);
        setOnButtonClickListener(listener);
        return this;
    }

    public CommonDialogFragment setConfirmButton(String btn, CommonDialogFragment.OnDialogButtonClickListener listener) {
        setConfirmButton(btn, 0, listener);
        return this;
    }

    public CommonDialogFragment setTitle(String text) {
        this.titleResId = 0;
        this.title = text;
        return this;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.backClickListener = onBackClickListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_dialog_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this style replaces the base class style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_TransparentBackground_CenterScale);
    }

    @Override
    public void onDismiss(DialogInterface v) {
        // Called by the framework when the dialog closes, whatever the cause, so dismissListener
        // also sees closes by the buttons and the back key.
        super.onDismiss(v);
        if (dismissListener != null) {
            dismissListener.onDismiss(v);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view.getContext(), view);

    }

    /**
     * isNegative is true for the cancel button and false for the confirm button.
     */
    public interface OnDialogButtonClickListener {
        /**
         * @param dialog 弹窗
         * @param isNegative 是否点击否
         */
        void onButtonClick(@NonNull CommonDialogFragment dialog, boolean isNegative);
    }

    public interface OnBackClickListener {
        void onBackClick(CommonDialogFragment v);
    }
}
