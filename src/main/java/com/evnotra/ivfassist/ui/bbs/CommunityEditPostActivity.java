/*
 * Screen for editing an existing forum post. It unpacks ids, bucket, subject and message parts
 * from the launching Intent, refills the text fields and image picker, and applies text and image
 * limits chosen by post type and subject. Tapping the toolbar subtitle checks lengths and shows a
 * verification dialog. It then uploads the selected images, appends their markup to the body and
 * sends the edit. On success it returns RESULT_OK to the caller and closes. onCreate and setMaxNum
 * set tid, pid, bucketId and the limits before editSubmit and submitPost read them.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.EditPostParams;
import com.evnotra.ivfassist.entity.MessageEntity;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.ImageUploadUtil;
import com.evnotra.ivfassist.util.TextLengthWatcher;
import com.evnotra.lib.validatedialog2.ValidateBean;
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog;
import com.google.gson.JsonElement;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ChannelUtil;
import app.util.ToastUtils;

import app.binding.ImageSelectFormBinding;

/**
 * 编辑/回复 帖子
 */
public class CommunityEditPostActivity extends ViewBindingToolBarActivity<ImageSelectFormBinding> {

    private int tid;
    private int pid;
    private int bucketId;
    /**
     * Title limits are defaults; only type 3 assigns them again, and with the same values.
     */
    private int titleMaxLength = 45;
    private int titleMinLength = 10;
    /**
     * Body limits stay zero until setMaxNum runs in onCreate.
     */
    private int contentMaxLength = 0;
    private int contentMinLength = 0;
    private CheckBox imgHideCheckBox;
    private TextView imgCountView;
    private int postType = 0;


    /**
     * messages is cast to Serializable, so the list passed must actually be serializable. The
     * bundle keys must match those read in onCreate.
     */
    public static void start(Activity activity, int tid, int pid, int bucketId, String subject, List messages, int type, boolean imgHide, int requestCode) {
        Intent intent = new Intent(activity, CommunityEditPostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_tid", tid);
        bundle.putInt("key_pid", pid);
        bundle.putInt("bucket_id", bucketId);
        bundle.putSerializable("key_messages", (Serializable) messages);
        bundle.putString("key_subject", subject);
        bundle.putInt("post_type", type);
        bundle.putBoolean("isImgHide", imgHide);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Example: type 4 with an empty subject allows a body of 20 to 500 characters and 5 images.
     * Any non-empty subject raises the body limit to 20 to 5000 but keeps the type's image count.
     * An unlisted type such as 2 gives 10 to 500 and 5 images.
     */
    private void setMaxNum(String subject, int type) {
        int imgNum;
        switch (type) {
            case 1:
                contentMaxLength = 1000;
                imgNum = 9;
                contentMinLength = 20;
                break;
            case 3:
                titleMinLength = 10;
                titleMaxLength = 45;
                contentMaxLength = 5000;
                imgNum = 9;
                contentMinLength = 20;
                break;
            case 4:
                imgNum = 5;
                contentMaxLength = 500;
                contentMinLength = 20;
                break;
            default:
                imgNum = 5;
                contentMaxLength = 500;
                contentMinLength = 10;
        }
        if (!TextUtils.isEmpty(subject)) {
            contentMaxLength = 5000;
            contentMinLength = 20;
        }

        // In this layout titleInput holds the body and contentInput holds the subject (see
        // editSubmit). So body limits go on titleInput and its hintView, and title limits on
        // contentInput and countView.
        TextLengthWatcher watcher = new TextLengthWatcher(binding.hintView, contentMaxLength, contentMinLength);
        binding.titleInput.addTextChangedListener(watcher);
        // The hint string takes the maximum length as its format argument and is rendered as HTML.
        binding.hintView.setText(Html.fromHtml(getResources().getString(R.string.hint, String.valueOf(contentMaxLength))));

        watcher = new TextLengthWatcher(binding.countView, titleMaxLength, titleMinLength);
        binding.contentInput.addTextChangedListener(watcher);
        binding.countView.setText(Html.fromHtml(getResources().getString(R.string.hint, String.valueOf(titleMaxLength))));


        binding.imageSelectView.setMaxImgs(imgNum);
        // The counter starts at zero and is updated by the picker's image-count listener below.
        imgCountView.setText("0" + "/" + imgNum);

        binding.imageSelectView.setonImgNumListener((imageNum) -> {
            int Num = imageNum;
            updateImgCount(Num);
        });
    }


    protected void hideEmojiPanel(View v) {
        binding.imageSelectView.hidePanel();
    }

    protected void onEditFocusChange(View view, boolean hasFocus) {
        // Closes the picker's panel only when a field gains focus; losing focus does nothing.
        if (hasFocus && binding.imageSelectView != null) {
            binding.imageSelectView.hidePanel();
        }
    }

    private void submitData(String subject, String content, List<String> images, ValidateBean validate) {
        // Uploads compressed images, then builds and sends the edit on an io thread. The result is
        // handled on the main thread behind a loading dialog.
        ImageUploadUtil.uploadImagesCompressed(images)
                .observeOn(Schedulers.io())
                .flatMap(imgInfos -> {
                    return submitPost(subject, validate, content, imgInfos);
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer(this, "提交中..."))
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // After a failed submit, the picker's limit data is refreshed.
                        binding.imageSelectView.updateLimitData();
                    }

                    @Override
                    public void onNext(JsonElement result) {
                        // Reports success to the activity that started this one for a result.
                        setResult(RESULT_OK);
                        ChannelUtil.hideSoftInput(CommunityEditPostActivity.this);
                        ToastUtils.postShort("编辑成功");
                        finish();
                        super.onNext(result);
                    }
                });

    }

