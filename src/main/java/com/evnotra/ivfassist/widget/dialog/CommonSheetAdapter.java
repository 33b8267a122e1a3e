/*
 * Fills each row of an option list with a single string from the backing list, inflating rows from
 * one layout and reusing recycled rows through a holder.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.lib.utilandview.utils.ViewUtils;

import java.util.List;

public class CommonSheetAdapter extends AbsListAdapter<String> {
    private Context mContext;

    /**
     * constructor
     */
    public CommonSheetAdapter(Context context, List<String> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no recycled row, so a row is inflated and its
        // TextView is looked up once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.i_common_sheet, parent, false);

            holder.textView = (TextView) ViewUtils.findView(convertView, R.id.tv_option);

            // The holder is stored as the view's tag so that later reuse skips the lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every call, new or recycled, because a recycled row still shows its
        // previous option.
        String option = getItem(position);
        holder.textView.setText(option);

        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
    }
}
