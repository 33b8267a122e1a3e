/*
 * Immutable name with next-day and used-day counts, fixed by the constructor.
 */
package com.evnotra.ivfassist.entity;

public class TimeCostBean implements JsonTag {

  private String name;
  private int nextDay;
  private int usedDay;

  /**
   * Arguments go name, nextDay, usedDay; swapping the two ints still compiles.
   */
  public TimeCostBean(String name, int nextDay, int usedDay) {
    this.name = name;
    this.nextDay = nextDay;
    this.usedDay = usedDay;
  }

  public String getName() {
    return name;
  }

  public int getNextDay() {
    return nextDay;
  }

  public int getUsedDay() {
    return usedDay;
  }
}
