/*
 * Builds one forum post request from what a compose screen gathered and sends it with a
 * verification step first. Every constructor runs the shared five-argument constructor, which sets
 * defaults and post kind 3, then overrides the kind and adds its own fields to postParam.
 * sendWithImages asks for verification, uploads the listed local images, swaps their paths in the
 * content for the returned URLs, sends the post and may make a follow-up call before reporting the
 * new thread id. sendText asks for verification and sends postParam as it stands. Both show a
 * loading dialog and report to a SendPostCallback on the main thread.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evnotra.ivfassist.entity.UploadFileList;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发帖管理类
 */
public class SendPostManager {
    private final FragmentActivity activity;
    private final List<String> imagePaths;
    private final PostParam postParam;
    /**
     * Set only by the title/poll constructor, together with hasVerifyConfig, and passed to the
     * follow-up call after posting.
     */
    private boolean needVerify = false;
    private boolean hasVerifyConfig = false;
    /**
     * Not final because sendWithImages rewrites it with the uploaded image URLs before putting it
     * into postParam.
     */
    private String content;

    public interface SendPostCallback {
        void onFail(String msg);
        void onSuccess(int tid);
    }

    SendPostManager(FragmentActivity activity, String content, List<String> imageList, List<String> imagePaths,
                    int productId, int reviewTid, boolean isCollect, int cat_id, int doctor, boolean readPermit, int type) {
        this(activity, content, imagePaths, isCollect, type);
        // Overrides the kind 3 set by the shared constructor; this is the only constructor that
        // attaches an image JSON.
        postParam.setPostKind(1);

        postParam.setImageJson(toImageJson(imageList));
        postParam.setProductId(productId);
        postParam.setReviewTid(reviewTid);
        postParam.setCatId(cat_id);
        postParam.setDoctor(doctor);
        postParam.setReadPermit(readPermit ? 1 : 0);
    }

    public SendPostManager(FragmentActivity activity, String content, String videoUrl, String videoCover, int productId, boolean readPermit, int type) {
        // Passes null image paths, so sendWithImages would upload nothing; the content, with the
        // video tag added, goes into postParam here, which is why sendText can send it directly.
        this(activity, content, null, false, type);

        postParam.setPostKind(0);
        postParam.setContent(content + buildVideoTag(videoUrl, videoCover));
        postParam.setReadPermit(readPermit ? 1 : 0);
        postParam.setProductId(productId);
    }

    SendPostManager(FragmentActivity activity, String content, List<String> imagePaths, int productId, int reviewTid,
                    boolean isCollect, int cat_id, int doctor, boolean readPermit, int type) {
        this(activity, content, imagePaths, isCollect, type);

        postParam.setPostKind(0);
        postParam.setProductId(productId);
        postParam.setReviewTid(reviewTid);
        postParam.setCatId(cat_id);
        postParam.setDoctor(doctor);
        postParam.setReadPermit(readPermit ? 1 : 0);
    }

    SendPostManager(FragmentActivity activity, String title, String content, String addition, int askId, String poll,
                    List<String> imagePaths, boolean isCollect, int cat_id, int doctor, boolean needVerify, int type) {
        // title must be non-null since it is trimmed; a null poll becomes an empty string.
        this(activity, content, imagePaths, isCollect, type);

        postParam.setPostKind(0);
        postParam.setTitle(title.trim());
        postParam.setAddition(addition);
        postParam.setAskId(askId);
        postParam.setPoll(poll == null ? "" : poll);

        postParam.setCatId(cat_id);
        postParam.setDoctor(doctor);

        this.needVerify = needVerify;
        hasVerifyConfig = true;
    }

    SendPostManager(FragmentActivity activity, String content, List<String> imagePaths, boolean isCollect, int type) {
        // All other constructors start from these defaults and then change the post kind and add
        // fields.
        this.postParam = new PostParam(1929, 191, 0);

        postParam.setCollect(isCollect);
        postParam.setPostKind(3);
        postParam.setType(type);

        this.activity = activity;
        this.content = content;
        this.imagePaths = imagePaths;
    }

    /**
     * Maps each image to a 1-based string key, so ["p","q"] gives {"1":"p","2":"q"}; a null or
     * empty list gives an empty string.
     */
    private String toImageJson(List<String> images) {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    jsonObject.put((i + 1) + "", images.get(i));
                }
                json = jsonObject.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private String buildVideoTag(String url, String coverUrl) {
        // With cover c and url v this gives "[video][img]c[/img]v[/video]".
        return "[video][img]" + coverUrl + "[/img]" + url + "[/video]";
    }

