/*
 * Pairs a limit value with a list of PostMainFloorBean entries. Both are stored and returned as
 * given, and data may be null.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class VlogBean implements JsonTag {

  private int limit;
  private List<PostMainFloorBean> data;

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public List<PostMainFloorBean> getData() {
    return data;
  }

  public void setData(List<PostMainFloorBean> data) {
    this.data = data;
  }
}
