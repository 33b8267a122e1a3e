/*
 * Screen for writing a plain forum post of text plus up to nine images. onCreate calls initUI to
 * wire the toolbar send button, the image picker header and a live length watcher, then builds a
 * PostDraftManager around the content field. The draft is restored on each resume and saved on
 * pause. Sending checks the length bounds and hands the text and images to SendPostManager; its
 * success callback clears the draft, opens the new post and closes this screen.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

public class SendPostActivity extends SimpleToolBarActivity implements View.OnClickListener, View.OnFocusChangeListener, OnImgNumListener {
  /**
   * Inclusive bounds in String.length() units, used by the live watcher and again at send time.
   */
  private static final int POST_LENGHT_MIN = 20;
  private static final int POST_LENGHT_MAX = 500;
  /**
   * Image cap, used as the denominator of the counter and passed to the picker.
   */
  private static final int MAX_IMGS = 9;

  @BindView(R.id.et_post_content) EditText etPostContent;
  @BindView(R.id.tv_post_content_reminder) TextView tvContentReminder;
  @BindView(R.id.img_select) ImageSelectView imgSelect;

  private TextView tvImgNum;
  private PostDraftManager postDraftManager;

  public static void launch(Context context) {
    Intent intent = new Intent(context, SendPostActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutResouce() {
    return R.layout.activity_send_post;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI();
    // The null arguments are slots this screen has no view for; the vote screen puts its four
    // option fields in the last four.
    postDraftManager = new PostDraftManager(this, "SendPost", etPostContent, null, null, null, null, null);
    // The arrow and the back key both call confirmExit, so both ways out take the same path.
    toolbar.setNavigationOnClickListener(v -> postDraftManager.confirmExit());
  }

  private void initUI() {
    toolbar.setTitle("发帖");
    tvRight.setText("发表");
    tvRight.setOnClickListener(v -> onSendPost());
    // Header shown with the picker, holding the image counter and the save-draft button whose
    // click lands in onClick.
    View customView = View.inflate(this, R.layout.post_image_select_head, null);
    tvImgNum = (TextView) customView.findViewById(R.id.tv_img_num);
    customView.findViewById(R.id.tv_draft).setOnClickListener(this);
    tvImgNum.setText("0/" + MAX_IMGS);
    imgSelect.setCustomView(customView);
    imgSelect.setHideBadge(true);
    imgSelect.setMaxImgs(MAX_IMGS);
    imgSelect.setonImgNumListener(this);
    imgSelect.setOnImgSelectClickListener(view -> EventLogger.logEvent("上传图片"));
    etPostContent.setOnClickListener(this);
    TextLengthWatcher lengthWatcher = new TextLengthWatcher(tvContentReminder, POST_LENGHT_MAX, POST_LENGHT_MIN);
    etPostContent.addTextChangedListener(lengthWatcher);
    etPostContent.setOnFocusChangeListener(this);
    // Initial hint with the maximum filled into a string resource and parsed as HTML, so the
    // resource may carry markup.
    tvContentReminder.setText(Html.fromHtml(getResources().getString(R.string.post_input_count_limit, String.valueOf(POST_LENGHT_MAX))));
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_draft:
        EventLogger.logEvent("保存草稿");
        postDraftManager.saveDraft();
        // The manual save also restarts the auto-save timer, unlike onPause, which only calls saveDraft.
        postDraftManager.restartAutoSave();
        ToastUtil.showSuccess("保存成功，下次进入时将自动填充草稿内容");
        break;
      case R.id.et_post_content:
        // A click covers a field that already has focus, where onFocusChange would not fire again.
        imgSelect.hidePanel();
        break;
    }
  }

  private void onSendPost() {
    EventLogger.logEvent("发表");
    final String content = etPostContent.getText().toString();
    // For example, 19 characters warns, 20 through 500 pass and 501 warns; nothing is sent after a
    // warning.
    if (content.length() < POST_LENGHT_MIN) {
      ToastUtil.showWarning("内容太少，至少输入" + POST_LENGHT_MIN + "个字符");
    } else if (content.length() > POST_LENGHT_MAX) {
      ToastUtil.showWarning("内容太多，最多输入" + POST_LENGHT_MAX + "个字符");
    } else {
      // The zeros and falses are left at these values on this screen; the vote screen uses a
      // constructor that also takes an options list.
      SendPostManager sendPostManager = new SendPostManager(this, content, imgSelect.getImages(), 0, 0, false, 0, 0, false, 0);
      sendPostManager.sendWithImages(new SendPostManager.SendPostCallback() {
        @Override public void onSuccess(int postId) {
          EventLogger.logEventValue("输入字数", content.length());
          // Read from the picker at success time, so it counts the images still selected then.
          EventLogger.logEventValue("上传图片数", imgSelect.getImages().size());
          // The draft is cleared only here, so a failed send keeps it.
          postDraftManager.clearDraft();
          ForumUtil.jumpToPost(SendPostActivity.this, postId);
          finish();
        }

        @Override public void onFail(String message) {
          // On failure the message is only logged, and the screen stays open with its text.
          Log.e("CMD", message);
        }
      });
    }
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      imgSelect.hidePanel();
    }
  }

  @Override public void onImgNum(int num) {
    // Guards a count arriving while the header text view is not yet assigned.
    if (tvImgNum != null) {
      tvImgNum.setText(num + "/" + MAX_IMGS);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, including returns from other screens, not only once at creation.
    postDraftManager.restoreDraft();
  }

  @Override protected void onPause() {
    super.onPause();
    // Skipped while finishing, so a cleared draft stays cleared. cancelAutoSave() runs either way.
    if (!isFinishing()) {
      postDraftManager.saveDraft();
    }
    postDraftManager.cancelAutoSave();
  }

  @Override public void onBackPressed() {
    postDraftManager.confirmExit();
  }
}
