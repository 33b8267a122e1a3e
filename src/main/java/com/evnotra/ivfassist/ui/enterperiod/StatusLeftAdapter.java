/*
 * Shows category titles as checkable rows with at most one row checked, the one at
 * selectedPosition, and reports taps to an optional listener by position. A tap does not move the
 * check. The check moves only when setSelectedPosition is called, which redraws every row.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import com.evnotra.ivfassist.R;
import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 各栏目Adapter
 *
 */
public class StatusLeftAdapter extends SimpleRecyclerAdapter {

  private OnItemClickListener itemClickListener;
  /**
   * Defaults to 0, so the first row starts checked.
   */
  private int selectedPosition;

  StatusLeftAdapter(Context context, List data) {
    super(context, data);
  }

  private void notifyItemClick(int position, View view) {
    // With no listener set, taps are ignored.
    if (itemClickListener != null) {
      itemClickListener.onItemClick(position);
    }
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    CheckedTextView checkedTextView = (CheckedTextView) holder.itemView;
    checkedTextView.setText((String) data.get(position));
    // The lambda captures the position at bind time; the full redraw in setSelectedPosition
    // rebinds it.
    checkedTextView.setOnClickListener(v -> notifyItemClick(position, v));
    checkedTextView.setChecked(selectedPosition == position);
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.adapter_status_left;
  }

  public interface OnItemClickListener {

    void onItemClick(int position);
  }

}
