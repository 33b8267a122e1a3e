/*
 * Lets the user pick one reason from a single-choice list and report a forum post, identified by
 * the tid, fid and pid ints passed in the launching intent. onCreate reads the ids, makes the
 * toolbar's right-hand text a submit button when the base layout has one, and builds the list
 * through initUI. submitReport turns the checked row into its reason string and reportPost sends
 * it, closing the screen on success. The reasons array and adapter are shared by initUI and
 * submitReport, so a submit only works after initUI has run.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ToastUtils;
import app.util.ViewUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;
import com.google.gson.JsonElement;

import java.util.Arrays;

public class CommunityPostReportActivity extends SimpleToolBarActivity {

    private ListView reasonList = null;
    private ReportAdapter adapter;
    private String[] reasons;
    private int tid;
    private int fid;
    private int pid;

    /**
     * Refuses to submit before initUI has filled reasons and adapter, or when the resource array
     * is empty; reasonList is set before adapter, so past this check it is non-null.
     */
    private void submitReport() {
        if (adapter == null || reasons == null || reasons.length == 0) {
            ToastUtils.postShortRes(R.string.please_select_one_reason);
            return;
        }

        // In single-choice mode this is the checked row index, which indexes reasons directly
        // because the adapter was built from the same array in the same order; checking row 2
        // sends reasons[2].
        int checked = reasonList.getCheckedItemPosition();
        if (checked != ListView.INVALID_POSITION) {
            reportPost(reasons[checked]);
        } else {
            ToastUtils.postShortRes(R.string.please_select_one_reason);
        }
    }

    /**
     * Outside an Activity context, such as an application context, startActivity needs
     * FLAG_ACTIVITY_NEW_TASK; the extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, int tid, int fid, int pid) {
        Intent intent = new Intent(context, CommunityPostReportActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("TID", tid);
        intent.putExtra("FID", fid);
        intent.putExtra("PID", pid);
        context.startActivity(intent);
    }

    public void initUI() {
        reasonList = (ListView) ViewUtils.findView(this, R.id.lv_self_group_list);
        reasonList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        reasons = getResources().getStringArray(R.array.community_post_report_reasons);
        adapter = new ReportAdapter(this, reasons);
        reasonList.setAdapter(adapter);
        // Pre-checks the first row, so submitting without a tap reports reasons[0].
        reasonList.setItemChecked(0, true);
    }


    private void reportPost(String info) {
        // Reports type "post" with the three ids; LoadingTransformer shows loading while the
        // request runs, and only a successful response shows the toast and closes the screen.
        TServerImpl.report2(this, "post", pid, tid, fid, info)
                .compose(new LoadingTransformer(this))
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement canonicalResult) {
                        ToastUtils.postShort("举报成功");
                        finish();
                        super.onNext(canonicalResult);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("举报");
        if (tvRight != null) {
            tvRight.setText("提交");
            tvRight.setOnClickListener(view -> submitReport());
        }
        // A missing extra becomes 0.
        tid = getIntent().getIntExtra("TID", 0);
        fid = getIntent().getIntExtra("FID", 0);
        pid = getIntent().getIntExtra("PID", 0);
        initUI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_self_group_edit;
    }


    /**
     * Shows one row per reason string, using the given array order.
     */
    static class ReportAdapter extends SimpleBaseAdapter<String> {

        ReportAdapter(@NonNull Context context, @NonNull String[] data) {
            super(context, Arrays.asList(data));
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.item_single_choice_with_bg;
        }

        @Override
        protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
            String item = getItem(position);
            ((TextView) holder.getView(R.id.tv_title)).setText(item);
        }
    }
}
