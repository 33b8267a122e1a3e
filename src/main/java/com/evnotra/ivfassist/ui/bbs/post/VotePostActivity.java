/*
 * Screen for a vote post: text of 20 to 140 characters, at most one image, and two to four
 * options. It follows the plain post screen's flow. initUI wires the views, and a PostDraftManager
 * is also given the four option fields. The draft is restored on resume, saved on pause, and
 * leaving asks for confirmation. Analytics go through the vote event logger. At send time empty
 * options are dropped, and fewer than two left blocks the send. On success the draft is cleared,
 * the new post opened and the screen closed. A touch listener lets the content field scroll inside
 * its parent.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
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

import java.util.ArrayList;

public class VotePostActivity extends SimpleToolBarActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, OnImgNumListener {

  private static final int POST_LENGHT_MIN = 20;
  /**
   * A shorter cap than a plain post; the live watcher and the send check both use it.
   */
  private static final int POST_LENGHT_MAX = 140;
  /**
   * One image, so the counter reads 0/1 or 1/1.
   */
  private static final int MAX_IMGS = 1;

  private TextView tvImgNum;

  @BindView(R.id.et_post_content) EditText etPostContent;
  @BindView(R.id.tv_post_content_reminder) TextView tvContentReminder;
  @BindView(R.id.et_option1) EditText etOption1;
  @BindView(R.id.et_option2) EditText etOption2;
  @BindView(R.id.et_option3) EditText etOption3;
  @BindView(R.id.et_option4) EditText etOption4;
  @BindView(R.id.img_select) ImageSelectView imgSelect;
  private PostDraftManager postDraftManager;

  public static void launch(Context context) {
    Intent intent = new Intent(context, VotePostActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutResouce() {
    return R.layout.activity_vote_post;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI();
    // The second slot stays null and the four option fields fill the last four, so the manager
    // gets them alongside the content.
    postDraftManager = new PostDraftManager(this, "VotePost", etPostContent, null, etOption1, etOption2, etOption3, etOption4);
    toolbar.setNavigationOnClickListener(v -> postDraftManager.confirmExit());
  }

  @SuppressLint("ClickableViewAccessibility") private void initUI() {
    toolbar.setTitle("投票");
    tvRight.setText("发表");
    tvRight.setOnClickListener(v -> onSendPost());
    View customView = View.inflate(this, R.layout.post_image_select_head, null);
    customView.findViewById(R.id.tv_draft).setOnClickListener(this);
    tvImgNum = (TextView) customView.findViewById(R.id.tv_img_num);
    tvImgNum.setText("0/" + MAX_IMGS);
    imgSelect.setCustomView(customView);
    imgSelect.setHideBadge(true);
    imgSelect.setMaxImgs(MAX_IMGS);
    imgSelect.setonImgNumListener(this);
    imgSelect.setOnImgSelectClickListener(v -> EventLogger.logVoteEvent("上传图片"));
    TextLengthWatcher lengthWatcher = new TextLengthWatcher(tvContentReminder, POST_LENGHT_MAX, POST_LENGHT_MIN);
    etPostContent.addTextChangedListener(lengthWatcher);
    etPostContent.setOnFocusChangeListener(this);
    tvContentReminder.setText(Html.fromHtml(getResources().getString(R.string.post_input_count_limit, String.valueOf(POST_LENGHT_MAX))));
    etPostContent.setOnClickListener(this);
    etOption1.setOnClickListener(this);
    etOption2.setOnClickListener(this);
    etOption3.setOnClickListener(this);
    etOption4.setOnClickListener(this);
    // Added besides the click listener; onTouch returns false, so taps still reach onClick.
    etPostContent.setOnTouchListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_draft:
        EventLogger.logVoteEvent("保存草稿");
        postDraftManager.saveDraft();
        postDraftManager.restartAutoSave();
        ToastUtil.showSuccess("保存成功，下次进入时将自动填充草稿内容");
        break;
      case R.id.et_post_content:
        imgSelect.hidePanel();
        break;
      // Each option tap logs which option was tapped and closes the image panel; the option fields
      // have no focus listener, so only taps close it for them.
      case R.id.et_option1:
        EventLogger.logVoteEvent("输入选项1");
        imgSelect.hidePanel();
        break;
      case R.id.et_option2:
        EventLogger.logVoteEvent("输入选项2");
        imgSelect.hidePanel();
        break;
      case R.id.et_option3:
        EventLogger.logVoteEvent("输入选项3");
        imgSelect.hidePanel();
        break;
      case R.id.et_option4:
        EventLogger.logVoteEvent("输入选项4");
        imgSelect.hidePanel();
        break;
    }
  }

  private void onSendPost() {
    EventLogger.logVoteEvent("发表");
    final String content = etPostContent.getText().toString();
    // For example, 141 characters is rejected here, though the plain post screen allows up to 500.
    if (content.length() < POST_LENGHT_MIN) {
      ToastUtil.showWarning("内容太少，至少输入" + POST_LENGHT_MIN + "个字符");
    } else if (content.length() > POST_LENGHT_MAX) {
      ToastUtil.showWarning("内容太多，最多输入" + POST_LENGHT_MAX + "个字符");
    } else {
      // Trimmed so an option of only spaces counts as empty and is dropped.
      final String option1 = etOption1.getText().toString().trim();
      final String option2 = etOption2.getText().toString().trim();
      final String option3 = etOption3.getText().toString().trim();
      final String option4 = etOption4.getText().toString().trim();
      // Non-empty options keep their field order with gaps removed: fields "Yes", "", "", "  No "
      // give ["Yes", "No"], which meets the two-option minimum.
      ArrayList<String> options = new ArrayList<>();
      if (!TextUtils.isEmpty(option1)) {
        options.add(option1);
      }
      if (!TextUtils.isEmpty(option2)) {
        options.add(option2);
      }
      if (!TextUtils.isEmpty(option3)) {
        options.add(option3);
      }
      if (!TextUtils.isEmpty(option4)) {
        options.add(option4);
      }
      // Reached only after the length checks pass, so a text that is too short warns about length
      // and the options are not looked at.
      if (options.size() < 2) {
        ToastUtil.showWarning("投票选项必须输入2~4个选项");
        return;
      }
      // This constructor takes the options list ahead of the images; the numeric and boolean
      // arguments match the plain post screen's.
      SendPostManager sendPostManager = new SendPostManager(this, content, options, imgSelect.getImages(), 0, 0, false, 0, 0, false, 0);
      sendPostManager.sendWithImages(new SendPostManager.SendPostCallback() {
        @Override public void onSuccess(int postId) {
          // Logged only on success, so the counts describe posts that were actually sent.
          EventLogger.logVoteEventValue("输入字数", content.length());
          EventLogger.logVoteEventValue("上传图片数", imgSelect.getImages().size());
          postDraftManager.clearDraft();
          ForumUtil.jumpToPost(VotePostActivity.this, postId);
          finish();
        }

        @Override public void onFail(String message) {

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
    if (tvImgNum != null) {
      tvImgNum.setText(num + "/" + MAX_IMGS);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    postDraftManager.restoreDraft();
  }

  @Override protected void onPause() {
    super.onPause();
    if (!isFinishing()) {
      postDraftManager.saveDraft();
    }
    postDraftManager.cancelAutoSave();
  }

  @Override public void onBackPressed() {
    postDraftManager.confirmExit();
  }

  @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {
      case R.id.et_post_content:
        // Keep the parent from intercepting touches so the content field can scroll itself until the finger lifts
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking drops the pointer index bits before comparing; only ACTION_UP hands interception
        // back to the parent here.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
          case MotionEvent.ACTION_UP:
            v.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
    }
    // Returning false leaves the event to the EditText for cursor, selection and click handling.
    return false;
  }
}
