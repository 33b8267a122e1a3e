/*
 * Serves as the shared edit screen for examination records and the Cost record paired with each
 * through the same id_date. onViewCreated finds the common views, then initData() loads the record
 * from the intent or creates a new one and loads or creates its cost. initPicList() runs
 * afterwards because it reads the record's picture paths. save() checks for pending uploads, a
 * missing date and over-long text. For a new BScan it first requests a stage upgrade and saves
 * only when that responds; every other case goes straight to saveExamination(), which writes both
 * records and returns the record to the caller. Delete removes both records.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.SimpleToolBarFragment;
import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.ImageSelectAdapter;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.CharCountWatcher;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;

import hirondelle.date4j.DateTime;

import app.input.BaseTextWatcher;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;

import io.reactivex.Observable;

public abstract class BaseEditFragment<T extends IExamination> extends SimpleToolBarFragment {
    TextView dateText;
    LinearLayout dateLayout;
    EditText numberEdit;
    EditText shortTextEdit;
    RecyclerView picList;
    EditText amountEdit;
    EditText remarksEdit;

    protected T examination;
    protected Cost cost;
    protected ImageSelectAdapter picAdapter;
    protected boolean lengthExceeded; //是否超出长度限制
    protected boolean isNewExamination; //是否新建检查（非编辑检查）
    private int exceededCount; //超出长度限制的输入框数量

    /**
     * Launches the given fragment class in CommonActivity for a result. Passing null data makes
     * initData() treat it as a new record.
     */
    public static void start(Context context, String title, IExamination examination, Class cls) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("data", examination);
        CommonActivity.launchForResult((Activity) context, cls, intent, 0);
    }

    /**
     * Copies remarks and picture paths onto the record, then parses the amount. A bad amount shows
     * a toast and returns before anything is written, though the in-memory record already holds
     * the new remarks and pictures. An empty amount leaves the cost amount unchanged.
     */
    private void saveExamination(IExamination examination) {
        examination.setRemarks(remarksEdit.getText().toString());
        examination.setPic_url(Tools.joinMediaPaths(picAdapter.getData()));
        String amount = amountEdit.getText().toString();
        if (!TextUtils.isEmpty(amount)) {
            try {
                cost.setAmountReal(Float.parseFloat(amount));
            } catch (NumberFormatException e) {
                ToastUtils.postShort("金额格式不正确");
                return;
            }
        }
        DbUtils.modify(examination);
        // The cost is tagged with category 1, and its type is taken from the record's class before
        // it is written.
        cost.setCategory(1);
        updateCostType();
        DbUtils.modify(cost);
        ToastUtils.postShort("保存成功");
        Intent data = new Intent();
        data.putExtra("data", examination);
        // The saved record goes back in the result intent under "data", the same key used to pass
        // it in.
        requireActivity().setResult(Activity.RESULT_OK, data);
        requireActivity().finish();
    }

    private void showDeleteConfirm() {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setTitle("").setMessage("确定要删除么?").setOnButtonClickListener(this::onDeleteConfirmed);
        Tools.showDialogWithManager(getChildFragmentManager(), commonDialogFragment, "delConfirm");
    }

    private void initPicList() {
        picAdapter = new ImageSelectAdapter(context, Tools.splitToLocalMedia(examination.getPic_url()));
        picList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        picList.setAdapter(picAdapter);
        picList.addItemDecoration(Tools.createDivider(picList.getContext(), RecyclerView.HORIZONTAL, DensityUtil.dpToPx(5.0F), 0));
    }

    /**
     * Both the record and its paired cost are deleted, so no cost entry is left without its
     * record.
     */
    private void onDeleteConfirmed(CommonDialogFragment dialogFragment, boolean isCancel) {
        if (!isCancel) {
            DbUtils.delete(examination);
            DbUtils.delete(cost);
            requireActivity().finish();
        }
    }

    private void onSaveClick(View view) {
        save();
    }

    private void onDateSet(DialogFragment dialog, int year, int month, int day) {
        // Converts the picked date to seconds and rejects any date after the current time.
        // Otherwise the same dateline is written to both the record and its cost, keeping them in
        // step.
        DateTime dateTime = DateTime.forDateOnly(year, month, day);
        String format = DateUtil.formatTimestamp(DateUtil.toTimestamp(dateTime, true) * 1000L, "yyyy-MM-dd");
        long toSeconds = DateUtil.toSeconds(dateTime);
        long nowTime = System.currentTimeMillis() / 1000; //当前时间时间戳
        if (toSeconds > nowTime) {
            ToastUtils.postShort("不能选择未来日期");
            return;
        }
        examination.setDateline(DateUtil.toDateline(dateTime));
        cost.setDateline(DateUtil.toDateline(dateTime));
        dateText.setText(format);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.dateLayout) {
            DialogDatePickerFragment fragment = new DialogDatePickerFragment("选择日期");
            // The picker opens on the stored date if there is one, otherwise on today.
            if (examination.getDateline() > 0) {
                fragment.setCalendar(DateUtil.toDateTime(examination.getDateline(), true));
            } else {
                fragment.setCalendar(DateUtil.toDateTime(System.currentTimeMillis() / 1000));
            }
            fragment.setOnDateSetListener(this::onDateSet);
            Tools.showDialogFragment(requireActivity(), fragment, "DialogDatePickerFragment");
        } else if (id == R.id.tvDelete) {
            showDeleteConfirm();
        }
    }

    protected void save() {
        if (picAdapter.isUploading()) {
            ToastUtils.postShort("正在上传图片, 请稍后");
            return;
        }
        if (examination.getDateline() == 0) {
            ToastUtils.postShort("检查时间不能为空");
            return;
        }
        if (lengthExceeded) {
            ToastUtils.postShort("字数太多啦");
            return;
        }
        // Only new BScan records wait for the stage-upgrade request. If that call returns null,
        // the code falls through to a direct save.
        if (isNewExamination) {
            Observable<UserInfo> observable = null;
            if (examination instanceof BScan) {
                observable = Tools.requestStageUpgrade(requireActivity(), ((BScan) examination).getStage());
            }
            if (observable != null) {
                observable.subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Saves the record first, then stores the returned user info.
                        saveExamination(examination);
                        PrefsUtil.saveUserInfo(userInfo);
                        super.onNext(userInfo);
                    }
                });
                return;
            }
        }
        saveExamination(examination);
    }

    protected abstract T createExamination();

    /**
     * Maps each record class to a cost type code and name. A RestReport takes its own report name,
     * and any unlisted class gets type 0.
     */
    protected void updateCostType() {
        if (examination instanceof RestReport) {
            cost.setType_name(((RestReport) examination).getReport_name());
            cost.setType(7);
        } else if (examination instanceof Radiography) {
            cost.setType_name("输卵管造影");
            cost.setType(4);
        } else if (examination instanceof Hysteroscope) {
            cost.setType_name("宫腔镜检查");
            cost.setType(5);
        } else if (examination instanceof Thyroid) {
            cost.setType_name("甲状腺功能");
            cost.setType(6);
        } else if (examination instanceof BScan) {
            cost.setType(8);
            cost.setType_name("B超检查");
        } else if (examination instanceof Semen) {
            cost.setType(3);
            cost.setType_name("精液检查");
        } else if (examination instanceof OvarianReserve) {
            cost.setType(2);
            cost.setType_name("卵巢功能评估");
        } else if (examination instanceof Hormone) {
            cost.setType(1);
            cost.setType_name("性激素六项");
        } else {
            cost.setType(0);
            cost.setType_name("自定义");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_auto;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateText = view.findViewById(R.id.dateText);
        dateLayout = view.findViewById(R.id.dateLayout);
        numberEdit = view.findViewById(R.id.numberEdit);
        shortTextEdit = view.findViewById(R.id.shortTextEdit);
        picList = view.findViewById(R.id.picList);
        amountEdit = view.findViewById(R.id.amountEdit);
        remarksEdit = view.findViewById(R.id.remarksEdit);
        dateLayout.setOnClickListener(this::onViewClick);
        view.findViewById(R.id.tvDelete).setOnClickListener(this::onViewClick);
        // initData() must come before initPicList(), because the picture list reads the record
        // that initData() loads.
        initData();
        initPicList();
    }

    protected void initData() {
        String title = requireActivity().getIntent().getStringExtra("title");
        // A missing "data" extra marks a new record. The record is created by the subclass, and
        // the delete button is hidden.
        examination = (T) requireActivity().getIntent().getSerializableExtra("data");
        if (examination == null) {
            isNewExamination = true;
            examination = createExamination();
            getView().findViewById(R.id.tvDelete).setVisibility(View.GONE);
        }
        tvRight.setText("保存");
        tvRight.setOnClickListener(this::onSaveClick);
        // Looks up the cost by the record's id_date. If there is none, a new cost gets the same
        // id_date so the two stay paired.
        cost = (Cost) DbUtils.queryByIdDate(Module.Cost, examination.getId_date());
        if (cost == null) {
            cost = new Cost();
            cost.setId_date(examination.getId_date());
        }

        setTopBarTitle(title);
        if (examination.getDateline() > 0) {
            dateText.setText(DateUtil.formatTimestamp(examination.getDateline() * 1000L, "yyyy-MM-dd"));
        }
        remarksEdit.setText(examination.getRemarks());
        // An amount of -1 means none has been entered, so the field is left empty.
        amountEdit.setText(cost.getAmount() != -1 ? cost.getAmountReal() + "" : "");
        amountEdit.addTextChangedListener(new CharCountWatcher(5, 2));
        // Short text is limited to 12 characters and remarks to 120, both feeding the shared
        // exceeded count.
        shortTextEdit.addTextChangedListener(new LengthLimitWatcher(12));
        remarksEdit.addTextChangedListener(new LengthLimitWatcher(120));
    }

    /**
     * 限制最大字数
     */
    public class LengthLimitWatcher extends BaseTextWatcher {
        /**
         * exceeded holds this field's own over-limit state, so the shared count changes only when
         * that state flips.
         */
        int maxLength;
        boolean exceeded;

        LengthLimitWatcher(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The toast repeats on each edit while over the limit. The count moves only on a
            // change, so with two fields over the count is 2, and fixing one leaves 1, which keeps
            // lengthExceeded true.
            boolean over = s.length() > maxLength;
            if (over) {
                ToastUtils.postShort("字数太多啦");
            }
            if (over != exceeded) {
                exceeded = over;
                exceededCount += over ? 1 : -1;
            }
            lengthExceeded = exceededCount > 0;
        }
    }
}
