/*
 * Tells DiffUtil how two stock lists differ. Rows match by key, and a matched row counts as
 * changed when its key or name differs. Every change carries the non-null payload 0, which lets
 * RecyclerView rebind the existing holder in place.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import androidx.recyclerview.widget.DiffUtil

class EditStockEntryDiffCallback(
    val oldList: List<EditStockEntry>,
    val newList: List<EditStockEntry>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldEntry = oldList[oldItemPosition]
        val newEntry = newList[newItemPosition]

        return oldEntry.key == newEntry.key
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldEntry = oldList[oldItemPosition]
        val newEntry = newList[newItemPosition]

        return oldEntry == newEntry
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = 0
}
