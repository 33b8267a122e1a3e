/*
 * Vertical editor that holds a mix of text, title and image items, draws them through
 * ContentEditorAdapter, and keeps the list so that the first and last items are text fields, with
 * a text field between any two adjacent non-text items. Inserts go through addItem, which picks
 * the focused or first visible row, may split a text field at the caret, and then rebuilds the
 * list through setItems. getItems, exportContent and exportToDraft read the adapter's live items,
 * drop blank text and join adjacent text items with newlines. importDraft rebuilds the items from
 * the draft's tag-prefixed strings.
 */
package com.evnotra.lib.libeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.lib.utilandview.view.AdapterLinearLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import app.util.BeanConverter;
import app.util.DensityUtil;
import app.util.StringUtils;

public class ContentEditorView extends AdapterLinearLayout {
  /**
   * Holds the item list that every insert, removal and export works on.
   */
  private ContentEditorAdapter mAdapter;

  /**
   * getItemType chooses a row's layout and bind path, and toBBCode gives its export form.
   * Parcelable lets items be written to and read from a Parcel.
   */
  public interface EditorItem extends Parcelable {
    int ITEM_TYPE_TEXT = 1;
    int ITEM_TYPE_TITLE = 2;
    int ITEM_TYPE_IMAGE = 3;

    int getItemType();

    @NonNull
    String toBBCode();
  }

  public interface OnTextChangedListener {
    void onTextChanged();
  }

  public interface OnEditorItemClick {
    void onEditorItemClick(@NonNull View v, @NonNull EditorItem item);
  }

  public ContentEditorView(Context context) {
    super(context);
    initUI(context, null);
  }

