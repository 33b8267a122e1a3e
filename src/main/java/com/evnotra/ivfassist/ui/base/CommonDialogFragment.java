/*
 * Configurable confirm dialog, set up with chained setters before it is shown. The setters only
 * store values, and onCreateView inflates the layout and applies them all through initUI. Each
 * text has a string form and a resource-id form, and each setter clears the other form, so the
 * last call wins. A button click dismisses the dialog and then tells the listener whether the left
 * button was pressed. The cartoon picture from the parent class appears only when enabled and
 * allowed by the device check, and its type also sets how far the content overlaps it.
 */
package com.evnotra.ivfassist.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.DeviceUtil;
import com.evnotra.ivfassist.util.ImageUrlUtil;

public class CommonDialogFragment extends CartoonStyledDialogFragment {

    /**
     * The defaults give a Cancel/OK pair of button labels, with an empty title, image URL and
     * message; an empty string means not set.
     */
    private String title = "", leftButtonText = "取消", rightButtonText = "确定", dialogImgRes = "";
    private CharSequence message = "";
    /**
     * A resource id of 0 means no resource, and getText then falls back to the matching string
     * field. margin holds the dp overlap that initUI computes.
     */
    private int titleRes = 0, messageRes = 0,
            leftButtonTextRes = 0, rightButtonTextRes = 0, margin = 0;
    /**
     * The has...Seted flags record that a color setter ran, so initUI only overrides the layout
     * colors when asked.
     */
    private boolean hasLeftTextColorSeted = false, hasRightTextColorSeted = false,
            hasTitleTextColorSeted = false, showImgContent = false, hasCartoonSeted = false;
    private onDialogButtonClickListener clickListener;
    /**
     * For each color, a non-zero resource id takes precedence over the raw color int; both values
     * are kept until initUI reads them.
     */
    private int titleTextColorRes, titleTextColor, leftTextColorRes, leftTextColor, rightTextColorRes, rightTextColor;
    private int imgContentResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_common, container, false);
        initUI(inflater.getContext(), v);
        return v;
    }

    public CommonDialogFragment setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
        return this;
    }

    /**
     * Setting a resource id empties the string, and setTitle(String) zeroes the id, so whichever
     * call came last decides what initUI shows.
     */
    public CommonDialogFragment setTitle(int titleRes) {
        this.titleRes = titleRes;
        this.title = "";
        return this;
    }

    /**
     * If both color setters are called, both values are kept, and the resource id wins when it is
     * non-zero.
     */
    public CommonDialogFragment setTitleTextColor(int textColor) {
        hasTitleTextColorSeted = true;
        titleTextColor = textColor;
        return this;
    }

    public CommonDialogFragment setTitleTextColorRes(int textColorResId) {
        hasTitleTextColorSeted = true;
        titleTextColorRes = textColorResId;
        return this;
    }

    public CommonDialogFragment setMessage(CharSequence message) {
        messageRes = 0;
        this.message = message;
        return this;
    }

    public CommonDialogFragment setMessage(int messageRes) {
        this.messageRes = messageRes;
        this.message = "";
        return this;
    }

    public CommonDialogFragment setLeftButtonText(String leftButtonText) {
        leftButtonTextRes = 0;
        this.leftButtonText = leftButtonText;
        return this;
    }

    public CommonDialogFragment setLeftButtonText(int leftButtonTextRes) {
        this.leftButtonTextRes = leftButtonTextRes;
        this.leftButtonText = "";
        return this;
    }

    public CommonDialogFragment setRightButtonText(String rightButtonText) {
        rightButtonTextRes = 0;
        this.rightButtonText = rightButtonText;
        return this;
    }

    public CommonDialogFragment setRightTextColor(int textColor) {
        hasRightTextColorSeted = true;
        rightTextColor = textColor;
        return this;
    }

    public CommonDialogFragment setRightTextColorRes(int textColorResId) {
        hasRightTextColorSeted = true;
        rightTextColorRes = textColorResId;
        return this;
    }

    public CommonDialogFragment setLeftTextColor(int textColor) {
        hasLeftTextColorSeted = true;
        leftTextColor = textColor;
        return this;
    }

    public CommonDialogFragment setLeftTextColorRes(int textColorResId) {
        hasLeftTextColorSeted = true;
        leftTextColorRes = textColorResId;
        return this;
    }

    /**
     * When true, initUI shows the image view instead of the message text and never sets the
     * message.
     */
    public CommonDialogFragment isShowImgContent(boolean showImgContent) {
        this.showImgContent = showImgContent;
        return this;
    }

    /**
     * An id of 0 leaves whatever image the layout already has.
     */
    public CommonDialogFragment setImgContent(int resId) {
        imgContentResId = resId;
        return this;
    }

    /**
     * Example: with stringRes set to a string resource, the call returns that resource's text;
     * with stringRes 0 it returns text unchanged, even when text is empty.
     */
    private CharSequence getText(Context context, CharSequence text, int stringRes) {
        return stringRes != 0 ? context.getString(stringRes) : text;
    }

    /**
     * Null or empty input keeps the previous image URL; any other value is stored after passing
     * through ImageUrlUtil.format.
     */
    public CommonDialogFragment setDialogImg(String imgRes) {
        if (!TextUtils.isEmpty(imgRes)) {
            dialogImgRes = ImageUrlUtil.format(imgRes);
        }
        return this;
    }

    /**
     * Runs from onCreateView only, so setters called after the view exists do not change the
     * current view.
     */
    private void initUI(Context context, View v) {
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(getText(context, title, titleRes));
        if (hasTitleTextColorSeted) {
            tvTitle.setTextColor(titleTextColorRes == 0 ? titleTextColor :
                    getResources().getColor(titleTextColorRes));
        }
        // An empty title, from either form, hides the title view and shows the v_white view in its
        // place.
        if (tvTitle.getText().length() == 0) {
            tvTitle.setVisibility(View.GONE);
            v.findViewById(R.id.v_white).setVisibility(View.VISIBLE);
        }
        ImageView dialog_pic = v.findViewById(R.id.dialog_pic);
        // The cartoon shows only after setCartoonPic or setCartoon(true), and only if isNotMiMode
        // allows it. bringToFront keeps it drawn above the content.
        if (hasCartoonSeted && isNotMiMode()) {
            dialog_pic.setImageResource(cartoonRes);
            dialog_pic.bringToFront();
        } else {
            dialog_pic.setVisibility(View.GONE);
        }
        ImageView dialog_img = v.findViewById(R.id.dialog_img);
        // The image loads into a 68dp square, with the default head picture used as both
        // placeholder and error image.
        if (!TextUtils.isEmpty(dialogImgRes)) {
            dialog_img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(dialogImgRes)
                    .placeholder(R.drawable.head_default_woman)
                    .error(R.drawable.head_default_woman)
                    .size(DensityUtil.dip2px(context, 68), DensityUtil.dip2px(context, 68))
                    .into(dialog_img);
        }
        // Example: the loading cartoon, which is also the default, pulls the content up by 2dp,
        // and the warning cartoon by 10dp. The negative top margin makes main_content overlap the
        // picture, and it is applied even when the picture is hidden.
        margin = cartoonRes == R.drawable.dialog_cartoon_1 ? 2 : 10;
        LinearLayout main_content = v.findViewById(R.id.main_content);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.dialog_pic);
        lp.setMargins(0, -DensityUtil.dip2px(getActivity(), margin), 0, 0);
        main_content.setLayoutParams(lp);
        TextView tvContent = v.findViewById(R.id.tv_content);
        ImageView iv_content = v.findViewById(R.id.iv_content);
        if (showImgContent) {
            iv_content.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            if (imgContentResId != 0) {
                iv_content.setImageResource(imgContentResId);
            }
        } else {
            iv_content.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getText(context, message, messageRes));
        }
        TextView tvRight = v.findViewById(R.id.tv_right);
        if (hasRightTextColorSeted) {
            tvRight.setTextColor(rightTextColorRes == 0 ? rightTextColor :
                    getResources().getColor(rightTextColorRes));
        }
        tvRight.setText(getText(context, rightButtonText, rightButtonTextRes));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is called before the listener runs, and false tells the listener the
                // right button was pressed.
                dismiss();
                if (clickListener != null) {
                    clickListener.onButtonClick(CommonDialogFragment.this, false);
                }
            }
        });
        TextView tvLeft = v.findViewById(R.id.tv_left);
        if (hasLeftTextColorSeted) {
            tvLeft.setTextColor(leftTextColorRes == 0 ? leftTextColor :
                    getResources().getColor(leftTextColorRes));
        }
        CharSequence buttonText = getText(context, leftButtonText, leftButtonTextRes);
        // With no left label, the left button is hidden and the right button takes the middle
        // background so it stands alone. For example, setLeftButtonText("") yields a single-button
        // dialog.
        if (TextUtils.isEmpty(buttonText)) {
            tvLeft.setVisibility(View.GONE);
            tvRight.setBackgroundResource(R.drawable.login_button_middle);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setBackgroundResource(R.drawable.login_button_right);
        }
        tvLeft.setText(buttonText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onButtonClick(CommonDialogFragment.this, true);
                }
            }
        });
    }

    // 小米/红米且系统版本为4.4.4时不显示卡通图
    private boolean isNotMiMode() {
        // It returns false only when both conditions hold: the version text contains "4.4.4" and
        // the brand contains one of the four markers. The substring checks are case-sensitive.
        boolean is4d4 = DeviceUtil.getOsVersion().contains("4.4.4");
        String brand = DeviceUtil.getBrand();
        boolean isMI = brand.contains("MI") || brand.contains("HM") || brand.contains("小米") || brand.contains("红米");
        return !isMI || !is4d4;
    }

    /**
     * isLeftPressed is true for tv_left and false for tv_right.
     */
    public interface onDialogButtonClickListener {
        public void onButtonClick(CommonDialogFragment dialog, boolean isLeftPressed);
    }

    /**
     * The listener is stored in a field and read at click time, so it can be set before or after
     * the view is created.
     */
    public void setOnDialogButtonClickListener(onDialogButtonClickListener listener) {
        clickListener = listener;
    }

    /**
     * Marks the cartoon as wanted so the chosen type takes effect in initUI; the cast holds
     * because the parent returns this.
     */
    @Override
    public CommonDialogFragment setCartoonPic(int picType) {
        hasCartoonSeted = true;
        return (CommonDialogFragment) super.setCartoonPic(picType);
    }

    /**
     * Switches the cartoon on or off without changing its type, which stays as last chosen or at
     * the loading default.
     */
    public CommonDialogFragment setCartoon(boolean hasCartoonSeted) {
        this.hasCartoonSeted = hasCartoonSeted;
        return this;
    }
}
