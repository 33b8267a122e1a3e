/*
 * Describes one segment of a RangeIndicatorView through its label and label colour, the value
 * range it covers, its bar colour and an optional indicator that marks a value inside the range.
 * The view reads these getters when it draws each bar.
 */
package com.evnotra.ivfassist.widget.rangeindicatorview;

import android.graphics.Color;

import com.evnotra.ivfassist.entity.JsonTag;

public class RangeBarData implements JsonTag {

  /**
   * Public colour presets, given as ints that can be passed to setBarBackgroundColor.
   */
  public static final int BAR_COLOR_LOW = Color.parseColor("#4FC3F7");
  public static final int BAR_COLOR_LOW_EARLY_PREGNANCY = Color.parseColor("#FFAC7A");
  public static final int BAR_COLOR_NORMAL = Color.parseColor("#69E069");
  public static final int BAR_COLOR_HIGH = Color.parseColor("#FF738A");
  private static final int X_LABEL_COLOR_DEFAULT = Color.parseColor("#666666");
  private static final int BAR_BACKGROUND_COLOR_DEFAULT = Color.parseColor("#DCDCDC");
  private static final int INDICATOR_VALUE_COLOR_DEFAULT = Color.parseColor("#FFFFFF");
  //x轴标签
  private String xLabel = "未知";
  /**
   * Label text colour that drawBar applies before drawing the label and the range maximum.
   */
  private int xLabelColor = X_LABEL_COLOR_DEFAULT;
  //进度条的最大值
  private float rangeMax;
  //进度条的最小值
  private float rangeMin;
  //指示器的值
  private float indicatorValue;
  //是否显示进度条上的指示器
  private boolean isIndicator = false;
  /**
   * Bars are light grey until setBarBackgroundColor is called, and this same colour also fills the
   * indicator pointer, bubble and line.
   */
  private int barBackgroundColor = BAR_BACKGROUND_COLOR_DEFAULT;
  private int indicatorValueColor = INDICATOR_VALUE_COLOR_DEFAULT;
  private int lv;

  public int getBarBackgroundColor() {
    return barBackgroundColor;
  }

  public float getIndicatorValue() {
    return indicatorValue;
  }

  public float getRangeMax() {
    return rangeMax;
  }

  public float getRangeMin() {
    return rangeMin;
  }

  public String getXLabel() {
    return xLabel;
  }

  public int getXLabelColor() {
    return xLabelColor;
  }

  public boolean isIndicator() {
    return isIndicator;
  }

  public void setBarBackgroundColor(int barBackgroundColor) {
    this.barBackgroundColor = barBackgroundColor;
  }

  /**
   * Drawn only after setIndicator(true); the view places the pointer by scaling this value between
   * rangeMin and rangeMax.
   */
  public void setIndicatorValue(float indicatorValue) {
    this.indicatorValue = indicatorValue;
  }

  public void setIndicator(boolean isIndicator) {
    this.isIndicator = isIndicator;
  }

  public void setLv(int lv) {
    this.lv = lv;
  }

  /**
   * rangeMax is also printed at the right edge of every bar except the last.
   */
  public void setRangeMax(float rangeMax) {
    this.rangeMax = rangeMax;
  }

  /**
   * Together with rangeMax, this sets the span that scales the indicator value into a pointer
   * position.
   */
  public void setRangeMin(float rangeMin) {
    this.rangeMin = rangeMin;
  }

  public void setXLabel(String xLabel) {
    this.xLabel = xLabel;
  }
}
