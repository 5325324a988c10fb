/*
 * Binds a Group to a RecyclerView row holding a checkbox and a name, styled from an
 * ItemAddStockStyle. Colors and the checkbox drawable are resolved on first bind and reused across
 * every later rebind of the same holder. A tap anywhere on the row toggles the checkbox. Each
 * check change reports the current adapter position, the bound group and a copy of it with the new
 * checked state to the optional callback.
 */
package com.privovio.cunstomgroup.view.addstock.viewholder

import android.graphics.drawable.StateListDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView


import com.privovio.cunstomgroup.databinding.CustomGroupItemAddStockChooseBinding
import com.privovio.cunstomgroup.view.addstock.data.Group
import com.privovio.cunstomgroup.view.addstock.style.ItemAddStockStyle

class AddStockViewHolder(
    private val view: CustomGroupItemAddStockChooseBinding,
    private val style: ItemAddStockStyle
) : RecyclerView.ViewHolder(view.root) {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val choosingDrawableLazy by lazy {
        ContextCompat.getDrawable(itemView.context, style.choosingIcon)
    }
    private val unChooseDrawableLazy by lazy {
        ContextCompat.getDrawable(itemView.context, style.unChooseIcon)
    }
    /**
     * Checked state shows choosingIcon and unchecked shows unChooseIcon; built once and shared by
     * every bind of this holder.
     */
    private val checkBoxDrawableLazy by lazy {
        val bg = StateListDrawable()
        bg.addState(
            intArrayOf(android.R.attr.state_checked),
            choosingDrawableLazy
        )
        bg.addState(
            intArrayOf(-android.R.attr.state_checked),
            unChooseDrawableLazy
        )
        bg
    }
    private val groupNameTextColorLazy by lazy {
        ContextCompat.getColor(itemView.context, style.groupNameTextColor)
    }
    private val backgroundColorLazy by lazy {
        ContextCompat.getColor(
            itemView.context, style.backgroundColor
        )
    }

    fun bindTo(
        item: Group,
        onItemClick: ((position: Int, oldGroup: Group, newGroup: Group) -> Unit)? = null
    ) {
        //dynamic color
        itemView.run {
            // Toggling through the checkbox keeps its change listener as the one place that
            // reports a selection.
            setOnClickListener {
                view.chooseCheckBox.isChecked = !view.chooseCheckBox.isChecked
            }
            setBackgroundColor(backgroundColorLazy)
        }

        view.run {
            chooseCheckBox.run {
                // Drop the old listener before setting isChecked, otherwise a recycled row would
                // fire the previous item's callback for this programmatic change.
                setOnCheckedChangeListener(null)
                isChecked = item.isChecked
                buttonDrawable = checkBoxDrawableLazy
                // The callback gets the item captured at bind time as oldGroup, so it stays the
                // group this row was last bound to.
                setOnCheckedChangeListener { _, isChecked ->
                    onItemClick?.invoke(
                        bindingAdapterPosition,
                        item,
                        item.copy(isChecked = isChecked)
                    )
                }
            }

            nameTextView.run {
                text = item.name
                setTextColor(groupNameTextColorLazy)
            }
        }
    }
}
