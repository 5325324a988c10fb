/*
 * Handles the submit click of an edit-group row: it reads the typed name from the row's EditText,
 * then renames the entry's group or adds a new group. The two public constructors differ only in
 * parameter order, which fixes the flag. Both paths end the edit on both callbacks.
 */
package app.group.edit

import android.view.View
import android.widget.EditText
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupEntry
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupViewHolder

class EditGroupSubmitClickListener private constructor(private val itemPosition: Int, private val holder: EditGroupViewHolder, private val item: EditGroupEntry, private val flag: Int) :
    View.OnClickListener {

    constructor(holder: EditGroupViewHolder, itemPosition: Int, entry: EditGroupEntry) : this(
        itemPosition,
        holder,
        entry,
        FLAG_UPDATE_GROUP_NAME
    )

    constructor(holder: EditGroupViewHolder, entry: EditGroupEntry, itemPosition: Int) : this(
        itemPosition,
        holder,
        entry,
        FLAG_ADD_GROUP
    )

    override fun onClick(v: View?) {
        when (flag) {
            FLAG_UPDATE_GROUP_NAME -> {
                // If the EditText or its text is missing, nothing runs and the edit stays open.
                holder.itemView.findViewById<EditText>(R.id.edit_group_name_editText)?.text?.toString()?.let { name ->
                    holder.editCallback.endEdit()
                    holder.adapterCallback.endEdit(itemPosition, name)
                    // A blank name still ends the edit but renames nothing.
                    if(name.isNotBlank()) {
                        holder.editCallback.renameGroup(item.docNo, name)
                    }
                }
            }
            FLAG_ADD_GROUP -> {
                holder.itemView.findViewById<EditText>(R.id.edit_group_name_editText)?.text?.toString()?.let { name ->
                    if(name.isNotBlank()){
                        holder.editCallback.addGroup(name)
                    } else {
                        // Blank input adds a group under the entry's own name, yet the adapter
                        // still receives the blank text.
                        holder.editCallback.addGroup(item.name)
                    }
                    holder.editCallback.endEdit()
                    holder.adapterCallback.endEdit(itemPosition, name)
                }
            }
        }
    }

    private companion object {
        const val FLAG_UPDATE_GROUP_NAME = 0
        const val FLAG_ADD_GROUP = 1
    }
}
