/*
 * Connects ItemTouchHelper to two callbacks: onMoved reports each step of a drag. When the row is
 * let go, clearView restores its background colour and calls onDragOut, which the edit adapters
 * use to send the new order.
 */
package com.privovio.cunstomgroup.recyclerview.edit

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags a row to a new place; once the row is dropped its background is reset and [onDragOut]
 * sends the new order.
 */
open class ReorderTouchHelperCallback(
    dragDirs: Int,
    swipeDirs: Int,
    @ColorRes private val backgroundColor: Int,
    private val onMoved: (from: Int, to: Int) -> Unit,
    private val onDragOut: () -> Unit
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Called each time the dragged row passes another, so dragging row 0 down two places
        // reports (0,1) and then (1,2). Returning true tells ItemTouchHelper the move took place.
        onMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Swipes do nothing, whatever swipeDirs allows.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, backgroundColor))
        // Runs after the background reset, including when a drag ends where it began.
        onDragOut()
    }
}
