/*
 * Turns a click on an edit-group row into an adapter callback, picking the call by the flag fixed
 * at construction.
 */
package app.group.edit

import android.view.View
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupViewHolder

/**
 * itemPosition is captured at construction and passed unchanged to either callback.
 */
class EditGroupActionClickListener(private val holder: EditGroupViewHolder, private val itemPosition: Int, private val flag: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            // 0 starts editing the item, any other flag switches the edited item
            0 -> {
                holder.adapterCallback.startEdit(itemPosition)
            }
            else -> {
                holder.adapterCallback.changeEdit(itemPosition)
            }
        }
    }
}
