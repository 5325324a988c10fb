/*
 * Shows Group rows through ListAdapter, which diffs each submitted list against the current one
 * with GroupDiff and redraws only the rows that changed. Every AddStockViewHolder gets the same
 * style. At bind time each holder receives its row's group and whatever click callback is set at
 * that moment.
 */
package com.privovio.cunstomgroup.view.addstock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.cunstomgroup.databinding.CustomGroupItemAddStockChooseBinding
import com.privovio.cunstomgroup.view.addstock.data.Group
import com.privovio.cunstomgroup.view.addstock.style.ItemAddStockStyle
import com.privovio.cunstomgroup.view.addstock.viewholder.AddStockViewHolder

/**
 * The member's groups in the add-stock dialog, each with a check box that says whether the stock
 * is in it.
 */
class AddStockAdapter(
    private val itemViewStyle: ItemAddStockStyle
) : ListAdapter<Group, AddStockViewHolder>(GroupDiff) {

    /**
     * Stays null until setOnItemClick is called; rows bound before then are handed null.
     */
    private var onItemClick: ((position: Int, oldGroup: Group, newGroup: Group) -> Unit)? = null

    fun setOnItemClick(onItemClick: (position: Int, oldGroup: Group, newGroup: Group) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddStockViewHolder =
        AddStockViewHolder(
            CustomGroupItemAddStockChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemViewStyle
        )

    override fun onBindViewHolder(holder: AddStockViewHolder, position: Int) {
        holder.bindTo(getItem(position), onItemClick)
    }

    private object GroupDiff : DiffUtil.ItemCallback<Group>() {
        /**
         * Matching rows by id lets a group whose other fields changed be rebound in place instead
         * of being removed and added again.
         */
        override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem == newItem
    }
}
