/*
 * Shows one stock tag as its name, a trend image loaded through Glide and a click handler that
 * reports the tag out through CommunityOutEventManager. StockTagAdapter creates the holder and
 * calls onBind, which overwrites every field on each call.
 */
package com.privovio.community.page.forum.postviewholder

import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutStockTagBinding
import com.privovio.community.variable.forum.post.head.StockTag

/**
 * 股票標籤
 *
 * @property binding binding
 * @property requestManager request manager
 */
class StockTagViewHolder(
    private val binding: CommunityLayoutStockTagBinding,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Bind data
     *
     * @param data data
     */
    fun onBind(data: StockTag) {
        binding.apply {
            stockTagNameTextView.setText(data.stockName)
            // Loading into the same ImageView replaces any Glide request still pending from this
            // view's previous tag.
            requestManager.load(data.stockImageUrl)
                .into(stockTagTrendImageView)
            // The listener is replaced on every bind, so a recycled row reports the tag it
            // currently shows, not an earlier one.
            itemView.setOnClickListener { CommunityOutEventManager.sendStockTagClickEvent(itemView.context, data) }
        }
    }

    companion object {
        const val DEFAULT_VIEW_FLAG = 0
    }
}
