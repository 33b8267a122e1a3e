/*
 * Exposes the styleable array and attribute indexes that ContentEditorView reads its XML
 * attributes with.
 */
package com.evnotra.lib.libeditor;

public abstract class ContentEditorStyleableIds {
  public static final int[] ContentEditorView = R.styleable.ContentEditorView;
  public static final int ContentEditorView_editor_big_img_place_holder = R.styleable.ContentEditorView_editor_big_img_place_holder;
  public static final int ContentEditorView_editor_hint = R.styleable.ContentEditorView_editor_hint;
}
