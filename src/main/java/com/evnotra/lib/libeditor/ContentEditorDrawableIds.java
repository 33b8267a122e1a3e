/*
 * Exposes the library's editor drawable resource ids as constants.
 */
package com.evnotra.lib.libeditor;

public abstract class ContentEditorDrawableIds {
  public static final int content_editor_image_bottom = R.drawable.content_editor_image_bottom;
  public static final int content_editor_title_dot = R.drawable.content_editor_title_dot;
  public static final int content_editor_placeholder_big = R.drawable.content_editor_placeholder_big;
}
