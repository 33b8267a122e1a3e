/*
 * Shows one category tab's detail options as checkboxes and keeps checked options in a separate
 * set per tab, so selections survive tab switches. The constructor sorts the initially selected
 * details into five sets by which string-array resource contains them. showTab swaps the displayed
 * items and the index that picks the set. Each check or uncheck gathers the selection across all
 * sets and reports it, with the current tab, to the listener.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import com.evnotra.ivfassist.R;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 各栏目Adapter
 *
 */
public class StatusRightAdapter extends SimpleRecyclerAdapter {

  private OnDetailsItemClickListener detailsClickListener;

  private int selectedTab;
  /**
   * Order matters: indexes 0 to 4 hold the sets for text_left1, text_right, text_physics,
   * text_operation and text_nursing. selectedTab indexes straight into this list, so it must be 0
   * to 4.
   */
  private List<HashSet<String>> selectedSets = new ArrayList<>();

  public StatusRightAdapter(Context context, List data, List<String> selectedDetails) {
    super(context, data);

    HashSet<String> gcSet = new HashSet<>();
    HashSet<String> ptSet = new HashSet<>();
    HashSet<String> lcSet = new HashSet<>();
    HashSet<String> tyConSet = new HashSet<>();
    HashSet<String> tySet = new HashSet<>();

    List<String> gcList = Arrays
        .asList(context.getResources().getStringArray(R.array.text_left1));
    List<String> ptList = Arrays
        .asList(context.getResources().getStringArray(R.array.text_right));
    List<String> taiyunConList = Arrays
        .asList(context.getResources().getStringArray(R.array.text_operation));
    List<String> lcList = Arrays.asList(context.getResources().getStringArray(R.array.text_physics));
    List<String> taiyunList = Arrays
        .asList(context.getResources().getStringArray(R.array.text_nursing));

    // 将已选项按类别分组
    for (String selectedData : selectedDetails) {
      if (gcList.contains(selectedData)) {
        gcSet.add(selectedData);
      }
      if (ptList.contains(selectedData)) {
        ptSet.add(selectedData);
      }
      if (lcList.contains(selectedData)) {
        lcSet.add(selectedData);
      }
      if (taiyunConList.contains(selectedData)) {
        tyConSet.add(selectedData);
      }
      if (taiyunList.contains(selectedData)) {
        tySet.add(selectedData);
      }
    }

    selectedSets.add(gcSet);
    selectedSets.add(ptSet);
    selectedSets.add(lcSet);
    selectedSets.add(tyConSet);
    selectedSets.add(tySet);
  }

  private void onItemChecked(HashSet<String> selected, String details, View view) {
    CheckBox checkBox = (CheckBox) view;
    if (checkBox.isChecked()) {
      selected.add(details);
    } else {
      selected.remove(details);
    }
    notifyDetailsChanged();
  }

  private void notifyDetailsChanged() {
    // Sets are concatenated in index order, so a detail held by two sets appears twice. Order
    // within a set follows HashSet iteration.
    List<String> details = new ArrayList<>();
    for (int i = 0; i < selectedSets.size(); i++) {
      details.addAll(selectedSets.get(i));
    }
    if (detailsClickListener != null) {
      detailsClickListener.onDetailsItemClick(selectedTab, details);
    }
  }

  //调用以删除选中项
  public void removeSelection(String details) {
    // Removes the detail from every tab's set, not only the current one, then redraws without
    // calling the listener.
    for (int i = 0; i < selectedSets.size(); i++) {
      HashSet<String> set = selectedSets.get(i);
      set.remove(details);
    }
    notifyDataSetChanged();
  }

  public void setOnDetailsItemClickListener(OnDetailsItemClickListener detailsClickListener) {
    this.detailsClickListener = detailsClickListener;
  }

  public void showTab(int tab, List items) {
    this.selectedTab = tab;
    // The selection sets are left as they are, so checks made earlier on a tab reappear when it is
    // shown again.
    addAll(items, true);
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    CheckBox checkBox = (CheckBox) holder.itemView;
    String details = (String) data.get(position);
    checkBox.setText(details);
    final HashSet<String> selected = selectedSets.get(selectedTab);
    checkBox.setChecked(selected.contains(details));
    checkBox.setOnClickListener(v -> onItemChecked(selected, details, v));
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.adapter_status_right;
  }

  public interface OnDetailsItemClickListener {

    void onDetailsItemClick(int selectedTab, List<String> details);
  }

}
