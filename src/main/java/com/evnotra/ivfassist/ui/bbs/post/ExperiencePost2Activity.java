/*
 * Collects a title, a body and up to nine images for an experience-type forum post, and sends them
 * through SendPostManager along with the hospital and symptom list taken from the launching
 * Intent. Text lengths are checked in two places: TextLengthWatcher updates the reminder labels
 * while the user types, and onSendPost rejects out-of-range lengths with a toast before anything
 * is sent. PostDraftManager, created in onCreate, is shared by the draft button, onPause and both
 * exit paths. Focusing or clicking either text field collapses the image picker panel. On success
 * the draft is cleared, the new thread opens, a string event goes out on EventBus, and the screen
 * finishes.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.TextLengthWatcher;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;
import com.evnotra.ivfassist.widget.imageselector.OnImgNumListener;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

public class ExperiencePost2Activity extends SimpleToolBarActivity implements View.OnClickListener,
        View.OnFocusChangeListener, OnImgNumListener {

    /**
     * The title and body bounds are given to the TextLengthWatchers, and each maximum also fills
     * its reminder label. onSendPost checks the same numbers but writes them out as literals.
     */
    private static final int TITLE_LENGHT_MIN = 10;
    private static final int TITLE_LENGHT_MAX = 45;
    private static final int POST_LENGHT_MIN = 20;
    private static final int POST_LENGHT_MAX = 5000;
    /**
     * Caps the picker through setMaxImgs and is the denominator of the counter label, as in "3/9".
     */
    private static final int MAX_IMGS = 9;
    @BindView(R.id.et_post_title)
    EditText etPostTitle;
    @BindView(R.id.tv_post_title_reminder)
    TextView tvPostTitleReminder;
    @BindView(R.id.et_post_content)
    EditText etPostContent;
    @BindView(R.id.tv_post_content_reminder)
    TextView tvContentReminder;
    @BindView(R.id.img_select)
    ImageSelectView imgSelect;

    /**
     * Lives in the inflated picker header rather than the bound layout, so it stays null until
     * initUI runs.
     */
    private TextView tvImgNum;
    /**
     * Built in onCreate and then used by the toolbar arrow, the draft button, onPause and
     * onBackPressed.
     */
    private PostDraftManager postDraftManager;

    /**
     * initData replaces this list with the Intent extra, which is null when the screen is started
     * without "symptom"; onSendPost allows for that null.
     */
    private ArrayList<String> symptom = new ArrayList<>();
    private String hospital;

    /**
     * The extra keys "hospital" and "symptom" must match the ones read in initData.
     */
    public static void launch(Context from, String hospital, ArrayList<String> symptom) {
        Intent intent = new Intent(from, ExperiencePost2Activity.class);
        intent.putExtra("hospital", hospital);
        intent.putStringArrayListExtra("symptom", symptom);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.activity_experience_post2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the UI is set up, and the draft manager is built last so that the
        // content and title EditTexts it receives (in that order, with key "ExperiencePost" and
        // four null arguments) are already in place.
        initData();
        initUI();
        postDraftManager = new PostDraftManager(this, "ExperiencePost", etPostContent, etPostTitle, null, null, null, null);
        // The toolbar arrow goes through the same exit confirmation as the back key.
        toolbar.setNavigationOnClickListener(this::navBackClick);
    }

    private void initData() {
        symptom = getIntent().getStringArrayListExtra("symptom");
        hospital = getIntent().getStringExtra("hospital");
    }

    private void initUI() {
        toolbar.setTitle("成功经验");
        tvRight.setText("发表");
        tvRight.setOnClickListener(this::sendClick);

        // The header is inflated with no parent and handed to imgSelect as its custom view. It
        // carries the draft button, whose clicks reach onClick, and the image counter.
        View customView = View.inflate(this, R.layout.post_image_select_head, null);
        customView.findViewById(R.id.tv_draft).setOnClickListener(this);
        tvImgNum = (TextView) customView.findViewById(R.id.tv_img_num);
        // Shows 0 of the maximum until the first onImgNum callback arrives.
        tvImgNum.setText("0/" + MAX_IMGS);

        imgSelect.setCustomView(customView);
        imgSelect.setHideBadge(true);
        imgSelect.setMaxImgs(MAX_IMGS);
        imgSelect.setonImgNumListener(this);
        imgSelect.setOnImgSelectClickListener(this::onImageSelectClick);

        limitsEditEnter(etPostTitle);
        etPostTitle.setOnClickListener(this);
        TextLengthWatcher watcher = new TextLengthWatcher(tvPostTitleReminder,
                TITLE_LENGHT_MAX, TITLE_LENGHT_MIN);
        etPostTitle.addTextChangedListener(watcher);
        etPostTitle.setOnFocusChangeListener(this);
        // Gives the label its first text from the format string with the maximum filled in, parsed
        // as HTML. The watcher takes over once the text changes.
        tvPostTitleReminder.setText(Html.fromHtml(getResources().getString(
                R.string.post_input_count_limit, String.valueOf(TITLE_LENGHT_MAX))));

        etPostContent.setOnClickListener(this);
        TextLengthWatcher watcherContent = new TextLengthWatcher(tvContentReminder,
                POST_LENGHT_MAX, POST_LENGHT_MIN);
        etPostContent.addTextChangedListener(watcherContent);
        etPostContent.setOnFocusChangeListener(this);
        tvContentReminder.setText(Html.fromHtml(getResources().getString(
                R.string.post_input_count_limit, String.valueOf(POST_LENGHT_MAX))));
    }

    private void navBackClick(View v) {
        postDraftManager.confirmExit();
    }

    private void sendClick(View v) {
        onSendPost();
    }

    private void onImageSelectClick(View v) {
        EventLogger.logPostEvent("上传图片");
    }

    /**
     * The draft is saved right away and the auto-save timer is restarted, so the next automatic
     * save counts from this point.
     */
    private void postDraftClick() {
        EventLogger.logPostEvent("保存草稿");
        postDraftManager.saveDraft();
        postDraftManager.restartAutoSave();
        ToastUtil.showLongToast("保存成功，下次进入时将自动填充草稿内容");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_draft:
                postDraftClick();
                break;
            case R.id.et_post_title:
            case R.id.et_post_content:
                // Clicking an already focused text field does not fire onFocusChange, so the image
                // panel is hidden here as well.
                imgSelect.hidePanel();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. The title is trimmed before it is
     * measured and must be 10 to 45 characters; the body is not trimmed and must be 20 to 5000.
     * For example, "  ten chars  " trims to 9 characters and is rejected, while a 20-character
     * body passes.
     */
    private void onSendPost() {
        EventLogger.logPostEvent("发表");
        final String title = etPostTitle.getText().toString().trim();
        if (title.length() < 10) {
            ToastUtil.showToast("标题太短，至少输入10个字符");
            return;
        } else if (title.length() > 45) {
            ToastUtil.showToast("标题太长，最多输入45个字符");
            return;
        }

        final String content = etPostContent.getText().toString();
        if (content.length() < 20) {
            ToastUtil.showToast("正文太短，至少输入20个字符");
            return;
        } else if (content.length() > 5000) {
            ToastUtil.showToast("正文太长，最多输入5000个字符");
            return;
        }
        // The symptoms go as the diagnosis, joined with commas as the graduation post does.
        new SendPostManager(this, title, content, hospital, 0, symptom == null ? null : TextUtils.join(",", symptom),
                imgSelect.getImages(), false, 0, 0, false, 0).sendWithImages(new SendPostManager.SendPostCallback() {
            // The lengths and image count are logged from the values captured at send time. The
            // draft is cleared before finish(), and since isFinishing() is then true, onPause does
            // not save the sent text again.
            @Override
            public void onSuccess(final int tid) {
                EventLogger.logEvent("标题输入字数", title.length());
                EventLogger.logEvent("正文输入字数", content.length());
                EventLogger.logEvent("上传图片数", imgSelect.getImages().size());
                postDraftManager.clearDraft();
                ForumUtil.openPost(ExperiencePost2Activity.this, tid);
                EventBus.getDefault().post("from ExperiencePost2Activity");
                finish();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus hides the panel; losing focus leaves it alone.
        if (hasFocus) {
            imgSelect.hidePanel();
        }
    }

    // Swallows the Enter key so the title stays on one line
    private void limitsEditEnter(EditText titleEdit) {
        // Returns true, consuming the event, only when a key event is present and it is Enter.
        // Editor actions that come with a null event return false and get the default handling.
        titleEdit.setOnEditorActionListener((v, actionId, event) -> (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
    }

    @Override
    public void onImgNum(int imageCount) {
        // Guarded because the counter view only exists after initUI has inflated the header.
        if (tvImgNum != null) {
            tvImgNum.setText(imageCount + "/" + MAX_IMGS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity has either sent the post or been closed through
        // postDraftManager.confirmExit(), so no automatic draft is saved then.
        if (!isFinishing()) {
            postDraftManager.saveDraft();
        }
        // Auto-save is cancelled on every pause, whether or not the screen is finishing.
        postDraftManager.cancelAutoSave();
    }

    @Override
    public void onBackPressed() {
        // super is not called. Whether and when the screen closes is left to
        // postDraftManager.confirmExit().
        postDraftManager.confirmExit();
    }
}
