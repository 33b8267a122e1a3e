/*
 * List adapter that shows post tags as checkboxes and keeps the selection on each PostTag rather
 * than in the views. Checking a box updates its tag and notifies the single external listener. In
 * single-choice mode it also clears every other tag and redraws the list. getCheckedTag and
 * clearCheck read and reset that same per-tag state.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

import java.util.ArrayList;

public class OpenedTagAdapter extends SimpleBaseAdapter<AllPostTagBean.PostTag> {

    private boolean isSingleChoice = false;
    @Nullable
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    OpenedTagAdapter(@NonNull Context context) {
        super(context, null);
    }

    /**
     * Deselects every tag, then selects choiced if it is given, and redraws so that other rows
     * lose their check; clearCheck passes null to leave nothing selected.
     */
    private void uncheckOthers(@Nullable AllPostTagBean.PostTag choiced) {
        for (AllPostTagBean.PostTag tag : data) {
            tag.setSelect(false);
        }
        if (choiced != null) {
            choiced.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void clearCheck() {
        uncheckOthers(null);
    }

    @NonNull
    public ArrayList<AllPostTagBean.PostTag> getCheckedTag() {
        ArrayList<AllPostTagBean.PostTag> list = new ArrayList<>();
        for (AllPostTagBean.PostTag datum : data) {
            if (datum.hasSelected()) {
                list.add(datum);
            }
        }
        return list;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.row_post_tags_open;
    }

    @Override
    protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
        AllPostTagBean.PostTag item = getItem(position);

        CheckBox checkBox = (CheckBox) holder.itemView;
        checkBox.setBackgroundResource(item.getBgRes());
        checkBox.setTextColor(ContextCompat.getColorStateList(context, item.getTxtColorRes()));
        // The old listener is removed before setChecked, so binding a recycled checkbox does not
        // write this row's state into the previous item or fire the external listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.hasSelected());
        checkBox.setText(item.getName());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The selection is saved before the external listener runs, so getCheckedTag called
            // from inside that listener already reflects this change.
            item.setSelect(isChecked);
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
            // Unchecking in single-choice mode only deselects this tag and leaves the others
            // untouched.
            if (isChecked && isSingleChoice) {
                uncheckOthers(item);
            }
        });
    }

    /**
     * 这里仅设置了一个，实际上也应该只有一个
     *
     * @param checkedChangeListener 监听器
     */
    public void setCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }
}
