/*
 * Screen for writing a reply to a forum thread, optionally quoting a specific reply when pid is
 * greater than 0. Sending checks the text, runs a verification dialog, uploads images and posts
 * the reply with their markup appended. The new reply's pid from the server then drives
 * finishWithResult and opens the reply's detail page. Every exit path, whether success, the
 * toolbar back arrow or the back key, returns RESULT_OK with a Gson-serialized RecordEntity. Its
 * error code separates success (0) from cancel (2).
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostReplyParams;
import com.evnotra.ivfassist.entity.RecordEntity;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.evnotra.ivfassist.util.ImageUploadUtil;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.validatedialog2.ValidateBean;
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import app.util.ChannelUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.binding.ImageSelectBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发表回复贴
 */
public class CommunityPostReplyActivity extends ViewBindingToolBarActivity<ImageSelectBinding> {

    private int tid;
    private int pid;
    private int bucketId;
    private String quote = null;
    /**
     * Filled in by the upload step for finishWithResult's picUrl, so it stays null if the screen
     * closes before any upload.
     */
    List images;

    /**
     * @param tid      帖子id
     * @param pid      回复id
     */
    public static void start(Activity activity,
                             int tid,
                             int pid,
                             int bucketId,
                             String quote,
                             int code) {
        Intent intent = new Intent(activity, CommunityPostReplyActivity.class);
        intent.setClass(activity, CommunityPostReplyActivity.class);
        intent.putExtra("key_quote", quote);
        intent.putExtra("key_tid", tid);
        intent.putExtra("key_pid", pid);
        // This key string must match the one read in onCreate character for character.
        intent.putExtra("bucket_id ", bucketId);
        activity.startActivityForResult(intent, code);
    }

    /**
     * A reply to the thread itself (pid 0, no quote), for starting together with the post page.
     */
    public static Intent getPostReplyIntent(Context context, int tid) {
        Intent intent = new Intent(context, CommunityPostReplyActivity.class);
        intent.putExtra("key_tid", tid);
        return intent;
    }


    private void submitReply(ValidateBean validate) {
        ImageUploadUtil.uploadImagesCompressed(binding.imageSelectView.getImages())
                .observeOn(Schedulers.io())
                .flatMap(imgInfos -> {
                    // Runs on the io thread, before the reply request is built.
                    images = imgInfos;
                    String imgSb = ImageUploadUtil.buildImageBbcode(imgInfos);
                    PostReplyParams params = new PostReplyParams();
                    params.setType(1);
                    params.setTid(tid);
                    params.setBucket_id(bucketId);
                    // The typed text is trimmed, and image markup is appended only when some
                    // images were uploaded.
                    params.setContent(TextUtils.isEmpty(imgSb) ? binding.editText.getText().toString().trim() : binding.editText.getText().toString().trim() + imgSb);
                    if (pid > 0) {
                        params.setPid(String.valueOf(pid));
                    }
                    params.setValidateBean(validate);
                    return TServerImpl.putPostReply2(getContext(), params);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer(CommunityPostReplyActivity.this))
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        binding.imageSelectView.updateLimitData();
                    }

                    @Override
                    public void onNext(JsonElement result) {
                        UmengHelper.trackDataPost("评论");

                        binding.imageSelectView.clear();
                        ChannelUtil.hideSoftInputFromView(binding.editText, CommunityPostReplyActivity.this);
                        // The response must be a JSON object with an integer "pid"; this value is
                        // the newly created reply's id.
                        int pid = result.getAsJsonObject().get("pid").getAsInt();
                        //发送返回数据
                        finishWithResult(pid);
                        PostReplyDetailFragment.startDetail(getContext(), tid, pid, bucketId, false);
                        super.onNext(result);
                    }
                });
    }


    private void onBackClick(View view) {
        finishWithResult(0);
    }

    private void checkAndShowValidate() {
        if (TextUtils.isEmpty(binding.editText.getText().toString().trim())) {
            ToastUtils.postShortRes(R.string.edit_empty_hint);
        } else if (StringUtils.getDisplayWidth(binding.editText.getText().toString().trim()) < 10) {
            ToastUtils.postShortRes(R.string.edit_limit_hint);
        } else {
            // "forum_post_reply" is passed as the validation scene key. submitReply runs only
            // after the dialog returns a ValidateBean.
            ValidateFragmentDialog.validate(this, "forum_post_reply", this::submitReply);
        }
    }


    private void finishWithResult(int pid) {
        // Any pid of 0 or below is reported as a user cancel, with error code 2.
        boolean isSucceed = pid > 0;
        ChannelUtil.hideSoftInputFromView(binding.editText, this);
        Intent intent = new Intent();


        RecordEntity recordEntity = new RecordEntity();
        recordEntity.setError_code(isSucceed ? 0 : 2);
        recordEntity.setError_message(isSucceed ? "" : "用户取消");
        recordEntity.setType("reply");

        RecordEntity.DataEntity data = new RecordEntity.DataEntity();
        data.setContent(binding.editText.getText().toString());
        data.setQuote(quote);
        // this.pid is the quoted reply's id, while the parameter pid is the new reply's id (0 on
        // cancel).
        data.setQuote_pid("" + this.pid);
        data.setPicUrl(images);
        data.setPid(pid + "");
        recordEntity.setData(data);

        intent.putExtra("recordEntity", new Gson().toJson(recordEntity));

        setResult(Activity.RESULT_OK, intent);
        // Cleared only after the text has been copied into the result data.
        binding.editText.setText("");
        finish();
    }

    public void initUI() {
        /*[Start] 初始化TitleView*/
        TextView tv_subtitle = toolBarHelper.getSubtitleView();
        tv_subtitle.setOnClickListener(this::onSendClick);
        tv_subtitle.setVisibility(View.VISIBLE);
        tv_subtitle.setText("提交");
        // The back arrow returns the cancel result instead of finishing plainly.
        toolbar.setNavigationOnClickListener(this::onBackClick);
        /*[End] 初始化TitleView*/
        binding.quoteView.setText(TextUtils.isEmpty(quote) ? "" : quote);
        binding.editText.setOnTouchListener(this::onContentTouch);

        // pid 0 means a reply to the thread itself, so the quote area is hidden.
        if (pid == 0) {
            setTopBarTitle("回复");
            binding.quoteView.setVisibility(View.GONE);
        } else {
            setTopBarTitle("引用回复");
            binding.quoteView.setVisibility(View.VISIBLE);
        }

    }

    private void onSendClick(View view) {
        checkAndShowValidate();
    }

    private boolean onContentTouch(View view, MotionEvent motionEvent) {
        binding.imageSelectView.hidePanel();
        // Returning false leaves the touch unconsumed, so the EditText still handles it after the
        // panel is closed.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tid = getIntent().getIntExtra("key_tid", 0);
        pid = getIntent().getIntExtra("key_pid", 0);
        bucketId = getIntent().getIntExtra("bucket_id ", 0);
        quote = getIntent().getStringExtra("key_quote");
        // Must run after the extras are read, because it branches on pid and shows quote.
        initUI();
    }


    @Override
    public void onBackPressed() {
        finishWithResult(0);
    }
}
