/*
 * Shows each MedicatePlan as one row with the drug name, up to three dose texts and up to three
 * "taken" checkboxes, where the medicate's frequency decides how many slots are shown. A click on
 * a checkbox goes to the one registered listener with the plan, its slot number (1–3) and the new
 * checked state. The edit button opens AddOrModifyDrugActivity for that plan's medicate. The
 * adapter starts with an empty list, and the owner supplies the rows later.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.entity.MedicatePlan;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;

import app.util.StringUtils;

public class DrugPlanAdapter extends SimpleRecyclerAdapter {

  /**
   * eatStage is the slot number 1, 2 or 3 matching the checkbox, and hasEat is that checkbox's
   * state after the click.
   */
  public interface OnDrugEatChangeListener {
    void onDrugEatChange(MedicatePlan medicatePlan, int eatStage, boolean hasEat);
  }

  /**
   * Stays null until setEatChangeListener is called, and checkbox clicks are dropped until then.
   */
  private OnDrugEatChangeListener eatChangeListener;

  DrugPlanAdapter(Context context) {
    super(context, Collections.emptyList());
  }

  /**
   * Returns the text when it is non-empty, otherwise a gray placeholder span, so null and "" look
   * the same.
   */
  private CharSequence textOrPlaceholder(String text) {
    SpannableString placeholder = StringUtils.applySpans("未填写",
            new ForegroundColorSpan(Color.parseColor("#999999")));
    return TextUtils.isEmpty(text) ? placeholder : text;
  }

  /**
   * Passes the medicate's own stage, so the edit screen opens on the stage that drug belongs to.
   */
  private static void openEditDrug(MedicatePlan item, View v) {
    AddOrModifyDrugActivity.launch(v.getContext(), item.getMedicate(), item.getMedicate().getStage());
  }

  private void notifyEatChanged(MedicatePlan item, int eatStage, View v) {
    if (eatChangeListener != null) {
      // isChecked is read inside the click handler, so it already holds the state the user's tap
      // toggled to.
      eatChangeListener.onDrugEatChange(item, eatStage, ((CheckBox) v).isChecked());
    }
  }

  /**
   * setChecked runs before the listener is set and does not fire an OnClickListener, so binding
   * never reports a change; the listener is replaced on each bind so a recycled row reports its
   * current item.
   */
  private void bindEatCheckBox(CheckBox checkBox, MedicatePlan item, boolean visible, int stage, boolean checked) {
    checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    checkBox.setChecked(checked);
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        notifyEatChanged(item, stage, v);
      }
    });
  }

  private void bindDoseText(TextView textView, String text, boolean visible) {
    // Hidden dose texts use INVISIBLE and keep their layout space, while hidden checkboxes use
    // GONE and are removed from layout.
    textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    if (visible) {
      textView.setText(textOrPlaceholder(text));
    }
  }

  public void setEatChangeListener(OnDrugEatChangeListener listener) {
    eatChangeListener = listener;
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    MedicatePlan item = (MedicatePlan) getItem(position);
    ((TextView) holder.getView(R.id.tv_title)).setText(item.getMedicate().getDrug_name());
    // Frequency picks the visible slots, e.g. freq 2 shows the first and second, hides the third;
    // freq 0 or less hides all three.
    int freq = item.getMedicate().getFrequency();
    bindDoseText(holder.getView(R.id.tv_number_first), item.getMedicate().getDrug_first(), freq > 0);
    bindDoseText(holder.getView(R.id.tv_number_second), item.getMedicate().getDrug_second(), freq > 1);
    bindDoseText(holder.getView(R.id.tv_number_third), item.getMedicate().getDrug_third(), freq > 2);

    bindEatCheckBox(holder.getView(R.id.cb_first), item, freq > 0, 1, item.isHasEatFirst());
    bindEatCheckBox(holder.getView(R.id.cb_second), item, freq > 1, 2, item.isHasEatSec());
    bindEatCheckBox(holder.getView(R.id.cb_third), item, freq > 2, 3, item.isHasEatThird());
    holder.getView(R.id.tv_edit).setOnClickListener(v -> openEditDrug(item, v));
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.item_medicate_plan;
  }
}
