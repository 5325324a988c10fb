/*
 * Lists StockTag search results for label selection. DiffUtil compares each submitted list with
 * the previous one, and every row is created and bound by LabelStockSearchViewHolder, which
 * receives the weak ILabelStock reference.
 */
package com.privovio.community.page.labelstock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.community.databinding.CommunityLayoutLabelStockBinding
import com.privovio.community.model.labelstock.ILabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import java.lang.ref.WeakReference

/**
 * 選擇分類標籤 Adapter
 */
internal class LabelStockSearchAdapter(
    diffCallback: DiffUtil.ItemCallback<StockTag> = object : DiffUtil.ItemCallback<StockTag>() {
        /**
         * Contents use the data class equality of StockTag, so any field change rebinds the row.
         */
        override fun areContentsTheSame(oldItem: StockTag, newItem: StockTag): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity rests on stockKey alone, so two tags with the same key count as one item that
         * moved or changed.
         */
        override fun areItemsTheSame(oldItem: StockTag, newItem: StockTag): Boolean {
            return oldItem.stockKey == newItem.stockKey
        }
    },
    private val iLabelStock: WeakReference<ILabelStock>,
) : ListAdapter<StockTag, LabelStockSearchViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: LabelStockSearchViewHolder, position: Int) {
        // getItem reads from the list last given to submitList.
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabelStockSearchViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = CommunityLayoutLabelStockBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LabelStockSearchViewHolder(binding, iLabelStock)
    }
}
