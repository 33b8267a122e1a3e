/*
 * Collects the hospital and body-status tags for the IVF diary before a post is made. On creation
 * it reads two launch flags, wires three click targets and loads the user's current cycle info,
 * which fills the hospital name, hospitalId and the chip list. Hospital and body status are edited
 * in two child screens started with request codes 1 and 2, and their results update the same
 * fields. Body-status tags are also copied into this activity's own intent so onResume can
 * re-apply them. Submitting sends the cycle, hospitalId and chip data, then either returns
 * RESULT_OK or opens the post composer, and finishes.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import adapters.LiveDataObserver;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.RequestInitInfo;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.enterperiod.ChooseHospitalActivity;
import com.evnotra.ivfassist.ui.enterperiod.PhysiclalStatusActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import app.util.DensityUtil;
import app.util.ToastUtils;

import app.binding.ScrollListTextBinding;

import java.util.ArrayList;

/**
 * 试管日记
 */
public class ExperiencePostActivity extends ViewBindingToolBarActivity<ScrollListTextBinding> {
    /**
     * Chip adapter holding the body-status tags; its data is what submit sends and what the
     * body-status screen is opened with.
     */
    private LiveDataObserver adapter;
    /**
     * Zero until the init info or a chosen hospital supplies an id; submit sends whatever value is
     * held here.
     */
    private int hospitalId = 0;
    /**
     * True whenever started through launch, which always sets the extra; then a successful submit
     * returns RESULT_OK instead of opening the post composer.
     */
    private boolean isFromSendPost = false;
    /**
     * Passed unchanged to the hospital chooser; defaults to true when the extra is absent.
     */
    private boolean showOtherHospital = true;
    /**
     * Extra keys shared with the child screens: the hospital chooser result carries a
     * HospitalInfo.Content under the first, and the body-status result carries a string list under
     * the second.
     */
    public static String HOSPITAL_INFO_KEY = "hospitalInfo";
    public static String PHYSICAL_INFO_KEY = "physicalInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSendPost = getIntent().getBooleanExtra("KEY_IS_From_Send_post",false);
        showOtherHospital = getIntent().getBooleanExtra("key_show_other_hospital",true);

        getBinding().headExperience.setOnClickListener(this::onClick);
        getBinding().rightView.setOnClickListener(this::onClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onClick);
        initTopBar();
        initRecyclerView();
        loadInitInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the following onResume reads PHYSICAL_INFO_KEY from the
        // newest intent rather than the one that created the activity.
        setIntent(intent);
    }

    private void initTopBar() {
        toolbar.setBackgroundColor(getColor(R.color.themeColor));
        setTopBarTitle("试管日记");
        if (tvRight != null)
            tvRight.setText("下一步");
    }

    private void initRecyclerView() {
        ChipsLayoutManager layoutManage = ChipsLayoutManager.newBuilder(this)
                .build();
        getBinding().recyclerView.setLayoutManager(layoutManage);
        int spacing =  DensityUtil.dip2px(10);
        getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
        getBinding().recyclerView.setNestedScrollingEnabled(false);
        adapter = new LiveDataObserver(getApplicationContext(), new ArrayList<>());
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().rightView.setText("编辑身体状况");
    }


    private void loadInitInfo() {
        // The cycle id from saved user info selects which init info is fetched; the same id is
        // sent back in submit.
        int id = PrefsUtil.getUserInfo().getUser_cycle();
        TServerImpl.getInitInfo2(this, id)
                .subscribe(new ResponseObserver<InitInfo>() {
                    @Override
                    public void onNext(InitInfo initInfo) {
                        // Server values set the displayed hospital name and hospitalId together,
                        // so the shown text and the submitted id come from the same source.
                        getBinding().experienceDoctor.setText(initInfo.getHospital_name());
                        hospitalId = initInfo.getHospital_id();
                        addAllCaseNames(initInfo);
                        super.onNext(initInfo);
                    }
                });
    }

    private void submit() {
        // Only the displayed hospital text is checked; an empty or whitespace-only name stops
        // submission with a toast.
        String trim = getBinding().experienceDoctor.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.postShort("请选择医院");
            return;
        }
        RequestInitInfo requestInitInfo = new RequestInitInfo();
        requestInitInfo.setCycle(PrefsUtil.getUserInfo().getUser_cycle());
        requestInitInfo.setHospital_id(hospitalId);
        requestInitInfo.setAllCase(adapter.getData());
        // LoadingTransformer wraps this call but not the initial fetch in loadInitInfo.
        TServerImpl.postInitInfo2(this, requestInitInfo)
                .compose(new LoadingTransformer(this))
                .subscribe(new ResponseObserver<InitInfo>() {
                    @Override
                    public void onNext(InitInfo initInfo) {
                        // When opened from the composer, the result tells the caller the diary
                        // info is saved; otherwise the composer is opened fresh with true as its
                        // flag.
                        if (isFromSendPost) {
                            setResult(Activity.RESULT_OK);
                        } else {
                            // 未发帖子 发送试管日记
                            NewSendPostActivity.launch(getContext(),true);
                        }
                        // finish runs before super.onNext, so the observer's own handling happens
                        // while the screen is already finishing.
                        finish();
                        super.onNext(initInfo);
                    }
                });
    }

    private void addAllCaseNames(InitInfo initInfo) {
        adapter.addAll(initInfo.getAllCaseNames(), true);
    }


    /**
     * The last argument is passed as the request code to startActivityForResult, and the
     * from-send-post flag is always set to true here.
     */
    public static void launch(Activity activity, boolean showOtherHospital, int resultCode) {
        Intent intent = new Intent(activity, ExperiencePostActivity.class);
        intent.putExtra("KEY_IS_From_Send_post",true);
        intent.putExtra("key_show_other_hospital",showOtherHospital);
        activity.startActivityForResult(intent,resultCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the hospital chooser and 2 from the body-status screen, both
        // started in onClick; results that are not OK or carry another code are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 1){
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    HospitalInfo.Content hospitalInfo = (HospitalInfo.Content) bundle.getSerializable(HOSPITAL_INFO_KEY);
                    if (hospitalInfo != null) {
                        getBinding().experienceDoctor.setText(hospitalInfo.getName());
                        hospitalId = hospitalInfo.getId();
                    }
                }
            }else if(requestCode == 2){
                loadCasesFromIntent(data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after any onActivityResult, so tags stored in the intent are
        // re-added each time the screen returns to the front.
        loadCasesFromIntent(getIntent());
    }

    private void loadCasesFromIntent(Intent data){
        ArrayList<String> cases = data.getStringArrayListExtra(PHYSICAL_INFO_KEY);
        if(cases != null) {
            adapter.addAll(cases,true);
            // Stores the list on this activity's own intent, even when data is a result intent, so
            // later onResume calls restore the same tags.
            getIntent().putStringArrayListExtra(PHYSICAL_INFO_KEY, cases);
            getBinding().rightView.setText("编辑身体状况");
        }
    }

    /**
     * Dispatches by view id: confirm submits, the right view opens body-status editing with the
     * current tags under request code 2, and the header opens the hospital chooser with the
     * current name under request code 1.
     */
    public void onClick(@NonNull View v) {
        if(v.getId() == R.id.tv_confirm){
            submit();
        }else if(v.getId()== R.id.right_view){
            PhysiclalStatusActivity.start(this,adapter.getData(),2);
        }else if(v.getId()== R.id.head_experience){
            ChooseHospitalActivity.launchWithOptions(this,getBinding().experienceDoctor.getText().toString(),showOtherHospital,1);
        }
    }
}
