/*
 * Lets the user pick one drug from a list passed in by the caller and returns it as the activity
 * result under "Medicate". Each text change starts a background Filter. Its results are shown only
 * if the text is still the latest searchKey, so results for older input are dropped. When nothing
 * matches and the trimmed query is 2–10 characters long, one entry offers to add it as a new drug;
 * choosing it saves it through PrefsUtil before returning it. Clearing the field empties the list.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.ivfassist.entity.CommonMedicateData.CommonMedicate;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ChannelUtil;

import app.input.BaseTextWatcher;

import app.binding.SearchRecyclerBinding;

public class SearchDrugActivity extends ViewBindingToolBarActivity<SearchRecyclerBinding> {
  /**
   * Raw list from the "Key_Medica_LIST" extra; may be null, and the adapter copies it once into
   * DrugSearchItem entries.
   */
  private ArrayList medicates;
  private DrugAdapter adapter;
  /**
   * Latest text typed; publishResults compares its constraint against this.
   */
  private String searchKey;

  /**
   * Only id 3 hides the soft keyboard; other ids are ignored.
   */
  private void onActionButton(int id) {
    if (id == 3) {
      ChannelUtil.hideSoftInput(this);
    }
  }

  /**
   * The extra keys here must match those read in onCreate and in the filter.
   */
  public static void launchForResult(Activity ctx, int defaultMedicineStage, ArrayList medicates, int requestCode) {
    Intent intent = new Intent(ctx, SearchDrugActivity.class);
    intent.putParcelableArrayListExtra("Key_Medica_LIST", medicates);
    intent.putExtra("key_stage", defaultMedicineStage);
    ctx.startActivityForResult(intent, requestCode);
  }

  /**
   * A null pick is ignored and the screen stays open; the cast requires CommonMedicate to
   * implement Parcelable.
   */
  private void returnMedicate(CommonMedicateData.CommonMedicate common) {
    if (common != null) {
      Intent intent = new Intent();
      intent.putExtra("Medicate", (Parcelable) common);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  private void setupRecycler() {
    binding.recyclerView
            .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_gray_h);
    // If the drawable cannot be resolved, the divider keeps its default look.
    if (drawable != null) {
      divider.setDrawable(drawable);
    }
    binding.recyclerView.addItemDecoration(divider);

    // Uses medicates, so onCreate must read the extra before calling setupRecycler.
    adapter = new DrugAdapter(this, medicates);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The toolbar is hidden; the search widget takes its place.
    toolBarHelper.hideToolbar();

    medicates = getIntent().getParcelableArrayListExtra("Key_Medica_LIST");

    setupRecycler();

    // 输入内容变化时过滤药品列表，清空时移除全部结果
    binding.searchWidget
            .addTextChangedListener(new BaseTextWatcher() {
              @Override
              public void onTextChanged(CharSequence s, int start, int before,
                                        int count) {
                String key = s.toString();
                // searchKey is set before filtering starts so publishResults sees this text as
                // current.
                searchKey = key;
                if (!TextUtils.isEmpty(key)) {
                  adapter.getFilter().filter(key);
                } else {
                  // A filter still running for older text is dropped later, because its constraint
                  // no longer equals the empty searchKey.
                  adapter.removeAll();
                }
              }
            });

    binding.searchWidget.setOnButtonClickListener(id -> onActionButton(id));
    ChannelUtil.showSoftInput(binding.searchWidget, this);
  }

  /**
   * Starts with no rows shown; allData holds every candidate, and the visible data changes only
   * through filter results or removeAll.
   */
  class DrugAdapter extends SimpleRecyclerAdapter implements Filterable {
    // 过滤之前的全部数据
    private final List<DrugSearchItem> allData = new ArrayList<>();

    /**
     * A null list leaves allData empty, so the custom entry is the only row a search can produce.
     */
    DrugAdapter(Context ctx, @Nullable List<CommonMedicate> dataList) {
      super(ctx, Collections.emptyList());

      // 将数据转换成DrugSearchItem保存一次
      if (dataList != null) {
        for (CommonMedicate medicate : dataList) {
          allData.add(new DrugSearchItem(medicate));
        }
      }
    }

    @Override
    public Filter getFilter() {
      // A new Filter is made on every call, so successive keystrokes do not share one request
      // queue; the searchKey check in publishResults drops results for older text.
      return new Filter() {
        private void insertAddCustomMedicate(CharSequence constraint,
                                             @NonNull ArrayList<DrugSearchItem> medicates) {

          // Checks the trimmed length: " ab " (2) qualifies, "a" and an 11-character query do not.
          boolean add = constraint != null
                  && constraint.toString().trim().length() >= 2
                  && constraint.toString().trim().length() <= 10;

          // Offered only when no existing drug matched.
          if (medicates.isEmpty() && add) {
            CommonMedicate medicate = new CommonMedicate();
            medicate.setId(0);
            medicate.setName(constraint.toString().trim());
            // The stage comes from the launch extra, defaulting to 0; the id and category are set
            // to 0.
            medicate.setStage(getIntent().getIntExtra("key_stage", 0));
            medicate.setCategory(0);

            medicates.add(new DrugSearchItem(medicate,
                    "添加 名称为 “" + constraint.toString().trim() + "” 的药物",
                    true));
          }
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
          ArrayList<DrugSearchItem> dataList = new ArrayList<>();
          for (DrugSearchItem item : allData) {
            // 前缀相同（包括一样），或者中间包含
            if (item.medicate.getName().startsWith(prefix.toString())
                    || item.medicate.getName().contains(prefix)) {
              dataList.add(item);
            }
          }
          insertAddCustomMedicate(prefix, dataList);
          FilterResults rs = new FilterResults();
          rs.count = dataList.size();
          rs.values = dataList;
          return rs;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
          // Example: typing "ab" then "abc" leaves searchKey "abc", so a late result for "ab" is
          // discarded.
          if (!TextUtils.equals(constraint, searchKey)) {
            return;
          }
          @SuppressWarnings("unchecked")
          ArrayList<DrugSearchItem> dataList = (ArrayList<DrugSearchItem>) results.values;
          //noinspection unchecked
          data.clear();
          //noinspection unchecked
          data.addAll(dataList);
          notifyDataSetChanged();
        }
      };
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
      // The row view itself is the TextView, so the label is set on holder.itemView.
      DrugSearchItem item = (DrugSearchItem) getItem(position);
      ((TextView) holder.itemView)
              .setText(item.label);
      holder.itemView.setOnClickListener(v -> {
        CommonMedicate medicate = item.medicate;
        if (item.isCustom) {
          // A custom entry is saved through PrefsUtil before being returned like any other drug.
          PrefsUtil.addCustomerMedicateAsync(medicate);
        }
        returnMedicate(medicate);
      });
    }

    @Override
    public int getItemResource(int itemType) {
      return R.layout.item_drug_search_result;
    }
  }

  /**
   * Pairs a drug with the row text; label equals the drug name except for the add-custom entry,
   * which is the only one with isCustom true.
   */
  static class DrugSearchItem {
    boolean isCustom = false;
    final String label;
    final CommonMedicate medicate;

    DrugSearchItem(CommonMedicate medicate) {
      this.medicate = medicate;
      this.label = medicate.getName();
    }

    DrugSearchItem(CommonMedicate medicate, String label, boolean isCustom) {
      this.medicate = medicate;
      this.label = label;
      this.isCustom = isCustom;
    }
  }
}
