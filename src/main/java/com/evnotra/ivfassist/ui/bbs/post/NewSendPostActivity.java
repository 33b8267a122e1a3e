/*
 * Composes and submits a forum post in one of three shapes: a graduation post with hospital,
 * difficulty, title and body; a vote post when any of four option fields has text; or a plain
 * content post. The static launchers pack intent extras, and onCreate reads them back under the
 * same keys. A tid above 0 switches to edit mode: the existing title and messages are loaded, and
 * no draft manager is created, so back exits directly. The send button validates the chosen shape,
 * then passes content and the editor's local image paths to a SendPostManager, whose callback
 * either returns RESULT_OK to the caller (edit) or clears the draft and opens the new post. Image
 * limits are fetched at start, and again after a failed vote or plain send.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.input.BaseTextWatcher;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.MessageEntity;
import com.evnotra.ivfassist.entity.PostImgLimit;
import com.evnotra.ivfassist.entity.PostMainFloorBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.statistics.AccountBookActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.evnotra.ivfassist.util.TextLengthWatcher;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.bznettools.BaseObserver;
import com.evnotra.lib.libeditor.ContentEditorView;
import com.evnotra.lib.libeditor.ImageEditorItem;
import com.evnotra.lib.libeditor.TitleEditorItem;

import app.binding.ContentEditorLayoutBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

import com.orhanobut.logger.Logger;

/**
 * 发帖
 */
public class NewSendPostActivity extends ViewBindingToolBarActivity<ContentEditorLayoutBinding> {

    /**
     * These request codes are matched in onActivityResult: one for the reordered item list from
     * ItemChangeOrderActivity, one for the return from ExperiencePostActivity.
     */
    private static final int REQUEST_CODE_SORT = 1331;
    private static final int REQUEST_CODE_HOSPITAL_INFO = 1239;

    /**
     * 是否为编辑模式
     */
    private boolean isEdit;
    /**
     * Read from KEY_IS_GRADUATION in onCreate; it decides which views are shown and which submit
     * path runs.
     */
    private boolean isGraduation = false;
    /**
     * Only onInitInfoLoaded sets this. When hospital data comes from the Daily_info extra, it
     * stays 0 and is sent as 0.
     */
    private        int  hospitalId = 0;
    /**
     * Lives in the toolbar layout rather than the binding, so it is looked up through
     * toolBarHelper.
     */
    TextView   sortButton;
    /**
     * All three are overwritten from intent extras in onCreate and default to 0 when the extra is
     * absent; the initializer applies only to srcFrom.
     */
    private int        topicId, tagId, srcFrom = 0;
    /**
     * A tid above 0 means edit mode. Both values are passed to SendPostManager on every submit
     * path.
     */
    private int tid, pid;
    /**
     * Null in edit mode. The draft button is hidden then, and onBackPressed checks for null before
     * using it.
     */
    private PostDraftManager draftManager;
    /**
     * 是否显示投票区域
     */
    private boolean voteVisible;

    /**
     * Only records an analytics event; the checkbox's checked state is handled by the widget
     * itself.
     */
    private static void onPrivateClick(View v) {
        UmengHelper.trackGeneralPost("Private");
    }

    /**
     * Only records an analytics event for the share-account-book checkbox.
     */
    private static void onBillClick(View v) {
        UmengHelper.trackLongPost("Bill");
    }

    /**
     * 启动发帖，需要topicId与tagId，
     *
     * @param context 上下文
     * @param topicId 话题Id
     * @param tagId   板块Id
     */
    public static void start(Context context, int topicId, int tagId) {
        // Plain post launch: not graduation, with srcFrom 0.
        startInternal(context, topicId, tagId, false, 0);
    }

