/*
 * An adapter of tab labels bound to CheckedTextView rows, with one position shown as checked.
 * Clicks are only forwarded to OnclickItem, and the owner moves the mark by calling setChecked.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

import java.util.List;

public class TabSwitchAdapter extends SimpleBaseAdapter<String> {
  /**
   * The index of the checked row, which defaults to the first one.
   */
  private int checkedId = 0;
  private OnclickItem onclickItem;

  public interface OnclickItem {
    void onclick(int pos);
  }

  public TabSwitchAdapter(Context context, List<String> data) {
    super(context, data);
  }

  @Override public int getItemResource(int position) {
    return R.layout.item_checked_text;
  }

  @Override protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
    String item = getItem(position);
    CheckedTextView itemCk = (CheckedTextView) holder.itemView;
    itemCk.setText(item);
    // The listener captures this bind's position, so it reports the row as bound at that time.
    itemCk.setChecked(checkedId == position);
    itemCk.setOnClickListener(v -> {
      if (onclickItem != null) onclickItem.onclick(position);
    });
  }

  /**
   * Rebinds all rows so that both the old and the new checked row redraw.
   */
  public void setChecked(int checkedId) {
    this.checkedId = checkedId;
    notifyDataSetChanged();
  }

  public void setOnclickItem(OnclickItem onclickItem) {
    this.onclickItem = onclickItem;
  }
}
