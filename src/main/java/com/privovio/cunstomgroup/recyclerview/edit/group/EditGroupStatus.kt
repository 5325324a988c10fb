/*
 * Lists the states an editor row can be in, each naming the layout to inflate. getViewResource
 * also serves as the RecyclerView view type, so states that share a layout share a view type.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import com.privovio.cunstomgroup.R

sealed class EditGroupStatus : IGetEditGroupViewType {

    object Normal : EditGroupStatus() {
        override fun getViewResource(): Int {
            return R.layout.layout_edit_group_holder
        }
    }

    /**
     * Editing, Edit, AddingGroup and AddGroupOther all return the same edit layout. Switching
     * among them only rebinds the row, while only Normal uses the plain holder layout.
     */
    object Editing : EditGroupStatus() {
        override fun getViewResource(): Int {
            return R.layout.layout_edit_group_edit_holder
        }
    }

    object Edit : EditGroupStatus() {
        override fun getViewResource(): Int {
            return R.layout.layout_edit_group_edit_holder
        }
    }

    object AddingGroup : EditGroupStatus() {
        override fun getViewResource(): Int {
            return R.layout.layout_edit_group_edit_holder
        }
    }

    object AddGroupOther : EditGroupStatus() {
        override fun getViewResource(): Int {
            return R.layout.layout_edit_group_edit_holder
        }
    }
}
