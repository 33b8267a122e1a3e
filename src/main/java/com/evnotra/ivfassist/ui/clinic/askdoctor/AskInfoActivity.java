/*
 * Collects a question for a doctor, made of text, a gender-and-age label, optional images and a
 * private flag, then routes it by the ids that open puts in the intent. onCreate reads doctor_id
 * and clinicId before initViews, so every later step sees those ids. With a clinic id the question
 * goes to payment at the clinic price. With a doctor id, the doctor's details are fetched first
 * and payment uses that doctor's price. With neither id, the choose-doctor screen opens. Keyboard
 * and image-panel listeners keep the private-question tip next to its check box and collapse the
 * doctor card while the keyboard is up.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.AskInfoBinding;
import app.input.BaseTextWatcher;
import app.util.DensityUtil;
import app.util.ToastUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AskQuestionParam;
import com.evnotra.ivfassist.entity.DoctorDetailInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.SoftKeyboardUtil;
import com.evnotra.ivfassist.widget.DoctorDetailView;
import com.evnotra.ivfassist.widget.DrawableUtils;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

import java.util.ArrayList;

public class AskInfoActivity extends ViewBindingToolBarActivity<AskInfoBinding> {
    /**
     * Holds gender and age as one string joined by the full-width comma; showGenderAgePicker and
     * submitQuestion split it and read parts 0 and 1.
     */
    TextView mGenderAgeView;
    RelativeLayout mPrivateLayout;
    View mDividerView;
    EditText questionEdit;
    ImageSelectView imageSelectView;
    RelativeLayout mDoctorLayout;
    DoctorDetailView doctorDetailView;
    /**
     * Comes from the custom view placed inside imageSelectView, not from the binding; on submit
     * its checked state becomes isPrivate 1 or 0.
     */
    private CheckBox mPrivateCheckBox;
    /**
     * Set only by a successful loadDoctorInfo; on the doctor path, submitQuestion shows the error
     * dialog while this is still null.
     */
    private DoctorDetailInfo doctorInfo;
    /**
     * Created on the first tip and reused afterwards; it is set back to null in onDestroy only if
     * it was showing.
     */
    private PopupWindow popupWindow;
    private int clinicId;
    private SoftKeyboardUtil keyboardUtil;
    /**
     * Zero means no doctor; updateDoctorDetailHeight, loadDoctorInfo and the doctor branch of
     * submitQuestion act only when it is positive.
     */
    private int doctorId = 0;

    /**
     * Must run after doctorId and clinicId are read, as onCreate does. loadIntentData comes last,
     * so prefilled text passes through the 512-character watcher attached above.
     */
    public void initViews() {
        this.mGenderAgeView = getBinding().tvSexAge;
        this.mPrivateLayout = getBinding().rlSexAge;
        this.mDividerView = getBinding().vDivider;
        this.questionEdit = getBinding().etQuestion;
        this.imageSelectView = getBinding().imageSelectView;
        this.mDoctorLayout = getBinding().rlDoctor;
        this.doctorDetailView = getBinding().doctorDetailView;

        // Adjust the doctor card and the tip popup when the soft keyboard changes
        this.keyboardUtil = new SoftKeyboardUtil();
        this.keyboardUtil.addSoftKeyboardListener(this, (height, visible) -> {
            updateDoctorDetailHeight(visible);
            repositionPopup(this.mPrivateCheckBox);
        });
        setTopBarTitle("提问");
        this.tvRight.setText("下一步");
        this.tvRight.setOnClickListener(v -> {
            this.imageSelectView.hidePanel();
            submitQuestion();
        });
        // The doctor card becomes visible only after loadDoctorInfo succeeds.
        this.doctorDetailView.setVisibility(View.GONE);
        // Doctor details are fetched only when no clinic id was passed, and loadDoctorInfo also
        // returns unless doctorId is positive, so the clinic path never shows the card.
        if (this.clinicId == 0) {
            loadDoctorInfo();
        }
        this.mPrivateLayout.setOnClickListener(v -> showGenderAgePicker());
        // The check box is inflated from its own layout and given to imageSelectView as a custom
        // view, so it is looked up on customView.
        View customView = View.inflate(this, R.layout.view_private_custom, null);
        this.mPrivateCheckBox = customView.findViewById(R.id.cb_private);
        this.mPrivateCheckBox.setOnClickListener(new View.OnClickListener() {
            // The private-question tip is shown only on the first click
            boolean firstClick = true;

            @Override
            public void onClick(View v) {
                // The flag belongs to this listener instance, so the tip appears once per screen
                // whether the box ends up checked or not.
                if (this.firstClick) {
                    showPrivateTip(mPrivateCheckBox);
                    this.firstClick = false;
                }
            }
        });
        this.imageSelectView.setCustomView(customView);
        // Opening or closing the image panel can move the check box, so a visible tip is moved
        // with it.
        this.imageSelectView.setOnPanelListener((view, opened) -> repositionPopup(this.mPrivateCheckBox));
        this.questionEdit.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Longer text is cut to its first 512 characters. setText fires this watcher
                // again, but the new length passes the check, so the cut happens once. For
                // example, a 530-character paste keeps characters 0 to 511.
                if (!TextUtils.isEmpty(content) && content.length() > 512) {
                    ToastUtils.postShort("问题长度不能超过512个字");
                    questionEdit.setText(content.substring(0, 512));
                }
            }
        });
        // Both focus and click close the image panel, because tapping a field that already has
        // focus causes no focus change.
        this.questionEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.imageSelectView.hidePanel();
            }
        });
        this.questionEdit.setOnClickListener(v -> this.imageSelectView.hidePanel());
        loadIntentData();
    }

    /**
     * When keyboardVisible is true, the card collapses to height 0. Otherwise it goes back to
     * WRAP_CONTENT. This only happens when a doctor is set.
     */
    private void updateDoctorDetailHeight(boolean keyboardVisible) {
        if (this.doctorId > 0) {
            ViewGroup.LayoutParams params = this.doctorDetailView.getLayoutParams();
            params.height = keyboardVisible ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            this.doctorDetailView.setLayoutParams(params);
        }
    }

    private void repositionPopup(final View anchor) {
        PopupWindow popupWindow = this.popupWindow;
        // Only a showing tip is moved. The update is posted to the check box, so the new position
        // is read after the current keyboard or panel change has been handled.
        if (popupWindow != null && popupWindow.isShowing()) {
            this.mPrivateCheckBox.post(() -> updatePopupLocation(anchor));
        }
    }

    private void updatePopupLocation(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // These offsets must match showPrivateTip so the tip keeps its place relative to the check
        // box. Width is 150dp.
        this.popupWindow.update(location[0] - DensityUtil.dpToPx(87.0f), location[1] - DensityUtil.dpToPx(85.0f),
                DensityUtil.dpToPx(150.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void loadDoctorInfo() {
        // With no positive doctor id there is nothing to fetch, and the next button stays enabled.
        if (this.doctorId <= 0) {
            return;
        }
        // The next button is disabled while the request runs and enabled again on both success and
        // error, so the doctor path cannot be submitted mid-load.
        this.tvRight.setEnabled(false);
        TServerImpl.getDoctorDetailInfo2(this, this.doctorId).subscribe(new ResponseObserver<DoctorDetailInfo>() {
            @Override
            public void onNext(DoctorDetailInfo info) {
                // Keeps the details that submitQuestion needs for the partner key, the name and
                // the price, then shows the card.
                doctorInfo = info;
                doctorDetailView.setVisibility(View.VISIBLE);
                doctorDetailView.setDoctorInfo(info);
                tvRight.setEnabled(true);
                super.onNext(info);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                tvRight.setEnabled(true);
                // A failed load leaves only a dialog whose confirm button closes this screen.
                showDoctorLoadErrorDialog();
            }
        });
    }

    private void loadIntentData() {
        Intent data = getIntent();
        String question = data.getStringExtra("question");
        ArrayList<String> images = data.getStringArrayListExtra("images");
        // A missing or empty question extra leaves the field blank; open always stores a non-null
        // string.
        if (!TextUtils.isEmpty(question)) {
            this.questionEdit.setText(question);
        }
        // Prefilled images are added and the panel is opened so they are visible at once.
        if (images != null && images.size() > 0) {
            this.imageSelectView.addImage(images);
            this.imageSelectView.openPanel();
        }
    }

    private void showPrivateTip(View anchor) {
        // The popup and its bubble text view are built once; later calls only show the same popup
        // again.
        if (this.popupWindow == null) {
            TextView tipView = new TextView(getApplicationContext());
            tipView.setBackgroundDrawable(DrawableUtils.createBubbleDrawable(getApplicationContext(), false, 45));
            tipView.setText("选择私密提问后，您的问题将不会被公开，仅本人和医生可见");
            tipView.setTextColor(Color.WHITE);
            int padding = DensityUtil.dpToPx(10.0f);
            int halfPadding = padding / 2;
            // Sides get half the padding and the bottom gets one and a half times it; for example,
            // 30px gives 15px left and right, 30px top and 45px bottom.
            tipView.setPadding(halfPadding, padding, halfPadding, padding + halfPadding);
            this.popupWindow = new PopupWindow(tipView, DensityUtil.dpToPx(150.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With no gravity, screen coordinates place the tip 87dp left of and 85dp above the check
        // box.
        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtil.dpToPx(87.0f), location[1] - DensityUtil.dpToPx(85.0f));
        // The tip closes itself after three seconds; dismissPopup checks isFinishing because the
        // delayed call can run after the screen starts closing.
        anchor.postDelayed(this::dismissPopup, 3000L);
    }

    private void dismissPopup() {
        if (!isFinishing()) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Expects the label as gender, the full-width comma, then age with one trailing unit
     * character. That character is dropped before Integer.parseInt, so an age part of "30" plus a
     * suffix parses to 30.
     */
    private void showGenderAgePicker() {
        String[] content = this.mGenderAgeView.getText().toString().split("，");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only the exact text "女" maps to 0 and anything else maps to 1, the same rule
        // submitQuestion uses.
        int gender = !content[0].equals("女") ? 1 : 0;
        String age = content[1];
        // The picker callback writes the label back in the same gender-comma-age form that this
        // method and submitQuestion split.
        SexAndAgePickerDialogFragment.newInstance(fragmentManager, gender, Integer.parseInt(age.substring(0, age.length() - 1)))
                .setOnValueChangeListener((ageText, genderText) -> this.mGenderAgeView.setText(genderText + "，" + ageText));
    }

    /**
     * Null strings become empty and a null image list becomes an empty list, so the extras are
     * never null. The keys must match those read later: "path" carries viewPages and
     * "clinic_price" carries the clinic price.
     */
    public static void open(Context context, String from, String viewPages, String questionString, int clinicId, int clinicPrice, ArrayList<String> images, int doctorId) {
        if (from == null) {
            from = "";
        }
        if (viewPages == null) {
            viewPages = "";
        }
        if (questionString == null) {
            questionString = "";
        }
        Intent intent = new Intent(context, AskInfoActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("path", viewPages);
        intent.putExtra("question", questionString);
        intent.putExtra("clinicId", clinicId);
        intent.putExtra("clinic_price", clinicPrice);
        ArrayList<String> imageList = images == null ? new ArrayList<>() : images;
        intent.putStringArrayListExtra("images", imageList);
        intent.putExtra("doctor_id", doctorId);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        // Opens a blank question with no clinic, doctor or prefill, which routes to the
        // choose-doctor screen on submit.
        open(context, null, null, null, 0, 0, null, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids are read before initViews, which uses them to decide whether to fetch the
        // doctor.
        this.doctorId = getIntent().getIntExtra("doctor_id", 0);
        this.clinicId = getIntent().getIntExtra("clinicId", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a tip that is still showing and removes the keyboard listener registered in
        // initViews.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        this.keyboardUtil.removeGlobalLayoutListener();
    }

    private void showDoctorLoadErrorDialog() {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setMessage("页面加载失败，若多次出现，请联系管理员。")
                .setConfirmButton("确定", (dialog, isCancel) -> finish());
        dialogFragment.show(getSupportFragmentManager(), "DoctorLoadErrorDialog");
    }

    private void submitQuestion() {
        String questionContent = this.questionEdit.getText().toString();
        // Text under 15 characters is rejected; together with the watcher's cut, a question that
        // passes is 15 to 512 characters long.
        if (TextUtils.isEmpty(questionContent) || questionContent.length() < 15) {
            ToastUtils.postShort("问题不能少于15个字");
            return;
        }
        String[] content = this.mGenderAgeView.getText().toString().split("，");
        final AskQuestionParam param = new AskQuestionParam();
        // The age is passed as the raw label part, including its unit character, not as a parsed
        // number.
        param.setGender(content[0].equals("女") ? 0 : 1);
        param.setAge(content[1]);
        param.setContent(questionContent);
        param.setIsPrivate(this.mPrivateCheckBox.isChecked() ? 1 : 0);
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        param.setFrom_id(from == null ? "" : from);
        String path = intent.getStringExtra("path");
        param.setView_pages(path == null ? "" : path);
        // A clinic id takes priority over a doctor id; only when both are zero does the user pick
        // a doctor.
        if (this.clinicId > 0) {
            param.setClinic_id(this.clinicId);
            // The clinic price extra is divided by 100, so 2500 gives 25.0; it defaults to 0 when
            // absent.
            PayMoneyActivity.launch(this, "急诊", intent.getIntExtra("clinic_price", 0) / 100.0f, 0.0f, param, this.imageSelectView.getImages(), true);
        } else if (this.doctorId > 0) {
            DoctorDetailInfo doctorDetailInfo = this.doctorInfo;
            if (doctorDetailInfo != null) {
                param.setPartner_key(doctorDetailInfo.getPartner_key());
                param.setDoctor_id(this.doctorId);
                // The doctor's price is divided by 100 in the same way, and the doctor's name is
                // passed to the payment screen.
                PayMoneyActivity.launchWithoutFlag(this, this.doctorInfo.getDname(), this.doctorInfo.getPrice() / 100.0f, 0.0f, param, this.imageSelectView.getImages());
                return;
            }
            // Reached when the doctor load failed or has not finished yet.
            showDoctorLoadErrorDialog();
        } else {
            ChooseDoctorActivity.open(this, param, this.imageSelectView.getImages());
        }
    }
}
