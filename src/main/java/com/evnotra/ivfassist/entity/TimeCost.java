/*
 * Holds an average day count, an average cost and, for each of six stages (baotai, check, quluan,
 * yizhi, cupai, record), a used-day and a next-day count. Every field is private with a plain
 * getter and setter, so a field that is never set reads as 0. Each stage pair has the same
 * used/next shape as the fields of TimeCostBean.
 */
package com.evnotra.ivfassist.entity;

public class TimeCost implements JsonTag {

  private int average_day_count;
  /**
   * Stage counters follow the stage_<name>_used_day and stage_<name>_next_day pattern; setters
   * store values as given, with no check on range or sign, so negative counts pass through.
   */
  private int stage_baotai_used_day;
  private int stage_baotai_next_day;
  private int stage_check_used_day;
  private int stage_check_next_day;
  private int stage_quluan_used_day;
  private int stage_quluan_next_day;
  private int stage_yizhi_used_day;
  private int stage_yizhi_next_day;
  /**
   * This is the only float field; it sits between the yizhi and cupai pairs in declaration order
   * but is independent of them.
   */
  private float average_cost;
  private int stage_cupai_used_day;
  private int stage_cupai_next_day;
  /**
   * The record pair declares next_day before used_day, reversed from the other stages, and its
   * accessors follow that reversed order, so match fields by name rather than by position when
   * editing.
   */
  private int stage_record_next_day;
  private int stage_record_used_day;

  public int getAverage_day_count() {
    return average_day_count;
  }

  public void setAverage_day_count(int average_day_count) {
    this.average_day_count = average_day_count;
  }

  public int getStage_baotai_used_day() {
    return stage_baotai_used_day;
  }

  public void setStage_baotai_used_day(int stage_baotai_used_day) {
    this.stage_baotai_used_day = stage_baotai_used_day;
  }

  public int getStage_baotai_next_day() {
    return stage_baotai_next_day;
  }

  public void setStage_baotai_next_day(int stage_baotai_next_day) {
    this.stage_baotai_next_day = stage_baotai_next_day;
  }

  public int getStage_check_used_day() {
    return stage_check_used_day;
  }

  public void setStage_check_used_day(int stage_check_used_day) {
    this.stage_check_used_day = stage_check_used_day;
  }

  public int getStage_check_next_day() {
    return stage_check_next_day;
  }

  public void setStage_check_next_day(int stage_check_next_day) {
    this.stage_check_next_day = stage_check_next_day;
  }

  public int getStage_quluan_used_day() {
    return stage_quluan_used_day;
  }

  public void setStage_quluan_used_day(int stage_quluan_used_day) {
    this.stage_quluan_used_day = stage_quluan_used_day;
  }

  public int getStage_quluan_next_day() {
    return stage_quluan_next_day;
  }

  public void setStage_quluan_next_day(int stage_quluan_next_day) {
    this.stage_quluan_next_day = stage_quluan_next_day;
  }

  public int getStage_yizhi_used_day() {
    return stage_yizhi_used_day;
  }

  public void setStage_yizhi_used_day(int stage_yizhi_used_day) {
    this.stage_yizhi_used_day = stage_yizhi_used_day;
  }

  public int getStage_yizhi_next_day() {
    return stage_yizhi_next_day;
  }

  public void setStage_yizhi_next_day(int stage_yizhi_next_day) {
    this.stage_yizhi_next_day = stage_yizhi_next_day;
  }

  /**
   * Returns the float as stored; any rounding or formatting for display is left to callers.
   */
  public float getAverage_cost() {
    return average_cost;
  }

  public void setAverage_cost(float average_cost) {
    this.average_cost = average_cost;
  }

  public int getStage_cupai_used_day() {
    return stage_cupai_used_day;
  }

  public void setStage_cupai_used_day(int stage_cupai_used_day) {
    this.stage_cupai_used_day = stage_cupai_used_day;
  }

  public int getStage_cupai_next_day() {
    return stage_cupai_next_day;
  }

  public void setStage_cupai_next_day(int stage_cupai_next_day) {
    this.stage_cupai_next_day = stage_cupai_next_day;
  }

  public int getStage_record_next_day() {
    return stage_record_next_day;
  }

  public void setStage_record_next_day(int stage_record_next_day) {
    this.stage_record_next_day = stage_record_next_day;
  }

  public int getStage_record_used_day() {
    return stage_record_used_day;
  }

  public void setStage_record_used_day(int stage_record_used_day) {
    this.stage_record_used_day = stage_record_used_day;
  }

}
