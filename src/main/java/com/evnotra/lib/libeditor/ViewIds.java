/*
 * Exposes the image view id used in image rows.
 */
package com.evnotra.lib.libeditor;

public abstract class ViewIds {
  public static final int iv_icon = R.id.iv_icon;
}
