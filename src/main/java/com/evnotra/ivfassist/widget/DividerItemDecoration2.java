/*
 * Draws a divider drawable after each RecyclerView item, along its bottom edge in vertical lists
 * or its right edge in horizontal ones, and reserves the matching space. getItemOffsets adds the
 * divider's intrinsic height or width as a bottom or right offset. onDraw then paints into that
 * strip through drawVertical or drawHorizontal. Both read the same orientation, drawable and skip
 * flags, so an item skipped in one is skipped in the other. The drawable is the theme's
 * listDivider unless setDrawable or a static factory replaces it; with no drawable, nothing is
 * drawn or reserved.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

  /**
   * The only attribute read in the constructor, so it sits at index 0 of the TypedArray.
   */
  private static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  private Drawable divider;
  private int orientation;
  /**
   * When set, the item at adapter position 0, or at the last position of the state's item count,
   * gets neither offset nor divider.
   */
  private boolean skipFirst = false, skipLast = false;

  /**
   * Shared by both draw loops to receive each child's decorated bounds, so no Rect is allocated
   * per child per frame.
   */
  private final Rect bounds = new Rect();

  /**
   * Creates a divider {@link RecyclerView.ItemDecoration}.
   */
  public DividerItemDecoration2(Context context, int orientation) {
    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    // May be null when the theme lacks the attribute; setDrawable or the factories can supply one
    // later.
    divider = a.getDrawable(0);
    if (divider == null) {
      Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this " +
          "DividerItemDecoration. Please set that attribute all call setDrawable()");
    }
    // The TypedArray must be recycled once read; the drawable has already been taken from it.
    a.recycle();
    // Goes through the same validation, so a bad orientation throws from the constructor.
    setOrientation(orientation);
  }

  /**
   * Sets the orientation for this divider. This should be called if {@link RecyclerView.LayoutManager}
   * changes orientation.
   *
   * @param orientation Divider orientation. Should be {@link LinearLayoutManager#HORIZONTAL}
   *                    or {@link LinearLayoutManager#VERTICAL}.
   */
  public void setOrientation(int orientation) {
    // Any other value throws, so the field only holds these two constants and every else branch
    // below means HORIZONTAL.
    if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
      throw new IllegalArgumentException(
          "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
    }
    this.orientation = orientation;
  }

  public static DividerItemDecoration2 createFromResource(Context context, @DrawableRes int resId, int orientation) {
    return createFromDrawable(context, ContextCompat.getDrawable(context, resId), orientation);
  }

  public static DividerItemDecoration2 createFromColor(Context context, @ColorInt int color, int sizeInPx, int orientation) {
    // Setting both intrinsic sizes makes the divider sizeInPx thick in either orientation, because
    // vertical lists read the height and horizontal lists the width. Example: sizeInPx 2 with
    // VERTICAL reserves 2 px below each item.
    ShapeDrawable shapeDrawable = new PaintDrawable(color);
    shapeDrawable.setIntrinsicHeight(sizeInPx);
    shapeDrawable.setIntrinsicWidth(sizeInPx);
    return createFromDrawable(context, shapeDrawable, orientation);
  }

  public static DividerItemDecoration2 createFromDrawable(Context context, Drawable drawable, int orientation) {
    // The constructor first reads the theme divider, then setDrawable replaces it; a null
    // drawable, for example a resource that could not be loaded, throws here.
    DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, orientation);
    dividerItemDecoration.setDrawable(drawable);
    return dividerItemDecoration;
  }

  /**
   * set skip parameters
   */
  public void setSkipEdges(boolean first, boolean last) {
    skipFirst = first;
    skipLast = last;
  }

  public void setDrawable(@NonNull Drawable drawable) {
    if (drawable == null) {
      throw new IllegalArgumentException("Drawable cannot be null.");
    }
    divider = drawable;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // With no layout manager or no drawable nothing is painted; getItemOffsets likewise reserves
    // nothing when divider is null.
    if (parent.getLayoutManager() == null || divider == null) {
      return;
    }
    if (orientation == LinearLayoutManager.VERTICAL) {
      drawVertical(c, parent, state);
    } else {
      drawHorizontal(c, parent, state);
    }
  }

  private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // save and restore bracket the clipRect below so the clip does not carry over to later drawing
    // on this canvas.
    canvas.save();
    final int left;
    final int right;
    //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
    if (parent.getClipToPadding()) {
      left = parent.getPaddingLeft();
      right = parent.getWidth() - parent.getPaddingRight();
      canvas.clipRect(left, parent.getPaddingTop(), right,
          parent.getHeight() - parent.getPaddingBottom());
    } else {
      left = 0;
      right = parent.getWidth();
    }

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      int position = parent.getChildAdapterPosition(child);

      // The empty branch leaves out dividers for skipped edge items, matching the zero offsets
      // from getItemOffsets.
      if (position == 0 && skipFirst || position == state.getItemCount() - 1 && skipLast) {
      } else {
        parent.getDecoratedBoundsWithMargins(child, bounds);
        // The divider fills the bottom strip of the decorated bounds, which include the offset
        // from getItemOffsets, and follows translationY while a child animates. Example: bounds
        // bottom 300, translation 0, height 2 gives y 298 to 300.
        final int bottomy = bounds.bottom + Math.round(child.getTranslationY());
        final int topy = bottomy - divider.getIntrinsicHeight();

        divider.setBounds(left, topy, right, bottomy);
        divider.draw(canvas);
      }
    }
    canvas.restore();
  }

  private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    canvas.save();
    final int top;
    final int bottom;
    //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
    if (parent.getClipToPadding()) {
      top = parent.getPaddingTop();
      bottom = parent.getHeight() - parent.getPaddingBottom();
      canvas.clipRect(parent.getPaddingLeft(), top,
          parent.getWidth() - parent.getPaddingRight(), bottom);
    } else {
      top = 0;
      bottom = parent.getHeight();
    }

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      int position = parent.getChildAdapterPosition(child);

      if (position == 0 && skipFirst || position == state.getItemCount() - 1 && skipLast) {
      } else {
        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
        // Same rule along x: right 500 with intrinsic width 4 draws from x 496 to 500.
        final int rightx = bounds.right + Math.round(child.getTranslationX());
        final int leftx = rightx - divider.getIntrinsicWidth();

        divider.setBounds(leftx, top, rightx, bottom);
        divider.draw(canvas);
      }
    }
    canvas.restore();
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (divider == null) {
      outRect.set(0, 0, 0, 0);
      return;
    }
    // work with first and last
    int position = parent.getChildAdapterPosition(view);
    if (skipFirst && position == 0) {
      outRect.set(0, 0, 0, 0);
      return;
    }
    // The last position comes from the state's item count for the current layout pass.
    if (skipLast && position == state.getItemCount() - 1) {
      outRect.set(0, 0, 0, 0);
      return;
    }
    // Bottom offset for vertical lists, right offset for horizontal ones: the strips the draw
    // methods paint into.
    if (orientation == LinearLayoutManager.VERTICAL) {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }
}
