/*
 * Compares two EditGroupEntry snapshots for DiffUtil. Rows match by docNo, and a row counts as
 * unchanged only if its docNo, name and status are all equal.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import androidx.recyclerview.widget.DiffUtil

class EditGroupEntryDiffCallback(
    private val oldList:List<EditGroupEntry>,
    private val newList:List<EditGroupEntry>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].docNo == newList[newItemPosition].docNo
    }

    /**
     * Every changed row gets the same non-null payload, so each change is reported with a payload
     * rather than a null one.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return 0
    }

}
