/*
 * Lists hospitals in the right-hand pane of a picker and hands the tapped one back to the calling
 * activity. A row shows its check mark when it matches the remembered selection by both name and
 * id. Tapping an unchecked row records it as the selection, puts it in the activity result and
 * finishes the activity. getSelectContent exposes the last choice to the owner.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;

import java.util.List;

/**
 * 选择医院右侧的布局
 */

public class HospitalRightAdapter extends SimpleRecyclerviewAdapter<HospitalInfo.Content> {

    /**
     * Null until a row is tapped, and there is no setter, so every row starts unchecked.
     */
    private HospitalInfo.Content selectContent;

    public HospitalInfo.Content getSelectContent() {
        return selectContent;
    }

    public HospitalRightAdapter(Context context, @Nullable List<HospitalInfo.Content> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        final HospitalInfo.Content content = data.get(position);
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        TextView tv_name = holder.getView(R.id.tv_name);
        final ImageView iv_select = holder.getView(R.id.iv_select);
        // Both name and id must match; two entries sharing a name but not an id are told apart.
        if (selectContent != null && selectContent.getName().equals(content.getName())
                && selectContent.getId() == content.getId()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.INVISIBLE);
        }
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already checked does nothing, so the activity stays
                // open.
                if (iv_select.getVisibility() != View.VISIBLE) {
                    selectContent = content;
                    saveHospitalInfo(selectContent);
                }
            }
        });
        tv_name.setText(content.getName());
    }

    /**
     * Returns the choice to the caller under hospitalInfoKey and closes the activity. Null
     * does nothing. The context must be an Activity for the cast to work.
     */
    private void saveHospitalInfo(HospitalInfo.Content content) {
        if (content != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(EnterPeriodActivity.hospitalInfoKey, content);
            intent.putExtras(bundle);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        }
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.adapter_hospital_right;
    }
}
