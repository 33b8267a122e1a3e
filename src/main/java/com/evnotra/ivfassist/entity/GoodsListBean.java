/*
 * A titled goods list with a share image; each ListBean item carries display text, cover image,
 * price, a jump link, and copy-button text and toast.
 */
package com.evnotra.ivfassist.entity;

import java.util.List;

public class GoodsListBean implements JsonTag {


  public int id;
  public String title;

  public List<ListBean> list;

  public String share_img;

  public static class ListBean {
    public int id;
    public String title;
    public String sub_title;
    public String btn_show_text;
    public String jump_link;
    public String btn_copy_text;
    public String btn_copy_toast;
    public String cover_img;
    public float price;
  }
}
