/*
 * Lets the user create or edit one treatment cycle by choosing a hospital and body conditions, and
 * can also delete the cycle. onCreate reads the period, onlyOnePeriod, isFromHome and NEW_STAGE
 * extras, then builds the toolbar and views, then loads the cycle's saved data from the server
 * into requestInfo and the chip list. ChooseHospitalActivity and PhysiclalStatusActivity report
 * their picks back through onActivityResult, which updates requestInfo and the chips. submit posts
 * requestInfo and, depending on the mode, fetches refreshed user info, saves it and closes the
 * screen. deletePeriod refuses while any module still holds records for the cycle or data is
 * unsynced.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import adapters.LiveDataObserver;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.sync.ui.SyncActivity;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.RequestInitInfo;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.google.gson.JsonElement;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import app.binding.ScrollButtonListBinding;
import app.util.DensityUtil;
import app.util.ToastUtils;

import io.reactivex.Observable;

public class EnterPeriodActivity extends ViewBindingToolBarActivity<ScrollButtonListBinding> {

    /**
     * The two request codes let onActivityResult tell a hospital pick apart from a body-condition
     * pick.
     */
    private static final int REQUEST_CODE_HOSPITAL = 1;
    public static final int REQUEST_CODE_PHYSICAL = 2;
    /**
     * Result extra keys; physicalInfoKey is also written by
     * PhysiclalStatusActivity.returnSelected, and hospitalInfoKey must hold a Serializable
     * HospitalInfo.Content.
     */
    public static String hospitalInfoKey = "hospitalInfo";
    public static String physicalInfoKey = "physicalInfo";

    /**
     * -1 means a new cycle is being added; any other value is the number of the cycle being
     * edited, and it is sent to the server as 0 when it is -1.
     */
    private int period = -1;
    private boolean onlyOnePeriod = false;
    private boolean isFromHome = false;//周期信息从home中进入
    private RequestInitInfo requestInfo = new RequestInitInfo();//上传对象

    /**
     * Mirrors the chips on screen and is handed to PhysiclalStatusActivity so earlier picks start
     * out selected.
     */
    private final ArrayList<String> selectedCases = new ArrayList<>();
    private LiveDataObserver adapter;

    /**
     * 指示住哪个医院未设置
     */
    private boolean hospitalUnset = false;
    /**
     * 新进入阶段，-1 表示未选择
     */
    private int newStage = -1;

    /**
     * Copies the five case fields into requestInfo so that saving without touching the conditions
     * resends them; the adapter must already exist, so setupViews has to run before loadInitInfo.
     */
    private void applyInitInfo(InitInfo info) {

        requestInfo.setMan_sperm(info.getMan_sperm());
        requestInfo.setUterus_case(info.getUterus_case());
        requestInfo.setOvary_case(info.getOvary_case());
        requestInfo.setTubal_case(info.getTubal_case());
        requestInfo.setOther_case(info.getOther_case());

        //recyclerview 初始化数据
        selectedCases.clear();
        selectedCases.addAll(info.getAllCaseNames());
        adapter.addAll(selectedCases, true);

    }



    /**
     * Picks the title and the right button text by mode; for example period 3 opened normally
     * shows "编辑进周3" with "保存", while the same period from home keeps "进入周期".
     */
    private void setupTopBar() {
        toolbar.setBackgroundColor(getColor(R.color.color2));
        toolBarHelper.getToolbar().setNavigationOnClickListener(v -> onBackPressed());

        if (period == -1) {
            setTopBarTitle("添加进周");
            tvRight.setText("进入周期");
        } else if (isFromHome){
            setTopBarTitle("编辑进周" + period);
            tvRight.setText("进入周期");
        } else {
            setTopBarTitle("编辑进周" + period);
            tvRight.setText("保存");
        }
    }


    private void setupViews() {
        tvRight.setOnClickListener(this::onClick);
        binding.textView1.setOnClickListener(this::onClick);
        binding.layout.setOnClickListener(this::onClick);
        //Buton
        binding.button.setOnClickListener(this::onClick);
        //recyclerview
        binding.recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(this).build());
        int spacing = DensityUtil.dp2px(10.0F);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
        binding.recyclerView.setNestedScrollingEnabled(false);//解决滑动冲突
        adapter = new LiveDataObserver(getApplicationContext(), new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        // A new cycle or an entry from home never shows the delete button.
        if (period == -1 || isFromHome) {
            binding.button.setVisibility(View.GONE);
            if (isFromHome) {
                binding.textView1.setText("编辑身体状况");
            }
        } else {
            UserInfo info = PrefsUtil.getUserInfo();
            // The delete button shows only for the user's current cycle, when it is also the shown
            // cycle and more than one cycle exists; for example user_cycle 3, show_cycle 3, period
            // 3 shows it, and period 2 hides it.
            if (period != info.getUser_cycle()
                    || onlyOnePeriod
                    || info.getUser_cycle() != info.getShow_cycle()) {
                binding.button.setVisibility(View.GONE);
            } else {
                binding.button.setVisibility(View.VISIBLE);
            }
            binding.textView1.setText("编辑身体状况");
        }

    }

    /**
     * Opens SyncActivity only when the dialog reports false; a true result does nothing here.
     */
    private void onSyncDialogResult(CommonDialogFragment dialog, boolean result) {
        if (!result) {
            SyncActivity.launch(EnterPeriodActivity.this);
        }
    }

    /**
     * Drops the delete response and switches to the cached user info, so the subscriber in
     * deletePeriod receives a UserInfo.
     */
    private ObservableSource loadAfterSync(JsonElement res) {
        return TServerImpl.getUserInfoCached(EnterPeriodActivity.this);
    }

    /**
     * Runs after postInitInfo2 succeeds. RESULT_OK is set before any finish so a caller using
     * startForResult sees success.
     */
    private ObservableSource submitInitInfo(InitInfo info) {


        PrefsUtil.setSelectStage(true);

        setResult(RESULT_OK);

        //进周或只设置医院
        if (period == -1 || hospitalUnset || isFromHome || newStage != -1) {
            // A new cycle, an unset hospital, an entry from home or a given stage all refresh the
            // user info, using stage 1 when newStage is -1; for example period -1 with no stage
            // calls getSysUserInfoById(this, 1).
            return TServerImpl.getSysUserInfoById(this, newStage == -1 ? 1 : newStage);
        } else {
            // A plain edit closes right away; the empty observable means submit's onNext never
            // runs.
            finish();
            return Observable.empty();
        }

    }

    public static void startForPeriod(Context context, int period, boolean onlyOnePeriod, boolean fromInit) {
        start(context, period, -1, onlyOnePeriod, fromInit);
    }

    public static void startNew(Context context) {
        start(context, -1, -1, false, false);
    }

    /**
     * The extra keys must match the ones onCreate reads; fromInit is stored under "isFromHome".
     */
    public static void start(Context context, int period, int newStage, boolean onlyOnePeriod, boolean fromInit) {
        Intent intent = new Intent(context, EnterPeriodActivity.class);
        intent.putExtra("period", period);
        intent.putExtra("onlyOnePeriod", onlyOnePeriod);
        intent.putExtra("isFromHome", fromInit);
        intent.putExtra("NEW_STAGE", newStage);
        context.startActivity(intent);
    }

    /**
     * Always opens in the from-home mode with onlyOnePeriod false, so the delete button stays
     * hidden; back press reports RESULT_CANCELED.
     */
    public static void startForResult( Activity activity, int period, int newStage, int requestCode) {
        Intent intent = new Intent(activity, EnterPeriodActivity.class);
        intent.putExtra("period", period);
        intent.putExtra("onlyOnePeriod", false);
        intent.putExtra("isFromHome", true);
        intent.putExtra("NEW_STAGE", newStage);
        activity.startActivityForResult(intent, requestCode);
    }

    private void submit() {
        // The hospital id is -1 until a hospital is loaded or picked, and the save is blocked
        // until then.
        if (requestInfo.getHospital_id() == -1) {
            ToastUtils.postShort("请先填写就诊医院");
            return;
        }
        // A new cycle is submitted as cycle 0, the same number loadInitInfo queries.
        requestInfo.setCycle(period == -1 ? 0 : period);

        TServerImpl.postInitInfo2(this, requestInfo)
                .flatMap(this::submitInitInfo)
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo info) {
                        PrefsUtil.saveUserInfo(info);
                        finish();
                        super.onNext(info);
                    }
                });
    }

    /**
     * Checks Module.values() in order and stops at the first module that has records for this
     * cycle, keeping its size for the message. Costs are counted through queryCosts, and the
     * "试管时间" module never blocks. Only when no module blocks does it look for unsynced data, and
     * only when that count is zero does it delete on the server and refresh the user info.
     */
    private void deletePeriod() {
        boolean canDel = true;

        Module moduleCanNotDel = null;
        int recordCount = 0;

        for (Module module : Module.values()) {
            if (module.getName().equals("消费")) {
                List<Cost> costList = DbUtils.getInstance().queryCosts(period);
                if (costList.size() > 0) {
                    canDel = false;
                    recordCount = costList.size();
                    moduleCanNotDel = module;
                    break;
                }
            } else if (module.getName().equals("试管时间")) {
                // 试管时间如果有数据也可以删除
            } else {
                List listData = DbUtils.queryAllByCycle(module, period);
                if (listData.size() > 0) {
                    canDel = false;
                    recordCount = listData.size();
                    moduleCanNotDel = module;
                    break;
                }
            }

        }

        if (canDel) {
            // A positive checkSync count asks the user to sync first instead of deleting.
            if (IvfApplication.getInstance().checkSync()>0) {
                CommonDialogFragment dialog = new CommonDialogFragment();
                dialog.setMessage("系统检测到您有未同步的数据，为保障您的数据安全，请完成同步后再删除。是否马上同步？")
                        .setCancelText("取消")
                        .setConfirmText("同步")
                        .setOnButtonClickListener((dialog1, result) -> onSyncDialogResult(dialog1, result));

                DialogHelper.addFragment(getSupportFragmentManager(), dialog, "enterPeriodDialog");

            } else {
                TServerImpl.deleteUserPeriods2(this, period)
                        .flatMap(this::loadAfterSync)
                        .subscribe(new ResponseObserver<UserInfo>() {

                            @Override
                            public void onError(int code, String message) {
                                super.onError(code, message);
                            }

                            @Override
                            public void onNext(UserInfo info) {
                                PrefsUtil.saveUserInfo(info);
                                finish();
                                super.onNext(info);
                            }
                        });
            }
        } else {
            CommonDialogFragment dialog = new CommonDialogFragment();
            // moduleCanNotDel is set in the same step that clears canDel, so it is non-null in
            // this branch.
            dialog.setMessage("您的" + moduleCanNotDel.getName() + "模块内有" + recordCount + "条数据未删除")
                    .setTitle("该周期不可删除")
                    .setConfirmButton("确定", null);
            DialogHelper.addFragment(getSupportFragmentManager(), dialog, "enterPeriodDialog");
        }
    }

    /**
     * 读取填写身体状况后传回的值
     */
    private void loadCaseNames(Intent intent) {
        // A null or empty list is ignored, so the current cases stay as they are.
        ArrayList<String> allCase = intent.getStringArrayListExtra(physicalInfoKey);
        if (allCase != null && allCase.size() > 0) {
            requestInfo.setAllCase(allCase);
            selectedCases.clear();
            selectedCases.addAll(allCase);
            adapter.addAll(allCase, true);
            binding.textView1.setText("编辑身体状况");
        }
    }
    
    /**
     * A new cycle is queried as cycle 0 and starts from a fresh RequestInitInfo.
     */
    private void loadInitInfo() {
        int sendCycle = period;
        if (period == -1) {
            sendCycle = 0;
            requestInfo = new RequestInitInfo(0, -1, "", "", "", "");
        }
        /*此处获取原周期信息*/
        TServerImpl.getInitInfo2(this, sendCycle).subscribe(new ResponseObserver<InitInfo>() {
            @Override
            public void onNext(InitInfo info) {
                // A negative hospital id sets hospitalUnset only for period 1, which makes
                // submitInitInfo refresh the user info after saving.
                if (info.getHospital_id() >= 0) {
                    requestInfo.setHospital_id(info.getHospital_id());
                    binding.textView2.setText(info.getHospital_name());
                } else if (period == 1) {
                    hospitalUnset = true;
                }
                applyInitInfo(info);
                super.onNext(info);
            }
        });
    }
    
    /**
     * 1 医院传递
     * 2 选择原因传值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_HOSPITAL) {
                // Expects data and its extras to be non-null whenever the result is RESULT_OK.
                HospitalInfo.Content info = (HospitalInfo.Content) data.getExtras().getSerializable(hospitalInfoKey);
                binding.textView2.setText(info.getName());
                requestInfo.setHospital_id(info.getId());
            } else if (requestCode == REQUEST_CODE_PHYSICAL) {
                loadCaseNames(data);
            }
        }
    }



    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED to a caller that used startForResult.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * 触发事件
     */
    public void onClick(View v) {
        int id = v.getId();
        // R.id.toolbar_subtitle is the right toolbar text wired in setupViews, and it is the only
        // path to submit.
        if (id == R.id.toolbar_subtitle) {
            submit();
        } else if (id == R.id.textView1) {//填写身体状况
            PhysiclalStatusActivity.start(this, selectedCases, REQUEST_CODE_PHYSICAL);
        } else if (id == R.id.tv_hospital) {//医院名称
            ChooseHospitalActivity.launch(this, binding.textView2.getText().toString(), REQUEST_CODE_HOSPITAL);
        } else if (id == R.id.button) {//删除周期，是否确认删除吧
            deletePeriod();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before setupTopBar and setupViews, because both branch on them.
        Intent intent = getIntent();
        if (intent != null) {
            period = intent.getIntExtra("period", -1);
            onlyOnePeriod = intent.getBooleanExtra("onlyOnePeriod", false);
            isFromHome = intent.getBooleanExtra("isFromHome", false);
            newStage = intent.getIntExtra("NEW_STAGE", -1);
        }
        setupTopBar();
        setupViews();
        loadInitInfo();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next onResume reads case names from the newest intent.
        setIntent(intent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and re-applies any case list carried by the current intent.
        loadCaseNames(getIntent());
    }
}
