/*
 * Lets a RecyclerView's items be reordered by dragging up, down, left or right, with swiping
 * turned off. The dragged item is drawn at 1.2 times its size and set back to normal size after
 * the drop. Each move is handed to the list's ItemChangeOrderActivity.EditorItemAdapter as a pair
 * of adapter positions.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragScaleCallback extends ItemTouchHelper.Callback {

  private static void resetScale(RecyclerView.ViewHolder viewHolder) {
    viewHolder.itemView.setScaleX(1.f);
    viewHolder.itemView.setScaleY(1.f);
  }

  @Override
  public void clearView(RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // Posted rather than run at once, so the scale is reset on a later pass of the view's message
    // queue, after clearView has returned.
    viewHolder.itemView.post(() -> resetScale(viewHolder));
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder) {
    // The first argument holds the drag directions; the swipe flags are 0, so no swipe is
    // recognised.
    return makeMovementFlags(
        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
        0);
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      float dX, float dY, int actionState, boolean isCurrentlyActive) {
    // Runs on every draw frame while dragging, so the scale stays at 1.2 until clearView resets
    // it.
    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
      viewHolder.itemView.setScaleX(1.2f);
      viewHolder.itemView.setScaleY(1.2f);
    }
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  /**
   * The cast assumes the adapter is an EditorItemAdapter; any other adapter throws
   * ClassCastException here.
   */
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
      RecyclerView.ViewHolder targetViewHolder) {
    ((ItemChangeOrderActivity.EditorItemAdapter) recyclerView.getAdapter())
        .onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    return true;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }
}
