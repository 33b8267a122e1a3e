/*
 * Editor item holding the editable text of one field. It exports as plain text with no tags and is
 * written to a Parcel as that single string.
 */
package com.evnotra.lib.libeditor;

import android.os.Parcel;

public class TextEditorItem implements ContentEditorView.EditorItem {

  public String text;

  public TextEditorItem(String text) {
    this.text = text;
  }

  @Override
  public String toBBCode() {
    // Untagged text is what importDraft takes as a text item when a string has neither the [img]
    // nor the [h3] prefix; whitespace-only text exports as "".
    return ContentEditorUtils.isBlank(text) ? "" : text;
  }

  @Override
  public String toString() {
    return "TextEditorItem{" +
        "text='" + text + '\'' +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The text is the only field written, and the Parcel constructor reads it back.
    dest.writeString(this.text);
  }

  protected TextEditorItem(Parcel in) {
    this.text = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getItemType() {
    return ITEM_TYPE_TEXT;
  }

  public static final Creator<TextEditorItem> CREATOR = new Creator<TextEditorItem>() {
    @Override
    public TextEditorItem createFromParcel(Parcel source) {
      return new TextEditorItem(source);
    }

    @Override
    public TextEditorItem[] newArray(int size) {
      return new TextEditorItem[size];
    }
  };
}
