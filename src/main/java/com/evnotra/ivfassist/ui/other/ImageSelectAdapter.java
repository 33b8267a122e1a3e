/*
 * Backs a grid of picked images, capped at maxCount, that also shows an add tile while below the
 * cap. Picking goes through ImageSelector; the new items are added up to the cap and, when
 * autoUpload is on, are posted to the server as files. On success each uploaded item's paths are
 * replaced by its server URL. On error, items whose path lacks "http" are removed. The uploading
 * flag blocks add, preview and remove, and shows a progress wheel on every image tile.
 */
package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.entity.UploadFileList;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.OriginActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.evnotra.lib.utilandview.view.TProgressWheel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.BitmapUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.media.GlideApp;
import engine.PictureEngine;

public class ImageSelectAdapter extends SimpleRecyclerAdapter<LocalMedia> {

    private String placeholder = "";

    private ImageSelector imageSelector;
    /**
     * The cap is passed to ImageSelector once in the constructor, and it is also applied again
     * when results arrive.
     */
    private int maxCount = 5; // 默认最多只能选这么多张图片
    private ImageSelector.OnImageSelectCallBack selectCallBack;
    private OnUploadImageListener uploadListener;
    /**
     * Set true before a request and false in onComplete. Each change redraws all tiles so the
     * progress wheels follow it.
     */
    private boolean uploading = false;
    private boolean autoUpload = true;
    /**
     * Collects the server records of every successful upload in the order they arrived.
     */
    private final ArrayList<UploadFile> uploadedFiles = new ArrayList<>();

    /**
     * The context must be an OriginActivity for the selector, and an Activity for preview, or the
     * casts throw.
     */
    public ImageSelectAdapter(Context context, @Nullable List<LocalMedia> items) {
        super(context, items);
        initImageSelector((OriginActivity) context);
    }

    private void initImageSelector(OriginActivity activity) {
        imageSelector = ImageSelector.create(activity).setMaxSelectNum2(maxCount).setCallBack(this::onImagesSelected);
    }

    private void onImagesSelected(List<LocalMedia> result) {
        // Only a warning is shown; the loop below still adds as many items as fit.
        if (data.size() + result.size() > maxCount) {
            ToastUtils.postShort(String.format("最多只能选择%d张图片", maxCount));
        }
        ArrayList<LocalMedia> added = new ArrayList<>();
        // With 3 images held and 4 picked, only 2 are added. The loop stops once data.size()
        // reaches 5.
        for (int i = 0; data.size() < maxCount && i < result.size(); i++) { // 防止超过限制
            LocalMedia localMedia = result.get(i);
            add(localMedia);
            added.add(localMedia);
        }
        // The callback receives the full picked list, including any items that were dropped by the
        // cap.
        if (selectCallBack != null) selectCallBack.onImageSelected(result);
        if (autoUpload) uploadImages(added);
    }

    /**
     * 上传图片
     */
    public void uploadImages(final List<LocalMedia> localMediaList) {
        final List<File> toUploadFileList = toFiles(localMediaList);
        // The whole batch is refused with a toast if the files total more than 30 MB; nothing is
        // added to the upload.
        if (BitmapUtil.getTotalSizeMB(toUploadFileList) > 30) {
            ToastUtils.postShort("上传图片太大, 请尝试少量逐张上传");
            return;
        }

        applyUploading(true);
        TServerImpl.postImages2(context, toUploadFileList).subscribe(new ResponseObserver<UploadFileList>() {
            @Override public void onNext(UploadFileList uploadFileList) {
                onUploaded(uploadFileList);
                super.onNext(uploadFileList);
            }

            private void onUploaded(UploadFileList uploadFileList) {
                uploadedFiles.addAll(uploadFileList.getList());
                for (int i = 0; i < uploadFileList.getList().size(); i++) {
                    // The reply is matched to the local items by position, so the i-th uploaded
                    // URL overwrites the i-th submitted item's path and compress path.
                    localMediaList.get(i).setPath(uploadFileList.getList().get(i).getUrl());
                    localMediaList.get(i).setCompressPath(uploadFileList.getList().get(i).getUrl());
                }
                notifyDataSetChanged();
                // The picture library's cache files are deleted once the server URLs have replaced
                // the local paths.
                PictureFileUtils.deleteAllCacheDirFile(context);
                if (uploadListener != null) uploadListener.onSuccess(uploadFileList);
            }

            @Override public void onComplete() {
                super.onComplete();
                applyUploading(false);
            }

            @Override public void onError(int errno, String error) {
                super.onError(errno, error);
                if (uploadListener != null) uploadListener.onError(errno, error);
                // Items still pointing at a local path (no "http") are treated as not uploaded and
                // removed. The loop iterates over a copy because remove changes data.
                if (autoUpload) {
                    ArrayList<LocalMedia> tmp = new ArrayList<>(data);
                    for (int i = 0; i < tmp.size(); i++) {
                        LocalMedia localMedia = tmp.get(i);
                        if (!localMedia.getPath().contains("http")) remove(localMedia);
                    }
                }
            }
        });
    }

