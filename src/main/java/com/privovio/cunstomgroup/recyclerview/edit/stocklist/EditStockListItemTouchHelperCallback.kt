package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle

/**
 * Drags a stock row to a new place; the new order is sent once the row is dropped.
 */
class EditStockListItemTouchHelperCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val adapter: EditStockListAdapter,
    private val editStockCellStyle: EditCustomGroupStockCellStyle
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, editStockCellStyle.backgroundColor))
        adapter.onItemDragOut()
    }
}