    /**
     * pid is sent only when positive, and the image markup is appended after the body text.
     */
    private ObservableSource submitPost(String subject, ValidateBean validate, String content, ArrayList imgInfos) {
        EditPostParams params = new EditPostParams();
        params.setTid(tid);
        params.setSubject(subject);
        if (pid > 0) {
            params.setPid(String.valueOf(pid));
        }
        params.setValidateBean(validate);
        // The checkbox state is sent as 1 when checked and 0 when not.
        params.setImg_hide(imgHideCheckBox.isChecked() ? 1 : 0);
        params.setMessage(content + ImageUploadUtil.buildImageBbcode(imgInfos));
        params.setBucket_id(bucketId);
        return TServerImpl.putPostEditData2(getContext(), params);
    }

    /**
     * Walks the message parts. Text, smilies and url parts whose enabled value is not 1 are joined
     * into the body. img contents go to the picker. A quote contributes its second line. Example:
     * quote content "a\nb" yields "b"; a quote without a newline adds nothing.
     */
    private void fillViewData(List<MessageEntity> messages, String subject) {
        List<String> listImgs = new ArrayList<>();
        StringBuilder title = new StringBuilder();
        String quoteData = "";
        for (MessageEntity entity : messages) {
            switch (entity.getType()) {
                case "text":
                case "smilies":
                    if (1 != entity.getEnabled())
                        title.append(entity.getContent());//加载文字
                    break;
                case "url":
                    if (1 != entity.getEnabled())
                        title.append(entity.getContent());//加载链接
                    break;
                case "img":
                    listImgs.add(entity.getContent());
                    break;
                case "quote"://加载引用内容
                    // quote is the last case, so the inner break only leaves the switch. A later
                    // quote part overwrites an earlier one.
                    if (entity.getContent().contains("\n")) {
                        String[] lines = entity.getContent().split("\n");
                        if (lines.length > 1) quoteData = lines[1];
                        else break;
                    }
            }
        }

        if (!TextUtils.isEmpty(quoteData)) {
            binding.submitView.setText(quoteData);
            binding.submitView.setVisibility(View.VISIBLE);
        }

        // A non-empty subject reveals the subject field. editSubmit checks and sends a subject
        // only while that field is visible.
        if (!TextUtils.isEmpty(subject)) {
            binding.contentInput.setText(subject);
            binding.layout.setVisibility(View.VISIBLE);
        }

        binding.titleInput.setText(title.toString());
        binding.imageSelectView.addImage(listImgs);
    }

