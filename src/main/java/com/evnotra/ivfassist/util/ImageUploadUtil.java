/*
 * Uploads a list of images and collects the URLs they end up at, and builds BBCode image tags from
 * URLs. Remote http URLs pass through unchanged. Local paths are optionally compressed, then
 * posted. The collected list is emitted once on the main thread. An error that is not a
 * CustomerExection becomes one with code -1018.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;

import app.util.BitmapUtil;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.UploadFile;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.lib.bznettools.CustomerExection;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class ImageUploadUtil {
    public static Observable<ArrayList<String>> uploadImagesCompressed(List<String> urlList) {
        return uploadImages(urlList, true);
    }

    public static Observable<ArrayList<String>> uploadImages(List<String> urlList, boolean compress) {
        // flatMap merges uploads as they complete, so the list can follow completion order rather
        // than urlList order. An empty urlList emits an empty list.
        return Observable.fromIterable(urlList)
                //上传到io线程
                .observeOn(Schedulers.io())
                .flatMap(url -> uploadImageSource(compress, url))
                //collect结束上游的操作 跳回到io线程
                .observeOn(Schedulers.io())
                .collect(ArrayList::new, ImageUploadUtil::addUploadedUrl)
                .onErrorResumeNext(throwable -> mapUploadError(throwable))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource<UploadFile> uploadImageSource(boolean compress, String url) {
        // Any string starting with http, https included, is wrapped as already uploaded and is
        // neither compressed nor posted.
        if (url.startsWith("http")) {
            return Observable.just(new UploadFile(url));
        }

        Context context = IvfApplication.getInstance();
        if (compress) {
            // Compressed copies go to a Crazy folder in the external cache, or in the internal
            // cache when there is no external one. The upload then uses the compressed file.
            String saveDirectory = (context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir()).getPath() + "/Crazy/";
            url = BitmapUtil.compressImage(IvfApplication.getInstance(), url, saveDirectory).getAbsolutePath();
        }
        return TServerImpl.postImageFile(context, new File(url));
    }

    private static void addUploadedUrl(ArrayList<String> urls, UploadFile uploadFile) {
        urls.add(uploadFile.getUrl());
    }

    /**
     * An existing CustomerExection is passed on unchanged, so its own code reaches the caller.
     */
    private static SingleSource<? extends ArrayList<String>> mapUploadError(Throwable throwable) {
        if (!(throwable instanceof CustomerExection)) {
            return Single.error(new CustomerExection(new BaseFiled<>(-1018, "图片上传失败!")));
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * 组合BBcode
     */
    public static String buildImageBbcode(List<String> urls) {
        // A newline goes before each tag, so [a, b] gives a newline, [img]a[/img], a newline,
        // [img]b[/img]. An empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (String url : urls) {
            stringBuilder.append("\n[img]").append(url).append("[/img]");
        }
        return stringBuilder.toString();
    }
}
