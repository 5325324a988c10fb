package com.privovio.cunstomgroup.recyclerview.edit.group

/**
 * The rename state of the group rows: which row is being edited, and its new name when done.
 */
interface IEditGroup {
    fun startEdit(position: Int)

    fun changeEdit(position: Int)

    fun endEdit(position: Int, name: String)
}
