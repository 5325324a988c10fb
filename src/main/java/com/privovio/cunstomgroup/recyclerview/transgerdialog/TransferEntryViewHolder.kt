/*
 * Binds one transfer row: the group name, the colours, a switch whose background follows its
 * state, and an info line for rows that cannot be chosen. Listeners are cleared first, then the
 * views are filled, and listeners are attached only for selectable rows, so setting isChecked
 * during bind never calls the adapter's listener.
 */
package com.privovio.cunstomgroup.recyclerview.transgerdialog

import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.databinding.LayoutTransferStockChooseHolderBinding
import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferCellStyle

class TransferEntryViewHolder(private val binding: LayoutTransferStockChooseHolderBinding)
    : RecyclerView.ViewHolder(binding.root){

    companion object{
        const val DEFAULT_VALUE = 0
    }

    fun onBind(position: Int, data: TransferEntryChoose, onCheckedChangeListener:
    CompoundButton.OnCheckedChangeListener, cellStyle: TransferCellStyle){
        // Holders are recycled, so listeners left from a previous row are removed before any state
        // is set; otherwise isChecked below would fire the old row's listener, and a disabled row
        // would still toggle when tapped.
        itemView.setOnClickListener(null)
        binding.chooseCheckSwitch.setOnCheckedChangeListener(null)

        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, cellStyle.backgroundColor))
        binding.customgroupNameTextView.text = data.groupName

        val statusDrawable =
        if (data.isFrom) {
            ContextCompat.getDrawable(itemView.context, cellStyle.fromIcon)
        }else{
            ContextCompat.getDrawable(itemView.context, cellStyle.hasInGroupIcon)
        }
        val choosingDrawable = ContextCompat.getDrawable(itemView.context, cellStyle.choosingIcon)
        val unChooseDrawable = ContextCompat.getDrawable(itemView.context, cellStyle.unChooseIcon)

        // StateListDrawable draws the first entry that matches, so order matters: a checked switch
        // shows choosingIcon, a disabled one shows the from or already-in-group icon, and an
        // enabled unchecked one shows unChooseIcon.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_checked),
            choosingDrawable
        )

        stateListDrawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            statusDrawable
        )

        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled),
            unChooseDrawable
        )
        binding.chooseCheckSwitch.background = stateListDrawable

        if (data.canSelect){
            binding.chooseCheckSwitch.isEnabled = true
            binding.chooseCheckSwitch.isChecked = data.isSelected
            binding.chooseCheckSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
            // tapping the row toggles the switch
            itemView.setOnClickListener { binding.chooseCheckSwitch.toggle() }

            binding.customgroupNameTextView.setTextColor(ContextCompat.getColor(itemView.context,
                cellStyle.groupNameTextColor))

            binding.infoTextView.visibility = View.GONE
        }else{
            // Disabled rows are forced unchecked so that the second entry, the status icon, is the
            // one drawn.
            binding.chooseCheckSwitch.isEnabled = false
            binding.chooseCheckSwitch.isChecked = false

            val unableTextColor = ContextCompat.getColor(itemView.context, cellStyle.notAbleToSelectInfoTextColor)
            binding.customgroupNameTextView.setTextColor(unableTextColor)

            val infoText = if(data.isFrom) cellStyle.fromGroupInfoText else cellStyle.hasInGroupInfoText
            binding.infoTextView.text = infoText
            binding.infoTextView.setTextColor(unableTextColor)
            binding.infoTextView.visibility = View.VISIBLE
        }
    }
}
