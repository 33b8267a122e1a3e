/*
 * Exposes the layout resource ids for the three editor row types.
 */
package com.evnotra.lib.libeditor;

public abstract class ContentEditorLayoutIds {
  public static final int content_editor_image_item = R.layout.content_editor_image_item;
  public static final int content_editor_text_item = R.layout.content_editor_text_item;
  public static final int content_editor_title_item = R.layout.content_editor_title_item;
}
