/*
 * Builds a single-button confirmation dialog whose cartoon picture sits above the content and
 * overlaps it. Chained setters store the title, message, button text, layout and cartoon choice,
 * and onCreateView reads them once to fill the inflated layout. The confirm button dismisses the
 * dialog and then calls OnComfirmClickListener. Any dismissal is forwarded to an optional
 * OnDismissListener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.utils.DensityUtils;

public class ConfirmDialogFragment extends CartoonStyledDialogFragment {

    private int margin = 0;
    private String title;
    private String btnText;
    private CharSequence content;
    private int layoutResId;
    private int ivResId = 0;
    private boolean isCenter = false;
    private boolean hiddenCartoon = false;
    private OnComfirmClickListener clickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    public static ConfirmDialogFragment newInstance() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any layout id of 0 or less falls back to the default layout. A custom layout from
        // setDialogLayout must contain every id looked up below, because none of the results are
        // null-checked, and main_content must sit in a RelativeLayout for the params set later.
        if (layoutResId <= 0) {
            layoutResId = R.layout.dialog_inital_finish_help;
        }
        View v = inflater.inflate(layoutResId, container, false);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RelativeLayout rl_cancel = (RelativeLayout) v.findViewById(R.id.dialog_line);
        rl_cancel.setVisibility(View.GONE);
        TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
        // Gravity is changed only when requested through the two-argument setDialogMessage;
        // otherwise the layout's gravity stays.
        if (isCenter) tvContent.setGravity(Gravity.CENTER);
        tvContent.setText(content);
        TextView btnConform = (TextView) v.findViewById(R.id.tv_conform);
        // A null or empty button text keeps whatever text the layout gives the button.
        if(!TextUtils.isEmpty(btnText)){
            btnConform.setText(btnText);
        }
        ImageView dialog_pic = (ImageView) v.findViewById(R.id.dialog_pic);
        dialog_pic.setImageResource(cartoonRes);
        // Raises the picture above its siblings so it draws over the content panel that overlaps
        // it.
        dialog_pic.bringToFront();
        // Overlap depends on the cartoon: the LOADING drawable (also the default) overlaps by 2
        // dp, and any other cartoon, such as WARNING, by 10 dp.
        margin = cartoonRes == R.drawable.dialog_cartoon_1 ? 2 : 10;

        LinearLayout mainContent = (LinearLayout) v.findViewById(R.id.main_content);
        // Places the content below the picture, with a negative top margin of margin dp (for
        // example, -10 dp for WARNING) that pulls it up under the picture.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.dialog_pic);
        params.setMargins(0, -DensityUtils.dp2px(margin), 0, 0);
        mainContent.setLayoutParams(params);
        // The dialog is dismissed before the listener is told about the confirm tap.
        btnConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onComfirmed(ConfirmDialogFragment.this);
                }
            }
        });
        final boolean isShowCancel = false;
        View btnCancel = null;
        if (isShowCancel) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // A non-zero ivResId hides both the message text and the cartoon picture; nothing else
        // reads that value.
        if (ivResId != 0) {
            tvContent.setVisibility(View.GONE);
            dialog_pic.setVisibility(View.GONE);
        }
        // Hides only the picture. The negative margin computed above still applies to the content
        // panel.
        if (hiddenCartoon) {
            dialog_pic.setVisibility(View.GONE);
        }
        return v;
    }


    public ConfirmDialogFragment setHiddenCartoon(boolean hiddenCartoon) {
        this.hiddenCartoon = hiddenCartoon;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }


    public interface OnComfirmClickListener {
        void onComfirmed(Fragment dialog);
    }


    public ConfirmDialogFragment setDialogLayout(int layout) {
        layoutResId = layout;
        return this;
    }

    public ConfirmDialogFragment setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogFragment setButtonText(String btnText) {
        this.btnText = btnText;
        return this;
    }

    public ConfirmDialogFragment setIvContent(int ivContent) {
        this.ivResId = ivContent;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chains on this class keep returning
     * ConfirmDialogFragment.
     */
    @Override
    public ConfirmDialogFragment setCartoonPic(int type) {
        super.setCartoonPic(type);
        return this;
    }

    public ConfirmDialogFragment setDialogMessage(CharSequence content) {
        this.content = content;
        return this;
    }

    /**
     * isCenter is stored as given, so a later call with false undoes centring done by an earlier
     * call.
     */
    public ConfirmDialogFragment setDialogMessage(CharSequence content, boolean isCenter) {
        this.content = content;
        this.isCenter = isCenter;
        return this;
    }

    public ConfirmDialogFragment setOnComfirmClickListener(OnComfirmClickListener l) {
        this.clickListener = l;
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
