/*
 * Binds each editor item to its row view: text items to an EditText whose edits are written back
 * into the item, titles to a TextView, and images to an ImageView loaded with Glide.
 * ContentEditorView owns the item list and calls the setters here. The adapter holds the click and
 * text-change callbacks, the hint and the image placeholder, and records which text row has focus
 * so the view can choose where to insert new items. getItemViewType and getItemResource pick a
 * layout per item type, and onBindHolder sends each row to the bind method for its type.
 */
package com.evnotra.lib.libeditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evnotra.lib.libeditor.ContentEditorView.EditorItem;
import com.evnotra.lib.libeditor.ContentEditorView.OnEditorItemClick;
import com.evnotra.lib.libeditor.ContentEditorView.OnTextChangedListener;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.input.BaseTextWatcher;

class ContentEditorAdapter extends SimpleBaseAdapter<EditorItem> {
  /**
   * Marks that no text field has focus. Because it is negative, ContentEditorView's getChildAt
   * call returns null for it, and the view then falls back to the first visible row.
   */
  private static final int POSITION_NONE = -100;
  /**
   * Set by each text row's focus listener: the row's position when it gains focus, POSITION_NONE
   * when it loses it.
   */
  private int focusedViewPosition = POSITION_NONE;
  /**
   * Custom image placeholder; while it is null, DEFAULT_PLACE_HOLDER is used instead.
   */
  private Drawable bigPlaceHolderImgRes = null;
  private OnEditorItemClick onEditorItemClick;
  private CharSequence hint;
  private OnTextChangedListener onTextChangedListener;
  /**
   * Fallback placeholder, loaded once when the adapter is built.
   */
  private final Drawable DEFAULT_PLACE_HOLDER;

  ContentEditorAdapter(Context context, @Nullable List<EditorItem> items) {
    super(context, items);
    DEFAULT_PLACE_HOLDER = ContextCompat.getDrawable(context, ContentEditorDrawableIds.content_editor_placeholder_big);
  }

  /**
   * 加载图片
   */
  private void onBindImageItem(@NonNull ListViewHolder holder, @NonNull ImageEditorItem item, int position) {
    // Shows the placeholder while Glide loads item.image, which can be a local path or an http
    // URL, into the row's iv_icon view.
    Glide.with(holder.itemView)
        .load(item.image)
        .apply(RequestOptions.placeholderOf(bigPlaceHolderImgRes == null ? DEFAULT_PLACE_HOLDER : bigPlaceHolderImgRes))
        .into(holder.getImageView(ViewIds.iv_icon));
    // Hands the clicked view and its item to the registered callback, and does nothing when none
    // is set.
    holder.itemView.setOnClickListener(v -> {
      if (onEditorItemClick != null) {
        onEditorItemClick.onEditorItemClick(v, item);
      }
    });
  }

  /**
   * 加载文本
   */
  private void onBindTextItem(@NonNull ListViewHolder holder, @NonNull TextEditorItem item, int position) {
    // The root view of a text row is the EditText itself.
    EditText editText = (EditText) holder.itemView;
    // A reused row still carries the watcher from its previous bind in its tag. Removing it before
    // setText stops that call from writing this item's text into the previously bound item, and
    // stops watchers from piling up on the same field.
    if (editText.getTag() instanceof TextWatcher) {
      editText.removeTextChangedListener((TextWatcher) editText.getTag());
    }
    // The hint shows only while the editor holds a single item, such as the initial empty field.
    // Once there are more rows, every field's hint is cleared.
    editText.setHint(position == 0 && getCount() == 1 ? hint : "");
    editText.setText(item.text);
    TextWatcher watcher = new BaseTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Each edit is written back into the item, so the adapter's list always holds the current
        // text that getItems and the export methods read.
        item.text = s.toString();
        if (onTextChangedListener != null) {
          onTextChangedListener.onTextChanged();
        }
      }
    };
    editText.addTextChangedListener(watcher);
    editText.setTag(watcher); // 给tag赋值，为移除做准备
    holder.itemView.setOnClickListener(v -> {
      if (onEditorItemClick != null) {
        onEditorItemClick.onEditorItemClick(v, item);
      }
    });
    editText.setOnFocusChangeListener((v, hasFocus) -> {
      // Uses the position captured at bind time, so the value is only correct until the rows are
      // rebound.
      focusedViewPosition = hasFocus ? position : POSITION_NONE;
    });
  }

  /**
   * 加载标题
   */
  private void onBindTitleItem(@NonNull ListViewHolder holder, @NonNull TitleEditorItem item,
                               int position) {
    // The root view of a title row is a TextView.
    TextView textView = (TextView) holder.itemView;
    textView.setText(item.title);
    holder.itemView.setOnClickListener(v -> {
      if (onEditorItemClick != null) {
        onEditorItemClick.onEditorItemClick(v, item);
      }
    });
  }

  int getFocusedItemPosition() {
    return focusedViewPosition;
  }

  @Override
  public int getItemResource(int viewType) {
    int layoutId;
    // Item types other than image and title, including unknown ones, get the text layout.
    switch (viewType) {
      case EditorItem.ITEM_TYPE_IMAGE:
        layoutId = ContentEditorLayoutIds.content_editor_image_item;
        break;
      case EditorItem.ITEM_TYPE_TITLE:
        layoutId = ContentEditorLayoutIds.content_editor_title_item;
        break;
      case EditorItem.ITEM_TYPE_TEXT:
      default:
        layoutId = ContentEditorLayoutIds.content_editor_text_item;
        break;
    }
    return layoutId;
  }

  @Override
  public int getItemViewType(int position) {
    // The view type is the item's type constant (1, 2 or 3), which getItemResource maps to a
    // layout.
    return getItem(position).getItemType();
  }

  @Override
  protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
    EditorItem entity = getItem(position);
    // The casts depend on getItemType matching the item's concrete class. An item with any other
    // type is left unbound.
    switch (entity.getItemType()) {
      case EditorItem.ITEM_TYPE_TEXT:
        this.onBindTextItem(holder, (TextEditorItem) entity, position);
        break;
      case EditorItem.ITEM_TYPE_IMAGE:
        this.onBindImageItem(holder, (ImageEditorItem) entity, position);
        break;
      case EditorItem.ITEM_TYPE_TITLE:
        this.onBindTitleItem(holder, (TitleEditorItem) entity, position);
        break;
      default:
        break;
    }
  }

  void setBigPlaceHolderImgRes(@Nullable Drawable drawable) {
    // No notify follows, so the new placeholder applies only to image rows bound after this call.
    bigPlaceHolderImgRes = drawable;
  }

  void setHint(@Nullable CharSequence hint) {
    // Read while text rows are bound; ContentEditorView.setHint notifies the adapter afterwards so
    // visible rows pick it up.
    this.hint = hint;
  }

  void setOnEditorItemClick(OnEditorItemClick onEditorItemClick) {
    this.onEditorItemClick = onEditorItemClick;
  }

  public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
    this.onTextChangedListener = onTextChangedListener;
  }
}
