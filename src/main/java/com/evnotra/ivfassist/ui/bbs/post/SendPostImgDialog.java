/*
 * Bottom-sheet dialog that shows one image at nearly full screen height and lets the user close it
 * or delete the image. Tapping the image dismisses the dialog; tapping the text opens a confirm
 * dialog, and on confirm this dialog closes and passes the image path to the listener given to
 * showDialog.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.media.GlideApp;
import app.util.DensityUtil;
import app.binding.ImageTextItemBinding;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.widget.dialog.BaseBottomDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;

public class SendPostImgDialog extends BaseBottomDialogFragment {

    /**
     * Set only by showDialog and not kept in the arguments, so a recreated dialog has none; the
     * null check on confirm covers that case.
     */
    private OnButtonClickListener<String> listener;
    private String imagePath;

    private void onConfirmResult(CommonDialogFragment dialog, boolean isCancel){
        // Cancel leaves the preview open; only confirm closes it and reports the path.
        if (!isCancel){        //确定按钮
            dismiss();
            if (listener != null) listener.onButtonClick(imagePath);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public static void showDialog(FragmentManager fm, String img, OnButtonClickListener<String> listener) {
        SendPostImgDialog dialog = new SendPostImgDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        // The path goes through the arguments so onViewCreated can read it back.
        args.putString("img", img);
        dialog.setArguments(args);
        dialog.show(fm, "SendPostImgDelDialog");
    }

    /**
     * 初始化高度，这里的高度需要动态获取
     */
    private void adjustWindowHeight() {
        // The window exists only once the dialog is showing, which is why this runs from onResume
        // and checks for null.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Screen height minus the title bar height, so the sheet covers everything below the
            // title bar.
            params.height = DensityUtil.getScreenHeight() - getResources().getDimensionPixelOffset(R.dimen.title_height);
            window.setAttributes(params);
        }
    }

    public void onDeleteClick(View view) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        // Shown on the child fragment manager, so the confirm dialog is tied to this dialog's
        // lifetime.
        dialog.setTitle("删除").setMessage("删除图片").setCancelTextColor(Color.parseColor("#666666"))
                .setOnButtonClickListener(this::onConfirmResult);
        dialog.show(getChildFragmentManager(), "cdf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_text_item, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindowHeight();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        ImageTextItemBinding binding = ImageTextItemBinding.bind(view);

        // A missing argument gives an empty path, which the image load then shows as the failure
        // icon.
        imagePath = args != null ? args.getString("img", "") : "";
        // Integer.MIN_VALUE is Glide's original-size value, so the image is loaded without
        // downscaling to the view.
        GlideApp.with(binding.secondImage).load(imagePath).override(Integer.MIN_VALUE).error(R.drawable.icon_image_fail).into(binding.secondImage);
        binding.firstImage.setOnClickListener(this::onCancelClick);

        binding.firstText.setOnClickListener(this::onDeleteClick);
    }

}
