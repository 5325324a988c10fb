/*
 * Binds one stock tag: its name, a trend image loaded with Glide from `stockImageUrl`, and a
 * cancel touch area. The cancel area reports that tag to the listener.
 */
package com.privovio.community.page.newpost

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutNewPostLabelStockBinding
import com.privovio.community.model.newpost.ICancelLabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import java.lang.ref.WeakReference

/**
 * 多標籤股票Item
 * @param iCancelLabelStock 取消此Item
 */
class LabelStockViewHolder(
    private val binding: CommunityLayoutNewPostLabelStockBinding,
    private val requestManager: RequestManager,
    private val iCancelLabelStock: WeakReference<ICancelLabelStock>
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val defaultZero = 0
    }

    /**
     * The click listener is replaced on each bind, so a recycled holder reports the tag it
     * currently shows.
     */
    fun onBind(data: StockTag) {
        with(binding) {
            //股票名稱
            binding.labelStockNameTextView.text = data.stockName
            // 股票狀態      :升、降、平
            requestManager.load(data.stockImageUrl).into(labelStockTrendImageView)
            //取消按鈕
            cancelLabelStockTouchView.setOnClickListener {
                // The listener is held weakly. Once it has been collected, `get()` returns null
                // and the click does nothing.
                iCancelLabelStock.get()?.cancelLabelStock(data)
            }
        }
    }
}