    /**
     * Shared by every non-edit launcher. Starting an activity from a non-Activity context such as
     * an application context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startInternal(Context context, int topicId, int tagId, boolean isGraduation, int srcFrom) {
        Intent intent = new Intent(context, NewSendPostActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These keys must match the ones onCreate reads; a misspelled key would silently fall back
        // to the default of 0 or false.
        intent.putExtra("topic_id", topicId);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("KEY_IS_GRADUATION", isGraduation);
        intent.putExtra("SRC_FROM", srcFrom);
        context.startActivity(intent);
    }

    /**
     * 启动发帖，可指定是否为毕业论文
     *
     * @param context      上下文
     * @param isGraduation 是否为毕业论文
     */
    public static void startGraduation(Context context, boolean isGraduation) {
        // Graduation launch with srcFrom 0.
        startGraduationWithSrc(context, isGraduation, 0);
    }

    /**
     * Alias for startGraduation with the same arguments.
     */
    public static void launch(Context context, boolean isGraduation) {
        startGraduation(context, isGraduation);
    }

    public static void startGraduationWithSrc(Context context, boolean isGraduation, int srcFrom ) {
        // Graduation posts carry topic and tag ids of 0.
        startInternal(context, 0, 0, isGraduation, srcFrom);
    }


    /**
     * 启动编辑
     *
     * @param activity          activity
     * @param tid               帖子id
     * @param pid               回复id
     * @param title             标题
     * @param dailyInfo         毕业论文信息
     * @param messages          内容
     * @param isGraduation      是否为毕业论文
     * @param hideImg           是否隐藏图片
     * @param shareAccountBook  是否分享账本
     * @param requestCode       requestCode
     */
    public static void startEdit(Activity activity, int tid, int pid, String title,
                                 List<PostMainFloorBean.SortEntity.OptionlistEntity> dailyInfo,
                                 List<MessageEntity> messages, boolean isGraduation, boolean hideImg,
                                 boolean shareAccountBook, int requestCode) {
        // Edit launch sets no topic_id, tag_id or SRC_FROM extras, so onCreate reads them as 0.
        // The caller must pass a tid above 0 or the screen opens in new-post mode.
        Intent intent = new Intent(activity, NewSendPostActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("pid", pid);
        intent.putExtra("hide_img", hideImg);
        intent.putExtra("title", title);
        intent.putExtra("key_messages", (Serializable) messages);
        intent.putExtra("KEY_IS_GRADUATION", isGraduation);
        intent.putExtra("Daily_info", (Serializable) dailyInfo);
        intent.putExtra("SHARE_ACCOUNT_BOOK_STATUS", shareAccountBook);
        // Started for a result: on a successful edit the post callback calls setResult(RESULT_OK)
        // before finishing, so the caller sees it under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getToolBarId() {
        // This toolbar layout supplies the sort button and the send button that onCreate looks up.
        return R.layout.post_toolbar;
    }

    // ===================================================================================================
    // region 生命周期与初始化
    // ===================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first because the visibility setup and edit-mode checks below depend on
        // them.
        super.onCreate(savedInstanceState);
        // 初始化状态与视图绑定
        srcFrom = getIntent().getIntExtra("SRC_FROM", 0);
        isGraduation = getIntent().getBooleanExtra("KEY_IS_GRADUATION", false);
        topicId = getIntent().getIntExtra("topic_id", 0);
        tagId = getIntent().getIntExtra("tag_id", 0);
        tid = getIntent().getIntExtra("tid", 0);
        pid = getIntent().getIntExtra("pid", 0);

        // The sort button opens the reorder screen with the current editor items.
        sortButton = (TextView) toolBarHelper.findViewById(R.id.tv_post_sort);
        sortButton.setOnClickListener(this::onViewClicked);

        binding.clTopInfo.setOnClickListener(this::onTopInfoClick);
        binding.cbAccountBookEdit.setOnClickListener(this::onAccountBookEditClick);
        binding.ivCloseTips.setOnClickListener(this::onCloseTipsClick);
        binding.clMain.setOnClickListener(this::onClMainClick);
        binding.tvDraft.setOnClickListener(this::onTvDraftClicked);
        binding.tvSubTitle.setOnClickListener(this::onTvSubTitleClicked);
        binding.tvImg.setOnClickListener(this::onTvImgClicked);

        toolBarHelper.findViewById(R.id.tv_post_topic_send).setOnClickListener(this::onTvSendClicked);

        // The navigation arrow goes through onBackPressed, so new posts get the same exit
        // confirmation as the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // UI 初始化
        binding.llGraduationInfo.setVisibility(isGraduation ? View.VISIBLE : View.GONE);
        // In graduation mode, vote and private options are hidden, and subtitle, sort, title and
        // title counter are shown; the reverse applies otherwise.
        binding.cbVote.setVisibility(isGraduation ? View.GONE : View.VISIBLE);
        binding.cbPrivate.setVisibility(isGraduation ? View.GONE : View.VISIBLE);
        binding.cbPrivate.setOnClickListener(NewSendPostActivity::onPrivateClick);
        binding.tvSubTitle.setVisibility(isGraduation ? View.VISIBLE : View.GONE);
        sortButton.setVisibility(isGraduation ? View.VISIBLE : View.GONE);
        binding.etTitle.setVisibility(isGraduation ? View.VISIBLE : View.GONE);
        binding.tvTitleCount.setVisibility(isGraduation ? View.VISIBLE : View.GONE);
        // The listener is registered before setChecked below. setChecked fires it only when the
        // state actually changes, so a false extra leaves cbAccountBookEdit at its layout default.
        binding.cbShareAccountBook.setOnCheckedChangeListener(this::syncAccountBookCheck);
        binding.cbShareAccountBook.setOnClickListener(NewSendPostActivity::onBillClick);
        boolean shareAccountBook = getIntent().getBooleanExtra("SHARE_ACCOUNT_BOOK_STATUS", false);
        binding.cbShareAccountBook.setChecked(shareAccountBook);
        // Only startEdit sends hide_img; new posts start unchecked.
        boolean hideImg = getIntent().getBooleanExtra("hide_img", false);
        binding.cbHideImg.setChecked(hideImg);

        // 毕业论文相关配置
        binding.etTitle.addTextChangedListener(
                new TextLengthWatcher(binding.tvTitleCount, 45, 10)
        );
        // While the title has focus, the image button and (in graduation mode) the subtitle button
        // are hidden.
        binding.etTitle.setOnFocusChangeListener(this::onTitleFocusChanged);

        // 内容编辑器事件
        binding.contentEditor.setOnEditorItemClick(this::onEditorItemClick);
        // Every child added to or removed from the editor recomputes the image group visibility,
        // including removals from the edit dialogs.
        binding.contentEditor.setOnItemChangedListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                updateImageGroupVisibility();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                updateImageGroupVisibility();
            }
        });

        // 毕业论文时加载相关信息
        loadHospitalInfo((List<PostMainFloorBean.SortEntity.OptionlistEntity>) getIntent().getSerializableExtra("Daily_info"));

        // 草稿与编辑模式
        isEdit = tid > 0;
        // Must run after isEdit is assigned, because it returns early when isEdit is false.
        loadDraftsFromIntent();
        binding.tvDraft.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        // New-post setup only: the draft manager gets the editor, title, vote fields and private
        // checkbox. cbVote starts checked if any option field already has text at this point.
        if (!isEdit) {
            draftManager = new PostDraftManager(this,
                    binding.contentEditor, binding.etTitle,
                    isGraduation, binding.etVote1, binding.etVote2,
                    binding.etVote3, binding.etVote4,
                    binding.cbPrivate);
            binding.cbVote.setChecked(hasContent());
            // In edit mode none of these listeners are attached, so cbVote does not toggle the
            // vote area and its checked state is not kept in sync.
            binding.cbVote.setOnClickListener(this::toggleVote);
            binding.etVote1.addTextChangedListener(contentWatcher);
            binding.etVote2.addTextChangedListener(contentWatcher);
            binding.etVote3.addTextChangedListener(contentWatcher);
            binding.etVote4.addTextChangedListener(contentWatcher);
        }

        // 图片限制信息
        loadPostImageLimit();
    }

    @Override
    public void onBackPressed() {
        // New posts let the draft manager handle exit; edit mode uses the default back behaviour.
        if (draftManager != null) {
            draftManager.confirmExit();
        } else {
            super.onBackPressed();
        }
    }
    // endregion

    // ===================================================================================================
    // region 事件响应
    // ===================================================================================================
    public void onAccountBookEditClick(View view) {
        // Opens the account book editor; its result is not handled here.
        AccountBookActivity.launch(this, 0);
        UmengHelper.trackLongPost("EditBill");
    }

    /**
     * Keeps cbAccountBookEdit's checked state equal to cbShareAccountBook's.
     */
    private void syncAccountBookCheck(CompoundButton buttonView, boolean isChecked) {
        binding.cbAccountBookEdit.setChecked(isChecked);
    }

    public void onClMainClick(View view) {
        // Tapping empty space in the main area is forwarded to the editor as a click.
        binding.contentEditor.performClick();
    }

    public void onCloseTipsClick(View view) {
        binding.llTips.setVisibility(View.GONE);
        UmengHelper.trackPostType(isGraduation, "CloseHint");
    }

    public void onTopInfoClick(View view) {
        // Passes true for new posts and false in edit mode. The result triggers a hospital reload
        // in onActivityResult.
        ExperiencePostActivity.launch(this, !isEdit, REQUEST_CODE_HOSPITAL_INFO);
        UmengHelper.trackLongPost("PersonalInfo");
    }

    public void onTvSendClicked(View view) {
        // Priority is graduation, then vote, then plain. For example, a non-graduation post with
        // only option 1 filled goes to submitVote and is then rejected, since it has fewer than 2
        // options.
        if (isGraduation) {
            submitGraduation();
        } else if (hasContent()) {
            submitVote();
        } else {
            submitTextOnly();
        }
        // Recorded on every tap, including ones that fail validation.
        UmengHelper.trackPostType(isGraduation, "Post");
    }

    public void onTvDraftClicked(View view) {
        // Saves now, then restarts the auto-save cycle.
        draftManager.saveDraft();
        draftManager.restartAutoSave();
        ToastUtils.postLong("保存成功，下次进入时将自动填充草稿内容");
        UmengHelper.trackPostType(isGraduation, "Save");
    }

    public void onTvImgClicked(View view) {
        // Compressed images, at most 10 per pick; the chosen paths arrive in addPickedImages.
        ImageSelector.create(this)
                .setCompressEnabled(true)
                .setMaxSelectNum2(10)
                .setCallBack(this::addPickedImages)
                .pickImage();
        UmengHelper.trackPostType(isGraduation, "Picture");
    }

    public void onTvSubTitleClicked(View view) {
        // A null initial title opens the dialog empty. The adapter only overrides save, which
        // appends a new subtitle item.
        SendPostSubTitleDialog.show(getSupportFragmentManager(), null, new SendPostSubTitleDialog.OnActionListenerAdapter() {
            @Override
            public void onSaveSubTitle(String title) {
                binding.contentEditor.addTitle(title);
            }
        });
        UmengHelper.trackLongPost("Title");
    }

    public void onViewClicked(View view) {
        // The reordered list comes back under EDITOR_items with REQUEST_CODE_SORT.
        ItemChangeOrderActivity.start(this, binding.contentEditor.getItems(), REQUEST_CODE_SORT);
        UmengHelper.trackLongPost("Sort");
    }

    /**
     * 切换投票区域的显示
     */
    private void toggleVote(View view) {
        // The new visibility equals !wasVisible, which is the new voteVisible value.
        boolean wasVisible = voteVisible;
        voteVisible = !wasVisible;
        binding.llVote.setVisibility(!wasVisible ? View.VISIBLE : View.GONE);
        if (voteVisible) {
            // When opening, focus goes to the first option with the cursor at its end; null text
            // puts the cursor at 0.
            binding.etVote1.requestFocus();
            binding.etVote1.setSelection(
                    binding.etVote1.getText() != null
                            ? binding.etVote1.getText().length()
                            : 0);
        }
        UmengHelper.trackGeneralPost("Vote");
    }
    // endregion

    // ===================================================================================================
    // region 内容编辑与交互
    // ===================================================================================================
    private void onTitleFocusChanged(View v, boolean hasFocus) {
        // Any focus change makes the subtitle button VISIBLE, except in graduation mode while the
        // title has focus, when it becomes INVISIBLE so the layout keeps its space.
        binding.tvSubTitle.setVisibility((isGraduation && hasFocus) ? View.INVISIBLE : View.VISIBLE);
        binding.tvImg.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
    }

    private void onEditorItemClick(View view, ContentEditorView.EditorItem item) {
        // 2：小标题，3：图片
        if (item.getItemType() == 2) {
            showSubTitleDialog((TextView) view, (TitleEditorItem) item);
        } else if (item.getItemType() == 3) {
            showImageEditDialog((ImageEditorItem) item);
        }
    }

    /**
     * The dialog is seeded with the current subtitle. Save updates both the item model and its
     * view; delete removes the item, which fires the hierarchy listener.
     */
    private void showSubTitleDialog(TextView titleView, TitleEditorItem item) {
        SendPostSubTitleDialog.show(getSupportFragmentManager(), item.title, new SendPostSubTitleDialog.OnActionListener() {
            @Override
            public void onSaveSubTitle(String title) {
                item.title = title;
                titleView.setText(title);
            }

            @Override
            public void onDelSubTitle() {
                binding.contentEditor.removeItem(item);
            }
        });
    }

    private void showImageEditDialog(ImageEditorItem item) {
        // The dialog's callback removes this image item from the editor.
        SendPostImgDialog.showDialog(getSupportFragmentManager(), item.image, path -> removeImageItem(item, path));
    }

    private void removeImageItem(ImageEditorItem item, String path) {
        binding.contentEditor.removeItem(item);
    }

    private void updateImageGroupVisibility() {
        // Graduation mode never changes imageGroup's visibility here.
        if (isGraduation) {
            return;
        }
        boolean hasImage = false;
        // Stops at the first image item; with no images, the group is hidden.
        for (ContentEditorView.EditorItem item : binding.contentEditor.getItems()) {
            if (item.getItemType() == 3) {
                hasImage = true;
                break;
            }
        }
        binding.imageGroup.setVisibility(hasImage ? View.VISIBLE : View.GONE);
    }
    // endregion

    // ===================================================================================================
    // region 发帖流程
    // ===================================================================================================
    private void submitGraduation() {
        // The placeholder 未填写 counts as missing, just like an empty value. Difficulty is never
        // validated.
        String hospital = binding.tvHospital.getText().toString();
        String diagnosis = binding.tvDifficulty.getText().toString();
        if (TextUtils.isEmpty(hospital) || "未填写".equals(hospital)) {
            ToastUtils.postShort("请填写医院信息!");
            return;
        }
        // The title is checked before the content. For example, a title of 9 trimmed characters is
        // rejected, 45 passes, and 46 is rejected.
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.contentEditor.exportContent().trim();
        // These 10 and 45 bounds apply to the trimmed title and match the TextLengthWatcher
        // limits set on etTitle.
        if (title.length() < 10) {
            ToastUtils.postShort("标题太短，至少输入10个字符");
            return;
        }
        if (title.length() > 45) {
            ToastUtils.postShort("标题太长，最多输入45个字符");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.postShort("发帖内容不能为空!");
            return;
        }
        submitGraduationPost(hospital, diagnosis, title, content);
    }

    private void submitTextOnly() {
        // Rejects bodies that are empty after trimming.
        String content = binding.contentEditor.exportContent().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.postShort("发帖内容不能为空!");
            return;
        }
        submitPost(content);
    }

    private void submitVote() {
        String content = binding.contentEditor.exportContent().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.postShort("发帖内容不能为空!");
            return;
        }
        // Empty options are skipped and the rest keep their order. With options 1 and 3 filled,
        // the list is [1, 3], size 2, and is accepted; with only option 2 filled, size is 1 and
        // the post is rejected.
        String voteLine1 = binding.etVote1.getText().toString().trim();
        String voteLine2 = binding.etVote2.getText().toString().trim();
        String voteLine3 = binding.etVote3.getText().toString().trim();
        String voteLine4 = binding.etVote4.getText().toString().trim();
        List<String> vote = new ArrayList<>();
        if (!TextUtils.isEmpty(voteLine1)) vote.add(voteLine1);
        if (!TextUtils.isEmpty(voteLine2)) vote.add(voteLine2);
        if (!TextUtils.isEmpty(voteLine3)) vote.add(voteLine3);
        if (!TextUtils.isEmpty(voteLine4)) vote.add(voteLine4);
        if (vote.size() < 2) {
            ToastUtils.postShort("投票选项必须输入2~4个选项");
            return;
        }
        // The vote overload of SendPostManager takes the option list alongside the content and
        // images.
        ArrayList<String> localImages = binding.contentEditor.getLocalImages();
        new SendPostManager(this, content, vote, localImages, topicId, tagId,
                binding.cbHideImg.isChecked(), tid, pid, binding.cbPrivate.isChecked(), srcFrom)
                .sendWithImages(postCallback);
    }


    /**
     * Shared by vote and plain posts. The success tid shadows the field and identifies the post to
     * open. Every success finishes the activity; a failure logs the message and re-fetches the
     * image limit.
     */
    private SendPostManager.SendPostCallback postCallback = new SendPostManager.SendPostCallback() {
        @Override
        public void onSuccess(int tid) {
            UmengHelper.trackDataPost("发帖");
            if (isEdit) {
                setResult(RESULT_OK);
                ToastUtils.postShort("编辑成功");
            } else {
                draftManager.clearDraft();
                PostDetailFragment.start(getContext(), tid);
            }
            finish();
        }

        @Override
        public void onFail(String msg) {
            Logger.d(msg);
            loadPostImageLimit();
        }
    };

    private void submitPost(String content) {
        ArrayList<String> localImages = binding.contentEditor.getLocalImages();
        new SendPostManager(this, content, localImages, topicId, tagId,
                binding.cbHideImg.isChecked(), tid, pid, binding.cbPrivate.isChecked(), srcFrom)
                .sendWithImages(postCallback);
    }

    /**
     * Graduation posts always pass false for hide-image and include the share-account-book flag.
     * This callback only logs on failure and does not re-fetch the image limit.
     */
    private void submitGraduationPost(String hospital, String diagnosis, String title, String content) {
        ArrayList<String> localImages = binding.contentEditor.getLocalImages();
        new SendPostManager(this, title, content, hospital, hospitalId, diagnosis,
                localImages, false, tid, pid, binding.cbShareAccountBook.isChecked(), srcFrom)
                .sendWithImages(new SendPostManager.SendPostCallback() {
                    @Override
                    public void onSuccess(int tid) {
                        UmengHelper.trackDataPost("毕业论文");
                        if (isEdit) {
                            setResult(RESULT_OK);
                            ToastUtils.postShort("编辑成功");
                        } else {
                            draftManager.clearDraft();
                            PostDetailFragment.start(getContext(), tid);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        Logger.d(msg);
                    }
                });
    }
    // endregion

    // ===================================================================================================
    // region 图片限额
    // ===================================================================================================
    private void loadPostImageLimit() {
        // Each result is stored asynchronously in preferences before the base observer handles it.
        TServerImpl.getPostImgLimit2(this).subscribe(new BaseObserver<PostImgLimit>() {
            @Override
            public void onNext(PostImgLimit object) {
                PrefsUtil.savePostImageLimitAsync(object);
                super.onNext(object);
            }
        });
    }
    // endregion

    // ===================================================================================================
    // region 其他通用方法
    // ===================================================================================================
    private final TextWatcher contentWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            binding.cbVote.setChecked(hasContent());
        }
    };

    /**
     * Despite the name, this checks only the vote option fields, not the post body: it is true if
     * any option is non-empty after trimming.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(binding.etVote1.getText().toString().trim())
                || !TextUtils.isEmpty(binding.etVote2.getText().toString().trim())
                || !TextUtils.isEmpty(binding.etVote3.getText().toString().trim())
                || !TextUtils.isEmpty(binding.etVote4.getText().toString().trim());
    }

    /**
     * 图片选择回调
     */
    private void addPickedImages(List selectedImgList) {
        // An empty selection adds nothing to the editor.
        List<String> path = ImageSelector.extractPaths(selectedImgList);
        if (!path.isEmpty()) {
            binding.contentEditor.addImage(path);
        }
    }
    // endregion

    // ===================================================================================================
    // region 草稿
    // ===================================================================================================
    private void loadDraftsFromIntent() {
        // Only edit mode pre-fills content; new posts leave filling to the draft manager.
        if (!isEdit) {
            return;
        }

        // 是编辑状态的话，就要加载帖子内容
        String title = getIntent().getStringExtra("title");
        // An empty title leaves etTitle untouched.
        if (!TextUtils.isEmpty(title)) {
            binding.etTitle.setText(title);
        }
        List<MessageEntity> messages = (List<MessageEntity>) getIntent().getSerializableExtra("key_messages");
        // Each message becomes one editor item in the same order, replacing the editor's contents.
        if (messages != null) {
            ArrayList<ContentEditorView.EditorItem> items = new ArrayList<>();
            for (MessageEntity message : messages) {
                items.add(message.toEditorItem());
            }
            binding.contentEditor.setItems(items);
        }
    }
    // endregion

    // ===================================================================================================
    // region 毕业论文
    // ===================================================================================================
    private void loadHospitalInfo(List<PostMainFloorBean.SortEntity.OptionlistEntity> dailyEntities) {
        if (!isGraduation) {
            return;
        }
        if (dailyEntities == null || dailyEntities.isEmpty()) {
            // Fetches hospital and case data for the user's cycle. On error the activity finishes,
            // so the form is not left open without hospital data.
            TServerImpl.getInitInfo2(this, PrefsUtil.getUserInfo().getUser_cycle())
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onNext(Object object) {
                            // Sets hospitalId as well as the two labels.
                            onInitInfoLoaded((InitInfo) object);
                            super.onNext(object);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            finish();
                        }
                    });
        } else {
            // Only entries titled 医院 and 疑难 are used; empty values show the 未填写 placeholder, and a
            // placeholder hospital fails validation in submitGraduation.
            for (PostMainFloorBean.SortEntity.OptionlistEntity optionlistEntity : dailyEntities) {
                if ("医院".equals(optionlistEntity.getTitle())) {
                    String hospitalName = optionlistEntity.getValue();
                    binding.tvHospital.setText(TextUtils.isEmpty(hospitalName) ? "未填写" : hospitalName);
                } else if ("疑难".equals(optionlistEntity.getTitle())) {
                    String difficultName = optionlistEntity.getValue();
                    binding.tvDifficulty.setText(TextUtils.isEmpty(difficultName) ? "未填写" : difficultName);
                }
            }
        }
    }

    private void onInitInfoLoaded(InitInfo initInfo) {
        hospitalId = initInfo.getHospital_id();
        String hospitalName = initInfo.getHospital_name();
        binding.tvHospital.setText(TextUtils.isEmpty(hospitalName) ? "未填写" : hospitalName);
        // Case names are joined with commas, so ["A", "B"] becomes "A,B"; an empty list gives an
        // empty string, shown as the placeholder.
        String diagnosisJoin = TextUtils.join(",", initInfo.getAllCaseNames());
        binding.tvDifficulty.setText(TextUtils.isEmpty(diagnosisJoin) ? "未填写" : diagnosisJoin);
    }
    // endregion

    // ===================================================================================================
    // region 结果回调
    // ===================================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SORT && data != null) {
                ArrayList<ContentEditorView.EditorItem> items = data.getParcelableArrayListExtra("EDITOR_items");
                if (items != null) {
                    binding.contentEditor.setItems(items);
                }
            } else if (requestCode == REQUEST_CODE_HOSPITAL_INFO) {
                // Passing null forces the server fetch; outside graduation mode the call returns
                // without doing anything.
                loadHospitalInfo(null);
            }
        }
        // Called in every case so the base class still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
    // endregion
}
