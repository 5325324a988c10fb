/*
 * Passes list change notices to the adapter with every position moved down by a fixed offset. This
 * lets rows above the list keep their places. For example, with offset 1, an insert at list
 * position 0 is reported as adapter position 1.
 */
package com.privovio.community.model

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class OffsetListUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val offset :Int
): ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position+offset, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position+offset, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition+offset, toPosition+offset)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position+offset, count, payload)
    }
}