    private void editSubmit() {

        String subject = null;
        // With the field hidden, subject stays null.
        if (binding.layout.getVisibility() == View.VISIBLE) {
            subject = binding.contentInput.getText().toString().trim();
            // The title is trimmed before its length check but the body is not, so surrounding
            // spaces count toward the body limits.
            if (subject.length() < titleMinLength) {
                ToastUtils.postShort("标题太短，至少输入" + titleMinLength + "个字符");
                return;
            }
            if (subject.length() > titleMaxLength) {
                ToastUtils.postShort("标题太长，最多输入" + titleMaxLength + "个字符");
                return;
            }
        }

        String content = binding.titleInput.getText().toString();
        if (content.length() < contentMinLength) {
            ToastUtils.postShort("正文太短，至少输入" + contentMinLength + "个字符");
            return;
        }
        if (content.length() > contentMaxLength) {
            ToastUtils.postShort("正文太长，最多输入" + contentMaxLength + "个字符");
            return;
        }
        // Copied into an effectively final local so the dialog callback lambda can capture it.
        String finalSubject = subject;
        ValidateFragmentDialog.showValidateDialog(this, validateBean -> {
            submitData(finalSubject, content, binding.imageSelectView.getImages(), validateBean);
        });
    }

    private void updateImgCount(int num) {
        imgCountView.setText(num + "/" + binding.imageSelectView.getMaxNum());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("编辑");
        toolBarHelper.getSubtitleView().setText("发表");
        toolBarHelper.getSubtitleView().setOnClickListener(v -> {
            editSubmit();
        });

        binding.contentInput.setOnClickListener(this::hideEmojiPanel);
        binding.titleInput.setOnClickListener(this::hideEmojiPanel);
        binding.contentInput.setOnFocusChangeListener(this::onEditFocusChange);
        binding.titleInput.setOnFocusChangeListener(this::onEditFocusChange);
        String subject = "";
        boolean isImgHide = false;
        List<MessageEntity> messages=null;
        View v = View.inflate(this, R.layout.empty_header, null);
        v.findViewById(R.id.time_mark_cb).setVisibility(View.INVISIBLE);
        imgCountView = v.findViewById(R.id.remind_time_mark_tv);
        imgHideCheckBox = v.findViewById(R.id.is_show_cb);
        binding.imageSelectView.setCustomView(v);

        binding.imageSelectView.setHideBadge(true);
        if (getIntent() != null) {
            // Once getIntent() is non-null, getExtras() is assumed non-null as well.
            tid = getIntent().getExtras().getInt("key_tid", 0);
            pid = getIntent().getExtras().getInt("key_pid", 0);
            bucketId = getIntent().getExtras().getInt("bucket_id", 0);
            messages = (List<MessageEntity>) getIntent().getExtras().getSerializable("key_messages");
            subject = getIntent().getExtras().getString("key_subject", "");
            // Falls back to type 1 when the extra is absent. start always supplies it.
            postType = getIntent().getExtras().getInt("post_type", 1);
            isImgHide = getIntent().getExtras().getBoolean("isImgHide");
            imgHideCheckBox.setChecked(isImgHide);
        }
        // setMaxNum writes to imgCountView, so the picker header above must be inflated first.
        setMaxNum(subject, postType);
        // A missing message list becomes an empty one, which leaves every field blank.
        fillViewData(messages == null ? Collections.emptyList() : messages, subject);
    }
}