    private void applyUploading(boolean isUploading) {
        uploading = isUploading;
        notifyDataSetChanged();
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Picks the compressed file first, then the cropped one, then the original path. The result is
     * one file per item, in the same order.
     */
    private List<File> toFiles(List<LocalMedia> data) {
        List<File> toUploadFileList = new ArrayList<>();
        for (LocalMedia localMedia : data) {
            String filePath;
            // 优先取压缩图, 其次裁剪图, 否则原图, 作为上传图片
            if (localMedia.isCompressed()) {
                filePath = localMedia.getCompressPath();
            } else if (localMedia.isCut()) {
                filePath = localMedia.getCutPath();
            } else {
                filePath = localMedia.getPath();
            }
            File file = new File(filePath);
            toUploadFileList.add(file);
        }
        return toUploadFileList;
    }

    @Override public int getItemResource(int viewType) {
        return R.layout.item_image;
    }

    @Override public int getItemCount() {
        // Adds one slot for the add tile while below the cap. For example, 3 images give 4 items,
        // and 5 images give 5.
        return data.size() < maxCount ? data.size() + 1 : maxCount;
    }

    @Override protected void onBindHolder(@NonNull RecyclerViewHolder holder, int pos) {
        ImageView imageView = holder.getView(R.id.image);
        FrameLayout frameLayout = holder.getView(R.id.frame);
        ImageView deleteImageView = holder.getView(R.id.iv_delete);
        TProgressWheel progressWheel = holder.getView(R.id.progress_wheel);

        // Each tile is a square one quarter of the screen width.
        frameLayout.getLayoutParams().height = DensityUtil.getScreenWidth() / 4;
        frameLayout.getLayoutParams().width = DensityUtil.getScreenWidth() / 4;
        frameLayout.requestLayout();

        // The final slot is the add tile only while below the cap; at the cap every slot holds an
        // image.
        if (pos == getItemCount() - 1 && data.size() < maxCount) { // 是最后一张且数量没超过限制
            deleteImageView.setVisibility(View.GONE);
            progressWheel.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_add);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setOnClickListener(this::onAddClick);
        } else {

            if (uploading) {
                progressWheel.setVisibility(View.VISIBLE);
            } else {
                progressWheel.setVisibility(View.GONE);
            }

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            deleteImageView.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(data.get(pos).getPath()).placeholder(R.mipmap.pic_default).into(imageView);
            // The click lambdas capture the position at bind time, so preview and remove rely on a
            // rebind after the data changes.
            imageView.setOnClickListener(v -> onPreviewClick(pos, v));
            deleteImageView.setOnClickListener(v -> onRemoveClick(pos, v));
        }

    }

    /**
     * All three click handlers refuse to act during an upload, so the data stays in step with the
     * request's positions.
     */
    private void onAddClick(View v) {
        if (uploading) ToastUtils.postShort("图片上传中...");
        else imageSelector.pickImage();
    }

    private void onPreviewClick(int pos, View v) {
        if (uploading) ToastUtils.postShort("图片上传中...");
        else
            PictureSelector.create((Activity) context).openPreview().setImageEngine(PictureEngine.getInstance()).startActivityPreview(pos, false, data);
    }

    private void onRemoveClick(int pos, View v) {
        if (uploading) ToastUtils.postShort("图片上传中...");
        else remove(pos);
    }

    /**
     * Notified after a successful upload with the server's list, or on a failed request with its
     * error code and message.
     */
    public interface OnUploadImageListener {
        void onSuccess(UploadFileList uploadFileList);

        void onError(int errno, String error);
    }
}
