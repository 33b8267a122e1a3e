/*
 * Lets the user write a question of 20 to 500 trimmed characters, attach up to five images, and
 * send it to the forum, the doctor chooser, or both, depending on two checkboxes. When the forum
 * is chosen, SendPostManager posts first. On success the draft is cleared and the post is opened;
 * if a doctor was also chosen, the doctor chooser opens with the new tid. PostDraftManager keeps
 * the draft: it saves on pause and on demand, and it handles both back exits. EventBus events sent
 * from the doctor chooser close this screen.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AskQuestionParam;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.clinic.askdoctor.ChooseDoctorActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.TextLengthWatcher;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;
import com.evnotra.ivfassist.widget.imageselector.OnImgNumListener;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.ypy.eventbus.EventBus;


public class AskPostActivity extends SimpleToolBarActivity implements View.OnClickListener,
        View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, OnImgNumListener {

    /**
     * Length limits are checked against the trimmed text in onSendPost and shown live by the
     * TextLengthWatcher.
     */
    private static final int POST_LENGHT_MAX = 500;
    private static final int POST_LENGHT_MIN = 20;
    private static final int MAX_IMGS = 5;

    @BindView(R.id.ll_ask_type)
    LinearLayout llAskType;
    @BindView(R.id.cb_ask_bbs)
    CheckBox cbAskBbs;
    @BindView(R.id.cb_ask_doctor)
    CheckBox cbAskDoctor;
    @BindView(R.id.et_post_content)
    EditText etPostContent;
    @BindView(R.id.tv_post_content_reminder)
    TextView tvContentReminder;
    @BindView(R.id.img_select)
    ImageSelectView imgSelect;

    private TextView tvImgNum;

    /**
     * Starts true, so the forum path runs unless the checkbox callback clears it.
     */
    private boolean isAskBbs = true;
    private boolean isAskDoctor;

    private PostDraftManager postDraftManager;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AskPostActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.activity_ask_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();

        postDraftManager = new PostDraftManager(this, etPostContent);
        // Toolbar back and hardware back both go through confirmExit, so both exits behave the
        // same.
        toolbar.setNavigationOnClickListener(v -> postDraftManager.confirmExit());
        // Registered here and unregistered in onDestroy, so both onEvent handlers receive events
        // for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    private void initUI() {
        toolbar.setTitle("提问");
        tvRight.setText("发表");
        tvRight.setOnClickListener(v -> onSendPost());
        cbAskBbs.setOnCheckedChangeListener(this);
        cbAskDoctor.setOnCheckedChangeListener(this);

        // The header carries the draft button and the image counter, and it is placed inside the
        // image selector.
        View header = View.inflate(this, R.layout.post_image_select_head, null);
        header.findViewById(R.id.tv_draft).setOnClickListener(this);
        tvImgNum = (TextView) header.findViewById(R.id.tv_img_num);
        // Shows 0 of 5 until onImgNum reports the real count.
        tvImgNum.setText("0/" + MAX_IMGS);
        imgSelect.setCustomView(header);
        imgSelect.setHideBadge(true);
        imgSelect.setonImgNumListener(this);
        imgSelect.setMaxImgs(MAX_IMGS);
        imgSelect.setOnImgSelectClickListener(v -> EventLogger.logEvent("上传图片"));

        // 输入框操作相关
        etPostContent.setOnClickListener(this);
        TextLengthWatcher textLengthWatcher = new TextLengthWatcher(tvContentReminder, POST_LENGHT_MAX, POST_LENGHT_MIN);
        etPostContent.addTextChangedListener(textLengthWatcher);
        etPostContent.setOnFocusChangeListener(this);
        tvContentReminder.setText(Html.fromHtml(
                this.getResources().getString(R.string.post_input_count_limit, String.valueOf(POST_LENGHT_MAX))));

        // Fetches the lowest price for asking a doctor and writes it into the doctor checkbox
        // label.
        ApiRequests.getAskDoctorPrice(this).subscribe(new ApiSubscriber<JsonElement>() {
            @Override
            public void onNext(JsonElement result) {
                showLowestPrice(result);
            }

            public void showLowestPrice(JsonElement result) {
                // Base handling runs before the price is read.
                super.onNext(result);
                // Expects a JSON object with a lowest_price field; a value of 99, for example,
                // gives a label reading 99 yuan and up.
                String lowestPrice = result.getAsJsonObject().get("lowest_price").getAsString();
                cbAskDoctor.setText("问医生(" + lowestPrice + "元起)");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_post_content:     //点击输入框，选择图片框消失
                imgSelect.hidePanel();
                break;
            case R.id.tv_draft:
                EventLogger.logEvent("保存草稿");

                // Saves at once, then restarts the auto-save cycle so the next automatic save
                // counts from this moment.
                postDraftManager.saveDraft();
                postDraftManager.restartAutoSave();
                ToastUtil.showLongToast("保存成功，下次进入时将自动填充草稿内容");
                break;
        }
    }

    private void onSendPost() {
        EventLogger.logEvent("发表");
        // Checks are made on trimmed text: 19 visible characters padded with spaces are still
        // rejected, and so is 501.
        final String content = etPostContent.getText().toString().trim();

        if (content.length() < POST_LENGHT_MIN) {
            ToastUtil.showToast("内容太少，至少输入" + POST_LENGHT_MIN + "个字符");
        } else if (content.length() > POST_LENGHT_MAX) {
            ToastUtil.showToast("内容太多，最多输入" + POST_LENGHT_MAX + "个字符");
        } else if (isAskBbs) {
            // The argument list is all zeros and false, apart from the content and the selected
            // images.
            new SendPostManager(this, content, imgSelect.getImages(), 0, 0, false, 0, 0, false, 0).sendWithImages(new SendPostManager.SendPostCallback() {
                @Override
                public void onSuccess(int tid) {
                    EventLogger.logCount("输入字数", content.length());
                    EventLogger.logCount("上传图片数", imgSelect.getImages().size());

                    postDraftManager.clearDraft();
                    // When both boxes are checked, the post detail opens first and the doctor
                    // chooser then opens on top of it, carrying the tid and the same images.
                    if (isAskDoctor) {
                        startActivity(PostDetailFragment.getLaunchIntent(AskPostActivity.this, tid, false, 0));
                        ChooseDoctorActivity.open(AskPostActivity.this, getAskDoctorParams(content, tid + ""), imgSelect.getImages());
                        ToastUtil.showToast("已发布到社区");
                    } else {
                        ForumUtil.openPostDetail(AskPostActivity.this, tid);
                    }
                    // Closes only after a successful post.
                    finish();
                }

                @Override
                public void onFail(String msg) {

                }
            });
        } else if (isAskDoctor) {
            // Doctor-only path: the draft is cleared before the chooser opens, and the empty tid
            // becomes 0.
            postDraftManager.clearDraft();
            ChooseDoctorActivity.open(this, getAskDoctorParams(content, ""), imgSelect.getImages());
        } else {
            ToastUtil.showToast("请选择发布类型");
        }
    }

    /**
     * tid arrives as text. The doctor-only path passes an empty value here. The selected images
     * go to the doctor chooser beside these params.
     */
    private AskQuestionParam getAskDoctorParams(String content, String tid) {
        AskQuestionParam param = new AskQuestionParam();
        param.setGender(0);
        // Tools.parseInt gets a default of 0, so an empty or unparsable tid is stored as 0.
        param.setTid(Tools.parseInt(tid, 0));  //帖子tid
        param.setIsPrivate(1);   //帖子是否为私密贴 0,1
        param.setContent(content);   //病例问题
        return param;
    }

    // 设置输入框焦点时选择图片框的消失
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Closes the image panel whenever the text field gains focus, which matches what the click
        // handler does.
        if (hasFocus) {
            imgSelect.hidePanel();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_ask_bbs:
                EventLogger.logEvent("社区");
                isAskBbs = isChecked;
                break;
            case R.id.cb_ask_doctor:
                EventLogger.logEvent("医生");
                isAskDoctor = isChecked;
                break;
        }
    }

    @Override
    public void onImgNum(int num) {
        if (tvImgNum != null) {
            tvImgNum.setText(num + "/" + MAX_IMGS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The draft is saved only when leaving for a while, not when finishing. Auto-save is
        // cancelled in both cases.
        if (!isFinishing()) {
            postDraftManager.saveDraft();
        }
        postDraftManager.cancelAutoSave();
    }

    @Override
    public void onBackPressed() {
        // super is not called; confirmExit alone decides whether and how to leave.
        postDraftManager.confirmExit();
    }

    @Subscribe
    public void onEvent(String event) {
        // A plain string event from the doctor chooser closes this screen without touching the
        // draft.
        if ("from ChooseDoctorActivity".equals(event)) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(ChooseDoctorEvent event) {
        // The question was asked: the draft saved when the chooser opened is cleared before leaving.
        postDraftManager.clearDraft();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
