/*
 * Shows a fixed array of report reasons, one reason per row, in a layout that holds a
 * CheckedTextView.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.widget.CheckedTextView;

import com.evnotra.ivfassist.R;

import java.util.Arrays;

public class ReportAdapter extends BaseViewHolderAdapter<String> {

    public ReportAdapter(Activity activity, String[] reasons) {
        super(activity);
        // The array is wrapped as a list once, at construction, and rows keep its order.
        setData(Arrays.asList(reasons), true);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.l_report_post_item;
    }

    @Override
    protected void handleItem(int position, int viewType, String data, ViewHolder holder,
            boolean checked) {
        // The reason string becomes the text of the row's CheckedTextView.
        final CheckedTextView ctv = holder.findView(R.id.ctv_reason, CheckedTextView.class);
        ctv.setText(data);
    }

}
