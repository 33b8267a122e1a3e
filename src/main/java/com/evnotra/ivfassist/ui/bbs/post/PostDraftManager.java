/*
 * Saves and restores a forum post's unsent input as one JSON object, stored through PrefsUtil
 * under the draft type's name. Each constructor picks a draft type, holds the views that type uses
 * and restores any stored draft into them at once. The class watches the activity lifecycle: each
 * resume starts a one-minute auto-save timer, and each pause stops it and also saves unless the
 * activity is finishing. When the user leaves, confirmExit compares the views with the stored
 * draft and, if they differ, asks whether to save before finishing the activity.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.libeditor.ContentEditorView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖草稿管理
 */
public class PostDraftManager implements LifecycleObserver {

    private final FragmentActivity activity;
    /**
     * Serves both as the storage key and as the switch value that decides which JSON keys and
     * which views each method uses.
     */
    private final String draftType;
    /**
     * Plain content box used by the V1 and ask-post types; it stays null for the V2 types, which
     * use contentEditor instead.
     */
    private EditText contentEdit;
    //region V2发帖信息
    private ContentEditorView contentEditor;
    /**
     * Any of these may be null for a type that does not use it; the switches only touch the ones
     * that type needs.
     */
    private EditText titleEdit, option1Edit, option2Edit, option3Edit, option4Edit;
    private CheckBox readPermitCheck;
    //endregion V2发帖信息
    private Timer timer;

    /**
     * 分享经验或发帖的保存管理
     */
    public PostDraftManager(@NonNull FragmentActivity activity, @NonNull ContentEditorView contentEditor, @NonNull EditText titleEdit, boolean isExperience,
                            @NonNull EditText option1Edit, @NonNull EditText option2Edit, @NonNull EditText option3Edit, @NonNull EditText option4Edit,
                            CheckBox readPermitCheck) {
        this.activity = activity;
        // Registering here lets doOnResume and doOnPause follow the activity, so the timer starts
        // on the next resume without any call from the screen.
        activity.getLifecycle().addObserver(this);

        draftType = isExperience ? "ExperiencePost2" : "SendPost2";
        this.contentEditor = contentEditor;
        this.titleEdit = titleEdit;
        this.option1Edit = option1Edit;
        this.option2Edit = option2Edit;
        this.option3Edit = option3Edit;
        this.option4Edit = option4Edit;
        this.readPermitCheck = readPermitCheck;

        // Runs at construction, so the passed views are filled before the user sees them; with no
        // stored draft nothing changes.
        restoreDraft();
    }