  public ContentEditorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initUI(context, attrs);
  }

  /**
   * 当插入1张或多张图片时，根据以下规则来处理文本框内容。<br>
   * - 指定view为EditText，且插入位置为文末时 - 插入图片至下一位置 <br>
   * - 指定view为EditText，且插入位置为中间时 - 插入图片时，图文分离 <br>
   * - 指定view为非EditText - 直接插入图片至下一位置 <br>
   */
  private void addItem(@NonNull ArrayList<EditorItem> data) {
    // Target row: the focused field, else the first visible row, else the last row.
    int pos = getInsertItemPosition();
    View view = getChildAt(pos);
    if (view instanceof EditText) {
      EditText editText = (EditText) view;
      int selectionStart = editText.getSelectionStart();
      String preText = editText.getText().toString().substring(0, selectionStart);
      String nextText = editText.getText().toString().substring(selectionStart).trim();
      // When only whitespace follows the caret, the images go after the field and its text stays
      // as it is.
      if (TextUtils.isEmpty(nextText)) {
        addItem(pos + 1, data);
      } else {
        mAdapter.getData().remove(pos); // 清除当前item
        // Example: "hello world" with the caret at 5 gives ["hello", images..., "world"], which
        // replaces the original field at pos. nextText was trimmed, so the leading space is
        // dropped.
        data.add(0, new TextEditorItem(preText));
        data.add(new TextEditorItem(nextText));
        addItem(pos, data);
      }
    } else {
      addItem(pos + 1, data);
    }
    // setItems has rebuilt the rows, so focus goes to whatever row now sits at pos; after a split,
    // that is the text before the caret.
    View insertedView = getChildAt(pos);
    if (insertedView != null) {
      insertedView.requestFocus(View.FOCUS_DOWN);
    }
  }

  /**
   * 返回当前正在编辑的item位置；<br>
   * 若其不存在或不可见，则返回第一个可见item的位置。<br>
   * 如果上述都找不到，返回最后一个元素位置。
   */
  private int getInsertItemPosition() {
    // An unset or out-of-range position yields a null child, which falls through to the scan
    // below.
    int position = mAdapter.getFocusedItemPosition();
    View childAt = getChildAt(position);
    // getLocalVisibleRect returns false when no part of the child is on screen, for example after
    // it scrolls away.
    if (childAt != null && isViewVisible(childAt)) {
      return position;
    } else {
      int childCount = getChildCount();
      for (int i = 0; i < childCount; i++) {
        if (isViewVisible(getChildAt(i))) {
          return i;
        }
      }
    }
    // Returns 0 when there are no children.
    return returnLastItem();
  }

  private void initUI(@NonNull Context context, @Nullable AttributeSet attrs) {
    setOrientation(VERTICAL);
    // Both attributes are read before the TypedArray is recycled.
    TypedArray ta = context.obtainStyledAttributes(attrs, ContentEditorStyleableIds.ContentEditorView);
    Drawable placeHolderDrawable = ta.getDrawable(ContentEditorStyleableIds.ContentEditorView_editor_big_img_place_holder);
    CharSequence hint = ta.getText(ContentEditorStyleableIds.ContentEditorView_editor_hint);
    ta.recycle();
    // The 80dp bottom padding leaves room to tap below the last row, which reaches this view's
    // click listener.
    setPadding(0, 0, 0, DensityUtil.dp2px(context, 80.0F));
    // A tap outside any row focuses the last row; when that row is a text field, the keyboard
    // opens and the caret moves to the end.
    setOnClickListener(v -> {
      View lastChild = getChildAt(getChildCount() - 1);
      if (lastChild != null) {
        lastChild.requestFocus();
        if (lastChild instanceof EditText) {
          EditText editText = (EditText) lastChild;
          ContentEditorUtils.showKeyboard(lastChild.getContext(), editText);
          editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
        }
      }
    });
    // The editor starts with one empty text field, so there is always somewhere to type and the
    // hint can show.
    mAdapter = new ContentEditorAdapter(context, Collections.singletonList(new TextEditorItem("")));
    setAdapter(mAdapter);
    // These setters pass their values to mAdapter, so they must run after it is created.
    setBigPlaceHolderImgRes(placeHolderDrawable);
    setHint(hint);
  }

  private boolean isTextEditorItem(@Nullable EditorItem item) {
    return item != null && item.getItemType() == EditorItem.ITEM_TYPE_TEXT;
  }

  private boolean isViewVisible(@NonNull View view) {
    return view.getLocalVisibleRect(new Rect());
  }

  /**
   * 合并所有的相邻的文本输入框
   */
  private void mergeTextEditorItem(@NonNull ArrayList<EditorItem> data) {
    // preTextItem is the first item of the current run of text items. It is replaced in the list
    // by a copy, so appending later text changes the copy and not the object the adapter still
    // holds. Example: [T"a", T"b", I, T"c"] becomes [T"a\nb", I, T"c"].
    TextEditorItem preTextItem = null;
    ListIterator<EditorItem> iterator = data.listIterator();
    while (iterator.hasNext()) {
      EditorItem item = iterator.next();
      if (preTextItem == null && isTextEditorItem(item)) {
        preTextItem = new TextEditorItem(((TextEditorItem) item).text);
        iterator.set(preTextItem);
      } else if(preTextItem != null && isTextEditorItem(item)) {
        if (item != null) {
          preTextItem.text += "\n" + ((TextEditorItem) item).text;
          iterator.remove();
        }
      } else if(!isTextEditorItem(item)) {
        // A non-text item ends the run, so the next text item starts a new one.
        preTextItem = null;
      }
    }
  }

  private void addItem(int position, @NonNull List<EditorItem> dataList) {
    ArrayList<EditorItem> data = mAdapter.getData();
    // A negative position, or one past the count, appends the items at the end.
    int pos = (position < 0 || position > mAdapter.getCount()) ? mAdapter.getCount() : position;
    data.addAll(pos, dataList);
    // setItems rebuilds the list in its required shape; inserting [I1, I2] at 1 into [T""] gives
    // [T"", I1, T"", I2, T""].
    setItems(data);
  }

  private int returnLastItem() {
    // Returns 0 when there are no children; getChildAt(0) is then null, and callers check for
    // that.
    return getChildCount() > 0 ? getChildCount() - 1 : 0;
  }

  public void addImage(@NonNull String filePath) {
    addImage(Collections.singletonList(filePath));
  }

  public void addTitle(@NonNull String title) {
    // A null or empty title is ignored.
    if (!TextUtils.isEmpty(title)) {
      ArrayList<EditorItem> dataList = new ArrayList<>();
      dataList.add(new TitleEditorItem(title));
      addItem(dataList);
    }
  }

  /**
   * @return 获取导出内容
   */
  @NonNull
  public String exportContent() {
    StringBuilder result = new StringBuilder();
    // Blank text is dropped and adjacent text joined with newlines; the BBCode pieces are appended
    // with no separator, so [T"hi", I"p.jpg"] gives "hi[img]p.jpg[/img]".
    final ArrayList<EditorItem> dataList = getItems();
    mergeTextEditorItem(dataList);
    for (EditorItem item : dataList) {
      result.append(item.toBBCode());
    }
    return result.toString();
  }

  /**
   * @return 将草稿箱内容导出为可存储的形式
   */
  @NonNull
  public String exportToDraft() {
    final ArrayList<EditorItem> dataList = getItems();
    mergeTextEditorItem(dataList);
    ArrayList<String> data = new ArrayList<>();
    for (EditorItem item : dataList) {
      // Each item is stored as its own BBCode string, and importDraft tells images and titles
      // apart by their prefixes.
      String s = item.toBBCode();
      data.add(s);
    }
    return StringUtils.nullToEmpty(BeanConverter.toJson(data));
  }

  @NonNull
  public ArrayList<EditorItem> getItems() {
    // The list is new, but its entries are the same item objects the adapter holds.
    ArrayList<EditorItem> dataList = new ArrayList<>();
    for (EditorItem item : mAdapter.getData()) {
      // 丢弃空字符串文本（仅空格、换行）
      if (isTextEditorItem(item)) {
        // isBlank is false for null, so a null text is kept while whitespace-only text is dropped.
        if (!ContentEditorUtils.isBlank(((TextEditorItem) item).text)) {
          dataList.add(item);
        }
      } else {
        dataList.add(item);
      }
    }
    return dataList;
  }

  @NonNull
  public ArrayList<String> getLocalImages() {
    ArrayList<String> result = new ArrayList<>();
    List<EditorItem> dataList = mAdapter.getData();
    for (EditorItem item : dataList) {
      if (item.getItemType() == EditorItem.ITEM_TYPE_IMAGE) {
        String img = ((ImageEditorItem) item).image;
        // Any path that does not start with "http" counts as local, and the check also excludes
        // "https" URLs.
        if (!img.startsWith("http")) {
          result.add(img);
        }
      }
    }
    return result;
  }

  /**
   * 导入草稿箱
   */
  public void importDraft(@NonNull String draftContent) {
    Gson gson = new Gson();
    Type typeToken = new TypeToken<ArrayList<String>>() {
    }.getType();
    ArrayList<String> dataList = gson.fromJson(draftContent, typeToken);
    // Gson returns null for empty input; an empty list then leaves setItems with a single empty
    // field.
    dataList = dataList == null ? new ArrayList<String>() : dataList;
    ArrayList<EditorItem> data = new ArrayList<>();
    for (String dataItem : dataList) {
      if (dataItem.startsWith("[img]")) {
        // replace removes every copy of both tags, not just the outer pair: "[img]a.jpg[/img]"
        // becomes "a.jpg".
        dataItem = dataItem.replace("[img]", "").replace("[/img]", "");
        data.add(new ImageEditorItem(dataItem));
      } else if (dataItem.startsWith("[h3]")) {
        dataItem = dataItem.replace("[h3]", "").replace("[/h3]", "");
        data.add(new TitleEditorItem(dataItem));
      } else {
        data.add(new TextEditorItem(dataItem));
      }
    }
    // setItems adds the text fields needed around the title and image items.
    setItems(data);
  }

  public void removeItem(@NonNull EditorItem item) {
    // Taken before the rows are rebuilt, so focus can return to the same index afterwards.
    int position = getInsertItemPosition();
    ArrayList<EditorItem> dataList = getItems();
    // The item classes here do not override equals, so this removes the entry that is the same
    // object.
    dataList.remove(item);
    // Removing an image that sits between two texts joins them: [T"a", I, T"b"] becomes [T"a\nb"].
    mergeTextEditorItem(dataList);
    setItems(dataList);
    // When the old index is no longer valid, focus goes to the last row.
    if (position < 0 || position >= getChildCount()) {
      position = returnLastItem();
    }
    View childAt = getChildAt(position);
    if (childAt != null) {
      childAt.requestFocus(View.FOCUS_DOWN);
    }
  }

  public void setBigPlaceHolderImgRes(Drawable drawable) {
    mAdapter.setBigPlaceHolderImgRes(drawable);
  }

  public void setHint(@Nullable CharSequence hint) {
    mAdapter.setHint(hint);
    // The notify makes visible text rows rebind and show the new hint.
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 设置多个item，会保证非文字item前后都有文本框，方便编辑
   */
  public void setItems(@Nullable List<EditorItem> dataList) {
    // Example: [I1, I2] becomes [T"", I1, T"", I2, T""], and a null or empty list becomes [T""].
    ArrayList<EditorItem> data = new ArrayList<>();
    int size = dataList == null ? 0 : dataList.size();
    for (int i = 0; i < size; i++) {
      EditorItem item = dataList.get(i);
      data.add(item);
      // 两个相邻的非文字类型item之间，增加一个空文本
      if (!isTextEditorItem(item)) {
        EditorItem nextOne = (EditorItem) ContentEditorUtils.getOrNull(dataList, i + 1);
        if (nextOne != null && !isTextEditorItem(nextOne)) {
          data.add(new TextEditorItem(""));
        }
      }
    }
    if (data.isEmpty() || !isTextEditorItem(data.get(0))) {
      data.add(0, new TextEditorItem(""));
    }
    if (!isTextEditorItem(data.get(data.size() - 1))) {
      data.add(new TextEditorItem(""));
    }
    // The rebuilt list is handed to the adapter in one call.
    mAdapter.addAll(data, true);
  }

  public void setOnEditorItemClick(OnEditorItemClick onEditorItemClick) {
    mAdapter.setOnEditorItemClick(onEditorItemClick);
  }

  public void setOnItemChangedListener(ViewGroup.OnHierarchyChangeListener onItemChangedListener) {
    // The listener is called as child row views are added to or removed from this layout.
    setOnHierarchyChangeListener(onItemChangedListener);
  }

  /**
   * 顺序添加图片
   */
  public void addImage(@NonNull List<String> imgPathList) {
    ArrayList<EditorItem> dataList = new ArrayList<>();
    for (String path : imgPathList) {
      // Null and empty paths are skipped; if none remain, nothing is inserted.
      if (TextUtils.isEmpty(path)) {
        continue;
      }
      dataList.add(new ImageEditorItem(path));
    }
    if (!dataList.isEmpty()) {
      addItem(dataList);
    }
  }

  /**
   * EditText输入变化的监听器
   */
  public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
    mAdapter.setOnTextChangedListener(onTextChangedListener);
  }
}
