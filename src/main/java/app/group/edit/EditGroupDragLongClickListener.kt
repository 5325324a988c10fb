/*
 * A long press asks the holder's edit callback to start dragging this row; returning true consumes
 * the event.
 */
package app.group.edit

import android.view.View
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupViewHolder

class EditGroupDragLongClickListener(private val holder: EditGroupViewHolder): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        holder.editCallback.startDrag(holder)
        return true
    }
}