    /**
     * 提问帖的保存
     */
    public PostDraftManager(@NonNull FragmentActivity activity, @NonNull EditText contentEdit) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);

        draftType = "AskPost";
        this.contentEdit = contentEdit;

        restoreDraft();
    }

    /**
     * V1发帖的保存: 发帖(SendPost)、分享经验(ExperiencePost, 带标题)、投票(VotePost, 带4个选项)，都是普通输入框
     */
    public PostDraftManager(@NonNull FragmentActivity activity, @NonNull String draftType, @NonNull EditText contentEdit, EditText titleEdit,
                            EditText option1Edit, EditText option2Edit, EditText option3Edit, EditText option4Edit) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);

        this.draftType = draftType;
        this.contentEdit = contentEdit;
        this.titleEdit = titleEdit;
        this.option1Edit = option1Edit;
        this.option2Edit = option2Edit;
        this.option3Edit = option3Edit;
        this.option4Edit = option4Edit;

        restoreDraft();
    }

    /**
     * Builds the baseline used when nothing is stored, with the same keys collectDraft writes for
     * the type. V2 types start content as "[]" and V1 types as an empty string, so an untouched
     * screen can compare equal to it.
     */
    private JSONObject createEmptyDraft() {
        JSONObject draft = new JSONObject();
        try {
            switch (draftType) {
                case "SendPost2":
                    draft.put("content", "[]");
                    draft.put("option1", "");
                    draft.put("option2", "");
                    draft.put("option3", "");
                    draft.put("option4", "");
                    draft.put("read_permit", false);
                    break;
                case "ExperiencePost2":
                    draft.put("content", "[]");
                    draft.put("title", "");
                    break;
                case "AskPost":
                case "SendPost":
                    draft.put("content", "");
                    break;
                case "ExperiencePost":
                    draft.put("content", "");
                    draft.put("title", "");
                    break;
                case "VotePost":
                    draft.put("content", "");
                    draft.put("option1", "");
                    draft.put("option2", "");
                    draft.put("option3", "");
                    draft.put("option4", "");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return draft;
    }

    /**
     * 收集草稿信息
     */
    private JSONObject collectDraft() {
        JSONObject draft = new JSONObject();
        try {
            switch (draftType) {
                case "SendPost2":
                    draft.put("content", contentEditor.exportToDraft());
                    draft.put("option1", option1Edit.getText().toString());
                    draft.put("option2", option2Edit.getText().toString());
                    draft.put("option3", option3Edit.getText().toString());
                    draft.put("option4", option4Edit.getText().toString());
                    draft.put("read_permit", readPermitCheck.isChecked());
                    break;
                case "ExperiencePost2":
                    draft.put("content", contentEditor.exportToDraft());
                    draft.put("title", titleEdit.getText().toString());
                    break;
                case "AskPost":
                case "SendPost":
                    draft.put("content", contentEdit.getText().toString());
                    break;
                case "ExperiencePost":
                    draft.put("content", contentEdit.getText().toString());
                    draft.put("title", titleEdit.getText().toString());
                    break;
                case "VotePost":
                    draft.put("content", contentEdit.getText().toString());
                    draft.put("option1", option1Edit.getText().toString());
                    draft.put("option2", option2Edit.getText().toString());
                    draft.put("option3", option3Edit.getText().toString());
                    draft.put("option4", option4Edit.getText().toString());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return draft;
    }

    /**
     * 判断是否需要保存草稿
     */
    private boolean hasUnsavedChanges() {
        // Compares against the stored draft, or against the empty baseline when none is stored.
        JSONObject collectJson = collectDraft();
        JSONObject draftJson = PrefsUtil.getUserJson(draftType);
        if (draftJson == null) draftJson = createEmptyDraft();
        try {
            // A quick first test on the serialized length. For example, stored {"content":""}
            // against collected {"content":"hi"} differ by two characters, so the answer is true;
            // equal lengths fall through to the field checks.
            if (collectJson.toString().length() != draftJson.toString().length()) {
                return true;
            }

            // A missing "content" key throws, which the catch turns into a false result, as if
            // nothing changed.
            String draftContent = draftJson.getString("content");
            // Only the V1 and ask types have contentEdit, so this compares plain text for them
            // alone.
            if (contentEdit != null) {
                if (!draftContent.equals(contentEdit.getText().toString())) { //内容变化
                    return true;
                }
            }

            // AskPost and SendPost have only content, so no case here adds anything for them.
            switch (draftType) {
                case "VotePost":
                case "SendPost2": {
                    // For VotePost contentEditor is null, so only the four options are compared.
                    if (contentEditor != null && !draftContent.equals(contentEditor.exportToDraft())) { //内容变化
                        return true;
                    }
                    String draftOption1 = draftJson.getString("option1");
                    String draftOption2 = draftJson.getString("option2");
                    String draftOption3 = draftJson.getString("option3");
                    String draftOption4 = draftJson.getString("option4");
                    if (!draftOption1.equals(option1Edit.getText().toString())) { //选项1变化
                        return true;
                    }
                    if (!draftOption2.equals(option2Edit.getText().toString())) { //选项2变化
                        return true;
                    }
                    if (!draftOption3.equals(option3Edit.getText().toString())) { //选项3变化
                        return true;
                    }
                    if (!draftOption4.equals(option4Edit.getText().toString())) { //选项4变化
                        return true;
                    }
                    break;
                }
                case "ExperiencePost":
                case "ExperiencePost2": {
                    // For ExperiencePost contentEditor is null, so only the title is compared
                    // here.
                    if (contentEditor != null && !draftContent.equals(contentEditor.exportToDraft())) { //内容变化
                        return true;
                    }
                    String draftTitle = draftJson.getString("title");
                    if (!draftTitle.equals(titleEdit.getText().toString())) { //标题变化
                        return true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after any exception, so a failed read counts as no changes.
        return false;
    }

    /**
     * Confirm saves before finishing and cancel finishes without saving; since the pause on a
     * finishing activity skips its save, cancel leaves the stored draft as it was.
     */
    private void onDialogResult(CommonDialogFragment dialog, boolean isCancel) {
        if (!isCancel) saveDraft();
        activity.finish();
    }

    /**
     * 根据草稿恢复信息
     */
    public void restoreDraft() {
        // No stored draft means the views keep whatever they already hold.
        JSONObject draft = PrefsUtil.getUserJson(draftType);
        if (draft == null) return;

        try {
            if (contentEdit != null) {
                // Focus and a cursor at the end of the restored text let the user keep typing
                // where they stopped.
                contentEdit.requestFocus();
                contentEdit.setText(draft.getString("content"));
                contentEdit.setSelection(contentEdit.getText().length());
            }

            switch (draftType) {
                case "SendPost2": { //V2发帖
                    contentEditor.importDraft(draft.getString("content"));
                    option1Edit.setText(draft.getString("option1"));
                    option2Edit.setText(draft.getString("option2"));
                    option3Edit.setText(draft.getString("option3"));
                    option4Edit.setText(draft.getString("option4"));
                    readPermitCheck.setChecked(draft.getBoolean("read_permit"));
                    break;
                }
                case "ExperiencePost2": { //分享经验
                    // For this type the title takes focus and its cursor goes to the end, before
                    // the rich editor content is loaded.
                    titleEdit.requestFocus();
                    titleEdit.setText(draft.getString("title"));
                    titleEdit.setSelection(titleEdit.getText().length());
                    contentEditor.importDraft(draft.getString("content"));
                    break;
                }
                case "ExperiencePost": { //V1分享经验
                    titleEdit.setText(draft.getString("title"));
                    break;
                }
                case "VotePost": { //V1投票
                    option1Edit.setText(draft.getString("option1"));
                    option2Edit.setText(draft.getString("option2"));
                    option3Edit.setText(draft.getString("option3"));
                    option4Edit.setText(draft.getString("option4"));
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelAutoSave() {
        // Nulling the field makes repeated calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void clearDraft() {
        // Stops the timer first so a pending tick cannot write the draft back after it is cleared.
        cancelAutoSave();
        // Storing null under the key means the next restoreDraft finds nothing and
        // hasUnsavedChanges falls back to the empty baseline.
        PrefsUtil.saveUserJsonAsync(draftType, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void doOnPause() {
        // A finishing activity is not saved here, so a draft the user chose not to keep is not
        // written on the way out.
        if (!activity.isFinishing()) {
            saveDraft();
        }
        // Stopped on every pause, so no save runs while the activity is in the background.
        cancelAutoSave();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void doOnResume() {
        startAutoSave();
    }

    /**
     * startAutoSave replaces the field without cancelling the old timer, so cancelling first keeps
     * only one timer running.
     */
    public void restartAutoSave() {
        cancelAutoSave();
        startAutoSave();
    }

    /**
     * 保存草稿
     */
    public void saveDraft() {
        // The write goes through PrefsUtil's async call; collectDraft reads views, so this must
        // run on the main thread.
        PrefsUtil.saveUserJsonAsync(draftType, collectDraft());
    }

    /**
     * 退出时有未保存的修改则提醒保存
     */
    public void confirmExit() {
        if (hasUnsavedChanges()) { //需要保存
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.setCancelText("取消");
            dialog.setConfirmText("保存");
            dialog.setMessage("是否保存草稿?");
            dialog.setOnButtonClickListener(this::onDialogResult);
            // Shown through the fragment manager; the activity finishes only from onDialogResult,
            // once a button is pressed.
            DialogHelper.addFragment(activity.getSupportFragmentManager(), dialog, "TAG_POST");
        } else {
            activity.finish();
        }
    }

    /**
     * 1min定时保存
     */
    public void startAutoSave() {
        timer = new Timer();
        // 1 × 60 × 1000 = 60000 ms. The first save comes one minute after start, then one every
        // minute; the Timer's own thread hands each save to the main thread.
        final int timerDelay = 1 * 60 * 1000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // collectDraft reads EditText and editor contents, which must happen on the main
                // thread and not on the Timer's thread.
                activity.runOnUiThread(() -> saveDraft());
            }
        }, timerDelay, timerDelay);
    }
}
