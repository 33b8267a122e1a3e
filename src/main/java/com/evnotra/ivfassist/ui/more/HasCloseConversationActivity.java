/*
 * Shows a finished conversation for the question id from the intent, loaded once into a list with
 * paging and pull-to-refresh turned off. When the response arrives, the message list is filled and
 * the doctor card is bound to the returned doctor info, along with the ask button and the share
 * action. The button label then depends on whether the current user asked the question. Until that
 * response, none of the three click handlers is set.
 */
package com.evnotra.ivfassist.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ConvDetailBean;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.widget.DoctorDetailView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 已结束的对话
 */
public class HasCloseConversationActivity extends SimpleToolBarActivity {

    /**
     * Assigned in onCreate from the layout before initData and initUI run.
     */
    LRecyclerView recyclerView;

    Button askButton;

    DoctorDetailView doctorView;

    private ChatAdapter adapter;
    private String questionId;

    private void initUI() {
        setTopBarTitle("问题详情");
        tvRight.setText("分享");

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ChatAdapter(this);
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        doctorView.hideDivider();
        loadConversation();
    }

    /**
     * The int id is stored as a String extra, which initData reads back with getStringExtra.
     */
    public static void launch(Context context, int questionId) {
        Intent intent = new Intent(context, HasCloseConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("QUESTION_ID", String.valueOf(questionId));
        context.startActivity(intent);
    }

    private void initData() {
        questionId = getIntent().getStringExtra("QUESTION_ID");
        // Null if the activity was started without the QUESTION_ID extra.
        toolbar.setBackgroundColor(getColor(R.color.colorToolbarAlert3));
    }

    private static void openDoctorProfile(ConvDetailBean.SimpleDoctorInfo info, View v) {
        // A doctor for whom isEvnoTraDoctor is true opens the in-app user space by uid. Any other
        // doctor opens the web profile by doctor id.
        if (info.isEvnoTraDoctor()) {
            UserSpaceActivity.launch(v.getContext(), info.getUid());
        } else {
            CommonActivity.openLink(v.getContext(), ApiConfig.DOCTOR_HOME_URL + info.getId());
        }
    }

    /**
     * Unlike the profile link, this always opens the web page keyed by the doctor id.
     */
    private static void openDoctorPage(ConvDetailBean.SimpleDoctorInfo info, View v) {
        CommonActivity.openLink(v.getContext(), ApiConfig.ASK_DOCTOR_URL + info.getId());
    }

    /**
     * The shared link is built from this conversation's questionId; the text carries the doctor's
     * name.
     */
    private void shareRecord(ConvDetailBean.SimpleDoctorInfo info, View v) {
        ShareCrazy.shareWeibo(v.getContext(), "问诊记录", "与" + info.getDname() + "医生的问诊记录", "https://fs.example/2020032316261253830.png", ApiConfig.CONVERSATION_SHARE_URL + questionId, null);
    }

    private void loadConversation() {
        TServerImpl.getConvInfo2(this, questionId).subscribe(new ResponseObserver<ConvDetailBean>() {
            @Override
            public void onNext(@NonNull ConvDetailBean bean) {
                super.onNext(bean);
                List list = bean.getList();
                adapter.addAll(list);
                bindDoctorInfo(bean.getDoctor());
                // The label differs for the user whose stored uid matches the asker of this
                // conversation.
                boolean isAsker = bean.getAskUserId() == PrefsUtil.getUid();
                askButton.setText(isAsker ? "继续问医生" : "我也要问医生");
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_conversation_chat_finish;
    }

    /**
     * Click handlers capture this response's doctor info, so they exist only after a successful
     * load.
     */
    private void bindDoctorInfo(ConvDetailBean.SimpleDoctorInfo info) {
        doctorView.setDoctorInfo(info);
        doctorView.setOnClickListener(v -> openDoctorProfile(info, v));
        askButton.setOnClickListener(v -> openDoctorPage(info, v));
        tvRight.setOnClickListener(v -> shareRecord(info, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, where the layout from getLayoutResource must already be
        // set, and before initData and initUI, which use these views.
        recyclerView = findViewById(R.id.recyclerview);
        askButton = findViewById(R.id.ask_button);
        doctorView = findViewById(R.id.doctor_detail_layout);

        initData();
        initUI();
    }
}
