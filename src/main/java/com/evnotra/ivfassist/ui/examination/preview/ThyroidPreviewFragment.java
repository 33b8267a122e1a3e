/*
 * Shows thyroid results as seven PreUnit rows in a PreUnitAdapter inside the shared two-part
 * layout. Each row is built from the examination's value, unit, minimum and maximum for one
 * marker. The suggestion text comes from the examination's analyze result. The rows are built
 * synchronously on the calling thread when the view is created and rebuilt after each onSelect.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

import java.util.ArrayList;

public class ThyroidPreviewFragment extends BasePreviewFragment<Thyroid> {
  AdapterLinearLayout adapterLayout;
  private PreUnitAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.fragment_preview2;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new PreUnitAdapter(context, null);
    adapterLayout = view.findViewById(R.id.layout_items);
    adapterLayout.setAdapter(adapter);
    buildPreUnits();
  }

  private void buildPreUnits() {
    // Unlike the semen rows, these use the six-argument constructor that carries the minimum and
    // maximum; no setRange call is made here.
    PreUnit preUnit1 = new PreUnit("TT3", "三碘甲状腺原氨", examination.getTt3(), examination.getTt3_unit(), examination.getTt3_minValue(), examination.getTt3_maxValue());
    PreUnit preUnit2 = new PreUnit("TT4", "甲状腺素", examination.getTt4(), examination.getTt4_unit(), examination.getTt4_minValue(), examination.getTt4_maxValue());
    PreUnit preUnit3 = new PreUnit("TSH", "三碘甲状腺原氨", examination.getTsh(), examination.getTsh_unit(), examination.getTsh_minValue(), examination.getTsh_maxValue());
    PreUnit preUnit4 = new PreUnit("FT3", "三碘甲状腺原氨", examination.getFt3(), examination.getFt3_unit(), examination.getFt3_minValue(), examination.getFt3_maxValue());
    PreUnit preUnit5 = new PreUnit("FT4", "三碘甲状腺原氨", examination.getFt4(), examination.getFt4_unit(), examination.getFt4_minValue(), examination.getFt4_maxValue());
    PreUnit preUnit6 = new PreUnit("TPO_Ab", "三碘甲状腺原氨", examination.getTpo_ab(), examination.getTpo_ab_unit(), examination.getTpo_ab_minValue(), examination.getTpo_ab_maxValue());
    PreUnit preUnit7 = new PreUnit("TG_Ab", "三碘甲状腺原氨", examination.getTg_ab(), examination.getTg_ab_unit(), examination.getTg_ab_minValue(), examination.getTg_ab_maxValue());

    ArrayList<PreUnit> list = new ArrayList<>();
    list.add(preUnit1);
    list.add(preUnit2);
    list.add(preUnit3);
    list.add(preUnit4);
    list.add(preUnit5);
    list.add(preUnit6);
    list.add(preUnit7);
    // The list order sets the display order, and adding through addAll replaces the shown rows on
    // every rebuild via onSelect.
    adapter.addAll(list, true);

    suggestionsText.setText(examination.getAnalyzeResult().toSuggestionText());
  }

  @Override
  public void onSelect(Thyroid data) {
    // Returns early when detached, because buildPreUnits writes to views.
    if (!isAdded() || isDetached()) return;
    super.onSelect(data);
    buildPreUnits();
  }
}
