/*
 * On long press, this starts dragging the stock row through the holder's edit callback. Returning
 * true consumes the press, so no click follows.
 */
package stocklist.drag

import android.view.View
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockListViewHolder

class StockDragStartListener(private val holder: EditStockListViewHolder) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        holder.run {
            editStockCallback.startDrag(this)
            return true
        }
    }
}
