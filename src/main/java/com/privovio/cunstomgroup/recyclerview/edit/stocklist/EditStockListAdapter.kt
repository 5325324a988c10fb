/*
 * Adapter for a group's stock list in edit mode; it owns the mutable dataList and the group's
 * docNo. Holders are created from the view binding and bound by position. onItemMoved swaps rows
 * and notifies a move, and onItemDragOut sends the current key order through the callback. Name
 * lookups and whole-list replacements rewrite dataList in place, then let DiffUtil work out which
 * rows to notify.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.databinding.LayoutEditStocklistHolderBinding
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import com.privovio.cunstomgroup.page.edit.IUpdateStockList
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle

class EditStockListAdapter(
    val docNo: String,
    val dataList: MutableList<EditStockEntry>,
    val editStockListCallback: IUpdateStockList,
    val editStockCellStyle: EditCustomGroupStockCellStyle
) : RecyclerView.Adapter<EditStockListViewHolder>() {
    /**
     * The run block turns the inflated binding into the holder, so the value returned is the
     * holder itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditStockListViewHolder {
        val binding = LayoutEditStocklistHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            EditStockListViewHolder(
                binding = this,
                editStockCallback = editStockListCallback,
                cellStyle = editStockCellStyle
            )
        }

        return binding
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: EditStockListViewHolder, position: Int) {
        val data = dataList[position]
        holder.onBind(position, data, docNo)
    }

    /**
     * Swaps the two entries and reports the swap as a move; for example, fromPosition 1 and
     * toPosition 2 turn [A, B, C] into [A, C, B]. Both positions must be in range, or the list
     * access throws.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val originalToPositionEntry = dataList[toPosition]
        dataList[toPosition] = dataList[fromPosition]
        dataList[fromPosition] = originalToPositionEntry
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Reports the whole current order as a list of keys under this adapter's docNo, not the
     * individual moves.
     */
    fun onItemDragOut() {
        val newListOrder = dataList.map {
            it.key
        }

        editStockListCallback.sortStockInGroup(docNo, newListOrder)
    }

    /**
     * Takes each entry's name from keyNameMap and keeps the entry unchanged when its key is
     * missing from the map. The old list is snapshotted before dataList is cleared, because the
     * diff callback holds dataList itself as the new list. Keys never change here, so every row
     * matches and only renamed rows are notified: [(A, x), (B, y)] with map {A: z} yields one
     * change at position 0.
     */
    fun onKeyNameMapGet(keyNameMap: Map<String, StockKeyName>) {
        val originalList = dataList.map {
            it
        }

        val modifiedList = dataList.map {
            val name = keyNameMap[it.key]?.name

            if (name == null) {
                it
            } else {
                it.copy(name = name)
            }
        }

        dataList.clear()
        dataList.addAll(modifiedList)

        val diffCallback = EditStockEntryDiffCallback(
            originalList,
            dataList
        )

        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this@EditStockListAdapter)
    }

    /**
     * Replaces the whole list with stockList, copying the old entries into a separate snapshot for
     * the diff, since dataList is cleared and refilled in place. Rows whose key appears in both
     * lists are kept or moved; the rest are inserted or removed.
     */
    fun onListChange(stockList: List<EditStockEntry>) {
        val originalList = dataList.map {
            it.copy()
        }

        dataList.clear()
        dataList.addAll(stockList)

        val diffCallback = EditStockEntryDiffCallback(
            originalList,
            dataList
        )

        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this@EditStockListAdapter)
    }
}
