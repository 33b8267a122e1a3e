/*
 * Wraps one Tocolysis record with the display state the list needs: a date label and drawable
 * levels for progesterone, HCG and E2. HCGMirrorMainActivity sets the HCG and progesterone levels
 * from the calculator's raw states, and toDrawableLevel turns those into this class's constants.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.util.DateFormatUtil;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.lib.utilandview.utils.DateUtil;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

/**
 * hcg镜子record的ViewModel，方便页面显示
 */
public class TocolysisVM implements Serializable {

  public static final int DRAWABLE_LEVEL_NORMAL = 0;
  public static final int DRAWABLE_LEVEL_HEIGHT = 1;
  public static final int DRAWABLE_LEVEL_LOW = 2;

  private final Tocolysis tocolysis;
  //孕酮
  private int pDrawableLevel = DRAWABLE_LEVEL_NORMAL;
  //HCG
  private int hcgDrawableLevel = DRAWABLE_LEVEL_NORMAL;
  //雌激素
  private int e2DrawabeleLevel = DRAWABLE_LEVEL_NORMAL;

  public TocolysisVM(Tocolysis tocolysis) {
    this.tocolysis = tocolysis;
  }

  /**
   * The label is the formatted date, plus the day count since transplant when a transplant date is
   * set and the record falls after it. For example, a record five days after transplant gets 移植第5天
   * appended, while records on or before that day show only the date.
   */
  public CharSequence getDateLabel() {
    int dateline = tocolysis.getDateline();
    StringBuilder sb = new StringBuilder(DateFormatUtil.formatDate(dateline));

    int transDate = SettingsHelper.getUserInfo().getTransplant_date();
    if (transDate > 0) {
      DateTime dtStart = DateUtil.timestampToDateTime(dateline);
      DateTime dtEnd = DateUtil.timestampToDateTime(transDate);
      int days = dtEnd.numDaysFrom(dtStart);
      if (days > 0) {
        sb.append("  ").append("移植第").append(days).append("天");
      }
    }
    return sb;
  }

  public int getE2DrawableLevel() {
    return e2DrawabeleLevel;
  }

  public int getHcgDrawableLevel() {
    return hcgDrawableLevel;
  }

  public int getPDrawableLevel() {
    return pDrawableLevel;
  }

  public Tocolysis getTocolysis() {
    return tocolysis;
  }

  /**
   * @param hcgDrawableLevel 0正常，2偏低3偏高
   */
  public void setHcgDrawableLevel(int hcgDrawableLevel) {
    // Takes the calculator's raw state, not a DRAWABLE_LEVEL constant.
    this.hcgDrawableLevel = toDrawableLevel(hcgDrawableLevel);
  }

  /**
   * @param pDrawableLevel 0正常，2偏低3偏高
   */
  public void setPDrawableLevel(int pDrawableLevel) {
    this.pDrawableLevel = toDrawableLevel(pDrawableLevel);
  }

  /**
   * 将标准判断值转成自定义的值
   */
  private int toDrawableLevel(int level) {
    //标准判断值转自定义值：2偏低，3偏高
    if (level == 2) {
      return DRAWABLE_LEVEL_LOW;
    }
    if (level == 3) {
      // The raw and stored numbers differ: a raw 3 is stored as DRAWABLE_LEVEL_HEIGHT, which is 1.
      return DRAWABLE_LEVEL_HEIGHT;
    }
    // Any other raw value, including 0, is shown as normal.
    return DRAWABLE_LEVEL_NORMAL;
  }
}
