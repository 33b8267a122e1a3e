/*
 * Editor item holding one heading. It exports wrapped in [h3]…[/h3] BBCode and is written to a
 * Parcel as that single string.
 */
package com.evnotra.lib.libeditor;

import android.os.Parcel;

public class TitleEditorItem implements ContentEditorView.EditorItem {

  public String title;

  public TitleEditorItem(String title) {
    this.title = title;
  }

  @Override
  public String toBBCode() {
    // A whitespace-only title exports as an empty string; otherwise the [h3] prefix lets
    // importDraft restore it as a title.
    return ContentEditorUtils.isBlank(title) ? "" : "[h3]" + title + "[/h3]";
  }

  @Override
  public String toString() {
    return "TitleEditorItem{" +
        "title='" + title + '\'' +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The title is the only field written, and the Parcel constructor reads it back.
    dest.writeString(this.title);
  }

  protected TitleEditorItem(Parcel in) {
    this.title = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getItemType() {
    return ITEM_TYPE_TITLE;
  }

  public static final Creator<TitleEditorItem> CREATOR = new Creator<TitleEditorItem>() {
    @Override
    public TitleEditorItem createFromParcel(Parcel source) {
      return new TitleEditorItem(source);
    }

    @Override
    public TitleEditorItem[] newArray(int size) {
      return new TitleEditorItem[size];
    }
  };
}
