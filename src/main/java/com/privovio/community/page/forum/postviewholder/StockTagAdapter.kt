/*
 * Feeds stock tags to a RecyclerView through ListAdapter, which diffs each submitted list on a
 * background thread and dispatches only the changed rows. Rows are matched by stockKey and rebound
 * when equals reports a change. Every row view shares the one RequestManager passed in.
 */
package com.privovio.community.page.forum.postviewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutStockTagBinding
import com.privovio.community.variable.forum.post.head.StockTag

/**
 * 股票標籤共用 adapter
 *
 * @property requestManager request
 */
class StockTagAdapter(
    diffItemCallback: DiffUtil.ItemCallback<StockTag> = object : DiffUtil.ItemCallback<StockTag>() {
        /**
         * Tags with the same stockKey count as the same row, so a change in name or image updates
         * the row in place instead of removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: StockTag, newItem: StockTag): Boolean {
            return oldItem.stockKey == newItem.stockKey
        }

        override fun areContentsTheSame(oldItem: StockTag, newItem: StockTag): Boolean {
            // Relies on StockTag.equals; any difference it reports makes the row rebind.
            return oldItem == newItem
        }
    },
    private val requestManager: RequestManager
) : ListAdapter<StockTag, StockTagViewHolder>(
    diffItemCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockTagViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = CommunityLayoutStockTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StockTagViewHolder(binding, requestManager)
    }

    override fun onBindViewHolder(holder: StockTagViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

}
