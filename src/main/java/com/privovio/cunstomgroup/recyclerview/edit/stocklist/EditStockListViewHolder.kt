/*
 * Binds one stock row of the edit list: it shows the key and name in the style's text color,
 * colors the background and the move and transfer icons, and wires three touch areas. A tap on
 * delete or transfer asks the callback to show a dialog for this entry. A long press on the move
 * area goes to StockDragStartListener, which is given this holder.
 */
package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.databinding.LayoutEditStocklistHolderBinding
import com.privovio.cunstomgroup.page.edit.IUpdateStockList
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle
import stocklist.drag.StockDragStartListener

class EditStockListViewHolder(
    val binding: LayoutEditStocklistHolderBinding,
    val editStockCallback: IUpdateStockList,
    val cellStyle: EditCustomGroupStockCellStyle
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(position: Int, entry: EditStockEntry, docNo: String) {
        // One color lookup serves both the key text and the name text.
        val textColor = ContextCompat.getColor(itemView.context, cellStyle.stockTextColor)

        binding.stockKeyTextView.run {
            setTextColor(textColor)
            text = entry.key
        }

        binding.stockNameTextView.run {
            setTextColor(textColor)
            text = entry.name
        }

        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                cellStyle.backgroundColor
            )
        )

        binding.moveImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    cellStyle.sortButtonColor
                )
            )

        //delete stock
        binding.deleteTouchView.setOnClickListener {
            // Listeners are replaced on every bind and capture this entry, so a reused holder acts
            // on the row it now shows.
            editStockCallback.showDeleteDialog(docNo, entry.key, entry.name)
        }

        //transfer stock
        binding.transferImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                cellStyle.transferIconColor
            )
        )

        binding.transferTouchView.setOnClickListener {
            // Unlike delete, transfer sends no docNo, only the entry's key and name.
            editStockCallback.showTransferDialog(entry.key, entry.name)
        }

        binding.moveTouchView.setOnLongClickListener(StockDragStartListener(this))
    }
}
