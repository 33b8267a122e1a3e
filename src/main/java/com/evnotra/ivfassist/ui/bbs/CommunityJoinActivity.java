/*
 * A screen for signing up to, or cancelling, an event attached to the thread id passed as
 * "extra_data". It loads the sign-up form, appends an extra message field to the form's fields and
 * shows them in a list with a submit button as its footer. Tapping a row opens an input screen
 * chosen by its formtype. The answer, from onActivityResult or the date listener, is written into
 * the row whose index was stored in mPosition. If the user has already applied (is_apply == 1),
 * the button sends a cancellation by PUT with the message. Otherwise it checks that every required
 * field is filled and POSTs all values.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ActivityField;
import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.ivfassist.entity.PoActivity;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.JsonUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import app.util.ToastUtils;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

/**
 * 我也要参加
 */
public class CommunityJoinActivity extends SimpleBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TID = "tid";

    /**
     * After loading, its data set is poActivity.fieldids itself, so edits made through the adapter
     * are what submitJoin reads.
     */
    private CommonAdapter<ActivityField> activityAdapter;

    private LoadingDialog mloadingDialog;
    /**
     * Thread id from the "extra_data" extra, 0 if absent; it goes into the load query string.
     */
    private int mTid;

    private Button btnSubmit;

    /**
     * Null until the load succeeds, so footer clicks before then do nothing.
     */
    private PoActivity poActivity;

    /**
     * Index of the last tapped row; asynchronous results are written back to this row.
     */
    int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mTid = getIntent().getIntExtra("extra_data", 0);
        }
        initUI();
        loadData();
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.activity_join;
    }

    public void initUI() {

        ListView listView = (ListView) ViewUtil.findView(this, R.id.lvItems);

        //加载listview
        activityAdapter = new CommonAdapter<>(getLayoutInflater(), new ActivityFieldItem());
        // Inflated with the list as parent but not attached, so its layout params resolve; it is
        // then added as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.layout_join_activity_button, listView, false);

        btnSubmit = (Button) ViewUtil.findViewAndSetClick(footerView, R.id.btnSubmit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poActivity != null) {
                    if (poActivity.is_apply == 1) {  // 如果已报名
                        submitCancel();
                    } else {
                        submitJoin();
                    }
                }
            }
        });

        // The footer is added before setAdapter because older Android versions reject
        // addFooterView after an adapter is set.
        listView.addFooterView(footerView);
        listView.setAdapter(activityAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 查询活动详情
     */
    private void loadData() {
        mloadingDialog = DialogUtil.showLoadingDialog(this, null);
        new HttpTask(mloadingDialog).execute(this, new HttpCallback() {

            @Override
            public String requestHttp() {
                return HttpClient.getInstance(getApplicationContext())
                        .doGet(ApiUrls.ACTIVITY_APPLY + "tid=" + mTid, null);
            }

            @Override
            public void onSuccess(String rsp) {
                // An empty or unparsable response leaves the form blank and poActivity null.
                if (!TextUtils.isEmpty(rsp)) {
                    BaseFiled<PoActivity> base = (BaseFiled<PoActivity>) JsonUtil.fromJson(rsp,
                            new TypeToken<BaseFiled<PoActivity>>() {
                            }.getType());
                    if (base != null && base.data != null) {
                        poActivity = base.data;
                        reflashByPoActivity(poActivity);
                    }
                }
            }
        });

    }

    //标加刷新ui
    private ActivityField message;

    private void reflashByPoActivity(PoActivity data) {
        List<ActivityField> list = data.fieldids;
        message = ActivityField.getMessageField();
        // This appends to poActivity.fieldids itself, so the message row is validated (and
        // skipped) and posted along with the other fields in submitJoin.
        list.add(message);
        activityAdapter.updateData(list);
        activityAdapter.notifyDataSetChanged();
        // Button text and title both depend on is_apply: 1 gives the cancel labels, any other
        // value the sign-up labels.
        btnSubmit.setText(data.is_apply == 1 ? "取消报名" : "我要报名");
        setTopBarTitle(data.is_apply == 1 ? "取消参加" : "我要参加");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before any picker opens, since the picked value arrives later in a separate
        // callback.
        this.mPosition = position;
        //输入
        ActivityField item = activityAdapter.getDataSet().get(position);
        // Once the user has applied, only the message row can still be edited.
        if (poActivity.is_apply == 1 && !"message".equals(item.fieldid)) {  // 已报名
            return;
        }
        // Dispatch on formtype: text and textarea share one input screen, radio and select share
        // single choice, and an unknown type does nothing.
        if ("text".equals(item.formtype) || "textarea".equals(item.formtype)) {
            PostNavigator.openTextInput(this, item.myvalue, item.title);
        } else if ("time".equals(item.formtype)) {
            // The date picker opens on today's date.
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this,
                    mDateSetListener,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)).show();
        } else if ("city".equals(item.formtype)) {  // 地区
            PostNavigator.openCityPicker(this, item.myvalue);
        } else if ("radio".equals(item.formtype) || "select".equals(item.formtype)) {  // 单选
            PostNavigator.openSingleChoice(this, item.choices, item.title);
        } else if ("checkbox".equals(item.formtype)) {   // 多选
            PostNavigator.openMultiChoice(this, item.choices, item.myvalue, item.title);
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month,
                                      int day) {
                    ActivityField item = activityAdapter.getDataSet().get(mPosition);
                    // DatePicker months are zero-based, hence the +1; month 2 and day 9 give
                    // "...-3-9", with no zero padding.
                    item.myvalue = "" + year + "-" + (month + 1) + "-" + day;
                    activityAdapter.notifyDataSetChanged();
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker leaves the row's value unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                case 1001:
                case 1002:
                    // For request codes 1000 to 1002 alike, the string returned under "extra_data"
                    // replaces the tapped row's value.
                    String returnVal = data.getStringExtra("extra_data");
                    ActivityField item = activityAdapter.getDataSet().get(mPosition);
                    item.myvalue = returnVal;
                    activityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Shared by the join and cancel requests; onDestroy dismisses it.
     */
    private LoadingDialog submitDilaog;

    /**
     * 提交报名
     */
    private void submitJoin() {

        final List<ActivityField> fields = poActivity.fieldids;
        for (ActivityField item : fields) {
            // The message field is optional. The first other empty field shows "<title> cannot be
            // empty" and aborts before any request is made.
            if (TextUtils.isEmpty(item.myvalue) && !item.fieldid.equals("message")) {
                ToastUtils.postShort(item.title + "不能为空!");
                return;
            }
        }

        submitDilaog = DialogUtil.showLoadingDialog(this, null);

        new HttpTask(submitDilaog).execute(this, new HttpCallback() {

            @Override
            public String requestHttp() {
                ArrayMap<String, String> params = new ArrayMap<>(2);
                params.put("tid", "" + poActivity.tid);
                // Each field id maps to its value next to "tid"; if an id repeats, ArrayMap keeps
                // the later value.
                for (ActivityField item : fields) {
                    params.put(item.fieldid, item.myvalue);
                }
                return HttpClient.getInstance(getApplicationContext())
                        .doPost(ApiUrls.ACTIVITY_APPLY, params);
            }

            @Override
            public void onSuccess(String rsp) {
                // The response body is not examined; reaching onSuccess shows the success toast
                // and closes the screen.
                ToastUtils.postShort("参加成功!");
                finish();
            }
        });

    }

    /**
     * 提交取消
     */
    private void submitCancel() {
        // Cancelling skips field validation and sends only the tid and the message.
        submitDilaog = DialogUtil.showLoadingDialog(this, null);

        new HttpTask(submitDilaog).execute(this, new HttpCallback() {

            @Override
            public String requestHttp() {
                ArrayMap<String, String> params = new ArrayMap<>(2);
                params.put("tid", "" + poActivity.tid);
                // Whatever the message row holds is sent, which is null if the user never edited
                // it.
                params.put("message", message.myvalue);
                return HttpClient.getInstance(getApplicationContext())
                        .doPut(ApiUrls.ACTIVITY_APPLY, params);
            }

            @Override
            public void onSuccess(String rsp) {
                ToastUtils.postShort("取消成功!");
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed in case either request is still running when the screen goes
        // away.
        DialogUtil.dismissDialog(mloadingDialog);
        DialogUtil.dismissDialog(submitDilaog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired across the two lifecycle methods.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
