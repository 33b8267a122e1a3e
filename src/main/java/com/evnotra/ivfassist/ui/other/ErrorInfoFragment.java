/*
 * Shows the stored error text, prefixed with the server environment, in a scrolling text view. The
 * close icon finishes the host activity. The share button renders the text view to a PNG in the
 * public Pictures folder, passes it through the media scanner to get a content URI, and offers it
 * in a share chooser while a loading dialog is shown.
 */
package com.evnotra.ivfassist.ui.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.widget.LoadingDialog;

import java.io.File;

import app.util.BitmapUtil;
import app.util.ToastUtils;

import app.binding.ScrollTextBinding2;

public class ErrorInfoFragment extends BaseViewBindingFragment<ScrollTextBinding2> {

    private void onCloseClick(View v) {
        requireActivity().finish();
    }

    private void onShareClick(View v) {
        generateAndShare();
    }

    /**
     * Opens this fragment inside CommonActivity with the error string attached to the intent.
     */
    public static void launch(Context context, String error) {
        Intent intent = new Intent();
        intent.putExtra("error", error);
        CommonActivity.launchWithIntent(context, ErrorInfoFragment.class, intent);
    }

    private void generateAndShare() {
        final LoadingDialog dialog = DialogHelper.createDialog(requireActivity(), "正在生成图片, 需要一段时间...");
        DialogHelper.showSafely(dialog);
        // The capture runs 500 ms later on the view's thread, after the dialog has had a chance to
        // appear, because rendering and saving the bitmap happens synchronously there.
        getBinding().firstText.postDelayed(() -> shareAfterGenerate(dialog), 500L);
    }

    /**
     * The dialog is dismissed once the scan has been started; the chooser itself opens later from
     * the scan callback.
     */
    private void shareAfterGenerate(LoadingDialog dialog) {
        String fileName = saveScreenshot();
        File shareFile = new File(fileName);
        shareFile(getContext(), shareFile);
        dialog.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String error = PrefsUtil.getError();
        Log.e("error", error);
        // The environment prefix is added so a shared screenshot shows which server the error came
        // from.
        getBinding().firstText.setText(Tools.getServerEnv() + ", release, 5.0.7\n" + error);
        getBinding().iconImage.setOnClickListener(this::onCloseClick);
        getBinding().secondText.setOnClickListener(this::onShareClick);
    }


    /**
     * 保存截图
     */
    public String saveScreenshot() {
        View view = getBinding().firstText;
        // 直接从view上获取bitmap, 再将它保存为File
        Bitmap bitmap = Tools.createBitmapFromView(view);
        // A fixed file name is used, so each share overwrites the previous screenshot.
        File bitmapFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "forum_error.png"); // 保存截图路径
        BitmapUtil.saveBitmap(bitmap, bitmapFile);
        return bitmapFile.getAbsolutePath();
    }


    /**
     * A missing file only produces a toast. Otherwise the share intent is prepared and completed
     * in the media scanner callback.
     */
    public void shareFile(Context context, File file) {
        if (file != null && file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The scanner returns a content URI for the saved path, which is what the share intent
            // attaches.
            MediaScannerConnection.scanFile(context, new String[]{file
                    .toString()}, null, (imagePath, imageUri) -> startShareChooser(shareIntent, context, imagePath, imageUri));
        } else {
            ToastUtils.postShort("分享文件不存在");
        }
    }


    /**
     * Attaches the scanned URI as the stream and opens a chooser.
     */
    private static void startShareChooser(Intent shareIntent, Context context, String imagePath, Uri imageUri) {
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        context.startActivity(Intent.createChooser(shareIntent, "发送错误报告"));
    }
}
