/*
 * Each drag step is passed on at once as a swap, while the first start and the latest target wait
 * in two fields until release. Held rows are dimmed to 0.7 alpha and restored to full on release.
 * Holders are told through SelectionListener when they are picked up and when they are let go.
 */
package com.seltador.gamebacklogapp.Adapters;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ItemMoveListener;
import app.contract.SelectionListener;

/**
 * Lets list items be dragged to reorder them and reports the start and end
 * positions of a drag once the item is released.
 */
public class SwipeDragCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener moveListener;
    private Integer dragTargetPosition = null;
    private Integer dragStartPosition = null;

    public SwipeDragCallback(ItemMoveListener listener) {
        this.moveListener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Nonzero means a drag or swipe has begun; on the return to idle the holder argument is
        // null, so the check also keeps it from being touched.
        if (actionState != 0) {
            viewHolder.itemView.setAlpha(0.7f);
            ((SelectionListener) viewHolder).onSelectionEnd();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag flags 3 (up | down), swipe flags 48 (start | end)
        return ItemTouchHelper.Callback.makeMovementFlags(3, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing a target of another view type keeps items from being dragged across kinds.
        if (viewHolder.getItemViewType() != target.getItemViewType()) return false;
        // Worked case: dragging from 2 to 5 swaps (2,3), (3,4) and (4,5) step by step, then
        // clearView reports one move from 2 to 5.
        if (dragStartPosition == null) {
            dragStartPosition = viewHolder.getAdapterPosition();
        }
        dragTargetPosition = target.getAdapterPosition();
        moveListener.onItemSwap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof SelectionListener) {
            ((SelectionListener) viewHolder).onSelectionStart();
        }
        // A long press released without any move leaves both null, so nothing is reported.
        if (dragStartPosition != null && dragTargetPosition != null) {
            moveListener.onItemMove(dragStartPosition, dragTargetPosition);
        }
        dragTargetPosition = null;
        dragStartPosition = null;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
