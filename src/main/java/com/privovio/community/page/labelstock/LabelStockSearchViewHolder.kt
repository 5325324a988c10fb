/*
 * Binds one stock tag row, showing its name and key. A click on the row's label button sends the
 * tag back through a weakly held ILabelStock. If the callback target has been collected, the click
 * is ignored.
 */
package com.privovio.community.page.labelstock

import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.databinding.CommunityLayoutLabelStockBinding
import com.privovio.community.model.labelstock.ILabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import java.lang.ref.WeakReference

class LabelStockSearchViewHolder(
    internal val binding: CommunityLayoutLabelStockBinding,
    private val iLabelStock: WeakReference<ILabelStock>
) : RecyclerView.ViewHolder(binding.root) {
    companion object {

        /**
         * Always 0, since only one row layout exists.
         */
        val viewType: Int
            get() = 0
    }

    fun onBind(data: StockTag) {

        // name and key
        binding.labelStockNameTextView.text = data.stockName
        binding.labelStockKeyTextView.text = data.stockKey

        // click listener
        binding.labelStockLabelButton.setOnClickListener {
            // get() returns null once the listener is gone, so the safe call makes the tap a
            // no-op.
            iLabelStock.get()?.labelStock(data)
        }
    }
}
