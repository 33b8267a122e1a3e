/*
 * Turns a list of image paths into "[img]url[/img]" text and a list of URLs. Paths that already
 * contain "http" go straight into the result. Every other path is queued and uploaded one at a
 * time: each successful upload appends its URL, lowers remainingCount and starts the next upload.
 * The listener hears uploadSuccess once the count reaches zero, or uploadFailure if any upload
 * errors. Each call to upload resets the buffer, the URL list and the queue.
 */
package com.evnotra.ivfassist.util;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.lib.utilandview.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图像上传
 */

public class BBSImageUploadHelper {
    public void upload(@NonNull List<String> paths, OnUploadListener uploadListener) {
        this.uploadListener = uploadListener;
        this.resultBuffer = new StringBuffer();
        this.uploadedUrls = new ArrayList<>();
        pendingPaths.clear();

        for (String path : paths) {
            // A path counts as remote if "http" appears anywhere in it. Remote paths enter the
            // result during this loop, so they come before every uploaded image. For example,
            // [local A, http B] yields B first, then A's uploaded URL.
            if (path.contains("http")) {
                resultBuffer.append("\n[img]").append(path).append("[/img]");
                uploadedUrls.add(path);
            } else {
                pendingPaths.add(path);
            }
        }

        // Queue positions come from size - remaining. With 3 pending, remaining 3, 2 and 1 pick
        // indexes 0, 1 and 2 in order.
        remainingCount = pendingPaths.size();
        if (remainingCount > 0) {  //有需要上传的图
            //递归上传
            uploadFile(pendingPaths.get(pendingPaths.size() - remainingCount));
        } else {
            // With nothing to upload, success is reported synchronously, before upload returns.
            if (this.uploadListener != null) {
                this.uploadListener.uploadSuccess(resultBuffer.toString(), uploadedUrls);
            }
        }
    }

    private OnUploadListener uploadListener = null;
    private StringBuffer resultBuffer = null;
    private List<String> uploadedUrls = new ArrayList<>();

    private String cacheDir = "";//存放待上传图片的路径
    private List<String> pendingPaths = new ArrayList<>();//待上传图片列表
    private int remainingCount;//剩余待上传的图片个数

    public BBSImageUploadHelper() {
        // Needs the application instance and an external cache dir to exist when the helper is
        // constructed.
        cacheDir = IvfApplication.getInstance().getExternalCacheDir().getPath() + "/Crazy/";
    }

    private void uploadFile(@NonNull String filePath) {
        // The file that is uploaded is the one returned by ImageUtils.saveImageToDir for this path
        // and cacheDir, not the path itself.
        String absolutePath = ImageUtils.saveImageToDir(IvfApplication.getInstance(), filePath, cacheDir)
                .getAbsolutePath();
        //启动上传操作
        ApiRequests.uploadImage(IvfApplication.getInstance(), new File(absolutePath))
                .subscribe(new ApiSubscriber<UploadFile>() {
            @Override
            public void onNext(UploadFile uploaded) {
                handleUploaded(uploaded);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // After a failure, remainingCount is left as it is and no further upload is
                // started, so the chain stops at this image.
                if (uploadListener != null) {
                    uploadListener.uploadFailure();
                }
            }

            public void handleUploaded(UploadFile uploaded) {
                super.onNext(uploaded);
                resultBuffer.append("\n[img]").append(uploaded.getUrl()).append("[/img]");
                uploadedUrls.add(uploaded.getUrl());
                remainingCount--;

                if (remainingCount == 0) {
                    if (uploadListener != null) {
                        uploadListener.uploadSuccess(resultBuffer.toString(), uploadedUrls);
                    }
                } else {
                    uploadFile(pendingPaths.get(pendingPaths.size() - remainingCount));
                }
            }
        });
    }

    /**
     * uploadedText is the concatenation of every "\n[img]...[/img]" piece, in the same order as
     * uploadedUrls.
     */
    public interface OnUploadListener {

        void uploadSuccess(String uploadedText, List<String> uploadedUrls);

        void uploadFailure();
    }

}
