/*
 * Builds the semen-analysis preview. A background executor assembles a flat list of PreUnit rows,
 * with three heading rows, and attaches range data to each. A handler then posts the list to the
 * main thread for a PreUnitAdapter inside an AdapterLinearLayout. The analysis suggestion text
 * goes into suggestionsText. The adapter's range bars are switched off through setHide(true), and
 * every onSelect rebuilds the list from the new examination.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;
import com.evnotra.ivfassist.ui.examination.preview.helper.SemenIndicatorHelper;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

import java.util.ArrayList;

public class SemenPreviewFragment extends BasePreviewFragment<Semen> {

  private PreUnitAdapter adapter;
  AdapterLinearLayout adapterLayout;
  LinearLayout container;
  TextView resultText2;

  @Override protected int getLayoutId() {
    return R.layout.fragment_preview2;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapterLayout = view.findViewById(R.id.layout_items);
    container = view.findViewById(R.id.container);
    resultText2 = view.findViewById(R.id.resultText2);

    // The adapter starts empty and is filled by showResult once loading finishes; setHide is
    // called before attaching, so the first bind already hides the bars.
    adapter = new PreUnitAdapter(context, null);
    adapter.setHide(true);
    adapterLayout.setAdapter(adapter);

    startLoading();
  }

  /**
   * A null or empty list gives "". One entry gives "正常范围：" followed by it on the same line.
   * Several entries each go on their own line, for example ["a","b"] → "正常范围：\na\nb".
   */
  private String buildRangeText(ArrayList<String> rangeStrs) {
    if (rangeStrs == null || rangeStrs.size() == 0) return "";
    StringBuilder sb = new StringBuilder();
    if (rangeStrs.size() == 1) {
      sb.append("正常范围：");
      sb.append(rangeStrs.get(0));
      return sb.toString();
    }
    sb.append("正常范围：");
    for (int i = 0; i < rangeStrs.size(); i++) {
      sb.append("\n");
      sb.append(rangeStrs.get(i));
    }
    return sb.toString();
  }

  /**
   * Runs on the main thread because it touches views; the adapter receives the whole list in a
   * single call.
   */
  private void showResult(ArrayList<PreUnit> data, AnalyzeResult result) {
    adapter.addAll(data, true);
    suggestionsText.setText(result.toSuggestionText());
  }

  private void startLoading() {
    // Reading the examination and building rows happens off the main thread; only the final
    // showResult is posted back.
    executor.execute(() -> {
      ArrayList<PreUnit> list = new ArrayList<>();
      AnalyzeResult analyzeResult = examination.getAnalyzeResult();

      PreUnit group1 = new PreUnit();
      group1.setJustName("基础信息");
      list.add(group1);
      PreUnit item = new PreUnit("VOL", "精液量", examination.getVol(), "ml");
      list.add(item);
      // Text readings use a negative value with the text in the fourth argument, which
      // PreUnitAdapter reads as the selected unit. With a description also set, the row shows the
      // stage name of lv.
      item = new PreUnit("AGGL1", "粘稠度", -2, examination.getAggl1Real());
      item.setDes(buildRangeText(SemenIndicatorHelper.getIndexDescription(2)));
      item.setLv(analyzeResult.getResult(2));
      list.add(item);
      item = new PreUnit("APPR1", "精液颜色", -2, examination.getAppr1Real());
      item.setDes(buildRangeText(SemenIndicatorHelper.getIndexDescription(3)));
      item.setLv(analyzeResult.getResult(3));

      list.add(item);
      item = new PreUnit("QW", "气味", -3, examination.getQw());
      list.add(item);
      item = new PreUnit("PH", "酸碱度", examination.getPh(), "PH");
      list.add(item);
      item = new PreUnit("ABS", "禁欲天数", examination.getAbstinency(), "天");
      list.add(item);

      // Liquefaction at or above 1.50 gets a description and level 1; below that, for example 1.0,
      // the status and bar are hidden through hideStatus.
      item = new PreUnit("液化量", "", examination.getLiquefy(), "ml");
      if (item.getValue() >= 1.50f) {
        item.setDes(buildRangeText(SemenIndicatorHelper.getIndexDescription(7)));
        item.setLv(1);
      } else {
        item.setHideStatus(true);
      }
      list.add(item);
      item = new PreUnit("T", "液化时间", examination.getLiquefy_time(), "min");
      list.add(item);

      PreUnit group2 = new PreUnit();
      group2.setJustName("精子运动动能");
      list.add(group2);
      item = new PreUnit("样本精子总数", "", examination.getTotal_sample(), "百万");
      list.add(item);
      item = new PreUnit("精子浓度", "精子密度", examination.getDensity(), "百万/ml");
      list.add(item);
      item = new PreUnit("被检精子数", "", examination.getDetectedtotal(), "个");
      item.setHideStatus(true);
      list.add(item);
      item = new PreUnit("畸形率", "", examination.getAbnormalrate(), "%");
      list.add(item);
      item = new PreUnit("WBC", "白细胞浓度", examination.getWbc(), "/HP");
      list.add(item);
      item = new PreUnit("红细胞浓度", "", examination.getRbc(), "/HP");
      list.add(item);

      PreUnit group3 = new PreUnit();
      group3.setJustName("精子技术及形态");
      list.add(group3);
      item = new PreUnit("活动精子总数", "", examination.getMsctotal(), "个");
      item.setHideStatus(true);
      list.add(item);
      item = new PreUnit("MSC", "活动精子浓度", examination.getMsc(), "个/ml");
      list.add(item);
      item = new PreUnit("精子活率", "精子总活力", examination.getLivingrate(), "%");
      list.add(item);
      item = new PreUnit("A级", "快速向前运动精子率", examination.getAlv(), "%");
      list.add(item);
      item = new PreUnit("B级", "慢速向前运动精子率", examination.getBlv(), "%");
      item.setHideStatus(true);
      list.add(item);
      item = new PreUnit("C级", "非向前运动精子率", examination.getClv(), "%");
      item.setHideStatus(true);
      list.add(item);
      item = new PreUnit("D级", "不活动精子率", examination.getDlv(), "%");
      list.add(item);
      item = new PreUnit("FUNCS", "有效精子数", examination.getFuncs(), "个");
      list.add(item);
      item = new PreUnit("FSC", "有效精子浓度", examination.getFsc(), "个/ml");
      list.add(item);
      item = new PreUnit("精子活力指数", "", examination.getLivingindex(), "");
      list.add(item);

      //set range data
      for (int i = 0; i < list.size(); i++) {
        list.get(i)
            .setRange(Semen.getRangeList(i, list.get(i).getValue()));
      }

      // These overwrite the loop's ranges for two rows: the last row, using 80, and index 7, which
      // is the liquefaction row (heading 0, VOL 1 … ABS 6, 液化量 7), using the same 1.5 threshold
      // checked above.
      list.get(list.size() - 1).setRange(AnalyzeResult.buildRanges(list.get(list.size() - 1).getValue(), 80f, 0));
      list.get(7).setRange(AnalyzeResult.buildRanges(list.get(7).getValue(), 1.5f, 0));

      handler.post(() -> showResult(list, analyzeResult));
    });
  }

  /**
   * Ignores selections after detachment and otherwise reloads the list for the new examination.
   */
  @Override public void onSelect(Semen data) {
    if (!isAdded() || isDetached()) return;
    super.onSelect(data);

    startLoading();
  }
}
