/*
 * Drives the group editor list, where rows are renamed, dragged into a new order or added. Each
 * row's status picks its layout and view type. Every state change copies the current list,
 * replaces entries with updated copies, and dispatches a DiffUtil result against the copy. View
 * holders receive this adapter as IEditGroup and call startEdit, changeEdit and endEdit.
 * IUpdateGroup receives the final order after a drag and the holders' own callbacks.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.page.edit.IUpdateGroup
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle

class EditGroupAdapter(
    private val dataList: MutableList<EditGroupEntry>,
    private val editCallback: IUpdateGroup,
    private val editGroupCellStyle: EditCustomGroupGroupCellStyle
) : RecyclerView.Adapter<EditGroupViewHolder>(), IEditGroup {

    /**
     * Swaps the two entries. For neighbouring positions this matches the one-slot move that
     * notifyItemMoved reports.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val toItem = dataList[toPosition]
        dataList[toPosition] = dataList[fromPosition]
        dataList[fromPosition] = toItem
        notifyItemMoved(fromPosition,toPosition)
    }

    /**
     * Sends the order reached after dragging, as a list of docNo values, to the callback.
     */
    fun onItemDragOut() {
        editCallback.sortGroup(dataList.map {
            it.docNo
        })
    }

    fun onGroupAdd() {
        // The copy holds the same entry objects. That still freezes the old state, because entries
        // are immutable and only ever replaced through copy.
        val oldData = dataList.map {
            it
        }
        // For example, [A Normal, B Normal] becomes [A AddGroupOther, B AddGroupOther, new
        // AddingGroup], and DiffUtil reports two changes and one insertion.
        dataList.forEachIndexed { index, editGroupEntry ->
            dataList[index] = dataList[index].copy(status = EditGroupStatus.AddGroupOther)
        }
        val editGroupEntry = EditGroupEntry(
            docNo = System.currentTimeMillis().toString(),
            name = "自選股清單",
            status = EditGroupStatus.AddingGroup
        )
        dataList.add(editGroupEntry)
        val diffCallback = EditGroupEntryDiffCallback(oldData, dataList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    fun onListChange(groupList: List<EditGroupEntry>) {
        val oldData = dataList.map {
            it
        }
        dataList.clear()
        dataList.addAll(groupList)
        val diffCallback = EditGroupEntryDiffCallback(oldData, dataList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The chosen row becomes Editing and every other row becomes Edit, so only one row is being
     * edited at a time.
     */
    private fun markEditing( position: Int) {
        val oldData = dataList.map {
            it
        }
        dataList.forEachIndexed { index, editGroupEntry ->
            if(index == position) {
                dataList[position] = dataList[position].copy(status = EditGroupStatus.Editing)
            } else {
                dataList[index] = dataList[index].copy(status = EditGroupStatus.Edit)
            }
        }
        val diffCallback = EditGroupEntryDiffCallback(oldData, dataList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun startEdit(position: Int) {
        markEditing(position = position)
    }

    override fun changeEdit(position: Int) {
        markEditing(position = position)
    }

    /**
     * Applies the new name to the chosen row and resets every row to Normal, which switches them
     * back to the plain layout.
     */
    override fun endEdit(position: Int, name: String) {
        val oldData = dataList.map {
            it
        }
        dataList.forEachIndexed { index, editGroupEntry ->
            if(index == position) {
                dataList[index] = dataList[index].copy(name = name,status = EditGroupStatus.Normal)
            } else {
                dataList[index] = dataList[index].copy(status = EditGroupStatus.Normal)
            }
        }
        val diffCallback = EditGroupEntryDiffCallback(oldData, dataList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The view type is a layout resource id, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].status.getViewResource()
    }

    override fun onBindViewHolder(holder: EditGroupViewHolder, position: Int) {
        holder.onBind(position = position, data = dataList[position], cellStyle = editGroupCellStyle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return EditGroupViewHolder(view,editCallback,this)
    }

    companion object
}
