/*
 * Shows purchase plans in a list, choosing a row layout for each item from its discount text and
 * passing taps to the caller's callback through the view holders. New lists given to submitList
 * are diffed by PlanDiffCallback, so only changed rows rebind.
 */
package com.privovio.android_linenrufuture.view.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemPurchasePlanBinding
import com.privovio.android_linenrufuture.databinding.ItemPurchasePlanHighlightBinding
import com.privovio.android_linenrufuture.view.purchase.cmoney.PlanViewData

class PurchasePlanAdapter(private val onItemClick: (PlanViewData) -> Unit) :
    ListAdapter<PlanViewData, RecyclerView.ViewHolder>(PlanDiffCallback()) {

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on it
     * directly; an item with an empty discount string yields the highlight layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).discount.isEmpty()) {
            true -> R.layout.item_purchase_plan_highlight
            else -> R.layout.item_purchase_plan
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Holders of any other type are left unbound.
        when (holder) {
            is PurchasePlanViewHolder -> holder.bind(item)
            is PurchasePlanHighlightViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_purchase_plan -> {
                // Inflating with attachToRoot false lets RecyclerView attach the row itself, while
                // the parent still supplies the layout params.
                val binding = ItemPurchasePlanHighlightBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PurchasePlanHighlightViewHolder(binding, onItemClick)
            }

            else -> {
                val binding = ItemPurchasePlanBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PurchasePlanViewHolder(binding, onItemClick)
            }
        }


    }

    class PlanDiffCallback : DiffUtil.ItemCallback<PlanViewData>() {
        override fun areItemsTheSame(
            oldItem: PlanViewData,
            newItem: PlanViewData
        ): Boolean {
            // Rows are matched by timePeriod alone, so two plans with equal periods count as the
            // same row.
            return oldItem.timePeriod == newItem.timePeriod
        }

        override fun areContentsTheSame(
            oldItem: PlanViewData,
            newItem: PlanViewData
        ): Boolean {
            // Uses PlanViewData's equals, so a matched row rebinds only when that comparison
            // reports a difference.
            return oldItem == newItem
        }
    }
}