    void sendWithImages(SendPostCallback callback) {
        final LoadingDialog dialog = DialogHelper.createDialog(activity, "正在加载...");
        ValidateFragmentDialog
                .validateObservable(activity, "forum_post_newthread")
                .flatMap(validateBean -> {
                    // The loading dialog appears only after verification returns a result.
                    dialog.show();
                    // 添加验证参数
                    postParam.setValidateBean(validateBean);

                    if (imagePaths != null && !imagePaths.isEmpty()) {
                        List<File> files = new ArrayList<>();
                        for (String path : imagePaths) {
                            files.add(new File(path));
                        }
                        // Uploads the files when there are paths; with no paths an empty list lets
                        // the chain continue unchanged.
                        return files.isEmpty() ? Observable.just(new UploadFileList()) : TServerImpl.postImages2(activity, files);
                    } else {
                        return Observable.just(new UploadFileList());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(list -> {
                    // 用上传后的地址替换内容中的本地图片路径
                    if (imagePaths != null && !imagePaths.isEmpty()) {
                        for (int i = 0; i < imagePaths.size(); i++) {
                            // Relies on the upload result being in the same order as imagePaths
                            // and at least as long; each local path is replaced everywhere it
                            // occurs in the content.
                            content = content.replace(imagePaths.get(i), list.getList().get(i).getUrl());
                        }
                    }

                    // 附加移植日期字段
                    postParam.setContent(content);
                    UserInfo mUserInfo = PrefsUtil.getUserInfo();
                    // The transplant date comes from the stored user info at send time and not
                    // from the constructor.
                    postParam.setTransplantDate(mUserInfo.getTransplant_date());

                    return TServerImpl.sendPost2(activity, postParam);
                })
                .flatMap(x -> {
                    // The thread id is 0 when the response has no "tid".
                    int tid = x.getAsJsonObject().has("tid") ? x.getAsJsonObject().get("tid").getAsInt() : 0;
                    // The follow-up call runs when the title/poll constructor was used or when no
                    // thread id came back; otherwise the post response passes through unchanged.
                    if (hasVerifyConfig || tid == 0) {
                        return TServerImpl.submitAccountBookShareStatus2(activity, tid, needVerify)
                                .onErrorReturnItem(new JsonPrimitive(true)) // 提交失败也视为帖子已提交成功，仍返回原结果
                                .map(o -> x);
                    } else {
                        return Observable.just(x);
                    }
                })
                // 帖子主文提交成功的返回
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dialog.dismiss();
                        super.onError(errorCode, errorMsg);
                        if (callback != null) {
                            callback.onFail(errorMsg);
                        }
                    }

                    @Override
                    public void onNext(JsonElement x) {
                        if (activity != null) {
                            // Local picture cache files are removed only after the post has gone
                            // through.
                            PictureFileUtils.deleteAllCacheDirFile(activity);
                        }
                        dialog.dismiss();
                        super.onSuccess(x);
                        if (callback != null) {
                            // Reads the thread id again from the same response, with 0 when
                            // missing.
                            int tid = x.getAsJsonObject().has("tid") ? x.getAsJsonObject().get("tid").getAsInt() : 0;
                            callback.onSuccess(tid);
                        }
                        super.onNext(x);
                    }
                });
    }

    public void sendText(SendPostCallback callback) {
        final LoadingDialog dialog = DialogHelper.createDialog(activity, "正在加载...");
        ValidateFragmentDialog
                .validateObservable(activity, "forum_post_newthread")
                .flatMap(validateBean -> {
                    dialog.show();
                    // 添加验证参数
                    postParam.setValidateBean(validateBean);

                    // Unlike sendWithImages, nothing sets content or uploads images here, so
                    // postParam must already hold everything the post needs.
                    return TServerImpl.sendPost2(activity, postParam);
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dialog.dismiss();
                        super.onError(errorCode, errorMsg);
                        if (callback != null) {
                            callback.onFail(errorMsg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Here the dialog is closed on completion and on error, not in onNext.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(JsonElement x) {
                        super.onSuccess(x);
                        if (callback != null) {
                            int tid = x.getAsJsonObject().has("tid") ? x.getAsJsonObject().get("tid").getAsInt() : 0;
                            callback.onSuccess(tid);
                        }
                        super.onNext(x);
                    }
                });

    }

}
