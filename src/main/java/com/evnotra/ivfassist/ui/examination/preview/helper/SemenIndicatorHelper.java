/*
 * Turns one semen examination record into per-item verdicts and into colored range bars for an
 * on-screen indicator. analyzeSemen scales each stored numeric field by 1/100 and passes it to a
 * private analyze method. That method records an item index and a level code, sometimes with
 * advice text, in a fresh AnalyzeResult. getRangeBars builds the bars for one item from a numeric
 * value, and getIndexDescription gives that item's reference-range text. All three use the same
 * item numbering, so pH is 5 in each, and no method keeps state between calls.
 */
package com.evnotra.ivfassist.ui.examination.preview.helper;

import android.text.TextUtils;

import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;

/**
 * Declared abstract with only static members, so it cannot be instantiated and serves purely as a
 * holder for these helpers.
 */
public abstract class SemenIndicatorHelper {

  // Reference range text for the given semen item index
  public static ArrayList<String> getIndexDescription(int itemIndex){
    ArrayList<String> mStages = new ArrayList<>();
    switch (itemIndex) {
      case 1:mStages.add("2ml<=精液量（VOL）<= 5ml");break;
      case 2:mStages.add("正常、一般、粘稠、适中");break;
      case 3:mStages.add("灰白、乳白、浅黄");break;
      case 5:mStages.add("7.2<=酸碱度（PH）<= 8");break;
      case 6:mStages.add("3天<禁欲时间（ABS）<7天");break;
      case 7:mStages.add("液化量（ml）>=1.5ml");break;
      case 8:mStages.add("液化时间（min） <30min");break;
      case 10:mStages.add("样本精子总数（百万）>=20");break;
      case 11:mStages.add("精子密度浓度（百万/ml）>=15");break;
      case 13:mStages.add("畸形率（%）<15%");break;
      case 14:mStages.add("白细胞浓度（WBC）<=5/HP");break;
      case 15:mStages.add("0< 红细胞浓度（WBC）<=5/HP");break;
      case 18:mStages.add("活动精子浓度（MSC）>=14");break;
      case 19:mStages.add("精子总活力(活率)（%）>=40%");break;
      case 20:mStages.add("A级（快速前向运动）>=25%");break;
      case 21:mStages.add("B级（慢速前向运动）A+B>=50%");break;
      case 23:mStages.add("D级（不活动精子率）<60%");break;
      case 24:mStages.add("有效精子数（FUNCS）>=14");break;
      case 25:mStages.add("有效精子浓度（FSC）>=7");break;
      case 26:mStages.add("精子活力指数>=80");break;
    }
    return mStages;
  }

