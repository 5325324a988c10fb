/*
 * Shows transfer targets as rows with switches, where changing one row's switch turns off the row
 * changed before it. Each bind gives the row a TransferSwitchListener tied to its position. That
 * listener writes the new state into the shared list item, records the position, and clears and
 * redraws the earlier row.
 */
package com.privovio.cunstomgroup.recyclerview.transgerdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.databinding.LayoutTransferStockChooseHolderBinding
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferCellStyle

class TransferEntryAdapter(val selectedList: List<TransferEntryChoose>, private val cellStyle: TransferCellStyle)
    : RecyclerView.Adapter<TransferEntryViewHolder>() {

    /**
     * Row whose switch last changed; -1 until any switch is touched.
     */
    private var selectedPosition = -1

    inner class TransferSwitchListener(private val position: Int)
        : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            val currentPosition = selectedPosition
            val data = selectedList[position]
            if (data.canSelect) {
                data.isSelected = isChecked
                selectedPosition = position
                if (currentPosition == -1) {
                    return
                } else if (currentPosition == position) {
                    return
                } else {
                    // Example: row 2 is on and the user checks row 5: selectedPosition becomes 5,
                    // row 2 is set false, and notifyItemChanged(2) rebinds it as off.
                    val lastData = selectedList[currentPosition]
                    if (lastData.canSelect) {
                        lastData.isSelected = false
                        notifyItemChanged(currentPosition)
                    }
                }
            } else {
                return
            }
        }
    }

    override fun getItemCount() = selectedList.size

    override fun onBindViewHolder(holder: TransferEntryViewHolder, position: Int) {
        // A new listener on each bind captures the position this holder now shows.
        holder.onBind(position, selectedList[position], TransferSwitchListener(position), cellStyle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferEntryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutTransferStockChooseHolderBinding.inflate(inflater, parent, false)
        return TransferEntryViewHolder(binding)
    }
}
