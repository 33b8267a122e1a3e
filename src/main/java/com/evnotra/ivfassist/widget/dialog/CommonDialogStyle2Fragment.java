/*
 * Builds a two-button confirmation dialog (title, message, optional picture, optional close
 * button) from values gathered by chained setters before display. Each text has a literal value
 * and a resource id, and getText picks one of them when onCreateView runs initUI. initUI reads the
 * fields only once, while the view is built, so setters must be called before the dialog is shown.
 * Button taps dismiss the dialog and then report which side was pressed through
 * onDialogButtonClickListener. Dismissal from any cause is forwarded to an optional
 * OnDismissListener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommonDialogStyle2Fragment extends CartoonStyledDialogFragment {


    /**
     * Literal texts, used only while the matching resource id below is 0.
     */
    private String title = "";
    private String leftButtonText = "取消";
    private String rightButtonText = "确定";
    private CharSequence message = "";

    /**
     * Resource ids for the same texts; a non-zero id takes priority over the literal in getText,
     * and 0 means "use the literal".
     */
    private int titleRes = 0;
    private int messageRes = 0;
    private int leftButtonTextRes = 0;
    private int rightButtonTextRes = 0;
    /**
     * A value of 0 (the default) leaves the colour from the layout untouched.
     */
    private int leftButtonTextColor;
    private int rightButtonTextColor;
    private boolean isShowExitBtn = false;

    private onDialogButtonClickListener clickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    private boolean isShowPic = false;

    private int picResId = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_common_style2, container, false);
        initUI(inflater.getContext(), v);
        return v;
    }

    /**
     * Each text setter clears its other form so that only the latest call counts. For example,
     * setTitle(R.string.x) followed by setTitle("Hi") shows "Hi", because titleRes is reset to 0.
     */
    public CommonDialogStyle2Fragment setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
        return this;
    }

    public CommonDialogStyle2Fragment setTitle(int titleRes) {
        this.titleRes = titleRes;
        this.title = "";
        return this;
    }

    public CommonDialogStyle2Fragment setMessage(CharSequence message) {
        this.messageRes = 0;
        this.message = message;
        return this;
    }

    public CommonDialogStyle2Fragment setMessage(int messageRes) {
        this.messageRes = messageRes;
        this.message = "";
        return this;
    }

    public CommonDialogStyle2Fragment setLeftButtonText(String leftButtonText) {
        this.leftButtonTextRes = 0;
        this.leftButtonText = leftButtonText;
        return this;
    }

    public CommonDialogStyle2Fragment setLeftButtonText(int leftButtonTextRes) {
        this.leftButtonTextRes = leftButtonTextRes;
        this.leftButtonText = "";
        return this;
    }

    public CommonDialogStyle2Fragment setLeftButtonTextColor(int leftButtonTextColor) {
        this.leftButtonTextColor = leftButtonTextColor;
        return this;
    }

    public CommonDialogStyle2Fragment setRightButtonText(String rightButtonText) {
        this.rightButtonTextRes = 0;
        this.rightButtonText = rightButtonText;
        return this;
    }

    public CommonDialogStyle2Fragment setRightButtonText(int rightButtonTextRes) {
        this.rightButtonTextRes = rightButtonTextRes;
        this.rightButtonText = "";
        return this;
    }

    public CommonDialogStyle2Fragment setRightButtonTextColor(int rightButtonTextColor) {
        this.rightButtonTextColor = rightButtonTextColor;
        return this;
    }

    /**
     * 设置单个按钮
     */
    public CommonDialogStyle2Fragment setSingleButton(String textRes, int textColorRes, onDialogButtonClickListener l) {
        // An empty left text is what hides the left button in initUI, so only the right button
        // stays, restyled as a centred button, and it carries the given text and colour.
        setLeftButtonText("");
        setRightButtonText(textRes);
        setRightButtonTextColor(textColorRes);
        setOnDialogButtonClickListener(l);
        return this;
    }

    /**
     * Passing colour 0 keeps the right button's layout colour.
     */
    public CommonDialogStyle2Fragment setSingleButton(String textRes, onDialogButtonClickListener l) {
        return setSingleButton(textRes, 0, l);
    }

    public CommonDialogStyle2Fragment setSingleButton(int textRes, int textColorRes, onDialogButtonClickListener l) {
        setLeftButtonText("");
        setRightButtonText(textRes);
        setRightButtonTextColor(textColorRes);
        setOnDialogButtonClickListener(l);
        return this;
    }

    public CommonDialogStyle2Fragment setSingleButton(int textRes, onDialogButtonClickListener l) {
        return setSingleButton(textRes, 0, l);
    }

    public CommonDialogStyle2Fragment setShowExitBtn(boolean isShowExitBtn) {
        this.isShowExitBtn = isShowExitBtn;
        return this;
    }

    /**
     * Resolves a text by preferring the resource: valueRes 0 returns value unchanged (possibly
     * null), otherwise the string is loaded from context.
     */
    private CharSequence getText(Context context, CharSequence value, int valueRes) {
        return valueRes != 0 ? context.getString(valueRes) : value;
    }

    private void initUI(Context applicationContext, View v) {
        ImageButton ibExit = ((ImageButton)v.findViewById(R.id.ib_exit));
        // The close button is optional in the layout, so it is configured only if present, and it
        // is shown only when setShowExitBtn(true) was called.
        if (ibExit != null) {
            if (isShowExitBtn) {
                ibExit.setVisibility(View.VISIBLE);
                ibExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
            else ibExit.setVisibility(View.GONE);
        }
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(getText(applicationContext, title, titleRes));
        // Checked after resolution, so a title left at "" or an empty resource string hides the
        // title row entirely.
        if (tvTitle.getText().length() == 0) tvTitle.setVisibility(View.GONE);

        RoundedImageView dialogPickIv = (RoundedImageView) v.findViewById(R.id.dialog_pic);
        // The picture appears only after setShowPicRes, which sets both the flag and the resource
        // together.
        if (isShowPic) {
            dialogPickIv.setVisibility(View.VISIBLE);
            dialogPickIv.setImageResource(picResId);
        } else {
            dialogPickIv.setVisibility(View.GONE);
        }

        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        if (tvContent != null) {
            tvContent.setText(getText(applicationContext, message, messageRes));
        }
        // 右边按钮
        TextView bRight = (TextView) v.findViewById(R.id.tv_right);
        // Zero means no colour was chosen, so the layout's colour stays.
        if (rightButtonTextColor != 0) {
            bRight.setTextColor(rightButtonTextColor);
        }
        bRight.setText(getText(applicationContext, rightButtonText, rightButtonTextRes));
        // The dialog is dismissed before the listener runs; left is false for the right button.
        bRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onButtonClick(CommonDialogStyle2Fragment.this, false);
                }
            }
        });
        // 左边按钮
        TextView bLeft = (TextView) v.findViewById(R.id.tv_left);
        if (leftButtonTextColor != 0) {
            bLeft.setTextColor(leftButtonTextColor);
        }
        CharSequence leftBtnTxt = getText(applicationContext, leftButtonText, leftButtonTextRes);
        // TextUtils.isEmpty treats both null and "" as empty. With no left text, the right button
        // gets the middle background so it reads as a single centred button; otherwise it gets the
        // right-hand background beside the left one.
        if (TextUtils.isEmpty(leftBtnTxt)) {
            bLeft.setVisibility(View.GONE);
            bRight.setBackgroundResource(R.drawable.confirm_button_middle);
        } else {
            bLeft.setVisibility(View.VISIBLE);
            bRight.setBackgroundResource(R.drawable.confirm_button_right);
        }
        bLeft.setText(leftBtnTxt);
        bLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onButtonClick(CommonDialogStyle2Fragment.this, true);
                }
            }
        });
    }



    /**
     * left is true for the left button and false for the right one; the dialog has already been
     * dismissed when this is called.
     */
    public interface onDialogButtonClickListener {
        void onButtonClick(CommonDialogStyle2Fragment dialog, boolean left);
    }

    public void setOnDialogButtonClickListener(onDialogButtonClickListener l) {
        this.clickListener = l;
    }

    /**
     * Switches the picture on; resId is passed straight to setImageResource, so it must be a valid
     * drawable.
     */
    public CommonDialogStyle2Fragment setShowPicRes(int resId) {
        this.isShowPic = true;
        picResId = resId;
        return this;
    }


    /**
     * Calls the framework dismissal first, then the optional listener, so the listener hears about
     * every dismissal, including button taps and the close button.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