  /**
   * Splits the pH scale into four contiguous bars: 0–7, 7–7.2, 7.2–8, and 8 upward. Each bar's
   * minimum equals the previous bar's maximum, and the last bar has no maximum, so it stays
   * open-ended.
   */
  private static ArrayList<RangeBarData> buildPhBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("偏低");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(7f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("略低");
    bar2.setRangeMin(7f);
    bar2.setRangeMax(7.2f);
    mBars.add(bar2);
    RangeBarData bar3 = new RangeBarData();
    bar3.setXLabel("正常");
    bar3.setRangeMin(7.2f);
    bar3.setRangeMax(8f);
    mBars.add(bar3);
    RangeBarData bar4 = new RangeBarData();
    bar4.setXLabel("偏高");
    bar4.setRangeMin(8f);
    mBars.add(bar4);
    // Only the first matching branch marks a bar, so at most one bar carries the indicator. The
    // normal band is tested first, so the shared edges 7.2 and 8.0 land in the normal bar. A value
    // of 7.1 marks the second bar in the low color and 8.5 marks the last bar in the high color. A
    // value of 0 or below matches nothing and leaves every bar unmarked.
    if (Tools.isGreaterOrEqual(value, 7.2) && Tools.isLessOrEqual(value, 8.0f)) {
      bar3.setIndicator(true);
      bar3.setIndicatorValue(value);
      bar3.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (Tools.isGreaterOrEqual(value, 7) && value < 7.2) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (value < 7 && value > 0f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (value > 8) {
      bar4.setIndicator(true);
      bar4.setIndicatorValue(value);
      bar4.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * Uses the same cut points as buildPhBars and records item 5. It gives level 1 inside 7.2–8, 9
   * for 7 up to 7.2, 2 with advice below 7, and 4 with advice above 8. Negative input is skipped,
   * and exactly 0 falls through every branch, so nothing is added.
   */
  private static void analyzePh(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 7.2) && Tools.isLessOrEqual(value, 8.0f)) {
      analyzeResult.addResult(5, 1);
    } else if (Tools.isGreaterOrEqual(value, 7) && value < 7.2) {
      analyzeResult.addResult(5, 9);
    } else if (value < 7 && value > 0f) {
      analyzeResult.addResultWithSuggestion(5, 2, "有少精、无精的风险。");
    } else if (value > 8) {
      analyzeResult.addResultWithSuggestion(5, 4, "有精囊炎、前列腺炎、急性炎症的风险。");
    }
  }

  /**
   * Dispatches on the item index to the matching builder. An index with no case, including the
   * text-valued items 2 and 3, returns the empty list created above. Item 7 delegates to
   * AnalyzeResult.buildRanges with 1.5 and 0 instead of using a local builder.
   */
  public static ArrayList<RangeBarData> getRangeBars(int index, float value) {
    ArrayList<RangeBarData> mBars = new ArrayList<>();
    switch (index) {
      case 1: mBars = buildVolumeBars(value);break;
      case 5: mBars = buildPhBars(value);break;
      case 7: mBars = AnalyzeResult.buildRanges(value, 1.5f, 0);
        break;
      case 19: mBars = buildLivingRateBars(value);break;
      case 20: mBars = buildRapidMotilityBars(value);break;
      case 23: mBars = buildNonMotileBars(value);break;
      case 11: mBars = buildDensityBars(value); break;
      case 14: mBars = buildWbcBars(value); break;
      case 15: mBars = buildRbcBars(value); break;
      case 13: mBars = buildAbnormalRateBars(value);break;
      case 6: mBars = buildAbstinenceBars(value);break;
      case 10: mBars = buildTotalSampleBars(value);break;
      case 8: mBars = buildLiquefyTimeBars(value);break;
      case 26: mBars = buildLivingIndexBars(value); break;
      case 18: mBars = buildMscBars(value); break;
      case 25: mBars = buildFscBars(value); break;
      case 24: mBars = buildFuncsBars(value); break;
    }
    return mBars;
  }

  /**
   * Builds two bars, 0–5 and 5 upward. A value in (0, 5] marks the first bar in the normal color
   * and a value above 5 marks the second in the high color. A value of 0 or less marks neither.
   */
  private static ArrayList<RangeBarData> buildRbcBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("正常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(5f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("异常");
    bar2.setRangeMin(5f);
    mBars.add(bar2);
    if (value > 0 && Tools.isLessOrEqual(value, 5.0f)) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (value > 5) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * The first condition amounts to 0 < value <= 5 and records level 1, while a value above 5
   * records level 11 with advice. Zero passes the negative guard but matches neither branch, so an
   * RBC of 0 adds no entry.
   */
  private static void analyzeRbc(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 0.0f) && Tools.isLessOrEqual(value, 5.0f) && value > 0) {
      analyzeResult.addResult(15, 1);
    } else if (value > 5) {
      analyzeResult.addResultWithSuggestion(15, 11, "怀疑为精囊结核、前列腺癌。");
    }
  }

  /**
   * A null record yields an empty AnalyzeResult rather than null. Each numeric getter is divided
   * by 100f, so a stored 720 for pH is checked as 7.2 and a stored 350 for volume as 3.5 ml.
   */
  public static AnalyzeResult analyzeSemen(Semen semen) {
    AnalyzeResult analyzeResult = new AnalyzeResult();
    if (semen != null) {
      analyzeVolume(analyzeResult, semen.getVol() / 100f);  //VOL
      // AGGL1 and APPR1 are read as text from their Real getters and matched against Semen's
      // option arrays, so they are not scaled.
      analyzeAggl1(analyzeResult, semen.getAggl1Real());  //AGGL1
      analyzeAppr1(analyzeResult, semen.getAppr1Real());  //APPR1
      analyzePh(analyzeResult, semen.getPh() / 100f); //PH
      analyzeAbstinence(analyzeResult, semen.getAbstinency() / 100f);   //ABSTINENCY
      analyzeLiquefy(analyzeResult, semen.getLiquefy() / 100f);   // LIQUEFY
      analyzeLiquefyTime(analyzeResult, semen.getLiquefy_time() / 100f);  //LIQUEFY_TIME
      analyzeTotalSample(analyzeResult, semen.getTotal_sample() / 100f);    //TOTAL SAMPLE
      analyzeDensity(analyzeResult, semen.getDensity() / 100f); //DENSITY
      analyzeAbnormalRate(analyzeResult, semen.getAbnormalrate() / 100f);   //ABNORMALRATE
      analyzeWbc(analyzeResult, semen.getWbc() / 100f); //WBC
      analyzeRbc(analyzeResult, semen.getRbc() / 100f); //RBC
      analyzeMsc(analyzeResult, semen.getMsc() / 100f); //MSC
      analyzeLivingRate(analyzeResult, semen.getLivingrate() / 100f);
      analyzeRapidMotility(analyzeResult, semen.getAlv() / 100f);   //RAPID MOTILITY
      // Rapid (A) motility is read a second time here because progressive motility is judged on
      // the sum of A and B.
      analyzeProgressiveMotility(analyzeResult, semen.getAlv() / 100f, semen.getBlv() / 100f);      //Progressive Motility
      analyzeNonMotile(analyzeResult, semen.getDlv() / 100f);
      analyzeFuncs(analyzeResult, semen.getFuncs() / 100f);
      analyzeFsc(analyzeResult, semen.getFsc() / 100f);
      analyzeLivingIndex(analyzeResult, semen.getLivingindex() / 100f);
    }
    return analyzeResult;
  }

  /**
   * Unlike most builders, the low bar accepts 0, so a total of 0 marks the first bar in the low
   * color. A value of 20 or more marks the open-ended second bar in the normal color.
   */
  private static ArrayList<RangeBarData> buildTotalSampleBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("偏少");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(20f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(20f);
    mBars.add(bar2);
    if (value >= 0 && value < 20f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 20f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * NaN is not less than 0, so it passes the first guard and is then dropped by the isNaN check. A
   * value of 25 gives level 1, and a value Tools.isApproxEqual treats as 0 gives level 12 with its
   * own advice. Anything else below 20, such as 12.5, gives level 15. The zero test must run
   * before the below-20 test, or zero would record level 15.
   */
  private static void analyzeTotalSample(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (!Float.isNaN(value)) {
      if (Tools.isGreaterOrEqual(value, 20f)) {
        analyzeResult.addResult(10, 1);
      } else if (Tools.isApproxEqual(value, 0f)) {
        analyzeResult.addResultWithSuggestion(10, 12, "怀疑为无精症。怀疑睾丸生精功能低下，先天性输精管、精囊缺陷或输精管受阻等情况导致。");
      } else if (value < 20f) {
        analyzeResult.addResultWithSuggestion(10, 15, "精索静脉曲张、铅金属等有害工业污染、大剂量放射性及某些药物影响。");
      }
    }
  }

  /**
   * Builds five contiguous bars: 0–1.5, 1.5–2, 2–5, 5–8, and 8 upward with no maximum.
   */
  private static ArrayList<RangeBarData> buildVolumeBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("偏少");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(1.5f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("略少");
    bar2.setRangeMin(1.5f);
    bar2.setRangeMax(2f);
    mBars.add(bar2);
    RangeBarData bar3 = new RangeBarData();
    bar3.setXLabel("正常");
    bar3.setRangeMin(2f);
    bar3.setRangeMax(5f);
    mBars.add(bar3);
    RangeBarData bar4 = new RangeBarData();
    bar4.setXLabel("略多");
    bar4.setRangeMin(5f);
    bar4.setRangeMax(8f);
    mBars.add(bar4);
    RangeBarData bar5 = new RangeBarData();
    bar5.setXLabel("过多");
    bar5.setRangeMin(8f);
    mBars.add(bar5);
    // Branch order decides the shared edges: 2.0 and 5.0 hit the normal bar first, 1.5 the
    // slightly-low bar, and 8.0 the slightly-high bar. A value of 1.8 marks the second bar, 6 the
    // fourth, 1.0 the first and 9 the last. A value of 0 marks none.
    if (Tools.isGreaterOrEqual(value, 2.0f) && Tools.isLessOrEqual(value, 5.0f)) {
      bar3.setIndicator(true);
      bar3.setIndicatorValue(value);
      bar3.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (Tools.isGreaterOrEqual(value, 1.5f) && Tools.isLessOrEqual(value, 2.0f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isLessOrEqual(value, 8.0f) && value > 5f) {
      bar4.setIndicator(true);
      bar4.setIndicatorValue(value);
      bar4.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    } else if (value < 1.5f && value > 0) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (value > 8) {
      bar5.setIndicator(true);
      bar5.setIndicatorValue(value);
      bar5.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * Zero or negative volume is skipped entirely, unlike most items, which record level 0 for zero.
   * Levels follow the bar bands: 3 gives 1, 1.8 gives 13, 6 gives 14, 1.0 gives 15 with advice,
   * and 9 gives 10 with advice.
   */
  private static void analyzeVolume(AnalyzeResult analyzeResult, float value) {
    if (value <= 0) return;
    if (Tools.isGreaterOrEqual(value, 2.0f) && Tools.isLessOrEqual(value, 5.0f)) {
      analyzeResult.addResult(1, 1);
    } else if (Tools.isGreaterOrEqual(value, 1.5f) && Tools.isLessOrEqual(value, 2.0f)) {
      analyzeResult.addResult(1, 13);
    } else if (Tools.isLessOrEqual(value, 8.0f) && value > 5f) {
      analyzeResult.addResult(1, 14);
    } else if (value < 1.5f && value > 0) {
      analyzeResult.addResultWithSuggestion(1, 15, "怀疑精囊、前列腺有病变。");
    } else if (value > 8) {
      analyzeResult.addResultWithSuggestion(1, 10, "精液量过多，精子被稀释、有碍生育。");
    }
  }

  /**
   * Uses the same layout as buildRbcBars: 0–5 is normal and 5 upward is abnormal, and a value of 0
   * leaves both bars unmarked.
   */
  private static ArrayList<RangeBarData> buildWbcBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("正常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(5f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("异常");
    bar2.setRangeMin(5f);
    mBars.add(bar2);
    if (value > 0 && Tools.isLessOrEqual(value, 5.0f)) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (value > 5) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * A value with 0 < value <= 5 records level 1, and a value above 5 records level 11 with advice.
   * A value of exactly 0 adds nothing.
   */
  private static void analyzeWbc(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isLessOrEqual(value, 5.0f) && value > 0) {
      analyzeResult.addResult(14, 1);
    } else if (value > 5) {
      analyzeResult.addResultWithSuggestion(14, 11, "白细胞增多。怀疑为精囊炎、前列腺炎或结核。");
    }
  }

  /**
   * Builds three bars, 0–3, 3–7 and 7 upward, with both outer bars labelled abnormal. The chosen
   * bar also gets setLv with the level code analyzeAbstinence records: 11 above 7, 12 below 3, and
   * 1 for 3 to 7 inclusive. A value of 0 marks no bar here, although analyzeAbstinence records 12
   * for it.
   */
  private static ArrayList<RangeBarData> buildAbstinenceBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(3f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(3f);
    bar2.setRangeMax(7f);
    mBars.add(bar2);
    RangeBarData bar3 = new RangeBarData();
    bar3.setXLabel("异常");
    bar3.setRangeMin(7f);
    mBars.add(bar3);
    if (value > 7) {
      bar3.setIndicator(true);
      bar3.setIndicatorValue(value);
      bar3.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
      bar3.setLv(11);
    } else if (value < 3 && value > 0) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
      bar1.setLv(12);
    } else if (value >= 3f && value <= 7f) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
      bar2.setLv(1);
    }
    return mBars;
  }

  /**
   * Here a higher value is worse. A value in (0, 15) marks the normal first bar, 15 or more marks
   * the high-colored second bar, and 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildAbnormalRateBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("正常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(15f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("异常");
    bar2.setRangeMin(15f);
    mBars.add(bar2);
    if (value > 0 && value < 15f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (Tools.isGreaterOrEqual(value, 15f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * A value of 15 or more gives level 11 with advice, and exactly 0 gives level 0. Anything in
   * between gives level 1; for example, 10 gives 1.
   */
  private static void analyzeAbnormalRate(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 15f)) {
      analyzeResult.addResultWithSuggestion(13, 11, "可能原因有精索静脉曲张、静脉回流不畅、血液带有毒代谢产物从肾或者肾上腺静脉逆流至睾丸。");
    } else if (value == 0) {
      analyzeResult.addResult(13, 0);
    } else {
      analyzeResult.addResult(13, 1);
    }
  }

  /**
   * A value of 8 days gives level 11 and 2 days gives 12, both with the same advice text, while 5
   * gives 1. Because the below-3 branch accepts 0, a value of 0 is recorded as level 12 rather
   * than skipped.
   */
  private static void analyzeAbstinence(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (value > 7) {
      analyzeResult.addResultWithSuggestion(6, 11, "为确保检查的准确性，建议检查前禁欲3-7天。小于3天精液量不够；而大于7天，死精子、异型精子可能会增加，而且活动率可能偏低，都会影响检查结果。");
    } else if (value < 3f && value >= 0) {
      analyzeResult.addResultWithSuggestion(6, 12, "为确保检查的准确性，建议检查前禁欲3-7天。小于3天精液量不够；而大于7天，死精子、异型精子可能会增加，而且活动率可能偏低，都会影响检查结果。");
    } else if (value >= 3f && value <= 7f) {
      analyzeResult.addResult(6, 1);
    }
  }

  /**
   * Null or empty text is skipped. Options 1 to 4 of Semen.AGGL1_ITEMS give level 1 and option 5
   * gives 12 with advice. Any other text, including option 0, adds nothing.
   */
  private static void analyzeAggl1(AnalyzeResult analyzeResult, String value) {
    if (TextUtils.isEmpty(value)) return;
    if (Semen.AGGL1_ITEMS[1].equals(value) || Semen.AGGL1_ITEMS[2].equals(value)
        || Semen.AGGL1_ITEMS[3].equals(value) || Semen.AGGL1_ITEMS[4].equals(value)) {
      analyzeResult.addResult(2, 1);
    } else if (Semen.AGGL1_ITEMS[5].equals(value)) {
      analyzeResult.addResultWithSuggestion(2, 12, "可能因为精子减少所致，怀疑生殖系统炎症。");
    }
  }

  /**
   * A value in (0, 25) marks the low-colored first bar, and 25 or more marks the normal second
   * bar. A value of 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildRapidMotilityBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(25f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(25f);
    mBars.add(bar2);
    if (value > 0 && value < 25f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 25)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * A value of 25 or more gives level 1 and exactly 0 gives level 0. Anything else gives level 12
   * with advice; for example, 18 gives 12.
   */
  private static void analyzeRapidMotility(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 25.0f)) {
      analyzeResult.addResult(20, 1);
    } else if (value == 0) {
      analyzeResult.addResult(20, 0);
    } else {
      analyzeResult.addResultWithSuggestion(20, 12, "怀疑为弱精。");
    }
  }

  /**
   * Options 1–3 of Semen.APPR1_ITEMS give level 1. Options 4–5 and 6–7 both give level 11 but
   * carry different advice, and any other text adds nothing.
   */
  private static void analyzeAppr1(AnalyzeResult analyzeResult, String value) {
    if (TextUtils.isEmpty(value)) return;
    if (Semen.APPR1_ITEMS[1].equals(value) || Semen.APPR1_ITEMS[2].equals(value)
        || Semen.APPR1_ITEMS[3].equals(value)) {
      analyzeResult.addResult(3, 1);
    } else if (Semen.APPR1_ITEMS[4].equals(value) || Semen.APPR1_ITEMS[5].equals(value)) {
      analyzeResult.addResultWithSuggestion(3, 11, "怀疑前列腺炎、精囊炎。");
    } else if (Semen.APPR1_ITEMS[6].equals(value) || Semen.APPR1_ITEMS[7].equals(value)) {
      analyzeResult.addResultWithSuggestion(3, 11, "怀疑生殖系统炎症、结核和肿瘤等。");
    }
  }

  /**
   * Judged on alv + blv against 50. A of 30 and B of 25 (sum 55) give level 1, A 20 and B 20 give
   * 12 with advice, and both 0 give level 0. A negative value in either one skips the item.
   */
  private static void analyzeProgressiveMotility(AnalyzeResult analyzeResult, float alv, float blv) {
    if (alv < 0 || blv < 0) return;
    if (Tools.isGreaterOrEqual(alv + blv, 50.0f)) {
      analyzeResult.addResult(21, 1);
    } else if (alv + blv == 0) {
      analyzeResult.addResult(21, 0);
    } else {
      analyzeResult.addResultWithSuggestion(21, 12, "怀疑为弱精。");
    }
  }

  /**
   * A value of 15 or more gives level 1 and exactly 0 gives level 0. Anything in between, such as
   * 8, gives 12 with advice.
   */
  private static void analyzeDensity(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 15.0f)) {
      analyzeResult.addResult(11, 1);
    } else if (value == 0) {
      analyzeResult.addResult(11, 0);
    } else {
      analyzeResult.addResultWithSuggestion(11, 12, "怀疑为少精。");
    }
  }

  /**
   * Two bars cut at 15. A value in (0, 15) marks the first bar in the low color, 15 or more marks
   * the second in the normal color, and 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildDensityBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("偏少");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(15f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(15f);
    mBars.add(bar2);
    if (value > 0 && value < 15f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 15f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * Here the lower bar is the normal one. A value in (0, 60) marks it in the normal color, and 60
   * or more marks the second bar in the high color.
   */
  private static ArrayList<RangeBarData> buildNonMotileBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("正常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(60f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("异常");
    bar2.setRangeMin(60f);
    mBars.add(bar2);
    if (value > 0 && value < 60f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (Tools.isGreaterOrEqual(value, 60f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * The scale runs the other way from the motility checks: 65 gives level 11, 30 gives 1 and 0
   * gives 0. No level carries advice text.
   */
  private static void analyzeNonMotile(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 60f)) {
      analyzeResult.addResult(23, 11);
    } else if (value == 0) {
      analyzeResult.addResult(23, 0);
    } else {
      analyzeResult.addResult(23, 1);
    }
  }

  /**
   * Two bars cut at 7. A value in (0, 7) marks the first bar in the low color, 7 or more marks the
   * second in the normal color, and 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildFscBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(7f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(7f);
    mBars.add(bar2);
    if (value > 0 && value < 7f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 7f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * A value of 7 or more gives level 1 and exactly 0 gives level 0. Anything else gives 12 without
   * advice; for example, 5 gives 12.
   */
  private static void analyzeFsc(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 7f)) {
      analyzeResult.addResult(25, 1);
    } else if (value == 0) {
      analyzeResult.addResult(25, 0);
    } else {
      analyzeResult.addResult(25, 12);
    }
  }

  /**
   * Two bars cut at 14. A value in (0, 14) marks the low first bar, 14 or more marks the normal
   * second bar, and 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildFuncsBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(14f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(14f);
    mBars.add(bar2);
    if (value > 0 && value < 14f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 14f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * A value of 14 or more gives level 1 and 0 gives level 0. Anything in between, such as 10,
   * gives 12 without advice.
   */
  private static void analyzeFuncs(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 14f)) {
      analyzeResult.addResult(24, 1);
    } else if (value == 0) {
      analyzeResult.addResult(24, 0);
    } else {
      analyzeResult.addResult(24, 12);
    }
  }

  /**
   * Compares with plain >= rather than the Tools helpers and has no separate zero case. Both 0 and
   * 1.0 therefore record level 0, while 1.5 records level 1.
   */
  private static void analyzeLiquefy(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (value >= 1.5f) {
      analyzeResult.addResult(7, 1);
    } else {
      analyzeResult.addResult(7, 0);
    }
  }

  /**
   * Builds three bars, 0–30, 30–60 and 60 upward, and both upper bars use the high color. The
   * 30–60 test runs first, so exactly 60 marks the middle bar, not the last.
   */
  private static ArrayList<RangeBarData> buildLiquefyTimeBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("正常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(30f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("略多");
    bar2.setRangeMin(30f);
    bar2.setRangeMax(60f);
    mBars.add(bar2);
    RangeBarData bar3 = new RangeBarData();
    bar3.setXLabel("异常");
    bar3.setRangeMin(60f);
    mBars.add(bar3);
    if (value > 0 && value < 30f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    } else if (Tools.isGreaterOrEqual(value, 30f) && Tools.isLessOrEqual(value, 60f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    } else if (Tools.isGreaterOrEqual(value, 60f)) {
      bar3.setIndicator(true);
      bar3.setIndicatorValue(value);
      bar3.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
    }
    return mBars;
  }

  /**
   * Tested out of the usual order: 30 to 60 inclusive first gives level 14, then (0, 30) gives 1,
   * then exactly 0 gives 0. Anything left, such as 75, falls to the final branch and gives 11 with
   * advice.
   */
  private static void analyzeLiquefyTime(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 30f) && Tools.isLessOrEqual(value, 60f)) {
      analyzeResult.addResult(8, 14);
    } else if (value < 30f && value > 0) {
      analyzeResult.addResult(8, 1);
    } else if (value == 0) {
      analyzeResult.addResult(8, 0);
    } else {
      analyzeResult.addResultWithSuggestion(8, 11, "液化时间过长会抑制精子活动而影响生育，一般由慢性炎症（例如前列腺炎）导致。");
    }

  }

  /**
   * Two bars cut at 80. A value in (0, 80) marks the low first bar, 80 or more marks the normal
   * second bar, and 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildLivingIndexBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(80f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(80f);
    mBars.add(bar2);
    if (value > 0 && value < 80f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 80f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * A value of 80 or more gives level 1 and exactly 0 gives level 0. Anything else, such as 60,
   * gives 12 without advice.
   */
  private static void analyzeLivingIndex(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 80f)) {
      analyzeResult.addResult(26, 1);
    } else if (value == 0) {
      analyzeResult.addResult(26, 0);
    } else {
      analyzeResult.addResult(26, 12);
    }
  }

  /**
   * Two bars cut at 40. A value in (0, 40) marks the low first bar, 40 or more marks the normal
   * second bar, and 0 marks neither.
   */
  private static ArrayList<RangeBarData> buildLivingRateBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(40f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(40f);
    mBars.add(bar2);
    if (value > 0 && value < 40f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 40f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * A value of 40 or more gives level 1 and exactly 0 gives level 0. Anything in between, such as
   * 25, gives 12 with advice.
   */
  private static void analyzeLivingRate(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 40.0f)) {
      analyzeResult.addResult(19, 1);
    } else if (value == 0) {
      analyzeResult.addResult(19, 0);
    } else {
      analyzeResult.addResultWithSuggestion(19, 12, "活动不良/不活动精子增多，是导致不育的重要原因之一。常见于精索静脉曲张、泌尿生殖系感染，某些药物影响等。");
    }
  }

  /**
   * Two bars cut at 14, matching the FUNCS builder. A value in (0, 14) marks the low first bar and
   * 14 or more marks the normal second bar.
   */
  private static ArrayList<RangeBarData> buildMscBars(float value) {
    final ArrayList<RangeBarData> mBars = new ArrayList<>();
    RangeBarData bar1 = new RangeBarData();
    bar1.setXLabel("异常");
    bar1.setRangeMin(0f);
    bar1.setRangeMax(14f);
    mBars.add(bar1);
    RangeBarData bar2 = new RangeBarData();
    bar2.setXLabel("正常");
    bar2.setRangeMin(14f);
    mBars.add(bar2);
    if (value > 0 && value < 14f) {
      bar1.setIndicator(true);
      bar1.setIndicatorValue(value);
      bar1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
    } else if (Tools.isGreaterOrEqual(value, 14f)) {
      bar2.setIndicator(true);
      bar2.setIndicatorValue(value);
      bar2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
    }
    return mBars;
  }

  /**
   * A value of 14 or more gives level 1 and exactly 0 gives level 0. Anything else, such as 9,
   * gives 12 without advice.
   */
  private static void analyzeMsc(AnalyzeResult analyzeResult, float value) {
    if (value < 0) return;
    if (Tools.isGreaterOrEqual(value, 14f)) {
      analyzeResult.addResult(18, 1);
    } else if (value == 0) {
      analyzeResult.addResult(18, 0);
    } else {
      analyzeResult.addResult(18, 12);
    }
  }
}
