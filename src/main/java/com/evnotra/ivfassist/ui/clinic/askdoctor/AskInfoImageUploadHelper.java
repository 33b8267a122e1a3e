/*
 * Turns a list of image paths into one comma-separated URL string. Entries containing "http" are
 * kept as they are, and the rest are uploaded one at a time, each replaced by the URL the server
 * returns. Each upload starts from the previous one's success callback and shares pendingCount,
 * urlBuffer and localPaths, so an instance should run only one batch at a time. The listener
 * receives uploadSuccess with the joined string, or uploadFailure on an upload error.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.os.Environment;
import androidx.annotation.Nullable;
import android.util.Log;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.widget.DefineProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AskInfoImageUploadHelper {

    public static String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Crazy/";

    /**
     * Number of local files still to upload; localPaths.size() - pendingCount gives the index of
     * the next one.
     */
    private int pendingCount;

    private OnUploadListener listener = null;
    private StringBuffer urlBuffer = null;
    private List<String> localPaths = null;

    public interface OnUploadListener {
        void uploadSuccess(String urls);

        void uploadFailure();
    }

    private DefineProgressDialog progressDialog;

    public AskInfoImageUploadHelper(@Nullable DefineProgressDialog progressDialog) {
        localPaths = new ArrayList<>();

        this.progressDialog = progressDialog;
    }

    public void uploadImages(List<String> imgPathList, OnUploadListener listener) {

        this.listener = listener;
        urlBuffer = new StringBuffer();
        // Every call resets the buffer, the listener and the local list, so nothing from an
        // earlier batch is carried over.
        localPaths.clear();

        for (int i = 0; i < imgPathList.size(); i++) {
            String url = imgPathList.get(i);
            if (url.contains("http")) {
                // A comma follows every kept URL except when it is the last entry of the input
                // list.
                if (i == imgPathList.size() - 1) {
                    urlBuffer.append(url);
                } else {
                    urlBuffer.append(url).append(",");
                }
            } else {
                localPaths.add(url);
            }
        }

        // keep the already uploaded urls separated from the ones still to come
        if (!localPaths.isEmpty() && urlBuffer.length() > 0
                && urlBuffer.charAt(urlBuffer.length() - 1) != ',') {
            urlBuffer.append(",");
        }

        // Example with inputs R, L1, L2, where R is remote: the buffer is "R," and pendingCount is
        // 2, so index 2-2 = 0 uploads L1 first.
        pendingCount = localPaths.size();

        if (pendingCount > 0) {
            uploadFile(localPaths.get(localPaths.size() - pendingCount));
        } else {
            // With no local files the buffer is delivered at once; an empty input list delivers an
            // empty string.
            if (this.listener != null) {
                String url = urlBuffer.toString();
                Log.e("CMD", "--mImgUrl.toString()--" + url);
                this.listener.uploadSuccess(url);
            }
        }

    }

    // upload问答
    private void uploadFile(final String filePath) {
        // The progress dialog is shown for each file and dismissed in that request's onComplete.
        DialogUtil.showDialog(progressDialog);

        ApiRequests.uploadFile(IvfApplication.getInstance(), new File(filePath))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onUploadResult((UploadFile) o);
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        if (listener != null) {
                            listener.uploadFailure();
                        }
                    }

                    public void onUploadResult(UploadFile uploadFile) {
                        super.onNext(uploadFile);
                        try {
                            // Continuing the example: after L1 the count becomes 1, U1 and a comma
                            // are appended, and index 2-1 = 1 uploads L2. After L2 the count is 0
                            // and "R,U1,U2" is delivered. Remote URLs always come before uploaded
                            // ones, whatever the input order.
                            pendingCount--;

                            if (pendingCount == 0) {
                                urlBuffer.append(uploadFile.getUrl());
                            } else {
                                urlBuffer.append(uploadFile.getUrl()).append(",");
                            }

                            if (pendingCount == 0 && listener != null) {//上传完成
                                listener.uploadSuccess(urlBuffer.toString());
                            } else {
                                uploadFile(localPaths.get(localPaths.size() - pendingCount));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.uploadFailure();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtil.dismissDialog(progressDialog);
                    }
                });
    }

}
