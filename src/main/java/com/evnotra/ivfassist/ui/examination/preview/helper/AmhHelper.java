/*
 * Classifies an AMH test value against the fixed cut-offs 0.7, 2 and 6.8. buildAmhRanges turns the
 * value into four chart bands and highlights the band that holds it. analyzeAmh records a result
 * code for item 0 in an AnalyzeResult, together with advice text for that band. Both methods test
 * the bands in the same order, so a value lands in the same band in the chart and in the analysis.
 */
package com.evnotra.ivfassist.ui.examination.preview.helper;

import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;

public abstract class AmhHelper {

    /**
     * 生成AMH的范围数据.
     */
    public static ArrayList buildAmhRanges(float value) {
        // Four adjacent bands in ascending order: 0–0.7, 0.7–2, 2–6.8, and 6.8 upward. Exactly one
        // band gets the indicator, its value and a colour.
        ArrayList<RangeBarData> result = new ArrayList<>();

        RangeBarData r1 = new RangeBarData();
        r1.setXLabel("偏低");
        r1.setRangeMin(0);
        r1.setRangeMax(0.7f);
        result.add(r1);

        RangeBarData r2 = new RangeBarData();
        r2.setXLabel("略低");
        r2.setRangeMin(0.7f);
        r2.setRangeMax(2);
        result.add(r2);

        RangeBarData r3 = new RangeBarData();
        r3.setXLabel("正常");
        r3.setRangeMin(2);
        r3.setRangeMax(6.8f);
        result.add(r3);

        RangeBarData r4 = new RangeBarData();
        r4.setXLabel("过高");
        r4.setRangeMin(6.8f);
        // No upper limit is set, so the top band is open-ended.
        result.add(r4);

        // 指示器
        if (Tools.isGreaterOrEqual(value, 2) && Tools.isLessOrEqual(value, 6.8)) {
            // 正常
            r3.setIndicator(true);
            // The normal band is tested first and includes both ends, so 2 and 6.8 land here and
            // not in a neighbour. For example, 6.8 marks r3 and 6.81 marks r4. A negative value
            // reaches the last branch and marks r1.
            r3.setIndicatorValue(value);
            r3.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
        } else if (Tools.isGreaterOrEqual(value, 0.7) && value < 2) {
            // 略低
            r2.setIndicator(true);
            r2.setIndicatorValue(value);
            r2.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
        }else if(value > 6.8){
            // 过高
            r4.setIndicator(true);
            r4.setIndicatorValue(value);
            r4.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
        }else if(value < 0.7) {
            // 偏低
            r1.setIndicator(true);
            r1.setIndicatorValue(value);
            r1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
        }
        return result;
    }

    /**
     * 分析AMH.
     *
     * @param amh AMH检测值
     */
    public static AnalyzeResult analyzeAmh(float amh) {
        // Codes are read through AnalyzeResult.textForCode: 1 is 正常, 9 is 略低, 5 is 过高 and 2 is 偏低.
        AnalyzeResult result = new AnalyzeResult();

        if (amh < 0) {
            // For a negative value no result is added, so getResult(0) reads 0 and getSuggestions
            // falls back to the default advice.
            return result;
        }

        // AMH值
        if (Tools.isGreaterOrEqual(amh, 2) && Tools.isLessOrEqual(amh, 6.8)) {
            // 正常
            result.addResultWithSuggestion(
                    0, 1, "AMH数值越高，代表卵子存量越丰沛，适合受孕的黄金期较长；AMH值越低则卵巢功能越差，35岁过后AMH值会开始急速下降.");
        } else if (Tools.isGreaterOrEqual(amh, 0.7) && amh < 2) {
            // 略低
            result.addResultWithSuggestion(0, 9, "AMH略低，建议进一步就诊");
        } else if (amh > 6.8) {
            // 过高
            result.addResultWithSuggestion(
                    0, 5, "AMH过高，考虑有多囊性卵巢症候群的体质，使用排卵针剂、药物时，卵巢也容易对药物反应过度而排出过多的卵子，造成卵巢过度刺激症候群.");
        } else if (amh < 0.7 && amh >= 0) {
            // 偏低
            result.addResultWithSuggestion(
                    0, 2, "AMH偏低，卵子库存量已严重不足，几乎难以受孕，建议进一步就诊");
        }
        return result;
    }
}
