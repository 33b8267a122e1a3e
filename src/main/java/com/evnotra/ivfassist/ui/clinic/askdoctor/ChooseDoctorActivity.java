/*
 * Lets the user pick a recommended doctor for a question built on the ask screen, then either
 * sends it to payment or posts it directly. The question parameters and image paths arrive through
 * the intent built by open, and loadDoctors requests doctors using the question text. On a tap,
 * onDoctorSelected compares the price with the coupon amount. Any remaining cost goes to payment;
 * otherwise askDoctor uploads the images, attaches the returned paths and posts the question. A
 * successful post closes this screen and the ask screen and opens a result page.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerBinding;
import app.util.StringUtils;

import com.evnotra.ivfassist.entity.AskQuestionParam;
import com.evnotra.ivfassist.entity.AskQuestionResponse;
import com.evnotra.ivfassist.entity.DoctorEntity;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.post.ChooseDoctorEvent;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.ivfassist.util.ImageUploadUtil;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseDoctorActivity extends ViewBindingToolBarActivity<RecyclerBinding> {
    RecyclerView mRecyclerView;
    private DoctorListAdapter doctorAdapter;
    private AskQuestionParam questionParam;
    private ArrayList<String> imagePaths;

    public void initViews() {
        this.mRecyclerView = getBinding().recyclerView;
        // The params extra must be present, because loadDoctors reads its content straight away.
        this.questionParam = (AskQuestionParam) getIntent().getSerializableExtra("params");
        this.imagePaths = getIntent().getStringArrayListExtra("images");
        setTopBarTitle("选择医生");
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        this.mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        loadDoctors();
    }

    private void loadDoctors() {
        // The adapter starts with no data and is filled by setDoctorEntity when the response
        // arrives.
        this.doctorAdapter = new DoctorListAdapter(getApplicationContext(), null);
        this.doctorAdapter.setOnItemClickListener(bean -> onDoctorSelected(bean));
        this.mRecyclerView.setAdapter(this.doctorAdapter);
        Map<String, String> params = new ArrayMap<>();
        // The partner key here is a fixed value, and the question text is sent with it.
        params.put("partner_key", "Chunyu");
        params.put("content", this.questionParam.getContent());
        TServerImpl.getRecommendDoctors2(this, params).compose(new LoadingTransformer(this)).subscribe(new ResponseObserver<DoctorEntity>() {
            @Override
            public void onNext(DoctorEntity entity) {
                doctorAdapter.setDoctorEntity(entity);
                doctorAdapter.notifyDataSetChanged();
                super.onNext(entity);
            }
        });
    }

    private void onDoctorSelected(DoctorEntity.DtListBean bean) {
        // Both amounts are divided by 100. For example, price 3000 with coupon 1000 gives 30.0
        // minus 10.0, a remaining 20.0, so payment opens. Equal amounts leave 0, and the question
        // is posted without payment.
        float price = bean.getPrice() / 100.0f;
        float couponPrice = bean.getCouponCenomination() / 100.0f;
        // A question that still costs money goes through payment; otherwise it is submitted directly
        if (price - couponPrice > 0.0f) {
            // The doctor id falls back to 0 when the bean's id does not parse as an int.
            this.questionParam.setDoctor_id(StringUtils.parseIntOrDefault(bean.getId(), 0));
            this.questionParam.setPartner_key(bean.getPartner_key());
            this.questionParam.setuCoupon_id(bean.getCouponID());
            PayMoneyActivity.launchWithoutFlag(getContext(), bean.getDname(), price, couponPrice, this.questionParam, this.imagePaths);
            return;
        }
        askDoctor(bean);
    }

    private void askDoctor(final DoctorEntity.DtListBean bean) {
        List<String> imagePaths = this.imagePaths;
        // A null image list is replaced with an empty one before the upload.
        if (imagePaths == null) {
            imagePaths = Collections.emptyList();
        }
        // Images are uploaded first, and flatMap sends the question only after the uploaded paths
        // are known.
        ImageUploadUtil.uploadImages(imagePaths, false)
                .flatMap(uploadImages -> askQuestion(bean, uploadImages))
                .compose(new LoadingTransformer(this))
                .subscribe(new ResponseObserver<AskQuestionResponse>() {
                    @Override
                    public void onNext(AskQuestionResponse response) {
                        // Only a positive question id counts as success. It posts the event,
                        // closes this screen and AskInfoActivity by name, then opens the result
                        // page.
                        if (response.getQuestion_id() > 0) {
                            EventBus.getDefault().post(new ChooseDoctorEvent());
                            ChooseDoctorActivity.this.finish();
                            ActivityStack.getInstance().finishActivityByName("AskInfoActivity");
                            CommonActivity.openLink(ChooseDoctorActivity.this.getContext(), ApiConfig.ASK_RESULT_URL);
                        }
                        super.onNext(response);
                    }
                });
    }

    /**
     * Sets the doctor fields again because onDoctorSelected sets them only on the payment branch.
     * Uploaded paths are joined with commas, so [a, b] becomes "a,b".
     */
    private ObservableSource askQuestion(DoctorEntity.DtListBean bean, ArrayList<String> uploadImages) {
        this.questionParam.setPartner_key(bean.getPartner_key());
        this.questionParam.setDoctor_id(StringUtils.parseIntOrDefault(bean.getId(), 0));
        this.questionParam.setuCoupon_id(bean.getCouponID());
        this.questionParam.setImg(TextUtils.join(",", uploadImages));
        return TServerImpl.askQuestion(getContext(), this.questionParam.toAskParam());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public static void open(Context context, AskQuestionParam paramsBean, List<String> images) {
        Intent intent = new Intent(context, ChooseDoctorActivity.class);
        intent.putExtra("params", paramsBean);
        // A new ArrayList is built because putStringArrayListExtra takes one; a null list becomes
        // empty.
        intent.putStringArrayListExtra("images", images == null ? new ArrayList<>() : new ArrayList<>(images));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
