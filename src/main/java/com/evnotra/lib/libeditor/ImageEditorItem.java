/*
 * Editor item holding one image path or URL. It exports as [img]…[/img] BBCode and is written to a
 * Parcel as that single string, which the Parcel constructor reads back.
 */
package com.evnotra.lib.libeditor;

import android.os.Parcel;

public class ImageEditorItem implements ContentEditorView.EditorItem {

  public String image;

  public ImageEditorItem(String image) {
    this.image = image;
  }

  @Override
  public String toBBCode() {
    // A whitespace-only path exports as an empty string, which importDraft would read back as an
    // empty text item.
    return ContentEditorUtils.isBlank(image) ? "" : "[img]" + image + "[/img]";
  }

  @Override
  public String toString() {
    return "ImageEditorItem{" +
        "image='" + image + '\'' +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The image string is the only field written, and the Parcel constructor reads it back.
    dest.writeString(this.image);
  }

  protected ImageEditorItem(Parcel in) {
    this.image = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getItemType() {
    return ITEM_TYPE_IMAGE;
  }

  /**
   * Parcelable uses CREATOR to rebuild items from a Parcel through the protected constructor.
   */
  public static final Creator<ImageEditorItem> CREATOR = new Creator<ImageEditorItem>() {
    @Override
    public ImageEditorItem createFromParcel(Parcel source) {
      return new ImageEditorItem(source);
    }

    @Override
    public ImageEditorItem[] newArray(int size) {
      return new ImageEditorItem[size];
    }
  };
}
