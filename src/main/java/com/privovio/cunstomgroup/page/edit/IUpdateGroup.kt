package com.privovio.cunstomgroup.page.edit

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/**
 * What the group list of the edit page asks of its page: sort, rename, add and delete groups.
 */
interface IUpdateGroup {
    fun sortGroup(docNoList: List<String>)

    fun startDrag(viewHolder: RecyclerView.ViewHolder)

    fun startEdit(editText: EditText)

    fun renameGroup(docNo: String, newName: String)

    fun endEdit()

    fun deleteGroup(docNo: String, docName: String)

    fun addGroup(docName: String)
}
